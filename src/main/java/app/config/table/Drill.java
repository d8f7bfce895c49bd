/*
 * Adds drill values, among them a list of building types, to the shared BuildingInfo2 data;
 * DrillLoader sets them right after the base columns are filled.
 */
package app.config.table;

import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class Drill extends BuildingInfo2 {
    private int rank;
    private int power;
    private int speed2;
    private int count;
    /**
     * Starts as an empty list, so getBuildingTypes returns an empty list, not null, until
     * setBuildingTypes replaces it.
     */
    private ArrayList<BuildingType> buildingTypes = new ArrayList<BuildingType>(4);
    private int bonus;

    public void setBuildingTypes(ArrayList<BuildingType> buildingTypes) {
        this.buildingTypes = buildingTypes;
    }


    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSpeed2(int speed) {
        this.speed2 = speed;

    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getSpeed2() {
        return speed2;
    }

    public int getCount() {
        return count;
    }

    public int getPower() {
        return power;
    }

    public ArrayList<BuildingType> getBuildingTypes() {
        return buildingTypes;
    }

    public int getBonus() {
        return bonus;
    }

    public int getRank() {
        return rank;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }
}
