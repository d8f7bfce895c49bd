/*
 * Deferred reinforcement. When run, it sends the held troops to the requester in the parent
 * panel's request, then shows a green confirmation message.
 */
package app.ui.window;

import java.util.ArrayList;
import app.game.api.GameApis;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.guild.ui.MessageLog;

class RentRunnable implements Runnable
{
    final ArrayList troops;
    final SendAttackListener parent;
    
    RentRunnable(final SendAttackListener parent, final ArrayList troops) {
        this.parent = parent;
        this.troops = troops;
    }
    
    @Override
    public void run() {
        // The request counts as open through requestTime + rentTime inclusive. For example, 1000 +
        // 300 still sends at synced time 1300 but not at 1301.
        if (this.parent.panel.request.requestTime + this.parent.panel.request.rentTime >= GameSync.getSyncedTime()) {
            GameApis.militaryApi.enforce(this.parent.panel.request.requestTime, this.parent.panel.request.rentTime, this.parent.panel.request.name, this.parent.panel.request.x, this.parent.panel.request.y, this.troops);
            MessageLog.showMessage(Messages.getMessage(2724), GameConfig.COLOR_GRASS_GREEN);
        }
    }
}
