/*
 * Builds a StageData from a row of at least ten columns: id, name, then width, height, unlock
 * level and max stars as ints, scale and offsets as floats, and sort order from column 9. The
 * combat group is then filled from columns 2 to 8 in order.
 */
package app.config.table;


public class StageDataParser implements RowParser<StageData>{
    @Override
    public StageData parse(String... strings) {
        StageData sd = new StageData();
        sd.setId(Integer.parseInt(strings[0]));
        sd.setName(strings[1]);
        sd.setWidth(Integer.parseInt(strings[2]));
        sd.setHeight(Integer.parseInt(strings[3]));
        sd.setUnlockLevel(Integer.parseInt(strings[4]));
        sd.setMaxStars(Integer.parseInt(strings[5]));
        sd.setScale(Float.parseFloat(strings[6]));
        sd.setOffsetX(Float.parseFloat(strings[7]));
        sd.setOffsetY(Float.parseFloat(strings[8]));
        sd.setSortOrder(Integer.parseInt(strings[9]));
        sd.setTypeCode(Integer.parseInt(strings[2]));
        sd.setLevel(Integer.parseInt(strings[3]));
        sd.setHealth(Integer.parseInt(strings[4]));
        sd.setDamage(Integer.parseInt(strings[5]));
        sd.setSpeed(Float.parseFloat(strings[6]));
        sd.setRange(Float.parseFloat(strings[7]));
        sd.setAttackTime(Float.parseFloat(strings[8]));
        return sd;
    }
}
