/*
 * Removal scheduled by fadeOutAndRemove: it detaches the building and releases it through
 * BuildingFactory, but only while it still has a parent.
 */
package app.ui.building;

import game.ui.building.BuildingFactory;

class RemoveActorTask implements Runnable {
    final BuildingActor building;

    RemoveActorTask(BuildingActor building) {
        this.building = building;
    }

    public void run() {
        if (this.building.getParent() != null) {
            this.building.getParent().removeActor(this.building);
            BuildingFactory.releaseBuildingEffect(this.building);
        }

    }
}
