/*
 * Builds a UnitStats from ten columns in a fixed order: the first six go through Integer.parseInt
 * and the last four through Float.parseFloat.
 */
package app.config.table;


public class UnitStatsParser implements RowParser<UnitStats>
{
    @Override
    public UnitStats parse(String... parts)
    {
        UnitStats ret = new UnitStats();
        ret.setId(Integer.parseInt(parts[0]));
        ret.setLevel(Integer.parseInt(parts[1]));
        ret.setHp(Integer.parseInt(parts[2]));
        ret.setAttack(Integer.parseInt(parts[3]));
        ret.setDefense(Integer.parseInt(parts[4]));
        ret.setSpeed(Integer.parseInt(parts[5]));
        // Float.parseFloat ignores surrounding whitespace and accepts forms like "0.25" or "1e-2",
        // while the integer columns above throw NumberFormatException on any space.
        ret.setCritRate(Float.parseFloat(parts[6]));
        ret.setCritDamage(Float.parseFloat(parts[7]));
        ret.setDodgeRate(Float.parseFloat(parts[8]));
        ret.setMoveSpeed(Float.parseFloat(parts[9]));
        return ret;
    }
}
