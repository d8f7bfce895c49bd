/*
 * A HeroOverviewWindow click listener that defers to ClickListener.clicked and does nothing
 * further.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PassThroughClickListener2 extends ClickListener {
    final HeroOverviewWindow owner;

    PassThroughClickListener2(HeroOverviewWindow owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }
}
