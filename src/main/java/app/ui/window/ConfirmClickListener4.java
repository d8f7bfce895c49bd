/*
 * Click handler for a resource store screen's confirm control that passes the owner's selected
 * index, amount and total cost to the shared training manager. Which manager call runs depends on
 * whether traps are already training.
 */
package app.ui.window;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.city.GameSync;
import app.city.hud.WindowManager;
import app.building.events.TrainingManager;

class ConfirmClickListener4 extends ClickListener {
    final ResourceStoreScreen owner;

    ConfirmClickListener4(ResourceStoreScreen owner) {
        this.owner = owner;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public void clicked(InputEvent event, float x, float y) {
        // While traps are training, setupTraining() is used and the confirm window is opened.
        // Otherwise the screen first registers for training callbacks.
        if (GameSync.militaryState.isTrapTraining()) {
            // All three arguments are read from the owner at click time, so the cost matches the
            // selection shown when the click lands.
            TrainingManager.getInstance().setupTraining(this.owner.selectedIndex, this.owner.amount, this.owner.computeTotalCost());
            BuildActionPanel panel = (BuildActionPanel) WindowManager.getWindow(WindowManager.WindowType.confirmWindow);
            // The confirm window lookup may yield nothing; the training is then still set up, just
            // without opening the trap view.
            if (panel != null) {
                panel.openTrainTrap(true);
            }
        } else {
            // Registering first means a callback fired from inside startTraining already reaches
            // the owner.
            TrainingManager.getInstance().addListener(this.owner);
            TrainingManager.getInstance().startTraining(this.owner.selectedIndex, this.owner.amount, this.owner.computeTotalCost());
        }
    }
}
