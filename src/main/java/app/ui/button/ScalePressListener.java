/*
 * Shrinks a DualImageButton on touch down and restores it on touch up. It plays no sound;
 * ClickSoundListener handles that separately.
 */
package app.ui.button;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ScalePressListener extends ClickListener {
    final DualImageButton owner;

    ScalePressListener(DualImageButton dualImageButton) {
        this.owner = dualImageButton;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.press();
        // Returning super's result keeps the touch captured for touchUp.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.release();
        super.touchUp(event, x, y, pointer, button);
    }
}
