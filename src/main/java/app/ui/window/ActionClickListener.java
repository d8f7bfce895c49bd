package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click goes back from the owning talent screen, as the back key does.
 */
class ActionClickListener extends ClickListener {
    final TalentScreen owner;

    ActionClickListener(TalentScreen talentScreen) {
        this.owner = talentScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.onBackPressed();
    }
}
