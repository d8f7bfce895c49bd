/*
 * Press-and-hold hint for a quest row: touchDown builds a text from the row's kind and asks the
 * row's panel to show it, and touchUp hides it. Kind 3 shows the bonus's event time, kind 2 a
 * message with the task's weapon name and damage, and kind 1 an equipment description only when
 * the entry is equipment; other kinds show nothing. touchDown returns true in every case, even
 * without a panel, because libGDX only sends touchUp to a listener whose touchDown returned true.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.syvalia.protobuf.ItemInfo;

import app.config.table.EquipmentData;
import game.data.EquipmentHelper;
import game.data.EventScheduler;
import app.i18n.Messages;
import app.level.WeaponStats;

/**
 * 按下时显示条目的说明，抬起时隐藏
 */
 class TooltipListener extends InputListener {
    final QuestPanel.QuestRow owner;

        TooltipListener(QuestPanel.QuestRow owner) {
            this.owner = owner;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (this.owner.owner == null) {
                return true;
            } else {
                if (this.owner.kind == 3) {
                    CharSequence text = EventScheduler.getEventTimeText(this.owner.bonus);
                    this.owner.owner.showMessage(text);
                } else if (this.owner.kind == 2) {
                    CharSequence text = Messages.formatMessage(3007, WeaponStats.getWeaponName(this.owner.task.getPrice2()), this.owner.task.getDamage());
                    this.owner.owner.showMessage(text);
                } else if (this.owner.kind == 1 && this.owner.entry.getItemType() == ItemInfo.ItemType.Equipment) {
                    // This cast is reached only after the item type check above has confirmed the
                    // entry is equipment.
                    EquipmentData equipment = (EquipmentData)this.owner.entry;
                    CharSequence text = Messages.formatMessage(3025, EquipmentHelper.getNumberedText(equipment.getStackLimit()), EquipmentHelper.buildEquipmentDescription(equipment));
                    this.owner.owner.showMessage(text);
                }

                return true;
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Without an owning panel no hint was shown, so there is nothing to hide.
            if (this.owner.owner == null) {
            } else {
                this.owner.owner.hideHint();
            }
        }
    }
