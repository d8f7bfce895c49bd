/*
 * Stores named values of any type and returns them cast to the caller's expected type, with null
 * for missing names.
 */
package app.support2;

import java.util.Hashtable;

public class PropertyBag
{
	private Hashtable<String, Object> table = new Hashtable<String, Object>();
	
	public void put (String name, Object value)
	{	table.put(name, value);
	}
	
	public <T> T get (String name)
	{   return (T)table.get(name);
	}
}
