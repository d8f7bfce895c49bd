/*
 * Links one building's actor to the server-side building list and to the building event
 * dispatcher. markPending flags a building whose request is in flight. Each lifecycle callback
 * clears that flag, switches the actor's visual state, pushes the actor to the owning CityStage
 * under buildingIndex and usually plays a sound. Callbacks that end an event (finish, speed-up,
 * cancel, refresh, end of deconstruction) remove this listener from the dispatcher singleton.
 * Callbacks that start an event leave it registered. setBuildingIndex must run before any call
 * that reads GameSync.buildingState, because the index defaults to 0.
 */
package app.building;

import app.city.hud.SoundPlayer;
import app.city.GameSync;
import app.building.events.BuildingEventListener;
import app.city2.CityStage;
import app.city2.CityView;
import game.ui.building.BuildingActor;
import game.ui.building.BuildingActor2;
import app.patrol.StatusWatcherActor;

import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingType;

public class BuildingController implements BuildingEventListener {
   /**
    * Actor driven by this controller. It is also the path to the parent CityView and the
    * CityStage.
    */
   private BuildingActor2 view;
   /**
    * Position of this building in GameSync.buildingState's list. It is also the key passed to
    * CityStage.updateBuilding.
    */
   private int buildingIndex;
   /**
    * True from markPending until the next cancel or lifecycle callback. Progress and timer
    * callbacks leave it unchanged.
    */
   private boolean pending;

   public BuildingController(BuildingActor2 view) {
      this.view = view;
   }

   /**
    * Each cancel method clears the pending flag and returns the actor to a different idle variant.
    * None of them updates the stage or touches the dispatcher registration.
    */
   public void cancelUpgrade() {
      this.pending = false;
      this.view.enterIdleStateHidden();
   }

   public void cancelConstruction() {
      this.pending = false;
      this.view.enterIdleStateAlt();
   }

   /**
    * Unlike the deconstruction callbacks, this one keeps the listener registered. The selection is
    * cleared only when the actor reports it is ready.
    */
   public void onDestroyed() {
      this.pending = false;
      this.view.onDeconstructStart();
      CityView parentView = this.view.getParentView();
      if(this.view.isReady()) {
         parentView.setSelectedBuilding((BuildingActor)null);
      }

      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

      SoundPlayer.play("audio/building_destroy.ogg");
   }

   public void onInstantBuild() {
      this.pending = false;
      this.view.setLevel(this.getLevel());
      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

      SoundPlayer.play("audio/instant_build_button.ogg");
   }

   public boolean isPending() {
      return this.pending;
   }

   /**
    * Shows the actor's visuals at once, before any server event arrives. Until a callback clears
    * the flag, getLevel reports 1.
    */
   public void markPending() {
      this.pending = true;
      this.view.showVisuals();
   }

   @Override
   public void onConstructionFinished() {
      this.pending = false;
      this.view.onUpgradeStart();
      // The dispatcher here is the events-package class that shares this simple name. Construction
      // has ended, so this controller removes itself from it.
      app.building.events.BuildingController.getInstance().removeListener((BuildingEventListener)this);
      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

      SoundPlayer.play("audio/building_complete.ogg");
   }

   @Override
   public void onUpgradeStarted() {
      this.pending = false;
      this.view.resumeTimers();
      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

      SoundPlayer.play("audio/building_construction.ogg");
   }

   @Override
   public void onUpgradeFinished() {
      this.pending = false;
      // pending was cleared on the line before, so getLevel now reads the new level from GameSync.
      // Swapping these two lines would set the actor to level 1.
      this.view.setLevel(this.getLevel());
      app.building.events.BuildingController.getInstance().removeListener((BuildingEventListener)this);
      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

      SoundPlayer.play("audio/building_complete.ogg");
   }

   @Override
   public void onEventCancelled() {
      this.pending = false;
      this.view.resetVisuals();
      // Clears the selection without checking isReady, unlike the destroy paths. This dereferences
      // the parent view directly.
      this.view.getParentView().setSelectedBuilding((BuildingActor)null);
      app.building.events.BuildingController.getInstance().removeListener((BuildingEventListener)this);
      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

   }

   @Override
   public void onConstructionProgress() {
      // Progress ticks only redraw. They leave pending and the registration untouched.
      this.view.onRefresh();
   }

   @Override
   public void onConstructionSpedUp() {
      this.pending = false;
      this.view.onUpgradeStart();
      app.building.events.BuildingController.getInstance().removeListener((BuildingEventListener)this);
      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

      SoundPlayer.play("audio/building_complete.ogg");
   }

   @Override
   public void onUpgradeProgress() {
      this.view.onRefresh();
   }

   @Override
   public void onStateRefreshed() {
      this.pending = false;
      this.view.refreshState();
      // A full state refresh ends whatever event was being tracked, so the listener unregisters
      // here as well.
      app.building.events.BuildingController.getInstance().removeListener((BuildingEventListener)this);
      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

   }

   @Override
   public void onDeconstructionStarted() {
      this.pending = false;
      this.view.onCancelled();
      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

      SoundPlayer.play("audio/building_deconstruct.ogg");
   }

   @Override
   public void onDeconstructionFinished() {
      this.pending = false;
      // Same steps as onDestroyed, plus removing the listener, because the building is gone.
      this.view.onDemolish();
      CityView parentView = this.view.getParentView();
      if(this.view.isReady()) {
         parentView.setSelectedBuilding((BuildingActor)null);
      }

      app.building.events.BuildingController.getInstance().removeListener((BuildingEventListener)this);
      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

      SoundPlayer.play("audio/building_destroy.ogg");
   }

   @Override
   public void onDeconstructionProgress() {
      this.view.onRefresh();
   }

   @Override
   public void onUpgradeSpedUp() {
      this.pending = false;
      this.view.setLevel(this.getLevel());
      app.building.events.BuildingController.getInstance().removeListener((BuildingEventListener)this);
      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

      SoundPlayer.play("audio/building_complete.ogg");
   }

   @Override
   public void onDeconstructionSpedUp() {
      this.pending = false;
      this.view.onDemolish();
      CityView parentView = this.view.getParentView();
      if(this.view.isReady()) {
         parentView.setSelectedBuilding((BuildingActor)null);
      }

      app.building.events.BuildingController.getInstance().removeListener((BuildingEventListener)this);
      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

      SoundPlayer.play("audio/building_destroy.ogg");
   }

   @Override
   public void onVipWindowOpen() {
      this.pending = false;
      // The VIP window opens on a running event: the building keeps listening for its finish.
      this.view.onBuildComplete();
      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

   }

   @Override
   public void onConstructionStarted() {
      this.pending = false;
      this.view.showAsNew();
      CityView parentView = this.view.getParentView();
      if(parentView != null) {
         // Clears any overlay and selects the new building. Both steps are skipped when the actor
         // has no parent view.
         parentView.setOverlay(null);
         parentView.setSelectedBuilding((BuildingActor)this.view);
      }

      CityStage stage = this.getBuildingView();
      if(stage != null) {
         stage.updateBuilding(this.buildingIndex, this.view);
      }

      // Only the construction of an Academy asks StatusWatcherActor for a check.
      if(this.view.getType2() == BuildingType.Academy) {
         StatusWatcherActor.requestCheck();
      }

      SoundPlayer.play("audio/building_construction.ogg");
   }

   public CityStage getBuildingView() {
      // Returns null when the actor has no parent view, which is why every caller checks for null
      // before calling updateBuilding. The cast expects the parent's stage to be a CityStage.
      return this.view.getParentView() != null?(CityStage)this.view.getParentView().getStage():null;
   }

   public BuildingActor2 getView() {
      return this.view;
   }

   public BuildingEventType getEventType() {
      // Does the same lookup as getCurrentEventType: the type of the event currently attached to
      // this building's entry in GameSync.
      return GameSync.buildingState.getBuilding(this.buildingIndex).event.type;
   }

   public long getUpgradeCostNow() {
      // Always asks for the level 1 build time, whatever the current level is.
      return this.view.getAnimationState().getBoostedBuildTime(1);
   }

   public long getUpgradeCostNext() {
      // Uses the upgrade time for the current level. getNextLevelCost instead uses the build time
      // for the next level.
      return this.view.getAnimationState().getBoostedUpgradeTime(this.getLevel());
   }

   public BuildingEventType getCurrentEventType() {
      return GameSync.buildingState.getBuilding(this.buildingIndex).event.type;
   }

   public int getBuildingIndex() {
      return this.buildingIndex;
   }

   // A pending building counts as level 1.
   public int getLevel() {
      return this.pending?1:GameSync.buildingState.getBuilding(this.buildingIndex).level;
   }

   public long getNextLevelCost() {
      // Asks for getLevel() + 1, so a pending building asks for level 2.
      return this.view.getAnimationState().getBoostedBuildTime(this.getLevel() + 1);
   }

   public void cancelDemolition() {
      this.pending = false;
      this.view.enterIdleState();
   }

   public void cancelRepair() {
      this.pending = false;
      this.view.enterIdleStateWithPanel();
   }

   @Override
   public void onTimerUpdate(long elapsed, long total) {
      // Passes elapsed and total to the actor's timer text without converting them.
      this.view.updateTimerText(elapsed, total);
   }

   public void setBuildingIndex(int buildingIndex) {
      this.buildingIndex = buildingIndex;
   }
}
