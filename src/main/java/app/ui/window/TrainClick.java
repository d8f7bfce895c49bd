/*
 * Click listener for a TroopDetailScreen that dismisses sliderValue troops of the screen's level
 * through the training or heal API, then closes the screen with hideAction4 queued.
 */
package app.ui.window;

import app.game.api.GameApis;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TrainClick extends ClickListener {
    final TroopDetailScreen owner;

    TrainClick(TroopDetailScreen owner) {
        this.owner = owner;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public void clicked(InputEvent event, float x, float y) {
        // Acts only when level is not negative, sliderValue is between 1 and maxValue inclusive,
        // and nothing is queued. For example, a slider at 0, or at 6 with maxValue 5, does
        // nothing.
        if (owner.level >= 0 && owner.sliderValue >= 1 && owner.sliderValue <= owner.maxValue && owner.pendingAction == null) {
            TroopDetailScreen troopDetailScreen = owner;
            // hideAction4 is queued before any request is sent, so a second click during the close
            // fails the null check and sends nothing more.
            troopDetailScreen.pendingAction = troopDetailScreen.hideAction4;
            // Traps use the same dismiss call with true, and wounded soldiers are dismissed. Any other
            // type sends nothing but still closes.
            switch (owner.troopType) {
                case soldier:
                    GameApis.trainingApi.dismissTroop(owner.level, owner.sliderValue, false);
                    break;
                case wounded_soldier:
                    GameApis.healApi.dismissWounded(owner.level, owner.sliderValue);
                    break;
                case trap:
                    GameApis.trainingApi.dismissTroop(owner.level, owner.sliderValue, true);
                    break;
            }
            owner.setClosingMode(false, true);
        }
    }
}
