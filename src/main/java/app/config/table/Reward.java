/*
 * Holds three int values from a reward row, set by RewardLoader from columns 0 to 2.
 */
package app.config.table;

public class Reward {
    private int first;
    private int second;
    private int third;

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    public void setFirst(int count) {
        this.first = count;
    }
}
