/*
 * Holds one VIP title row: the title enum, a set of int stats, a bonus id array, two flags and
 * four lists of integer pairs. VipTitleRecordParser sets every field once from its columns. The
 * getters return stored values unchanged, including the IntArray itself, so a caller that edits it
 * changes the record.
 */
package app.config.table;

import com.badlogic.gdx.utils.IntArray;
import com.syvalia.protobuf.VipTitle;
import game.ui.statemachine.SimpleEntry;

import java.util.ArrayList;

public class VipTitleRecord {

    private int id;
    /**
     * Column 1, converted with VipTitle.valueOf.
     */
    private VipTitle title;
    /**
     * Column 15; shield and maxHp come from columns 16 and 17.
     */
    private int hp;
    private int speed;
    private int attack;
    /**
     * rank, power, speed, range, attack and defense come from columns 2 to 7, in that order.
     */
    private int rank;
    private int maxHp;
    private int power;
    private int defense;
    private int shield;
    private int range;
    /**
     * Column 12, in the format that ConfigParseUtils.parseIntArray reads.
     */
    private IntArray bonusIds;
    /**
     * Both flags are true for any non-zero integer cell: enabled comes from column 14 and visible
     * from column 13.
     */
    private boolean enabled;
    private boolean visible;
    /**
     * These four lists come from columns 9, 10, 8 and 11 for requirements, rewards, bonuses and
     * extras, each parsed by ConfigParseUtils.parsePairList.
     */
    private ArrayList<SimpleEntry<Integer, Integer>> requirements;
    private ArrayList<SimpleEntry<Integer, Integer>> rewards;
    private ArrayList<SimpleEntry<Integer, Integer>> bonuses;
    private ArrayList<SimpleEntry<Integer, Integer>> extras;

    public void setTitle(VipTitle title) {
        this.title = title;
    }

    public int getDefense() {
        return defense;
    }

    public int getSpeed() {
        return speed;
    }

    public int getPower() {
        return power;
    }

    public int getHp() {
        return hp;
    }

    public int getId() {
        return id;
    }

    public int getMaxHp() {
        return maxHp;
    }

    public int getShield() {
        return shield;
    }

    public int getRank() {
        return rank;
    }

    public VipTitle getTitle() {
        return title;
    }

    public IntArray getBonusIds() {
        return bonusIds;
    }

    public int getRange() {
        return range;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getAttack() {
        return attack;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    public void setRequirements(ArrayList<SimpleEntry<Integer, Integer>> requirements) {
        this.requirements = requirements;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setBonusIds(IntArray bonusIds) {
        this.bonusIds = bonusIds;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setRewards(ArrayList<SimpleEntry<Integer, Integer>> rewards) {
        this.rewards = rewards;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setExtras(ArrayList<SimpleEntry<Integer, Integer>> extras) {
        this.extras = extras;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxHp(int maxHp) {
        this.maxHp = maxHp;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public void setBonuses(ArrayList<SimpleEntry<Integer, Integer>> bonuses) {
        this.bonuses = bonuses;
    }
}
