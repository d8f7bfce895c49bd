/*
 * Builds a Weapon from fifteen columns, 0 to 14, parsing each as an int or float. Column 10 goes
 * to setSpread, so the cell's value is kept as rate and the stored spread is an angle derived from
 * it; any malformed cell throws.
 */
package app.config.table;


public class WeaponLoader implements RowParser<Weapon> {
    @Override
    public Weapon parse(String... arr) {
        Weapon s = new Weapon();
        s.setId(Integer.parseInt(arr[0]));
        s.setName(arr[1]);
        s.setLevel(Integer.valueOf(arr[2]));
        s.setDamage(Integer.parseInt(arr[3]));
        s.setCost(Integer.parseInt(arr[4]));
        s.setRange(Integer.parseInt(arr[5]));
        s.setSpeed(Integer.parseInt(arr[6]));
        s.setAccuracy(Float.parseFloat(arr[7]));
        s.setTier(Integer.parseInt(arr[8]));
        s.setSlot(Integer.parseInt(arr[9]));
        s.setSpread(Float.parseFloat(arr[10]));
        s.setReload(Float.parseFloat(arr[11]));
        s.setAmmo(Integer.parseInt(arr[12]));
        s.setWeight(Float.parseFloat(arr[13]));
        s.setPrice(Integer.parseInt(arr[14]));
        return s;
    }
}
