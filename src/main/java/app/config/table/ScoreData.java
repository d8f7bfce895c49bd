/*
 * Reports as its score the value of the first upkeep entry inherited from BuildingInfo2.
 */
package app.config.table;

public class ScoreData extends BuildingInfo2 {
    public int getScore(){
        return getUpkeep().get(0).getValue();
    }
}
