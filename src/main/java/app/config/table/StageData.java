/*
 * Holds one stage row: a layout group (size, unlock level, star count, scale, offsets and sort
 * order) and a combat group (type code, level, health, damage, speed, range and attack time). Ints
 * and floats stay at 0 and the name at null until set, and no setter checks ranges.
 */
package app.config.table;

public class StageData {
    // 关卡唯一标识
    private int id;
    // 关卡名称
    private String name;
    // 关卡宽度
    private int width;
    // 关卡高度
    private int height;
    // 解锁所需等级
    private int unlockLevel;
    // 最大星级
    private int maxStars;

    // 缩放比例
    private float scale;
    // X轴偏移
    private float offsetX;
    // Y轴偏移
    private float offsetY;

    // 显示顺序
    private int sortOrder;

    /**
     * Kept as a raw int; nothing in this class turns it into a named type.
     */
    private int typeCode;
    private int level;
    private int health;
    private int damage;
    private float speed;
    private float range;
    private float attackTime;

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getLevel() {
        return level;
    }

    /**
     * A field of its own, separate from unlockLevel, which setUnlockLevel writes.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getRange() {
        return range;
    }

    public void setRange(float range) {
        this.range = range;
    }

    public float getAttackTime() {
        return attackTime;
    }

    public void setAttackTime(float attackTime) {
        this.attackTime = attackTime;
    }

    public void setName(String name){
        this.name = name;
    }

    /**
     * Writes unlockLevel; the parameter is called level, but the level field is not touched.
     */
    public void setUnlockLevel(int level){
        this.unlockLevel = level;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getWidth() {
        return width;
    }

    public int getMaxStars() {
        return maxStars;
    }

    public float getScale() {
        return scale;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public int getUnlockLevel() {
        return unlockLevel;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setMaxStars(int maxStars) {
        this.maxStars = maxStars;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /**
     * Scale and offsets are floats, parsed with Float.parseFloat by StageDataParser.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
}
