package app.device;

import app.support.StringPrefs;

final class AndroidIdSource extends StringPrefs.StringSupplier
{
	@Override
	public String getValue()
	{
		String androidId = DeviceIdentity.readAndroidId();
		
		// Fall back to a random id when the Android id is unusable
		if ((androidId == null) || androidId.equalsIgnoreCase("") || androidId.equals("9774d56d682e549c"))
			androidId = DeviceIdentity.generateRandomId();
		
		return (androidId);
	}
}
