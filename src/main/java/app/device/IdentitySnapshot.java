/*
 * Captures the device id and, only when hasFacebookId is true, the Facebook id into an object with
 * no setters; capture is synchronized on the class, so two captures never run at once. When not
 * linked, getFacebookId returns null.
 */
package app.device;

public class IdentitySnapshot
{
	private String deviceId;
	private String facebookId;
	private boolean facebookLinked;
	
	
	private IdentitySnapshot()
	{
	}
	
	
	public String getDeviceId()
	{
		return (deviceId);
	}
	
	
	public String getFacebookId()
	{
		return (facebookId);
	}
	
	
	public boolean isFacebookLinked()
	{
		return (facebookLinked);
	}
	
	
	public static synchronized IdentitySnapshot capture()
	{
		IdentitySnapshot snapshot = new IdentitySnapshot();
		
		snapshot.facebookLinked = FacebookIdStore.hasFacebookId();
		
		if (snapshot.facebookLinked)
			snapshot.facebookId = FacebookIdStore.getFacebookId();
		
		snapshot.deviceId = DeviceIdentity.getDeviceId();
		return (snapshot);
	}
}
