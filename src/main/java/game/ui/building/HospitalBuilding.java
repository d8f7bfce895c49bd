/*
 * Runs the hospital building actor in the inner city. The constructor wires its controller, panel
 * data and registry entry, and the create methods build a card button and a pulsing overlay. Each
 * frame, act shows or hides the overlay from BattleUtils.hasPendingUnits, then restacks overlay,
 * progress bar and labels upward from stackY, which onLevelChanged picks per level tier.
 * onBeforeShow lays out and shows the action-ring buttons for the controller's current event type,
 * and onRefresh re-presents the same choice. The overlay is added to the detail layer in onReady
 * and removed in onHidden.
 */
package game.ui.building;

import app.building.events.BuildingController;
import com.syvalia.protobuf.BuildingType;
import app.castle.assets.CastleAssets;
import game.army.units.BattleUtils;
import app.ui.spark.AnimatedEffect;
import app.i18n.Messages;
import app.ui.building.info.BuildingPanels;
import app.building.BuildingRegistry;
import app.ui.building.BuildingActor;
import app.ui.building.CardButton;
import app.ui.building.StaticSlotRight;
import app.ui.building.ZoneScope;
import app.ui.button.PulsingImage;

public class HospitalBuilding extends BuildingActor2  {
	/**
	 * Pulsing overlay built in createLabels and drawn at scale 2 from applyStyles. It is null
	 * until createLabels runs.
	 */
	private PulsingImage upgradePanel;
	/**
	 * Card button built in createActors. It joins the action ring as the last button in the
	 * upgrading and normal states.
	 */
	private CardButton cityPanel;

	@Override
	protected void onReady() {
		// Pairs with onHidden, which takes the overlay out of the detail layer again.
		addDetailActor(upgradePanel);
	}

	public HospitalBuilding() {
		// The controller and registry entry are assigned first because getHospitalData and the
		// ring methods read them.
		eventTracker = new app.building.BuildingController(this);
		buildingData = BuildingPanels.getPanel(BuildingType.Hospital);
	    animationState = BuildingRegistry.get(BuildingType.Hospital);
		setType(BuildingType.Hospital);
		setTouchEnabled(true);
		// setType is called with two argument types: the building type above and the zone scope
		// here.
		setType(ZoneScope.InnerCity);
		setSquareSize(3);
	}

	// The overlay is shown only while there are pending units.
	private void startConstruction() {
		// The isVisible checks mean show and hide run only when the state changes, not on every
		// frame.
		if(BattleUtils.hasPendingUnits()) {
			if(!upgradePanel.isVisible())
				upgradePanel.show();
		} else {
			if(upgradePanel.isVisible())
				upgradePanel.hide();
		}
	}

	@Override
	public void createActors() {
		super.createActors();
		cityPanel = new CardButton();
		// Clicks on the card go to HospitalClickListener, which is given this building.
		cityPanel.addListener(new HospitalClickListener(this));
	}

	@Override
	public void createLabels() {
		super.createLabels();

		// Every method here that touches upgradePanel (applyStyles, onReady, act) relies on this
		// having run first.
		upgradePanel = new PulsingImage();
	}

	@Override
	public void onInit(CastleAssets assets) {
		attach(assets);

	}

	public app.building.HospitalBuilding getHospitalData() {
		// Casts the registry entry set in the constructor. A ClassCastException follows if that
		// entry is not an app.building.HospitalBuilding.
		return (app.building.HospitalBuilding) animationState;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Visibility is settled before layout, so this frame's stack already includes or skips the
		// overlay.
		startConstruction();
		layoutPanels();
    }

	@Override
	public void loadTextures(CastleAssets assets) {
		super.loadTextures(assets);
		bottomTile.setPosition(47f, 295f);
		topTile.setPosition(207f, 295f);
		cityPanel.setRegions(assets.cardBackground, assets.hospitalIcon, assets.cardFrame);
		cityPanel.resetBackPosition(69.5f, 103);
		// The title is looked up by message id rather than written as text.
		cityPanel.setTitle(Messages.getMessage(41));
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
		// The timer takes the bar's x, width and scaled height and sits 6 above it, the same
		// offset layoutPanels reapplies each frame.
		timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6f, progressBar.getWidth(), progressBar.scaledHeight());

		upgradePanel.setRegion(assets.overlayRegion);
		// Starts hidden; startConstruction controls visibility from then on.
		upgradePanel.makeInvisible();
		// The origin is at the bottom centre and the scale is 2, so layoutPanels stacks on height
		// times scaleY, which is twice the region height.
		upgradePanel.setOrigin(upgradePanel.getWidth()/2f, 0);
		upgradePanel.setScale(2f);
		upgradePanel.setCenter(170, 260);
	}

	@Override
	protected void onLevelChanged(int level) {
		// The tier index picks the base of the stack, and an index outside 0 to 4 leaves stackY
		// unchanged. Tier 3 gives 300: with overlay and bar hidden, the level label (height 30)
		// lands at 300 and the name at 335.
		switch(BuildingActor.levelIndexForTier(level)) {
			case 1: stackY = 265f; break;
			case 2: stackY = 280f; break;
			case 3: stackY = 300f; break;
			case 4: stackY = 310f; break;
			case 0: stackY = 255f; break;
		}
	}

	@Override
	protected void layoutPanels() {
		// Stacks from the bottom up. Each visible item starts where the previous visible one
		// ended.
		float y = stackY;
		if(upgradePanel.isVisible()) {
			// The overlay starts 30 below the base. With stackY 265 it sits at 235, and the next
			// item begins at 255 plus twice the region height.
			y -= 30f;
			upgradePanel.setY(y);
			y += upgradePanel.getHeight()*upgradePanel.getScaleY()+20f;
		}

		if(progressBar.isVisible()) {
			progressBar.setY(y);
			timerLabel.setY(y + 6f);
			y += (progressBar.scaledHeight());
		}

		if(levelLabel.isVisible() || nameLabel.isVisible()) {
			if(progressBar.isVisible()) {
				// The 15 gap is added only when a progress bar sits below the labels.
				y += 15f;
			}
			levelLabel.setY(y);
			y += (levelLabel.getHeight() + 5f);
			nameLabel.setY(y);
		}
	}

	@Override
	public void onHidden() {
		removeDetailActor(upgradePanel);
	}

	@Override
	public void onBeforeShow() {
		// The ring is anchored to the building's pixel width and extra height before any layout
		// call.
		constructionEffect.setAnchor(getPixelWidth(),getExtraHeight());
		switch(eventTracker.getCurrentEventType()) {
			case constructing:
				// The third button is cancel when a VIP instant finish is allowed, else speed-up
				// when possible now, else move. The busy states and onRefresh all use this
				// priority.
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
					// Upgrading adds the card as a fourth button.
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
				// Below max level, demolish sits between action and card; at max level only action
				// and card remain.
				if(eventTracker.getLevel() < animationState.getMaxLevel()) {
					constructionEffect.layoutThree(actionButton, demolishButton, cityPanel);
				}else {
					constructionEffect.layoutTwo(actionButton, cityPanel);
				}
				break;
		}
		// show runs even when the event type matched no case.
		constructionEffect.show();
	}

	@Override
	public void onRefresh() {
		// Does nothing while ready is false. Otherwise it makes the same button choice as
		// onBeforeShow through present calls, without calling show, so both switches must change
		// together.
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
		// StaticSlotRight is the body view, added after the base effects exist.
		buildingView = new StaticSlotRight();
		addBodyActor(buildingView);
	}

	@Override
	public void addDeconstructEffect(AnimatedEffect effect, BuildingActor building) {
		// Passes an extra 10f, where the mine passes nothing and the marketplace 20f.
		effect.show(building, 10f);
	}


}
