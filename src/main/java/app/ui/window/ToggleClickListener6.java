/*
 * Click handler for a strategy panel. When the research timer reports that research is possible,
 * it opens the research help and swaps the panel's active button for its normal one; otherwise the
 * click does nothing.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.input.touch.ClickHandler;
import app.building.events.ResearchTimer;

class ToggleClickListener6 extends ClickHandler {
    final StrategyPanel owner;

    ToggleClickListener6(StrategyPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (ResearchTimer.getInstance().canResearch()) {
            ResearchTimer.getInstance().openHelp();
            this.owner.activeButton.setVisible(false);
            this.owner.normalButton.setVisible(true);
        }
    }
}
