/*
 * Click listener that, on each click, calls refresh on the GuildGiftPanel given to its
 * constructor; that panel is its only state.
 */
package app.guild.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener that refreshes its {@link GuildGiftPanel}.
 */
class BackClickListener extends ClickListener {
    final GuildGiftPanel owner;

    BackClickListener(GuildGiftPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.owner.refresh();
    }
}
