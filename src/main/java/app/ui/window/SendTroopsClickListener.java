/*
 * March button handler of the gather dialog. When another army may be sent, it turns each row of
 * the army list and of the troop list into a TroopData with that row's type and selected amount.
 * It then dispatches the march either directly or through a confirmation that runs AttackRunnable.
 * In both cases it then tracks the march under the dialog title and asks the dialog to close. When
 * the army limit is reached, it only shows a red warning.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.SnapshotArray;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.TimedBoostInfo;
import com.syvalia.protobuf.TimedBoostType;
import com.syvalia.protobuf.TroopData;

import java.util.ArrayList;
import app.game.api.GameApis;
import app.city.GameSync;
import app.ui.confirm.ConfirmHelper;
import app.i18n.Messages;
import app.input.touch.ClickHandler;
import app.guild.ui.MessageLog;
import app.support.EventTracker;

class SendTroopsClickListener extends ClickHandler {
    final GatherDialog troopScreen;
    
    SendTroopsClickListener(final GatherDialog troopScreen) {
        super();
        this.troopScreen = troopScreen;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        if (GameSync.militaryState.canSendMoreArmies()) {
            final ArrayList<TroopData> list = new ArrayList<TroopData>();
            // Every row is added, including rows with a selected amount of zero. The cast expects
            // armyList to hold only GatherRow children.
            for (final GatherDialog.GatherRow next : (SnapshotArray<GatherDialog.GatherRow>) (SnapshotArray) this.troopScreen.armyList.getChildren()) {
                list.add(new TroopData.Builder().troopType(next.getTypeId()).amount(next.getSelectedAmount()).build());
            }
            final ArrayList<TroopData> list2 = new ArrayList<TroopData>();
            for (final GatherDialog.GatherRow next2 : (SnapshotArray<GatherDialog.GatherRow>) (SnapshotArray) this.troopScreen.troopList.getChildren()) {
                list2.add(new TroopData.Builder().troopType(next2.getTypeId()).amount(next2.getSelectedAmount()).build());
            }
            final TimedBoostInfo value = GameSync.boostState.getTimedBoost(TimedBoostType.tb_attack_protection);
            // Confirmation is required only when the highest Stronghold level is 5 or more and an
            // attack-protection boost is still running, meaning beginTime + totalTime is later
            // than the synced time.
            if (GameSync.buildingState.getMaxLevel(BuildingType.StrongHold) >= 5 && value != null && value.beginTime + value.totalTime > GameSync.getSyncedTime()) {
                ConfirmHelper.showConfirm(new AttackRunnable(this, list, list2));
            }
            else {
                GameApis.militaryApi.moveArmy(this.troopScreen.targetX, this.troopScreen.targetY, this.troopScreen.targetZone, list, list2, this.troopScreen.isRally, this.troopScreen.isHome, this.troopScreen.isScout, this.troopScreen.resourcePoint);
            }
            EventTracker.trackMarch(this.troopScreen.title);
            this.troopScreen.requestClose();
        }
        else {
            MessageLog.showMessage(Messages.getMessage(2384), Color.RED);
        }
    }
}
