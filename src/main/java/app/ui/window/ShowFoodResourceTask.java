/*
 * Runnable that opens the resource store window on food, passing the hospital heal troops window
 * type as the second argument.
 */
package app.ui.window;

import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import com.syvalia.protobuf.ResourceInfo;

class ShowFoodResourceTask implements Runnable {
	final TroopPanel owner;
	ShowFoodResourceTask(TroopPanel owner0){
		owner = owner0;
	}
	@Override public void run() {
		ResourceWindow win = (ResourceWindow) WindowManager.getWindow( WindowType.resourceStoreWindow);
		// If the window lookup yields null, the task does nothing.
		if (win!=null){ win.openForResource( ResourceInfo.ResourceType.Food, WindowType.hospitalHealTroopsWindow); }
	}
}
