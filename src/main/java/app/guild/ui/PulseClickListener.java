/*
 * Click listener that plays the owning card's pulse on every click, whether or not the card is
 * expanded.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PulseClickListener extends ClickListener
{
    final ResourceCardBase owner;

    PulseClickListener(final ResourceCardBase owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        this.owner.playPulse();
    }
}
