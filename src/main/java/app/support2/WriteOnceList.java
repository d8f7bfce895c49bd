/*
 * Array list that also holds one value, where the first non-null setValueOnce call sticks.
 */
package app.support2;

import java.util.ArrayList;

public class WriteOnceList<T> extends ArrayList<T>
{
	private Object value;
	
	public synchronized <V> V getValue()
	{	return (V)value;
	}
	
	public synchronized <V> void setValueOnce(V value)
	{	if (this.value == null)
		this.value = value;
	}
}
