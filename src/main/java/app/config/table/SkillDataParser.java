/*
 * Builds a SkillData from a row of at least nine columns: column 0 as the int id, column 1 as the
 * name, columns 2 to 8 as the base floats, and the same columns 2 to 8 again, in order, for the
 * threshold, high set and low set.
 */
package app.config.table;


public class SkillDataParser implements RowParser<SkillData>{
    @Override
    public SkillData parse(String... strings) {

        SkillData sd = new SkillData();
        sd.setId(Integer.parseInt(strings[0]));
        sd.setName(strings[1]);
        // Float.parseFloat accepts text such as "1.5" or "2"; non-numeric text throws
        // NumberFormatException.
        sd.setCooldown(Float.parseFloat(strings[2]));
        sd.setRange(Float.parseFloat(strings[3]));
        sd.setDamage(Float.parseFloat(strings[4]));
        sd.setManaCost(Float.parseFloat(strings[5]));
        sd.setCastTime(Float.parseFloat(strings[6]));
        sd.setRadius(Float.parseFloat(strings[7]));
        sd.setDuration(Float.parseFloat(strings[8]));
        sd.setHealthThreshold(Float.parseFloat(strings[2]));
        sd.setHighSpeed(Float.parseFloat(strings[3]));
        sd.setHighAttackTime(Float.parseFloat(strings[4]));
        sd.setHighDamage(Float.parseFloat(strings[5]));
        sd.setLowSpeed(Float.parseFloat(strings[6]));
        sd.setLowAttackTime(Float.parseFloat(strings[7]));
        sd.setLowDamage(Float.parseFloat(strings[8]));

        return sd;
    }
}
