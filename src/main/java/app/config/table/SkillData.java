/*
 * Holds one skill row: an int id, a name, seven base float values such as cooldown, range and
 * damage, then a health threshold with a high and a low set of speed, attack time and damage.
 * Values are written and read through setters and getters that do no checks, and floats stay at 0
 * until set.
 */
package app.config.table;

public class SkillData {
    // 技能ID
    private int id;
    // 技能名称
    private String name;
    // 技能冷却时间
    private float cooldown;
    // 技能释放范围
    private float range;
    // 技能伤害值
    private float damage;
    // 技能魔法消耗
    private float manaCost;
    // 技能施法时间
    private float castTime;
    // 技能作用半径
    private float radius;
    // 技能持续时间
    private float duration;

    /**
     * Threshold stored next to the high and low sets below; nothing in this class compares any
     * value against it.
     */
    private float healthThreshold;
    /**
     * High set: speed, attack time and damage, each with its own getter and setter.
     */
    private float highSpeed;
    private float highAttackTime;
    private float highDamage;
    /**
     * Low set, laid out the same way as the high set.
     */
    private float lowSpeed;
    private float lowAttackTime;
    private float lowDamage;

    public float getHealthThreshold() {
        return healthThreshold;
    }

    public void setHealthThreshold(float healthThreshold) {
        this.healthThreshold = healthThreshold;
    }

    public float getHighSpeed() {
        return highSpeed;
    }

    public void setHighSpeed(float highSpeed) {
        this.highSpeed = highSpeed;
    }

    public float getHighAttackTime() {
        return highAttackTime;
    }

    public void setHighAttackTime(float highAttackTime) {
        this.highAttackTime = highAttackTime;
    }

    public float getHighDamage() {
        return highDamage;
    }

    public void setHighDamage(float highDamage) {
        this.highDamage = highDamage;
    }

    public float getLowSpeed() {
        return lowSpeed;
    }

    public void setLowSpeed(float lowSpeed) {
        this.lowSpeed = lowSpeed;
    }

    public float getLowAttackTime() {
        return lowAttackTime;
    }

    public void setLowAttackTime(float lowAttackTime) {
        this.lowAttackTime = lowAttackTime;
    }

    public float getLowDamage() {
        return lowDamage;
    }

    public void setLowDamage(float lowDamage) {
        this.lowDamage = lowDamage;
    }

    public int getId() {
        return id;
    }

    /**
     * Stored as damage; the parameter is named baseDamage, but no separate base value is kept.
     */
    public void setDamage(float baseDamage) {
        damage = baseDamage;
    }

    public void setRange(float range) {
        this.range = range;
    }

    public float getRange() {
        return range;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setCooldown(float cooldown) {
        this.cooldown = cooldown;
    }

    public float getCooldown() {
        return cooldown;
    }

    public float getCastTime() {
        return castTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getManaCost() {
        return manaCost;
    }

    public float getDamage() {
        return damage;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    public float getRadius() {
        return radius;
    }

    public void setCastTime(float castTime) {
        this.castTime = castTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setManaCost(float manaCost) {
        this.manaCost = manaCost;
    }
}
