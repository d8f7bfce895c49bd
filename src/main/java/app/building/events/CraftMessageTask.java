/*
 * Posts a green log line naming what the last craft produced, read from GameSync.itemState when
 * run.
 */
package app.building.events;

import app.city.GameSync;
import app.config.table.EquipmentData;
import app.config.table.ItemInfoBase;
import app.config.table.Weapon;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.level.WeaponStats;
import game.data.EquipmentHelper;
import game.data.ItemRegistry;

import com.badlogic.gdx.graphics.Color;

class CraftMessageTask implements Runnable {
    final CraftController controller;

    CraftMessageTask(CraftController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        int itemId = GameSync.itemState.getLastCraftedItemId();
        // An id of 0 means there is nothing to report.
        if (itemId == 0)
            return;
        if (GameSync.itemState.isGunLastCrafted()) {
            Weapon weapon = WeaponStats.getWeaponById(itemId);
            if (weapon != null) {
                int tier = weapon.getTier();
                // Weapons with 0 damage get one message id and the rest another; both use the tier
                // name.
                if (weapon.getDamage() == 0)
                    MessageLog.showMessage(Messages.formatMessage(2865, WeaponStats.getWeaponName(tier)), Color.GREEN);
                else
                    MessageLog.showMessage(Messages.formatMessage(2866, WeaponStats.getWeaponName(tier)), Color.GREEN);
            }
        } else {
            ItemInfoBase itemInfoBase = ItemRegistry.getItem(itemId);
            if (itemInfoBase != null) {
                // Only Equipment items produce a line, with the quality's rank text; other types
                // and unknown ids stay silent.
                switch (itemInfoBase.getItemType()) {
                    case Equipment:
                        EquipmentData equipment = (EquipmentData) itemInfoBase;
                        int rank = equipment.getQuality();
                        MessageLog.showMessage(Messages.formatMessage(2466, ItemRegistry.getItemName(itemInfoBase), EquipmentHelper.getRankText(rank)),
                                Color.GREEN);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
