package app.config.table;

/**
 * Stage table row filled in column order by StageDataParser. Scale and the two offsets are floats;
 * every other number is an int.
 */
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

    public void setName(String name){
        this.name = name;
    }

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

    public void setScale(float scale) {
        this.scale = scale;
    }
}
