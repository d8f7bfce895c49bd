/*
 * Opens the level info list window for the talent shown in the owning TalentDetailWindow. talentId
 * is read when the click happens, and true is passed to showWithSkill.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.city.hud.WindowManager;
import app.input.touch.ClickHandler;

class LevelInfoClickListener extends ClickHandler {
    final TalentDetailWindow talentDetailWindow;

    LevelInfoClickListener(TalentDetailWindow talentDetailWindow) {
        this.talentDetailWindow = talentDetailWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ListPanel levelInfoWindow = (ListPanel) WindowManager.getWindow(WindowManager.WindowType.levelInfoWindow);
        levelInfoWindow.showWithSkill(this.talentDetailWindow.talentId, true);
    }
}
