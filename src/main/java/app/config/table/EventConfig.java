/*
 * Holds one event row as filled in by EventConfigParser: an id, an enabled flag, a RouteArrow
 * direction, a name, a list of slot numbers, a width, a height and a priority, with plain
 * accessors and no checks on any value.
 */
package app.config.table;

import app.guild.ui.RouteArrow;

import com.badlogic.gdx.utils.IntArray;

public class EventConfig
{
    private int id;
    private boolean enabled;
    private RouteArrow.Direction direction;
    private String name;
    /**
     * setSlots stores the reference, so the IntArray passed in is the one getSlots returns later,
     * and a change made through either shows in both.
     */
    private IntArray slots;
    private int width;
    private int height;
    private int priority;

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public IntArray getSlots()
    {
        return slots;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public RouteArrow.Direction getDirection()
    {
        return direction;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setDirection(RouteArrow.Direction direction)
    {
        this.direction = direction;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSlots(IntArray slots)
    {
        this.slots = slots;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public String getName()
    {
        return name;
    }
}
