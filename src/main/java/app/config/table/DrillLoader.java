/*
 * Builds a Drill by first letting the shared BuildingInfoReader fill the common fields from the
 * row, then reading drill values from columns 15 to 20, so a row needs at least 21 columns.
 */
package app.config.table;

import app.util.math.MathUtils2;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

public class DrillLoader implements RowParser<Drill> {
    private BuildingInfoReader base;

    public DrillLoader(BuildingInfoReader base) {
        this.base = base;
    }

    @Override
    public Drill parse(String... arr) {
        Drill s = new Drill();
        base.populate(s, arr);
        s.setPower(Integer.parseInt(arr[15]));
        s.setCount(Integer.parseInt(arr[16]));
        s.setBuildingTypes(parseTypeList(arr[17]));
        s.setRank(Integer.parseInt(arr[18]));
        s.setSpeed2(MathUtils2.parseDuration(arr[19]));
        s.setBonus(Integer.parseInt(arr[20]));
        return s;
    }

    /**
     * An input of exactly two characters, such as "[]", gives an empty list. Otherwise the outer
     * characters are stripped and the entries are added from last to first, so "[X,Y,Z]" yields Z,
     * Y, X.
     */
    private ArrayList<BuildingType> parseTypeList(String s) {
        ArrayList<BuildingType> buildingTypes = new ArrayList<BuildingType>(4);
        if (s.length() == 2) {
            return buildingTypes;
        }
        s = s.substring(1, s.length() - 1);
        String[] entries = s.split(",");
        for (int i = entries.length - 1; i >= 0; i--) {
            buildingTypes.add(BuildingType.valueOf(entries[i]));
        }
        return buildingTypes;
    }
}
