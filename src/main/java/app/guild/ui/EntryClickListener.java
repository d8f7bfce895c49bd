package app.guild.ui;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Click listener attached to item slots.  Passes click events to
 * the slot's {@link app.guild.ui.ItemSlot.ItemClickListener}.
 */
class EntryClickListener extends ClickHandler {
    final ItemSlot owner;

    EntryClickListener(ItemSlot owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // A pooled slot has both fields cleared by reset(), so clicks on an unconfigured slot do
        // nothing.
        if (owner.listener != null && owner.data != null) {
            owner.listener.onItemClick(owner);
        }
    }
}
