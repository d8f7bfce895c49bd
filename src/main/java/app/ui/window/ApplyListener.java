/*
 * Click handler for a material slot: when the slot has an owning window, it passes the slot's
 * index to that window through CraftWindow3.access$1800.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * クリック時に持ち主のウィンドウへスロット番号を渡すリスナー
 */
class ApplyListener extends ClickHandler {
    final CraftWindow3.MaterialSlot slot;

    ApplyListener(CraftWindow3.MaterialSlot materialslot) {
        slot = materialslot;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        if (slot.owner != null)
            CraftWindow3.access$1800(slot.owner, slot.index);
    }
}
