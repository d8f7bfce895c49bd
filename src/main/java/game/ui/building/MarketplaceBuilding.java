/*
 * Runs the marketplace actor in the inner city. The constructor wiring matches the other
 * buildings, and createActors builds a card button that opens the market supply dialog.
 * loadTextures and applyStyles place the tiles, card, name, level, progress bar and timer.
 * onLevelChanged sets stackY per level tier, but this class does not override layoutPanels, so
 * stacking follows BuildingActor2. onBeforeShow lays out and shows the action ring, onRefresh
 * re-presents it, and the card is added in the upgrading and normal states.
 */
package game.ui.building;

import app.building.events.BuildingController;
import com.syvalia.protobuf.BuildingType;
import app.castle.assets.CastleAssets;
import app.ui.spark.AnimatedEffect;
import app.i18n.Messages;
import app.ui.building.info.BuildingPanels;
import app.building.BuildingRegistry;
import app.ui.building.BuildingActor;
import app.ui.building.CardButton;
import app.ui.building.SingleLayerLevelView;
import app.ui.building.ZoneScope;

public class MarketplaceBuilding extends BuildingActor2 {
	/**
	 * Card button built in createActors. It is the last ring button when upgrading or in the
	 * normal state.
	 */
	private CardButton cityPanel;

	public MarketplaceBuilding() {
		eventTracker = new app.building.BuildingController(this);
		buildingData = BuildingPanels.getPanel(BuildingType.Marketplace);
	    animationState = BuildingRegistry.get(BuildingType.Marketplace);
		setType(BuildingType.Marketplace);
		setTouchEnabled(true);
		setType(ZoneScope.InnerCity);
		setSquareSize(3);
	}

	@Override
	public void createActors() {
		super.createActors();
		cityPanel = new CardButton();
		// A click opens the market supply window through MarketplaceClickListener.
		cityPanel.addListener(new MarketplaceClickListener(this));
	}

	@Override
	public void onInit(CastleAssets assets) {
		attach(assets);
	}



	@Override
	public void loadTextures(CastleAssets assets) {
		super.loadTextures(assets);

		bottomTile.setPosition(47f, 315f);
		topTile.setPosition(207f, 315f);
		cityPanel.setRegions(assets.cardBackground, assets.marketIcon, assets.cardFrame);
		cityPanel.resetBackPosition(69.5f, 100f);
		// The title is looked up by message id.
		cityPanel.setTitle(Messages.getMessage(2771));
		cityPanel.setOffset(69.5f, 50f);
	}

	@Override
	public void applyStyles(CastleAssets assets) {
		super.applyStyles(assets);

		// ---- position panels ----
		nameLabel.setText(buildingData.getName());
		nameLabel.setBounds(120f, 380f, 100f, 30f);
		levelLabel.setBounds(120f, 345f, 100f, 30f);
		progressBar.setCenter(170f, 330f);
		// The timer copies the bar's x, width and scaled height and sits 6 above the bar.
		timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6f, progressBar.getWidth(), progressBar.scaledHeight());
	}

	@Override
	protected void onLevelChanged(int level) {
		// Tiers 2 and 3 share 310, and an index outside 0 to 4 keeps stackY. These bases, from 280
		// at tier 0 to 330 at tier 4, are the highest of the four buildings here.
		switch(BuildingActor.levelIndexForTier(level)) {
			case 1: stackY = 290f; break;
			case 2: stackY = 310f; break;
			case 3: stackY = 310f; break;
			case 4: stackY = 330f; break;
			case 0: stackY = 280f; break;
		}
	}


	@Override
	public void onBeforeShow() {
		// The anchor is set before any layout call.
		constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
		switch(eventTracker.getCurrentEventType()) {
			case constructing:
				// Cancel comes first when a VIP instant finish is allowed, then speed-up, then
				// move.
				if(BuildingController.getInstance().canInstantWithVip()) {
					constructionEffect.layoutThree(actionButton, infoButton, cancelButton);
				}else if( BuildingController.getInstance().canSpeedUpNow()){
					constructionEffect.layoutThree(actionButton, infoButton, speedUpButton);
				}
				else {
					constructionEffect.layoutThree(actionButton,infoButton, moveButton);
				}
				break;
			case deconstructing:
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
			case upgrading:
				if(BuildingController.getInstance().canInstantWithVip()) {
					// Upgrading is the only busy state that adds the card.
					constructionEffect.layoutFour(actionButton, infoButton, cancelButton, cityPanel);
				}
				else if( BuildingController.getInstance().canSpeedUpNow())
				{
					constructionEffect.layoutFour(actionButton, infoButton, speedUpButton, cityPanel);
				}
				else {
					constructionEffect.layoutFour(actionButton, infoButton, moveButton, cityPanel);
				}
				break;
			case normal:
				// In the normal state, demolish joins only below max level.
				if(eventTracker.getLevel() < animationState.getMaxLevel()) {
					constructionEffect.layoutThree(actionButton, demolishButton, cityPanel);
				}else {
					constructionEffect.layoutTwo(actionButton, cityPanel);
				}
				break;
		}
		// show runs after any branch, or none.
		constructionEffect.show();
	}

	@Override
	public void onRefresh() {
		// Skipped while ready is false. Otherwise it picks the same buttons as onBeforeShow but
		// presents them without show, so the two switches must change together.
		if(!ready) return;
		constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
		switch(eventTracker.getCurrentEventType()) {
			case constructing:
				if(BuildingController.getInstance().canInstantWithVip()) {
					constructionEffect.presentThree(actionButton, infoButton, cancelButton);
				}else if( BuildingController.getInstance().canSpeedUpNow())
				{
					constructionEffect.presentThree(actionButton, infoButton, speedUpButton);
				}
				else {
					constructionEffect.presentThree(actionButton, infoButton, moveButton);
				}
				break;
			case deconstructing:
				if(BuildingController.getInstance().canInstantWithVip()) {
					constructionEffect.presentThree(actionButton, infoButton, cancelButton);
				}else if( BuildingController.getInstance().canSpeedUpNow())
				{
					constructionEffect.presentThree(actionButton, infoButton, speedUpButton);
				}
				else {
					constructionEffect.presentThree(actionButton, infoButton, moveButton);
				}
				break;
			case upgrading:
				if(BuildingController.getInstance().canInstantWithVip()) {
					constructionEffect.presentFour(actionButton, infoButton, cancelButton, cityPanel);
				}
				else if( BuildingController.getInstance().canSpeedUpNow())
				{
					constructionEffect.presentFour(actionButton, infoButton, speedUpButton, cityPanel);
				}
				else {
					constructionEffect.presentFour(actionButton,  infoButton, moveButton, cityPanel);
				}
				break;
			case normal:
				if(eventTracker.getLevel() < animationState.getMaxLevel())
				{ constructionEffect.presentThree(actionButton, demolishButton, cityPanel); }
				else
				{ constructionEffect.presentTwo(actionButton, cityPanel); }
				break;
		}
	}

	@Override
	public void createEffects() {
		super.createEffects();
		// SingleLayerLevelView is the body view.
		buildingView = new SingleLayerLevelView();
		addBodyActor(buildingView);
	}

	@Override
	public void addDeconstructEffect(AnimatedEffect animatedEffect, BuildingActor buildingActor) {
		// Passes 20f as the extra argument, where the hospital passes 10f.
		animatedEffect.show(buildingActor, 20.0f);
	}


}
