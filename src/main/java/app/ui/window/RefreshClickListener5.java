package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RefreshClickListener5 extends ClickListener {
    final ScoutReportScreen screen;

    RefreshClickListener5(ScoutReportScreen view) {
        this.screen = view;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Every click on the attached actor closes the report.
        this.screen.close();
    }
}
