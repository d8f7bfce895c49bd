/*
 * Describes one wave set: id, name, a float interval and a libGDX Array of WaveEntry items, each
 * giving a unit id, a count and a float delay. WaveDataParser builds the entries from brace groups
 * in one column, and the Array is stored and returned without copying.
 */
package app.config.table;

import com.badlogic.gdx.utils.Array;

public class WaveData {
    private int id;
    // 波次名称
    private String name;
    private float interval;
    // 波次数组：{unitId, quantity, delay}
    private Array<WaveEntry> waves;

    public int getId() {
        return id;
    }

    public Array<WaveEntry> getWaves() {
        return waves;
    }

    public float getInterval() {
        return interval;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    public void setWaves(Array<WaveEntry> waves) {
        this.waves = waves;
    }

    /**
     * 波次数组元素
     */
    public static class WaveEntry {
        private int unitId;
        private int count;
        private float delay;

        public int getUnitId() {
            return unitId;
        }

        public int getCount() {
            return count;
        }

        public float getDelay() {
            return delay;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDelay(float delay) {
            this.delay = delay;
        }
    }
}
