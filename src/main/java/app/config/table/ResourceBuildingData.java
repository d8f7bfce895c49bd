/*
 * Extends BuildingInfo2 with an hourly income and a storage capacity, both ints; toString prints
 * only these two values, not the inherited ones.
 */
package app.config.table;

public class ResourceBuildingData extends BuildingInfo2 {

    // 每小時產出
    private int hourlyIncome;

    // 資源存儲上限
    private int capacity;

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setHourlyIncome(int outputRate) {
        hourlyIncome = outputRate;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getHourlyIncome() {
        return hourlyIncome;
    }

    @Override
    public String toString() {
        return "ResourceBuildingData [hourlyIncome=" + hourlyIncome + ", capacity=" + capacity + "]";
    }
}
