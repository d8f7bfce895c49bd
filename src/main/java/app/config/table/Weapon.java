/*
 * Holds one weapon row as ints and floats set by WeaponLoader. Most setters store their argument
 * directly, but setSpread treats its argument as a rate and derives the spread angle in degrees
 * from it. Since setSpread is the only code that writes rate and spread, the two fields change
 * together.
 */
package app.config.table;

public class Weapon {
    private int id;
    private String name;
    private int level;
    private int damage;
    private int range;
    private int speed;
    private int tier;
    private int slot;
    private int price;
    private int cost;
    private float accuracy;
    private float rate;
    private float spread;
    private float reload;
    private int ammo;
    private float weight;

    public void setName(String name) {
        this.name = name;
    }

    public void setTier(int tier) {
        this.tier = tier;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getId() {
        return id;
    }

    public int getDamage() {
        return damage;
    }

    public int getRange() {
        return range;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSpeed() {
        return speed;
    }

    public int getLevel() {
        return level;
    }

    public float getWeight() {
        return weight;
    }

    public float getReload() {
        return reload;
    }

    public float getSpread() {
        return spread;
    }

    public int getCost() {
        return cost;
    }

    public int getSlot() {
        return slot;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setSpread(float spread) {
        // rate has to be stored first, because the next line reads the field, not the parameter.
        this.rate = spread;
        // full angle in degrees whose half-angle tangent is tan(0.58468527 rad) divided by rate
        this.spread = (float) (Math.atan(Math.tan(0.58468527f) / rate) * 2 * 57.2957763671875);
    }

    public float getPrice() {
        return reload;
    }

    public int getPrice2() {
        return price;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setAmmo(int ammo) {
        this.ammo = ammo;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getAmmo() {
        return ammo;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setReload(float reload) {
        this.reload = reload;
    }

    public int getTier() {
        return tier;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
