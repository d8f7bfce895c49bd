/*
 * Holds one flag row: an on/off switch and three int values, set by FlagLoader; until the setters
 * run, the fields keep Java's defaults of false and 0.
 */
package app.config.table;

public class Flag {
    private boolean enabled;
    private int first;
    private int second;
    private int third;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getThird() {
        return third;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setFirst(int count) {
        this.first = count;
    }

    public void setThird(int third) {
        this.third = third;
    }
}
