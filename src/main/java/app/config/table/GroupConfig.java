/*
 * Holds a group row's count, name and member list; count is a public field, so code can change it
 * without setCount.
 */
package app.config.table;

import com.badlogic.gdx.utils.IntArray;

public class GroupConfig
{
    public int count;
    private String name;
    private IntArray members;

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setMembers(IntArray members)
    {
        this.members = members;
    }
}
