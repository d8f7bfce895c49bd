package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import app.input.touch.ClickHandler;

// Executes the equipment action when the confirm button is tapped.
class ConfirmActionListener extends ClickHandler {
    final ItemWindow owner;

    ConfirmActionListener(ItemWindow itemWindow) {
        this.owner = itemWindow;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ItemWindow itemWindow = this.owner;
        // Uses the owner's tab and equipment items as they are at tap time.
        itemWindow.showMyTab(itemWindow.myEquipmentTab, this.owner.equipmentItems);
    }
}
