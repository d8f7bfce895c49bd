/*
 * Routes clicks on a TroopCard to the card's listener as onDismiss, reading owner.listener at
 * click time so a listener attached after construction still receives them.
 */
package app.guild.ui;

import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ActionClickListener extends ClickHandler
{
    final TroopCard owner;
    
    ActionClickListener(final TroopCard troopCard) {
        owner = troopCard;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        // Clicks do nothing while no listener is attached.
        if (owner.listener != null) {
            owner.listener.onDismiss();
        }
    }
}
