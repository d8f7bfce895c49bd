/*
 * Registers the troop panel as the healing timer's observer, then applies boosts with the panel's
 * amounts and the total cost it computes.
 */
package app.ui.window;

import app.building.events.HealingTimer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HeroDetailClickListener extends ClickListener {
    final TroopPanel owner;

    HeroDetailClickListener(TroopPanel troopPanel) {
        owner = troopPanel;
    }

    public void clicked(InputEvent inputEvent, float inputX, float inputY) {
        HealingTimer healingTimer = HealingTimer.getInstance();
        healingTimer.setObserver(owner);
        healingTimer.applyBoosts(owner.amounts, owner.totalCost());
    }
}
