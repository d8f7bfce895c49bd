/*
 * Handles taps on the forge's card button: it opens the crafting window, and if the craft tutorial
 * step is not done yet, it asks the city renderer to check that tutorial, provided the owner is on
 * a stage.
 */
package game.ui.building;

import app.city.GameSync;
import app.city2.CityStage;
import app.patrol.TutorialStep;
import app.input.touch.ClickHandler;
import app.ui.window.CraftWindow2;
import app.city.hud.WindowManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

class ForgeClickListener extends ClickHandler {
	final ForgeBuilding owner;
	
	ForgeClickListener(ForgeBuilding building) {
		owner = building;
	}
	
	@Override
    public void clicked(InputEvent event, float x, float y) {
		((CraftWindow2) WindowManager.getWindow(WindowManager.WindowType.forgeWindow)).open(true);
		
		if (!GameSync.newbieGuideState.isStepDone(TutorialStep.craft.ordinal())) {
			CityStage stage = (CityStage) owner.getStage();
			if (stage != null) {
				stage.game.getCityRenderer().checkCraftTutorial();
    		}
    	}
    }
}
