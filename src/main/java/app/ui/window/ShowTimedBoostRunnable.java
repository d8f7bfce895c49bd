/*
 * When the timed boost item window exists, calls its openWith with false, messages 2374 and 2375,
 * the march window type and four boosts looked up by type.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import game.data.TimedBoostCache;
import app.i18n.Messages;
import com.syvalia.protobuf.TimedBoostType;

class ShowTimedBoostRunnable implements Runnable {
    final GatherDialog owner;

    ShowTimedBoostRunnable(GatherDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BoostPanel panel = (BoostPanel) WindowManager.getWindow(WindowManager.WindowType.timeBoostItemUseWindow);
        if (panel != null) {
            // The boosts go in a fixed order: army damage up, army protection up, enemy damage
            // down, enemy protection down.
            panel.openWith(false, Messages.getMessage(2374), Messages.getMessage(2375), WindowManager.WindowType.marchWindow, TimedBoostCache.getBoostByType(TimedBoostType.tb_army_damage_up_per), TimedBoostCache.getBoostByType(TimedBoostType.tb_army_protection_up_per), TimedBoostCache.getBoostByType(TimedBoostType.tb_enemy_damage_down_per), TimedBoostCache.getBoostByType(TimedBoostType.tb_enemy_protection_down_per));
        }

    }
}
