/*
 * The listener behind AnimatedWindow's top blocker. It returns true for every touch-down, which
 * marks the event handled and routes the rest of that touch to this listener.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class TouchConsumeListener3 extends InputListener {
    final AnimatedWindow owner;

    TouchConsumeListener3(AnimatedWindow owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }
}
