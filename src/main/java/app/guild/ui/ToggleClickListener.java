package app.guild.ui;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ToggleClickListener extends ClickHandler {
    final ItemPopup owner;

    ToggleClickListener(ItemPopup owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // The item is used before the callback hears of it. In the fromIndex case the row amount is
        // reread by the item code.
        owner.useItem();
        if (owner.fromIndex) {
            owner.callback.refreshOwnedAmounts();
            owner.setAmount(owner.callback.getOwnedAmount(owner.item.getCode()));
        } else {
            owner.callback.refreshList();
        }
    }
}
