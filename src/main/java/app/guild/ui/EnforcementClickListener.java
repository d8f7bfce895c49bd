/*
 * Passes a recall request from a troop card to its listener, choosing the enforcement source and
 * amount by whose request the card shows.
 */
package app.guild.ui;

import app.city.GameSync;
import app.building.HallOfWarBuilding;
import app.input.touch.ClickHandler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.syvalia.protobuf.BuildingType;

class EnforcementClickListener extends ClickHandler
{
    final TroopCard owner;
    
    EnforcementClickListener(final TroopCard troopCard) {
        owner = troopCard;
    }
    
    @Override
    public void clicked(final InputEvent inputEvent, final float n, final float n2) {
        if (owner.listener != null)
        {
            // Another player's request recalls that request's own enforcement and capacity; the
            // player's own request uses the global enforcement state and the Hall of War base
            // value instead.
            if (!owner.request.name.equals(GameSync.userState.name)) {
                owner.listener.onRecall(owner.request.enforcementFromOthers, owner.request.capacity.longValue());
            }
            else {
                int building_id = GameSync.buildingState.getBuildingId(BuildingType.HallOfWar);
                long hallBase = HallOfWarBuilding.get().getHallBase(building_id);
                owner.listener.onRecall(GameSync.militaryState.getEnforcementFromOthers(), hallBase);
            }
        }
    }
}
