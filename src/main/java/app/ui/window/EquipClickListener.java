/*
 * Handles the equipment screen's action button by switching on the owner's actionMode. Mode 1
 * equips the selected item, 2 unequips the item, 3 inlays the selected gem, and 4 asks for
 * confirmation before a RemoveGemTask runs. Modes that would send a request while the hero is
 * outside show a red message and return, which also skips the tutorial check. Every path that
 * breaks out of the switch reaches the equip-tutorial step. That step completes the guide step,
 * restores flick scrolling and closes the screen.
 */
package app.ui.window;

import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.game.api.GameApis;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.patrol.TutorialStep;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EquipClickListener extends ClickListener {
    final EquipmentScreen owner;

    EquipClickListener(EquipmentScreen equipmentScreen) {
        owner = equipmentScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // An actionMode outside 1 to 4 matches no case and goes straight to the tutorial check.
        switch (owner.actionMode) {
            case 1: {
                if (owner.canAffordSelected()) {
                    // The afford check runs first, so an unaffordable item shows no "outside"
                    // message.
                    if (GameSync.heroState.isOutside()) {
                        MessageLog.showMessage(Messages.getMessage(3014), Color.RED);
                        return;
                    }
                    GameApis.heroApi.equipOn(owner.equipType, owner.selectedIndex);
                    // The old marker is cleared before the new slot is marked, so at most one slot
                    // shows as equipped.
                    if (owner.highlightedSlot != null) {
                        owner.highlightedSlot.setEquipped(false);
                    }
                    owner.highlightedSlot = owner.selectedSlot;
                    owner.highlightedSlot.setEquipped(true);
                    owner.setUnequipMode();
                    owner.actionButton.pressIn();
                    SoundPlayer.play("audio/hero_equip.ogg");
                }
                break;
            }
            case 2: {
                if (GameSync.heroState.isOutside()) {
                    MessageLog.showMessage(Messages.getMessage(3014), Color.RED);
                    return;
                }
                GameApis.heroApi.equipOff(owner.equipType);
                owner.selectedSlot.setEquipped(false);
                owner.resetSelection();
                break;
            }
            case 3: {
                // A preview animation that is still running (a non-empty action list) blocks a
                // second inlay. The click then skips the request but still reaches the tutorial
                // check.
                if (owner.previewIcon.getActions().size != 0) {
                    break;
                }
                if (GameSync.heroState.isOutside()) {
                    MessageLog.showMessage(Messages.getMessage(3014), Color.RED);
                    return;
                }
                GameApis.itemApi.inlayGem(owner.selectedIndex, owner.selectedGem.getData().getCode(), owner.selectedGemSlot.index);
                owner.playPreviewAnimation();
                owner.actionButton.pressIn();
                SoundPlayer.play("audio/equip_gem.ogg");
                break;
            }
            case 4: {
                if (GameSync.heroState.isOutside()) {
                    MessageLog.showMessage(Messages.getMessage(3014), Color.RED);
                    return;
                }
                ChoiceDialog choiceDialog = (ChoiceDialog) WindowManager.getWindow(
                        WindowType.newConfirmWindow);
                // If no dialog window is available, nothing is removed, and the tutorial check
                // still runs.
                if (choiceDialog != null) {
                    choiceDialog.setTitle(Messages.getMessage(1342));
                    choiceDialog.setMessage(Messages.getMessage(1343));
                    // Both indices are copied into locals, so the task uses the selection from the
                    // moment of the click even if the fields change before confirmation.
                    int equipIndex = owner.selectedIndex;
                    int gemIndex = owner.selectedGemSlot.index;
                    choiceDialog.open(new RemoveGemTask(this, equipIndex, gemIndex), true);
                }
                break;
            }
        }
        // Runs after every mode that breaks, including case 1 when the item was not affordable. It
        // then re-enables flick scrolling and moves the tutorial on.
        if (GameStage.isTutorialPending(TutorialStep.equip_equipment)) {
            GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.equip_equipment.ordinal());
            owner.gridScroll.setFlickScroll(true);
            GameStage gameStage = (GameStage) owner.getStage();
            // Back to the hero overview (close reopens it), whose Talents button the next step points at.
            owner.close();
            if (gameStage != null) {
                gameStage.checkEquipTutorial();
            }
        }
    }
}
