/*
 * ClickListener tied to a HeroOverviewWindow whose click override only defers to the base
 * ClickListener, so clicks behave as in a plain ClickListener while the owner reference is kept.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PassThroughClickListener extends ClickListener {
    final HeroOverviewWindow owner;

    PassThroughClickListener(HeroOverviewWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent inputEvent, float localX, float localY) {
        // Explicitly trigger base behaviour.
        super.clicked(inputEvent, localX, localY);
    }
}
