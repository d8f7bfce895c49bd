package app.config.table;

/**
 * Skill table row. Every value except id and name is a float, filled from columns 0 to 8 by
 * SkillDataParser.
 */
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

    public int getId() {
        return id;
    }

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
