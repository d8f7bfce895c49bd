/*
 * Handles the send button of a BattlePanel. When more armies may be sent, it turns each slot into
 * a TroopData, then either asks for confirmation through ConfirmHelper under attack protection or
 * sends enforce directly, and closes the panel. Otherwise it only shows an error message.
 */
package app.ui.window;

import app.city.GameConfig;
import app.city.GameSync;
import app.game.api.GameApis;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import app.ui.confirm.ConfirmHelper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.SnapshotArray;
import com.syvalia.protobuf.TimedBoostInfo;
import com.syvalia.protobuf.TimedBoostType;
import com.syvalia.protobuf.TroopData;

import java.util.ArrayList;

class SendAttackListener extends ClickHandler {
    final BattlePanel panel;

    SendAttackListener(BattlePanel panel) {
        this.panel = panel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (GameSync.militaryState.canSendMoreArmies()) {
            ArrayList<TroopData> pbTroopList = new ArrayList<>();

            // The raw cast lets the children be iterated as slots, so any child that is not an
            // EnforcementSlot throws ClassCastException.
            for (BattlePanel.EnforcementSlot entry : (SnapshotArray<BattlePanel.EnforcementSlot>) (SnapshotArray) panel.slotList.getChildren()) {
                int item = entry.getItemId();
                long committed = entry.getCommitted();
                pbTroopList.add(new TroopData.Builder().troopType(item).amount(committed).build());
            }

            // 出征前，如果有免战保护，需要确认提示
            TimedBoostInfo boost = GameSync.boostState.getTimedBoost(TimedBoostType.tb_attack_protection);
            // Protection is active while beginTime + totalTime is after the synced time: begin 100
            // and total 50 count as active for times before 150.
            if (boost != null && boost.beginTime + boost.totalTime > GameSync.getSyncedTime()) {
                ConfirmHelper.showConfirm(new RentRunnable(SendAttackListener.this, pbTroopList));
            } else {
                // The request stays valid up to and including requestTime + rentTime; past that
                // nothing is sent, yet the panel still closes below.
                if(panel.request.requestTime + panel.request.rentTime >= GameSync.getSyncedTime()) {
                    GameApis.militaryApi.enforce(panel.request.requestTime, panel.request.rentTime, panel.request.name, panel.request.x, panel.request.y, pbTroopList);
                    MessageLog.showMessage(Messages.getMessage(2724), GameConfig.COLOR_GRASS_GREEN);
                }
            }
            panel.close();
        } else {
            MessageLog.showMessage(Messages.getMessage(2384), Color.RED);
        }
    }
}
