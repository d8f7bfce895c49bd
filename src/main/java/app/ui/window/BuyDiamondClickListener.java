package app.ui.window;

import app.building.events.TrainingTimer;
import app.city.GameSync;
import app.city.hud.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.syvalia.protobuf.ResourceInfo;

class BuyDiamondClickListener extends ClickListener {
   final TroopTrainingPanel owner;

   BuyDiamondClickListener(TroopTrainingPanel owner) {
      this.owner = owner;
   }

   public void clicked(InputEvent event, float x, float y) {
      // Only the second cost argument is non-zero, and it is fed from the panel's cost for the
      // current troop count.
      long cost = GameSync.resourceState.calcTotalCost(0L, this.owner.costOfCount(), 0L, 0L, 0L, 0L);
      // The check uses >=, so a balance equal to the cost is enough: with 50 diamonds and a cost
      // of 50, training goes ahead.
      if(GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Diamond).amount >= cost) {
         // The panel is registered as a training listener before the instant-train request is
         // made.
         TrainingTimer.getInstance().addListener(this.owner);
         TrainingTimer.getInstance().instantTrain(this.owner.selectedIndex, this.owner.troopCount);
      } else {
         this.owner.requestHide();
         SoundPlayer.play("audio/generic_button.ogg");
      }

   }
}
