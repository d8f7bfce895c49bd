/*
 * Spreads the castle's troop total over the enforcement slots. It walks slotList from the last
 * child to the first, commits each slot up to its own total until the pool runs out, and refreshes
 * the summary afterwards.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import app.city.GameSync;
import app.input.touch.ClickHandler;

class SpeedUpClickListener extends ClickHandler {
    final BattlePanel troopPanel;
    
    SpeedUpClickListener(final BattlePanel troopPanel) {
        super();
        this.troopPanel = troopPanel;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        long n3 = GameSync.militaryState.getCastleTotal();
        final Array children = this.troopPanel.slotList.getChildren();
        for (int n4 = children.size - 1; n4 >= 0; --n4) {
            final Actor actor = (Actor)children.get(n4);
            // Children that are not EnforcementSlot are skipped and take nothing from the pool.
            if (actor instanceof BattlePanel.EnforcementSlot) {
                final BattlePanel.EnforcementSlot troopEntry = (BattlePanel.EnforcementSlot)actor;
                final long maxAmount = troopEntry.getTotal();
                // For example, a pool of 100 over slots with totals 60 then 70 gives the first
                // slot 60, leaving 40 for the next; any later slot gets 0.
                if (n3 > maxAmount) {
                    troopEntry.setCommitted(maxAmount);
                    n3 -= maxAmount;
                }
                else {
                    troopEntry.setCommitted(n3);
                    n3 = 0L;
                }
            }
        }
        this.troopPanel.updateSummary();
    }
}
