package game.ui.building;

import com.syvalia.protobuf.BuildingType;
import app.castle.assets.CastleAssets;
import app.ui.spark.AnimatedEffect;
import app.i18n.Messages;
import game.client.castle.session.GameSession;
import app.ui.building.info.BuildingPanels;
import game.client.castle.ui.building.model.BuildingController;
import app.building.BuildingRegistry;
import game.client.castle.ui.building.widget.BuildingActor;
import app.ui.building.CardButton;
import app.ui.building.SingleLayerLevelView;
import app.ui.building.ZoneScope;

/**
 * Marketplace in the inner city, 3 squares wide, with a card button that opens the supply window.
 * There is no layoutPanels override here, so the Building version applies.
 */
public class MarketplaceBuilding extends Building {
	private CardButton cityPanel;

	public MarketplaceBuilding() {
		eventTracker = new BuildingController(this);
		buildingData = BuildingPanels.getPanel(BuildingType.Marketplace);
	    animationState = BuildingRegistry.get(BuildingType.Marketplace);
		setType(BuildingType.Marketplace);
		setTouchEnabled(true);
		setZone(ZoneScope.InnerCity);
		setSquareSize(3);
	}

	@Override
	public void createActors() {
		super.createActors();
		cityPanel = new CardButton();
		// Clicking the card hands off to MarketplaceClickListener.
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
		// Uses the same x of 69.5 as the hospital card; the back y is 100 here and 103 there.
		cityPanel.resetBackPosition(69.5f, 100f);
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
		progressBar.placeAt(170f, 330f);
		// The timer overlays the bar, 6 px above its bottom, so placeAt must run first.
		timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6f, progressBar.getWidth(), progressBar.getBarHeight());
	}

	@Override
	protected void onLevelChanged(int level) {
		// Tiers 2 and 3 share 310. Any index outside 0 to 4 leaves stackY unchanged.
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
		constructionEffect.setAreaSize(getPixelWidth(), getExtraHeight());
		// Cancel wins over speed-up, and move is the fallback. The card button is added only while
		// upgrading or normal. Demolish is added only below max level.
		switch(eventTracker.getCurrentEventType()) {
			case constructing:
				if(GameSession.getInstance().canCancel()) {
					constructionEffect.addButtons(mainButton, infoButton, cancelButton);
				}else if( GameSession.getInstance().canSpeedUp()){
					constructionEffect.addButtons(mainButton, infoButton, speedUpButton);
				}
				else {
					constructionEffect.addButtons(mainButton,infoButton, moveButton);
				}
				break;
			case deconstructing:
				if(GameSession.getInstance().canCancel()) {
					constructionEffect.addButtons(mainButton, infoButton, cancelButton);
				}else if( GameSession.getInstance().canSpeedUp())
				{
					constructionEffect.addButtons(mainButton, infoButton, speedUpButton);
				}
				else {
					constructionEffect.addButtons(mainButton, infoButton, moveButton);
				}
				break;
			case upgrading:
				if(GameSession.getInstance().canCancel()) {
					constructionEffect.addButtons(mainButton, infoButton, cancelButton, cityPanel);
				}
				else if( GameSession.getInstance().canSpeedUp())
				{
					constructionEffect.addButtons(mainButton, infoButton, speedUpButton, cityPanel);
				}
				else {
					constructionEffect.addButtons(mainButton, infoButton, moveButton, cityPanel);
				}
				break;
			case normal:
				if(eventTracker.getLevel() < animationState.getMaxLevel()) {
					constructionEffect.addButtons(mainButton, demolishButton, cityPanel);
				}else {
					constructionEffect.addButtons(mainButton, cityPanel);
				}
				break;
		}
		constructionEffect.show();
	}

	@Override
	public void onRefresh() {
		// Does nothing until ready. Every case must mirror onBeforeShow, or a refresh changes the
		// ring's buttons.
		if(!ready) return;
		constructionEffect.setAreaSize(getPixelWidth(), getExtraHeight());
		switch(eventTracker.getCurrentEventType()) {
			case constructing:
				if(GameSession.getInstance().canCancel()) {
					constructionEffect.refreshButtons(mainButton, infoButton, cancelButton);
				}else if( GameSession.getInstance().canSpeedUp())
				{
					constructionEffect.refreshButtons(mainButton, infoButton, speedUpButton);
				}
				else {
					constructionEffect.refreshButtons(mainButton, infoButton, moveButton);
				}
				break;
			case deconstructing:
				if(GameSession.getInstance().canCancel()) {
					constructionEffect.refreshButtons(mainButton, infoButton, cancelButton);
				}else if( GameSession.getInstance().canSpeedUp())
				{
					constructionEffect.refreshButtons(mainButton, infoButton, speedUpButton);
				}
				else {
					constructionEffect.refreshButtons(mainButton, infoButton, moveButton);
				}
				break;
			case upgrading:
				if(GameSession.getInstance().canCancel()) {
					constructionEffect.refreshButtons(mainButton, infoButton, cancelButton, cityPanel);
				}
				else if( GameSession.getInstance().canSpeedUp())
				{
					constructionEffect.refreshButtons(mainButton, infoButton, speedUpButton, cityPanel);
				}
				else {
					constructionEffect.refreshButtons(mainButton,  infoButton, moveButton, cityPanel);
				}
				break;
			case normal:
				if(eventTracker.getLevel() < animationState.getMaxLevel())
				{ constructionEffect.refreshButtons(mainButton, demolishButton, cityPanel); }
				else
				{ constructionEffect.refreshButtons(mainButton, cityPanel); }
				break;
		}
	}

	@Override
	public void createEffects() {
		super.createEffects();
		buildingView = new SingleLayerLevelView();
		addView(buildingView);
	}

	@Override
	public void addDeconstructEffect(AnimatedEffect animatedEffect, BuildingActor buildingActor) {
		// Shown with an offset of 20, the largest of these buildings.
		animatedEffect.show(buildingActor, 20.0f);
	}


}
