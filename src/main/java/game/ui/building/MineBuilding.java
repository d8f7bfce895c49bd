/*
 * Runs the mine actor outside the city with the same structure as the logging camp: a disabled
 * BuildingWidget on the roof layer, its icon stacked under the progress bar and labels, and
 * action-ring choices with no card button. The tiles sit at 265, the labels and bar 20 lower than
 * the camp's, and stackY comes from its own tier table. act only calls the base class.
 */
package game.ui.building;

import app.building.events.BuildingController;
import com.syvalia.protobuf.BuildingType;
import app.castle.assets.CastleAssets;
import app.ui.spark.AnimatedEffect;
import app.ui.building.info.BuildingPanels;
import app.building.BuildingRegistry;
import app.ui.building.AnimatedLevelView;
import app.ui.building.BuildingActor;
import app.ui.building.BuildingWidget;
import app.ui.building.ZoneScope;

public class MineBuilding extends BuildingActor2{
	/**
	 * Built disabled in createActors. Its icon is stacked by layoutPanels, and the widget is reset
	 * with the building.
	 */
	private BuildingWidget bonusPanel;

	public MineBuilding() {
		eventTracker = new app.building.BuildingController(this);
		buildingData = BuildingPanels.getPanel(BuildingType.Mine);
	    animationState = BuildingRegistry.get(BuildingType.Mine);
	    setType(BuildingType.Mine);
		setTouchEnabled(true);
		setType(ZoneScope.OutsideCity);
		setSquareSize(3);
		// Links the widget to the controller created above.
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


	public app.building.MineBuilding getMineData() {
		return (app.building.MineBuilding) animationState;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void loadTextures(CastleAssets assets) {
		super.loadTextures(assets);
		bottomTile.setPosition(47f, 265f);
		topTile.setPosition(207f, 265f);
		bonusPanel.setTheme(assets, assets.mineIcon);
		// Only the icon's x is fixed here; layoutPanels sets its y.
		bonusPanel.setIconX(132.0f);
	}

	@Override
	public void applyStyles(CastleAssets assets) {
		super.applyStyles(assets);
		// ---- position panels ----
		nameLabel.setText(buildingData.getName());
		nameLabel.setBounds(120f, 340f, 100f, 30f);
		levelLabel.setBounds(120f, 305f, 100f, 30f);
		progressBar.setCenter(170f, 290f);
		// The timer sits 6 above the bar, which is centred at 290.
		timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6f, progressBar.getWidth(), progressBar.scaledHeight());
	}

	@Override
	protected void onLevelChanged(int level) {
		// Tier 0 gives 250, and an index outside 0 to 4 keeps the old value.
		switch(BuildingActor.levelIndexForTier(level)) {
			case 1: stackY = 275f; break;
			case 2: stackY = 290f; break;
			case 3: stackY = 295f; break;
			case 4: stackY = 305f; break;
			case 0: stackY = 250f; break;
		}
	}

	@Override
	protected void layoutPanels() {
		float y = stackY;
		if(bonusPanel.isIconVisible()) {
			// At tier 1 (275) the icon sits at 245 and the next item starts at 265 plus the
			// unscaled icon height. With icon and bar hidden, the level label is at 275 and the
			// name at 310.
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
		// The three busy states share one branch. The third button is cancel, speed-up or move, in
		// that priority.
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
		// AnimatedLevelView is the body view.
		buildingView = new AnimatedLevelView();
		addBodyActor(buildingView);
	}

	@Override
	public void addDeconstructEffect(AnimatedEffect animatedEffect, BuildingActor buildingActor) {
		// Shown with no extra argument, as in the logging camp.
		animatedEffect.show(buildingActor);
	}

}
