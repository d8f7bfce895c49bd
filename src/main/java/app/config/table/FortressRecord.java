/*
 * Fortress table row that adds its own combat and upgrade numbers, such as hp, attack, defense,
 * range, speed, power and slots, to what it inherits from BuildingInfo2. Each value is set and
 * read through its own setter and getter, with no checks or conversion.
 */
package app.config.table;

public class FortressRecord extends BuildingInfo2 {

    /**
     * Static, so one value is shared by every FortressRecord and all readers see the last write;
     * nothing in this class assigns it, so it stays 0 until other code does.
     */
    public static int maxLevel;

    private int level;
    private int rank;
    private int hp;
    private int power;
    private int range;
    private int duration;
    private int cost;
    private int speed;
    private int attack;
    /**
     * A plain count; no bound is enforced here.
     */
    private int slots;
    private int defense;

    public void setHp(int i) {
        this.hp = i;
    }

    public void setAttack(int i) {
        this.attack = i;
    }


    public void setDefense(int defense) {
        this.defense = defense;
    }

    public int getHp() {
        return this.hp;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getDefense() {
        return this.defense;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRange(int i) {
        this.range = i;

    }


    public int getSlots() {
        return this.slots;
    }

    public int getLevel() {
        return this.level;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getCost() {
        return this.cost;
    }

    public int getRank() {
        return this.rank;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getAttack() {
        return this.attack;
    }

    public void setSlots(int slots) {
        this.slots = slots;
    }

    public int getPower() {
        return this.power;
    }


    public int getSpeed() {
        return this.speed;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getRange() {
        return this.range;
    }
}
