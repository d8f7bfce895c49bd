/*
 * Click handler that, wherever on the troop training panel the click lands, sends the edit text
 * overlay the action that shows the soldier-number input for training.
 */
package app.ui.window;

import app.input.touch.ClickHandler;
import app.support.EditTextOverlay;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class TrainSoldierClickListener extends ClickHandler {

    final TroopTrainingPanel owner;

    TrainSoldierClickListener(TroopTrainingPanel trooptrainingpanel) {
        super();
        owner = trooptrainingpanel;
    }

    @Override
    public void clicked(InputEvent inputevent, float f, float f1) {
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.show_train_soldier_number);
    }
}
