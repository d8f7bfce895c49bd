/*
 * A click listener for HeroOverviewWindow whose clicked override only calls the ClickListener base
 * version, so it adds no behaviour of its own.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClickPassThroughListener extends ClickListener {
    final HeroOverviewWindow owner;

    ClickPassThroughListener(HeroOverviewWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }
}
