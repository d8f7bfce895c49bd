/*
 * Forwards every click to the owning popup's playOpenAnimation, with no check of the popup's
 * state, unlike the conditional listener.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class CloseClickListener2 extends ClickHandler
{
    final ItemPopup owner;
    
    CloseClickListener2(final ItemPopup itemPopup) {
        owner = itemPopup;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        owner.playOpenAnimation();
    }
}
