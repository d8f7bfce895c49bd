/*
 * Click listener that hands every click on its actor to the owning BoostWindow's onBackPressed, as
 * the back key would.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackClick extends ClickListener {
    final BoostWindow owner;

    BackClick(BoostWindow owner) {
        this.owner = owner;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public void clicked(InputEvent event, float x, float y) {
        owner.onBackPressed();
    }
}
