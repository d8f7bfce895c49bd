/*
 * Plays the owning popup's open animation on click, but only while its main view is hidden; clicks
 * while mainVisible is true do nothing.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ConditionalCloseListener extends ClickHandler
{
    final ItemPopup owner;
    
    ConditionalCloseListener(final ItemPopup itemPopup) {
        owner = itemPopup;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        if (!owner.mainVisible) {
            owner.playOpenAnimation();
        }
    }
}
