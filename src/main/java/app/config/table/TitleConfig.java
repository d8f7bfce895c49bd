/*
 * Holds a title row: an id, a name and a count, filled in by TitleConfigParser with no checks on
 * any value.
 */
package app.config.table;

public class TitleConfig
{
    private int id;
    private String name;
    private int count;

    public void setName(String name)
    {
        this.name = name;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getCount()
    {
        return count;
    }

    public String getName()
    {
        return name;
    }

    public void setCount(int count)
    {
        this.count = count;
    }
}
