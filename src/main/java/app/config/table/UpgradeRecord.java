/*
 * Plain holder for one upgrade row: UpgradeRecordParser creates it and calls each setter once, and
 * game code then reads the values through the getters. No setter checks its argument, so values
 * are kept exactly as parsed.
 */
package app.config.table;

/**
 * One row of the upgrade table, built by UpgradeRecordParser from columns 0 to 14.
 */
public class UpgradeRecord {

    /**
     * These ten fields take columns 0 to 9 in the order declared here: id from 0, expireTime from
     * 1, and so on through range from 9.
     */
    private int id;
    /**
     * A long because its column goes through Long.parseLong, so a value beyond the int range is
     * kept whole.
     */
    private long expireTime;
    private int maxLevel;
    private int cost;
    private int rank;
    private int count;
    private int defense;
    private int hp;
    private int speed;
    private int range;
    /**
     * Set from column 10.
     */
    private int level;
    // columns 11 to 14: the hero's attack, crit, block and hourly HP regen at this level
    private int attack;
    private int crit;
    private int block;
    private int hpRegen;

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getCount() {
        return count;
    }

    public int getHp() {
        return hp;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public int getRange() {
        return range;
    }

    public int getSpeed() {
        return speed;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getRank() {
        return rank;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    public int getDefense() {
        return defense;
    }

    public int getCost() {
        return cost;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getLevel() {
        return level;
    }

    public int getAttack() {
        return attack;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public int getCrit() {
        return crit;
    }

    /**
     * Takes any int; no bound, such as a percentage cap, is applied here.
     */
    public void setCrit(int crit) {
        this.crit = crit;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public int getHpRegen() {
        return hpRegen;
    }

    /**
     * Kept as the parsed int with no scaling.
     */
    public void setHpRegen(int hpRegen) {
        this.hpRegen = hpRegen;
    }
}
