/*
 * Click listener that plays the owning card's pulse animation only while the card is not expanded;
 * clicks on an expanded card are ignored.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ExpandClickListener extends ClickListener
{
    final ResourceCardBase owner;

    ExpandClickListener(final ResourceCardBase owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        if (!this.owner.expanded) {
            this.owner.playPulse();
        }
    }
}
