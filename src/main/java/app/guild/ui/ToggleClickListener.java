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
        // The item is used before the callback hears of it. In the fromIndex case the row is
        // refilled with the item resolved again by its code.
        owner.useItem();
        if (owner.fromIndex) {
            owner.callback.onSelected();
            ItemPopup.refreshItem(owner, owner.callback.resolve(owner.item.getCode()));
        } else {
            owner.callback.onDeselected();
        }
    }
}
