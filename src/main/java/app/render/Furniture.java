/*
 * Keeps a table of weights keyed by exact name for each of four scene kinds, built once in the
 * static initializer. It also keeps two name sets per scene, one of fixed names and one of
 * blocking names. The public lookups switch on LevelManager.getMapType(), so callers receive the
 * tables of whatever map is current without naming a scene. applySizes walks a batch of
 * renderables, reads the RenderEntry held in each one's userData and sets its weight to the value
 * found for its name, or to a per-scene default when the name is absent. stripSuffix is a separate
 * helper that drops the text after a name's last underscore.
 */
package app.render;

import app.level.LevelManager;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

public class Furniture
{
    /**
     * The four scene kinds; these constant names are the same ones the map-type switches below use
     * as case labels.
     */
    public static enum SceneType
    {
        Storehouse,
        Hospital,
        Prison,
        Street,
    }

    /**
     * Storehouse name-to-weight table. Unlike the other tables it is created at its declaration,
     * and Java runs static field initializers and static blocks in textual order, so it already
     * exists when the block below starts calling put.
     */
    public static ObjectMap<String, Integer> storehouseSizes = new ObjectMap<String, Integer>(8);
    /**
     * Names reported as fixed on storehouse maps; each of them also appears in storehouseBlocking.
     */
    private static ObjectSet<String> storehouseFixed;
    /**
     * Names reported as blocking on storehouse maps: every fixed storehouse name plus land.
     */
    private static ObjectSet<String> storehouseBlocking;

    /**
     * Hospital weights, created and filled in the static block: wall is 50 and every other entry
     * 30, while a name that is not present gets 10 from applyHospitalSizes.
     */
    public static ObjectMap<String, Integer> hospitalSizes;
    /**
     * Every hospital fixed name is also in hospitalBlocking, which adds further names such as
     * box_i, door_a, land and top.
     */
    private static ObjectSet<String> hospitalFixed;
    private static ObjectSet<String> hospitalBlocking;

    /**
     * Prison weights: toilet 20, wall 50, the rest 30. Keys are matched exactly, so Heating and
     * Kitchen only match with their capital first letter.
     */
    public static ObjectMap<String, Integer> prisonSizes;
    /**
     * Each prison fixed name is also blocking; prisonBlocking adds only ceiling and ground.
     */
    private static ObjectSet<String> prisonFixed;
    private static ObjectSet<String> prisonBlocking;

    /**
     * Street weights: Lou 50, Qiang 35, the rest 30. Most keys start with a capital, but paper and
     * yupeng do not, and lookups never adjust case.
     */
    public static ObjectMap<String, Integer> streetSizes;
    /**
     * Unlike the other scenes, two street fixed names, Dianxiangan and San, are absent from
     * streetBlocking.
     */
    private static ObjectSet<String> streetFixed;
    /**
     * The street blocking names beyond the fixed ones are Dimian, FangDing, LaJiDui and yupeng.
     */
    private static ObjectSet<String> streetBlocking;

    /**
     * Runs once when the class is first initialised, so every table exists before any static
     * method here can read it. The capacity of 8 given to each constructor is only a starting
     * size; libGDX ObjectMap and ObjectSet grow as entries are added, so the larger tables need no
     * bigger figure.
     */
    static
    {
        // Storehouse entries are 25 except land at 5 and wall at 50; a missing name gets 100.
        storehouseSizes.put("blood", 25);
        storehouseSizes.put("cao", 25);
        storehouseSizes.put("door", 25);
        storehouseSizes.put("hui", 25);
        storehouseSizes.put("jizhuangxiang", 25);
        storehouseSizes.put("land", 5);
        storehouseSizes.put("muban", 25);
        storehouseSizes.put("muxiang", 25);
        storehouseSizes.put("wall", 50);
        storehouseSizes.put("youtong", 25);

        storehouseFixed = new ObjectSet<String>(8);
        storehouseFixed.add("jizhuangxiang");
        storehouseFixed.add("muban");
        storehouseFixed.add("muxiang");
        storehouseFixed.add("wall");
        storehouseFixed.add("youtong");

        storehouseBlocking = new ObjectSet<String>(8);
        storehouseBlocking.add("jizhuangxiang");
        storehouseBlocking.add("muban");
        storehouseBlocking.add("muxiang");
        storehouseBlocking.add("land");
        storehouseBlocking.add("wall");
        storehouseBlocking.add("youtong");

        hospitalSizes = new ObjectMap<String, Integer>(8);
        hospitalSizes.put("baozhi", 30);
        hospitalSizes.put("baozhi_a",30);
        hospitalSizes.put("blood", 30);
        hospitalSizes.put("blood_a", 30);
        hospitalSizes.put("blood_b", 30);
        hospitalSizes.put("blood_c", 30);
        hospitalSizes.put("blood_d", 30);
        hospitalSizes.put("box_i", 30);
        hospitalSizes.put("chuang", 30);
        hospitalSizes.put("chuang_b", 30);
        hospitalSizes.put("chuanglian_a", 30);
        hospitalSizes.put("chuanglian_b", 30);
        hospitalSizes.put("chuanglian_c", 30);
        hospitalSizes.put("chuanglian_d", 30);
        hospitalSizes.put("chuangzi", 30);
        hospitalSizes.put("damen", 30);
        hospitalSizes.put("dengzi", 30);
        hospitalSizes.put("diannao", 30);
        hospitalSizes.put("diandi", 30);
        hospitalSizes.put("door_a", 30);
        hospitalSizes.put("door_b", 30);
        hospitalSizes.put("door_c",30);
        hospitalSizes.put("fushou",30);
        hospitalSizes.put("gangtiao",30);
        hospitalSizes.put("gangtiao_b",30);
        hospitalSizes.put("guitai",30);
        hospitalSizes.put("guitai_b",30);
        hospitalSizes.put("guizi_a",30);
        hospitalSizes.put("guizi_b",30);
        hospitalSizes.put("hui",30);
        hospitalSizes.put("hui_a",30);
        hospitalSizes.put("hui_b",30);
        hospitalSizes.put("hujiao",30);
        hospitalSizes.put("laji",30);
        hospitalSizes.put("lajidai",30);
        hospitalSizes.put("land",30);
        hospitalSizes.put("led",30);
        hospitalSizes.put("miehuoqi",30);
        hospitalSizes.put("paizi",30);
        hospitalSizes.put("paizi_b",30);
        hospitalSizes.put("paizi_c",30);
        hospitalSizes.put("paizi_d",30);
        hospitalSizes.put("paizi_e",30);
        hospitalSizes.put("qiantai",30);
        hospitalSizes.put("shoushudeng",30);
        hospitalSizes.put("taizi",30);
        hospitalSizes.put("top",30);
        hospitalSizes.put("tuitai",30);
        hospitalSizes.put("wall",50);
        hospitalSizes.put("yizi",30);
        hospitalSizes.put("zhi",30);
        hospitalSizes.put("zhijia",30);
        hospitalSizes.put("zhuzi",30);
        hospitalSizes.put("zhuzi_b",30);

        hospitalFixed = new ObjectSet<String>(8);
        hospitalFixed.add("chuang");
        hospitalFixed.add("chuang_b");
        hospitalFixed.add("chuanglian_a");
        hospitalFixed.add("damen");
        hospitalFixed.add("dengzi");
        hospitalFixed.add("diandi");
        hospitalFixed.add("guitai");
        hospitalFixed.add("guitai_b");
        hospitalFixed.add("guizi_a");
        hospitalFixed.add("guizi_b");
        hospitalFixed.add("lajidai");
        hospitalFixed.add("miehuoqi");
        hospitalFixed.add("qiantai");
        hospitalFixed.add("wall");
        hospitalFixed.add("yizi");
        hospitalFixed.add("zhuzi");
        hospitalFixed.add("zhuzi_b");

        hospitalBlocking = new ObjectSet<String>(8);
        hospitalBlocking.add("box_i");
        hospitalBlocking.add("chuang");
        hospitalBlocking.add("chuang_b");
        hospitalBlocking.add("chuanglian_a");
        hospitalBlocking.add("chuangzi");
        hospitalBlocking.add("damen");
        hospitalBlocking.add("dengzi");
        hospitalBlocking.add("diannao");
        hospitalBlocking.add("diandi");
        hospitalBlocking.add("door_a");
        hospitalBlocking.add("door_b");
        hospitalBlocking.add("gangtiao");
        hospitalBlocking.add("gangtiao_b");
        hospitalBlocking.add("guitai");
        hospitalBlocking.add("guitai_b");
        hospitalBlocking.add("guizi_a");
        hospitalBlocking.add("guizi_b");
        hospitalBlocking.add("lajidai");
        hospitalBlocking.add("land");
        hospitalBlocking.add("led");
        hospitalBlocking.add("miehuoqi");
        hospitalBlocking.add("paizi");
        hospitalBlocking.add("paizi_b");
        hospitalBlocking.add("paizi_c");
        hospitalBlocking.add("paizi_d");
        hospitalBlocking.add("paizi_e");
        hospitalBlocking.add("qiantai");
        hospitalBlocking.add("top");
        hospitalBlocking.add("tuitai");
        hospitalBlocking.add("wall");
        hospitalBlocking.add("yizi");
        hospitalBlocking.add("zhuzi");
        hospitalBlocking.add("zhuzi_b");

        prisonSizes = new ObjectMap<String, Integer>(8);
        prisonSizes.put("bed", 30);
        prisonSizes.put("blackboard", 30);
        prisonSizes.put("blood01", 30);
        prisonSizes.put("blood02", 30);
        prisonSizes.put("blood03", 30);
        prisonSizes.put("cage", 30);
        prisonSizes.put("cage_a", 30);
        prisonSizes.put("cage_b", 30);
        prisonSizes.put("cage_c", 30);
        prisonSizes.put("cage_d", 30);
        prisonSizes.put("cage_e", 30);
        prisonSizes.put("cage_f", 30);
        prisonSizes.put("cage_g", 30);
        prisonSizes.put("cage_h", 30);
        prisonSizes.put("cage_i", 30);
        prisonSizes.put("cage_j", 30);
        prisonSizes.put("cage_k", 30);
        prisonSizes.put("cage_l", 30);
        prisonSizes.put("ceiling", 30);
        prisonSizes.put("cookingbench", 30);
        prisonSizes.put("counter", 30);
        prisonSizes.put("docbox", 30);
        prisonSizes.put("door_", 30);
        prisonSizes.put("garbage", 30);
        prisonSizes.put("ground", 30);
        prisonSizes.put("hardwarecloth", 30);
        prisonSizes.put("hardwarecloth_a", 30);
        prisonSizes.put("Heating", 30);
        prisonSizes.put("ironcage_a", 30);
        prisonSizes.put("ironcage_b", 30);
        prisonSizes.put("Kitchen", 30);
        prisonSizes.put("kitchentable", 30);
        prisonSizes.put("kitchentable_a", 30);
        prisonSizes.put("lamp", 30);
        prisonSizes.put("lampexit", 30);
        prisonSizes.put("light", 30);
        prisonSizes.put("light_a", 30);
        prisonSizes.put("lightboard", 30);
        prisonSizes.put("shadow", 30);
        prisonSizes.put("shadowboard", 30);
        prisonSizes.put("tablechair", 30);
        prisonSizes.put("tablechair_a", 30);
        prisonSizes.put("toilet", 20);
        prisonSizes.put("wall", 50);
        prisonSizes.put("wall_exhaust", 30);
        prisonSizes.put("window", 30);

        prisonFixed = new ObjectSet<String>(8);
        prisonFixed.add("bed");
        prisonFixed.add("blackboard");
        prisonFixed.add("cage");
        prisonFixed.add("cage_a");
        prisonFixed.add("cage_b");
        prisonFixed.add("cage_c");
        prisonFixed.add("cage_d");
        prisonFixed.add("cage_e");
        prisonFixed.add("cage_g");
        prisonFixed.add("cage_h");
        prisonFixed.add("cage_i");
        prisonFixed.add("cage_j");
        prisonFixed.add("cage_k");
        prisonFixed.add("cage_l");
        prisonFixed.add("cookingbench");
        prisonFixed.add("counter");
        prisonFixed.add("docbox");
        prisonFixed.add("door_");
        prisonFixed.add("hardwarecloth");
        prisonFixed.add("hardwarecloth_a");
        prisonFixed.add("Heating");
        prisonFixed.add("ironcage_a");
        prisonFixed.add("ironcage_b");
        prisonFixed.add("Kitchen");
        prisonFixed.add("kitchentable");
        prisonFixed.add("kitchentable_a");
        prisonFixed.add("lamp");
        prisonFixed.add("lampexit");
        prisonFixed.add("tablechair");
        prisonFixed.add("tablechair_a");
        prisonFixed.add("toilet");
        prisonFixed.add("wall");
        prisonFixed.add("wall_exhaust");

        prisonBlocking = new ObjectSet<String>(8);
        prisonBlocking.add("bed");
        prisonBlocking.add("blackboard");
        prisonBlocking.add("cage");
        prisonBlocking.add("cage_a");
        prisonBlocking.add("cage_b");
        prisonBlocking.add("cage_c");
        prisonBlocking.add("cage_d");
        prisonBlocking.add("cage_e");
        prisonBlocking.add("cage_g");
        prisonBlocking.add("cage_h");
        prisonBlocking.add("cage_i");
        prisonBlocking.add("cage_j");
        prisonBlocking.add("cage_k");
        prisonBlocking.add("cage_l");
        prisonBlocking.add("ceiling");
        prisonBlocking.add("cookingbench");
        prisonBlocking.add("counter");
        prisonBlocking.add("docbox");
        prisonBlocking.add("door_");
        prisonBlocking.add("ground");
        prisonBlocking.add("hardwarecloth");
        prisonBlocking.add("hardwarecloth_a");
        prisonBlocking.add("Heating");
        prisonBlocking.add("ironcage_a");
        prisonBlocking.add("ironcage_b");
        prisonBlocking.add("Kitchen");
        prisonBlocking.add("kitchentable");
        prisonBlocking.add("kitchentable_a");
        prisonBlocking.add("lamp");
        prisonBlocking.add("lampexit");
        prisonBlocking.add("tablechair");
        prisonBlocking.add("tablechair_a");
        prisonBlocking.add("toilet");
        prisonBlocking.add("wall");
        prisonBlocking.add("wall_exhaust");


        streetSizes = new ObjectMap<String, Integer>(8);
        streetSizes.put("Baitiao", 30);
        streetSizes.put("Changyi", 30);
        streetSizes.put("Changzhuo", 30);
        streetSizes.put("Chewei", 30);
        streetSizes.put("Dianxiang", 30);
        streetSizes.put("Dianxiangan", 30);
        streetSizes.put("Dimian", 30);
        streetSizes.put("FangDing", 30);
        streetSizes.put("Fangzhuo", 30);
        streetSizes.put("Jinggai", 30);
        streetSizes.put("LaJiDui", 30);
        streetSizes.put("Lajitong", 30);
        streetSizes.put("Lanqiuchang", 30);
        streetSizes.put("Lou", 50);
        streetSizes.put("Luzhang", 30);
        streetSizes.put("paper", 30);
        streetSizes.put("Qiang", 35);
        streetSizes.put("San", 30);
        streetSizes.put("Tiewang", 30);
        streetSizes.put("Xie", 30);
        streetSizes.put("Yizi", 30);
        streetSizes.put("yupeng", 30);
        streetSizes.put("Zawu", 30);
        streetSizes.put("Zhi", 30);

        streetFixed = new ObjectSet<String>(8);
        streetFixed.add("Changyi");
        streetFixed.add("Changzhuo");
        streetFixed.add("Dianxiang");
        streetFixed.add("Dianxiangan");
        streetFixed.add("Fangzhuo");
        streetFixed.add("Lajitong");
        streetFixed.add("Lou");
        streetFixed.add("Luzhang");
        streetFixed.add("Qiang");
        streetFixed.add("San");
        streetFixed.add("Tiewang");
        streetFixed.add("Yizi");
        streetFixed.add("Zawu");

        streetBlocking = new ObjectSet<String>(8);
        streetBlocking.add("Changyi");
        streetBlocking.add("Changzhuo");
        streetBlocking.add("Dianxiang");
        streetBlocking.add("Dimian");
        streetBlocking.add("FangDing");
        streetBlocking.add("Fangzhuo");
        streetBlocking.add("LaJiDui");
        streetBlocking.add("Lajitong");
        streetBlocking.add("Lou");
        streetBlocking.add("Luzhang");
        streetBlocking.add("Qiang");
        streetBlocking.add("Tiewang");
        streetBlocking.add("Yizi");
        streetBlocking.add("yupeng");
        streetBlocking.add("Zawu");
    }

    /**
     * Returns the current map's set itself rather than a copy, so a caller that adds or removes
     * names changes every later lookup for that scene. A map type outside the four cases falls
     * back to the storehouse set.
     */
    public static ObjectSet<String> getBlockingNames()
    {
        // The map type is read on every call, so a caller that keeps the returned set still holds
        // the old scene's set after the map changes.
        switch (LevelManager.getMapType())
        {
            case Storehouse:
                return storehouseBlocking;
            case Hospital:
                return hospitalBlocking;
            case Prison:
                return prisonBlocking;
            case Street:
                return streetBlocking;
            default:
                return storehouseBlocking;
        }
    }

    /**
     * The cast needs a RenderEntry in every renderable's userData and throws ClassCastException on
     * anything else; a null userData fails when entry.name is read. Lookup is by exact name, so
     * blood_e, which has no key, gets the default 10.
     */
    private static void applyHospitalSizes(Array<Renderable> renderables)
    {
        for(Renderable r : renderables)
        {
            RenderEntry entry = (RenderEntry) r.userData;
            // get with a second argument returns that argument only when the key is absent, so a
            // listed name always gets its table value.
            entry.weight = hospitalSizes.get(entry.name, 10);
        }
    }

    /**
     * Same walk as the hospital pass, using the prison table: toilet gets 20, wall 50, and an
     * unlisted name 10.
     */
    private static void applyPrisonSizes(Array<Renderable> renderables)
    {
        for(Renderable r : renderables)
        {
            RenderEntry entry = (RenderEntry) r.userData;
            entry.weight = prisonSizes.get(entry.name, 10);
        }
    }

    /**
     * A name absent from storehouseSizes gets 100 here, not the 10 the other scenes use, so it
     * outweighs every listed storehouse entry; for example muban gets 25 and an unknown name 100.
     */
    private static void applyStorehouseSizes(Array<Renderable> renderables)
    {
        for(Renderable r : renderables)
        {
            RenderEntry entry = (RenderEntry) r.userData;
            entry.weight = storehouseSizes.get(entry.name, 100);
        }
    }

    /**
     * Example: Qiang gets 35 and Lou 50, while qiang in lower case is not a key and falls back to
     * 10.
     */
    private static void applyStreetSizes(Array<Renderable> renderables)
    {
        for(Renderable r : renderables)
        {
            RenderEntry entry = (RenderEntry) r.userData;
            entry.weight = streetSizes.get(entry.name, 10);
        }
    }

    /**
     * Same dispatch as getBlockingNames: the scene's set is returned directly, and any map type
     * outside the four cases falls back to storehouseFixed.
     */
    public static ObjectSet<String> getFixedNames()
    {
        switch (LevelManager.getMapType())
        {
            case Storehouse:
                return storehouseFixed;
            case Hospital:
                return hospitalFixed;
            case Prison:
                return prisonFixed;
            case Street:
                return streetFixed;
            default:
                return storehouseFixed;
        }
    }

    /**
     * Each branch overwrites the weight of every renderable in the batch, so a later call after
     * the map type changes reassigns them all from the new table. There is no default branch: for
     * a map type outside the four cases the weights are left untouched, while getBlockingNames and
     * getFixedNames fall back to storehouse.
     */
    public static void applySizes(Array<Renderable> renderables)
    {
        switch (LevelManager.getMapType())
        {
            case Storehouse:
                applyStorehouseSizes(renderables);
                break;
            case Hospital:
                applyHospitalSizes(renderables);
                break;
            case Prison:
                applyPrisonSizes(renderables);
                break;
            case Street:
                applyStreetSizes(renderables);
                break;
        }
    }

    /**
     * Keeps the part before the last underscore: cage_a gives cage, wall_exhaust gives wall, door_
     * gives door, and wall, which has no underscore, comes back unchanged. A name whose only
     * underscore is its first character, such as _a, yields an empty string, and a null name
     * throws at lastIndexOf.
     */
    public static String stripSuffix(String name)
    {
        int lastIndexOfDot = name.lastIndexOf("_");
        String strippedName = lastIndexOfDot == -1 ? name : name.substring(0, lastIndexOfDot);
        return strippedName;
    }
}
