/*
 * Runs the logging camp actor outside the city. It wires its controller, panel data and registry
 * entry, and puts a disabled BuildingWidget on the roof layer. onLevelChanged picks a base height
 * per level tier, and layoutPanels stacks the widget icon, progress bar and labels upward from it.
 * onBeforeShow and onRefresh pick matching action-ring buttons from the controller's event type.
 * There is no card button, so at max level in the normal state the ring holds only the action
 * button.
 */
package game.ui.building;

import app.building.events.BuildingController;
import com.syvalia.protobuf.BuildingType;
import app.castle.assets.CastleAssets;
import app.ui.spark.AnimatedEffect;
import app.ui.building.info.BuildingPanels;
import app.building.BuildingRegistry;
import app.ui.building.AnimatedSlotHigh;
import app.ui.building.BuildingActor;
import app.ui.building.BuildingWidget;
import app.ui.building.ZoneScope;

public class LoggingCampBuilding extends BuildingActor2 {
	/**
	 * Built disabled in createActors. Its icon is stacked by layoutPanels, and the widget is reset
	 * with the building.
	 */
	private BuildingWidget bonusPanel;

	public LoggingCampBuilding() {
		eventTracker = new app.building.BuildingController(this);
		buildingData = BuildingPanels.getPanel(BuildingType.LoggingCamp);
	    animationState = BuildingRegistry.get(BuildingType.LoggingCamp);
		setType(BuildingType.LoggingCamp);
		setTouchEnabled(true);
		setType(ZoneScope.OutsideCity);
		setSquareSize(3);
		// Links the widget to the controller created at the top of the constructor.
		bonusPanel.setBuilding(eventTracker);
	}

	@Override
	public void createActors() {
		super.createActors();

		bonusPanel = new BuildingWidget();
		addRoofActor(bonusPanel);
		bonusPanel.disable();
	}

	@Override
	public void onInit(CastleAssets assets) {
		attach(assets);
	}



	public app.building.LoggingCampBuilding getLoggingCampData() {
		return (app.building.LoggingCampBuilding) animationState;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
    }

	@Override
	public void loadTextures(CastleAssets assets) {
		super.loadTextures(assets);
		bottomTile.setPosition(47f, 305f);
		topTile.setPosition(207f, 305f);
		bonusPanel.setTheme(assets, assets.loggingCampIcon);
		// Only the icon's x is fixed here; layoutPanels sets its y.
		bonusPanel.setIconX(132f);
	}

	@Override
	public void applyStyles(CastleAssets assets) {
		super.applyStyles(assets);
		// ---- position panels ----
		nameLabel.setText(buildingData.getName());
		nameLabel.setBounds(120f, 360f, 100f, 30f);
		levelLabel.setBounds(120f, 325f, 100f, 30f);
		progressBar.setCenter(170f, 310f);
		// Same timer-over-bar alignment as the hospital, around a lower centre of 310.
		timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6f, progressBar.getWidth(), progressBar.scaledHeight());
	}

	@Override
	protected void onLevelChanged(int level) {
        // Tiers 2, 3 and 4 share 285 and tier 0 gives 255. An index outside 0 to 4 keeps the old
        // value.
        switch(BuildingActor.levelIndexForTier(level)) {
            case 1: stackY = 275f; break;
            case 2: stackY = 285f; break;
            case 3: stackY = 285f; break;
            case 4: stackY = 285f; break;
            case 0: stackY = 255f; break;
        }
	}

	@Override
	protected void layoutPanels() {
		float y = stackY;
		if(bonusPanel.isIconVisible()) {
			// The icon height is used unscaled, unlike the hospital overlay. With stackY 275 the
			// icon sits at 245 and the next item starts at 265 plus that height.
			y -= 30f;
			bonusPanel.setIconY(y);
			y += (bonusPanel.getIconHeight() + 20f);
		}

		if(progressBar.isVisible()) {
			progressBar.setY(y);
			timerLabel.setY(y + 6f);
			y += progressBar.scaledHeight();
		}

		if(levelLabel.isVisible() || nameLabel.isVisible()) {
			// The 15 gap applies only above a visible bar.
			if(progressBar.isVisible())
				y += 15f;

			levelLabel.setY(y);
			y += (levelLabel.getHeight() + 5f);
			nameLabel.setY(y);
		}
	}

	@Override
	public void reset() {
		super.reset();
		// The widget is reset along with the base state.
		bonusPanel.reset();
	}
	@Override
	public void onBeforeShow() {
		constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
		// All three busy states fall through to one branch. Each gets action, info, and then
		// cancel, speed-up or move, in that priority.
		switch(eventTracker.getCurrentEventType()) {
			case constructing:
			case deconstructing:
			case upgrading:
				if(BuildingController.getInstance().canInstantWithVip()) {
					constructionEffect.layoutThree(actionButton, infoButton, cancelButton);
				}else if( BuildingController.getInstance().canSpeedUpNow())
				{
					constructionEffect.layoutThree(actionButton, infoButton, speedUpButton);
				}
				else {
					constructionEffect.layoutThree(actionButton, infoButton, moveButton);
				}
				break;
			case normal: // normal state
				// In the normal state the ring holds action and demolish below max level, and
				// action alone at max.
				if(eventTracker.getLevel() < animationState.getMaxLevel()) {
					constructionEffect.layoutTwo(actionButton, demolishButton);
				}else  {
					constructionEffect.layoutOne(actionButton);
				}

				break;
		}
		constructionEffect.show();
	}


	@Override
	public void onRefresh() {
		// Skipped while ready is false. Otherwise it mirrors onBeforeShow through present calls,
		// without show.
		if(!ready) return;
		constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
		switch(eventTracker.getCurrentEventType()) {
			case constructing:
			case deconstructing:
			case upgrading:
				if(BuildingController.getInstance().canInstantWithVip()) {
					constructionEffect.presentThree(actionButton,infoButton, cancelButton);
				}
				else if( BuildingController.getInstance().canSpeedUpNow())
				{
					constructionEffect.presentThree(actionButton,infoButton,  speedUpButton);
				}
				else {
					constructionEffect.presentThree(actionButton, infoButton, moveButton);
				}
				break;
			case normal: // normal state
				if(eventTracker.getLevel() < animationState.getMaxLevel()) {
					constructionEffect.presentTwo(actionButton, demolishButton);
				}else  {
					constructionEffect.presentOne(actionButton);
				}
				break;
		}
	}

	@Override
	public void createEffects() {
		super.createEffects();
		// AnimatedSlotHigh is the body view.
		buildingView = new AnimatedSlotHigh();
		addBodyActor(buildingView);
	}

	@Override
	public void addDeconstructEffect(AnimatedEffect e, BuildingActor building) {
		// Shown with no extra argument, unlike the hospital and the marketplace.
		e.show(building);
	}


}
