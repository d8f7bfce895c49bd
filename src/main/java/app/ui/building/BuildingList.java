/*
 * Holds building actors in an unordered libGDX Array, so removal may reorder items, and remove
 * matches by identity, so an equal but distinct actor stays.
 */
package app.ui.building;

import com.badlogic.gdx.utils.Array;
import game.ui.building.BuildingActor;

public class BuildingList {
    private Array<BuildingActor> items = new Array<>(false, 2);

    public void clear() {
        if (items.size > 0) items.clear();
    }
    public void remove(BuildingActor item){
        items.removeValue(item,true);
    }

    public Array<BuildingActor> getItems() {
        return items;
    }
    public void add(BuildingActor item) {
        items.add(item);
    }

}
