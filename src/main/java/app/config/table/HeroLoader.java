/*
 * Fills the shared fields through BuildingInfoReader.populate, then takes the level from column 15
 * and the experience from column 16, which is parsed as a long.
 */
package app.config.table;


public class HeroLoader implements RowParser<Hero> {
    private BuildingInfoReader base;

    public HeroLoader(BuildingInfoReader base) {
        this.base = base;
    }

    @Override
    public Hero parse(String... arr) {
        Hero h = new Hero();
        base.populate(h, arr);
        h.setLevel(Integer.parseInt(arr[15]));
        h.setExperience(Long.parseLong(arr[16]));
        return h;
    }
}
