/*
 * Keeps the local player's identity, partition and map position, copied field by field from a
 * UserData message by setFromUserData.
 */
package app.city;

import com.syvalia.protobuf.UserData;

public class PlayerProfile {
	public String id;
	public String name;
	public boolean nameChanged;
	public int partition;
	public int x;
	public int y;

	public void setFromUserData(UserData ud) {
		this.id = ud.id;
		this.name = ud.name;
		// Unboxing throws NullPointerException if the message leaves any of these wrapper fields
		// unset.
		this.nameChanged = ud.isNameChanged.booleanValue();
		this.partition = ud.partition.intValue();
		this.x = ud.x.intValue();
		this.y = ud.y.intValue();
	}
}
