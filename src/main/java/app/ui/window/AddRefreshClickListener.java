package app.ui.window;

import app.building.events.HealingTimer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AddRefreshClickListener extends ClickListener {
    final TroopPanel owner;

    AddRefreshClickListener(TroopPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Registers the panel with the healing timer and applies its amounts. Each click does both
     * again.
     */
    @Override
    public void clicked(InputEvent arg0, float arg1, float arg2) {
        HealingTimer.getInstance().addListener(owner);
        HealingTimer.getInstance().applyBoosts(owner.amounts);
    }
}
