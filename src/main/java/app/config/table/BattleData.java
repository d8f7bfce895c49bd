/*
 * Holds one battle stage row as thirteen int fields, each left at 0 until BattleDataParser or
 * another caller sets it. Nothing here checks ranges or ties one field to another; the class only
 * stores and returns what it is given.
 */
package app.config.table;

public class BattleData {
    // 关卡唯一标识
    private int id;
    // 等级要求
    private int level;
    // 波次数量
    private int waveCount;
    // 敌人数量
    private int enemyCount;
    // 时间限制
    private int timeLimit;
    // BOSS怪物ID
    private int bossId;
    // 金币奖励
    private int rewardGold;
    // 经验奖励
    private int rewardExp;
    // 物品奖励
    private int rewardItem;
    // 难度系数
    private int difficulty;
    // 重试次数限制
    private int retries;
    // 上阵英雄数量限制
    private int heroLimit;
    // 积分奖励
    private int score;

    public int getWaveCount() {
        return waveCount;
    }

    public int getRetries() {
        return retries;
    }

    public int getLevel() {
        return level;
    }

    public int getRewardGold() {
        return rewardGold;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getRewardItem() {
        return rewardItem;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRewardExp(int rewardExp) {
        this.rewardExp = rewardExp;
    }

    /**
     * The argument becomes heroLimit, which BattleDataParser fills from column 11.
     */
    public void setHeroLimit(int max) {
        heroLimit = max;
    }

    public int getEnemyCount() {
        return enemyCount;
    }

    public void setEnemyCount(int enemyCount) {
        this.enemyCount = enemyCount;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setBossId(int bossId) {
        this.bossId = bossId;
    }

    public void setWaveCount(int waveCount) {
        this.waveCount = waveCount;
    }

    /**
     * BattleDataParser takes this from column 10 as a plain int, so negative or zero values pass
     * through unchanged.
     */
    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRewardGold(int rewardGold) {
        this.rewardGold = rewardGold;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setRewardItem(int rewardItem) {
        this.rewardItem = rewardItem;
    }

    public int getRewardExp() {
        return rewardExp;
    }

    public int getHeroLimit() {
        return heroLimit;
    }

    public int getScore() {
        return score;
    }

    /**
     * Score is the last column the parser reads, column 12, so a row needs at least thirteen
     * columns for this to be set.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public int getBossId() {
        return bossId;
    }
}
