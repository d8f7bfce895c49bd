/*
 * Holds one label row: an id, its text and a count, each set by LabelRecordParser without checks.
 */
package app.config.table;

public class LabelRecord {

    private int id;
    private String text;

    private int count;

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setText(String text) {
        this.text = text;
    }
}
