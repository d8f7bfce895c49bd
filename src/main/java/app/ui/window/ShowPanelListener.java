/*
 * On a click, opens research help when the research timer allows research. It then hides the
 * panel's tertiary button and shows and enables its secondary button; this swap happens whether or
 * not help was opened.
 */
package app.ui.window;

import app.building.events.ResearchTimer;
import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class ShowPanelListener extends ClickHandler {
    final BuildingPanel owner;

    ShowPanelListener(BuildingPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (ResearchTimer.getInstance().canResearch()) {
            ResearchTimer.getInstance().openHelp();
        }
        this.owner.tertiaryButton.setVisible(false);
        this.owner.secondaryButton.setVisible(true);
        this.owner.secondaryButton.setTouchable(Touchable.enabled);
    }
}
