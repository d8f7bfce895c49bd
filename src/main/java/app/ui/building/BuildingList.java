package app.ui.building;

import com.badlogic.gdx.utils.Array;
import game.ui.building.BuildingNode;

public class BuildingList {
    /**
     * Unordered array with initial capacity 2, so removing an item may move the last item into its
     * slot.
     */
    private Array<BuildingNode> items = new Array<>(false, 2);

    public void clear() {
        if (items.size > 0) items.clear();
    }
    public void remove(BuildingNode item){
        // Matches by identity, not equals.
        items.removeValue(item,true);
    }

    public Array<BuildingNode> getItems() {
        return items;
    }
    public void add(BuildingNode item) {
        items.add(item);
    }

}
