/*
 * Sets up the hall of war actor, a three-square inner-city building with a card button that opens
 * a reinforcement dialog. The constructor creates its own event tracker and loads panel data and
 * registry state for its type. createActors makes the card; loadTextures and applyStyles place the
 * tiles, card and labels at fixed coordinates. onLevelChanged sets stackY for each tier.
 * onBeforeShow lays out and shows the button set for the current event type, and onRefresh
 * presents it again once ready, adding the card while the building is upgrading or idle.
 */
package game.ui.building;

import app.building.events.BuildingController;
import app.castle.assets.CastleAssets;
import app.ui.spark.AnimatedEffect;
import app.i18n.Messages;
import app.ui.building.info.BuildingPanels;
import app.building.BuildingRegistry;
import app.ui.building.AnimatedSlotHigh;
import app.ui.building.BuildingActor;
import app.ui.building.CardButton;
import app.ui.building.ZoneScope;

import com.syvalia.protobuf.BuildingType;

public class HallOfWarBuilding extends BuildingActor2 {
    /**
     * Card button created in createActors; it appears only as the extra slot in the upgrading and
     * normal layouts.
     */
    private CardButton hallOfWarPanel;

	public HallOfWarBuilding() {
		this.eventTracker = new app.building.BuildingController(this);
    	this.buildingData = BuildingPanels.getPanel(BuildingType.HallOfWar);
		this.animationState = BuildingRegistry.get(BuildingType.HallOfWar);
		this.setType(BuildingType.HallOfWar);
        setTouchEnabled(true);
        setType(ZoneScope.InnerCity);
        setSquareSize(3);
	}
	
	@Override
	public void createActors() {
		super.createActors();
        hallOfWarPanel = new CardButton();
        // The listener is given this building as its owner.
        hallOfWarPanel.addListener(new HallOfWarClickListener(this));
    }

	@Override
	public void onInit(CastleAssets assets) {
		attach(assets);
	}

	@Override
	public void loadTextures(CastleAssets assets) {
		super.loadTextures(assets);
		bottomTile.setPosition(47, 315);
        topTile.setPosition(207, 315);
        hallOfWarPanel.setRegions(assets.baseRegion, assets.hallOfWarRegion, assets.font);
        hallOfWarPanel.resetBackPosition(69.5f, 103);
        hallOfWarPanel.setTitle(Messages.getMessage(2698));
        hallOfWarPanel.setOffset(69.5f, 50);
    }

	@Override
	public void applyStyles(CastleAssets assets) {
		super.applyStyles(assets);
        nameLabel.setText(buildingData.getName());
        nameLabel.setBounds(120, 380, 100, 30);
        levelLabel.setBounds(120, 345, 100, 30);
        // The bar centre and label boxes use the same coordinates as the forge, with the bar
        // centred at x 170 under labels spanning x 120 to 220.
        progressBar.setCenter(170, 330);
        // The timer label covers the bar's box raised by 6, so the countdown overlays the bar.
        timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6f, progressBar.getWidth(), progressBar.scaledHeight());
    }

	@Override
	protected void onLevelChanged(int level) {
        // Tiers 0 and 1 share 280 and tier 2 drops to 275 before the base rises again; an index
        // outside 0 to 4 matches no case and leaves stackY unchanged.
        switch (BuildingActor.levelIndexForTier(level)) {
            case 0: stackY = 280.f; break;
            case 1: stackY = 280.f; break;
			case 2: stackY = 275.f; break;
			case 3: stackY = 290.f; break;
			case 4: stackY = 300.f; break;
        }
	}
	
	@Override
    public void onBeforeShow() {
        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
        // Constructing and deconstructing give the same three buttons; the card button is added
        // only while upgrading, as a fourth slot, or when idle.
        switch (eventTracker.getCurrentEventType()) {
            case constructing:
            	// Instant completion takes priority over speed-up; when neither is possible, the
            	// move button takes the third slot.
            	if (BuildingController.getInstance().canInstantWithVip()) {
	            	constructionEffect.layoutThree(actionButton, infoButton, cancelButton);
	            } else if (BuildingController.getInstance().canSpeedUpNow()) {
		        	constructionEffect.layoutThree(actionButton, infoButton, speedUpButton);
		        } else {
		        	constructionEffect.layoutThree(actionButton, infoButton, moveButton);
		        }
                break;
            case deconstructing:
            	if (BuildingController.getInstance().canInstantWithVip()) {
	            	constructionEffect.layoutThree(actionButton, infoButton, cancelButton);
	            } else if (BuildingController.getInstance().canSpeedUpNow()) {
		        	constructionEffect.layoutThree(actionButton, infoButton, speedUpButton);
		        } else {
		        	constructionEffect.layoutThree(actionButton, infoButton, moveButton);
		        }
                break;
            case upgrading:
            	if (BuildingController.getInstance().canInstantWithVip()) {
	            	constructionEffect.layoutFour(actionButton, infoButton, cancelButton, hallOfWarPanel);
	            } else if (BuildingController.getInstance().canSpeedUpNow()) {
		        	constructionEffect.layoutFour(actionButton, infoButton, speedUpButton, hallOfWarPanel);
		        } else {
		        	constructionEffect.layoutFour(actionButton, infoButton, moveButton, hallOfWarPanel);
		        }
                break;
            case normal:
                // Below the maximum level demolish sits between the action button and the card; at
                // the maximum only those two remain.
                if (eventTracker.getLevel() < animationState.getMaxLevel()) {
                    constructionEffect.layoutThree(actionButton, demolishButton, hallOfWarPanel);
                } else {
                    constructionEffect.layoutTwo(actionButton, hallOfWarPanel);
                }
                break;
        }
        // Shows the effect only after one layout branch has placed the buttons.
        constructionEffect.show();
    }

    @Override
    public void onRefresh() {
        // Returns before touching the effect until ready is set; the present calls below repeat
        // the layout choices above without calling show.
        if (!ready) return;
        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
        // Keep each branch in step with onBeforeShow, so a refresh presents the same buttons that
        // were first laid out.
        switch (eventTracker.getCurrentEventType()) {
	        case constructing:
	        	if (BuildingController.getInstance().canInstantWithVip()) {
	            	constructionEffect.presentThree(actionButton, infoButton, cancelButton);
	            } else if (BuildingController.getInstance().canSpeedUpNow()) {
		        	constructionEffect.presentThree(actionButton, infoButton, speedUpButton);
		        } else {
		        	constructionEffect.presentThree(actionButton, infoButton, moveButton);
		        }
	            break;
        	case deconstructing:
        		if (BuildingController.getInstance().canInstantWithVip()) {
	            	constructionEffect.presentThree(actionButton, infoButton, cancelButton);
	            } else if (BuildingController.getInstance().canSpeedUpNow()) {
		        	constructionEffect.presentThree(actionButton, infoButton, speedUpButton);
		        } else {
		        	constructionEffect.presentThree(actionButton, infoButton, moveButton);
		        }
                break;
        	case upgrading:
        		if (BuildingController.getInstance().canInstantWithVip()) {
	            	constructionEffect.presentFour(actionButton, infoButton, cancelButton, hallOfWarPanel);
	            } else if (BuildingController.getInstance().canSpeedUpNow()) {
		        	constructionEffect.presentFour(actionButton, infoButton, speedUpButton, hallOfWarPanel);
		        } else {
		        	constructionEffect.presentFour(actionButton, infoButton, moveButton, hallOfWarPanel);
		        }
                break;
            case normal:
                if (eventTracker.getLevel() < animationState.getMaxLevel()) {
                    constructionEffect.presentThree(actionButton, demolishButton, hallOfWarPanel);
                } else {
                    constructionEffect.presentTwo(actionButton, hallOfWarPanel);
                }
                break;
        }
    }

    @Override
    public void createEffects() {
        super.createEffects();
        // The hall of war uses the high animated slot as its body view.
        buildingView = new AnimatedSlotHigh();
        addBodyActor(buildingView);
    }

    @Override
    public void addDeconstructEffect(AnimatedEffect effect, BuildingActor building) {
        // Passes 20 to the effect, the same value the forge passes.
        effect.show(building, 20);
    }

}
