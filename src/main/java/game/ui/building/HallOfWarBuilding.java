package game.ui.building;

import app.castle.assets.CastleAssets;
import game.castle.client.control.BuildingController;
import app.ui.spark.AnimatedEffect;
import app.i18n.Messages;
import app.ui.building.info.BuildingPanels;
import game.castle.client.ui.building.model.BuildingEventTracker;
import app.building.BuildingRegistry;
import game.castle.client.ui.building.widget.AnimatedSlotHigh;
import game.castle.client.ui.building.widget.BuildingActor;
import app.ui.building.CardButton;
import app.ui.building.ZoneScope;

import com.syvalia.protobuf.BuildingType;

/**
 * Hall of War actor in the inner city. Its CardButton opens the reinforce window and joins the
 * menu only while upgrading or in normal state.
 */
public class HallOfWarBuilding extends BuildingActor2 {
    private CardButton hallOfWarPanel;

	public HallOfWarBuilding() {
		this.eventTracker = new BuildingEventTracker(this);
    	this.buildingData = BuildingPanels.getPanel(BuildingType.HallOfWar);
		this.animationState = BuildingRegistry.get(BuildingType.HallOfWar);
		this.setType(BuildingType.HallOfWar);
        setTouchEnabled(true);
        setZone(ZoneScope.InnerCity);
        setSquareSize(3);
	}
	
	@Override
	public void createActors() {
		super.createActors();
        hallOfWarPanel = new CardButton();
        hallOfWarPanel.addListener(new HallOfWarClickListener(this));
    }

	@Override
	public void onInit(CastleAssets assets) {
		setAssets(assets);
	}

	@Override
	public void loadTextures(CastleAssets assets) {
		super.loadTextures(assets);
		bottomTile.setPosition(47, 315);
        topTile.setPosition(207, 315);
        hallOfWarPanel.setRegions(assets.baseRegion, assets.hallOfWarRegion, assets.font);
        hallOfWarPanel.setTitleBounds(69.5f, 103);
        hallOfWarPanel.setTitle(Messages.getMessage(2698));
        hallOfWarPanel.setContentPosition(69.5f, 50);
    }

	@Override
	public void applyStyles(CastleAssets assets) {
		super.applyStyles(assets);
        nameLabel.setText(buildingData.getName());
        nameLabel.setBounds(120, 380, 100, 30);
        levelLabel.setBounds(120, 345, 100, 30);
        progressBar.setCenter(170, 330);
        timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6f, progressBar.getWidth(), progressBar.getBarHeight());
    }

	@Override
	protected void onLevelChanged(int level) {
        // A tier index outside 0–4 leaves stackY unchanged.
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
        // Anchor before adding so the menu is placed around the current footprint.
        constructionEffect.anchorAt(getPixelWidth(), getExtraHeight());
        switch (eventTracker.getCurrentEventType()) {
            case constructing:
            	// Instant build is checked first, so cancel replaces speed-up whenever both are
            	// available.
            	if (BuildingController.getInstance().hasInstantBuild()) {
	            	constructionEffect.addActors(actionPanel, infoButton, cancelButton);
	            } else if (BuildingController.getInstance().hasSpeedUp()) {
		        	constructionEffect.addActors(actionPanel, infoButton, speedUpButton);
		        } else {
		        	constructionEffect.addActors(actionPanel, infoButton, moveButton);
		        }
                break;
            case deconstructing:
            	if (BuildingController.getInstance().hasInstantBuild()) {
	            	constructionEffect.addActors(actionPanel, infoButton, cancelButton);
	            } else if (BuildingController.getInstance().hasSpeedUp()) {
		        	constructionEffect.addActors(actionPanel, infoButton, speedUpButton);
		        } else {
		        	constructionEffect.addActors(actionPanel, infoButton, moveButton);
		        }
                break;
            case upgrading:
            	if (BuildingController.getInstance().hasInstantBuild()) {
	            	constructionEffect.addActors(actionPanel, infoButton, cancelButton, hallOfWarPanel);
	            } else if (BuildingController.getInstance().hasSpeedUp()) {
		        	constructionEffect.addActors(actionPanel, infoButton, speedUpButton, hallOfWarPanel);
		        } else {
		        	constructionEffect.addActors(actionPanel, infoButton, moveButton, hallOfWarPanel);
		        }
                break;
            case normal:
                // Demolish is offered only below max level.
                if (eventTracker.getLevel() < animationState.getMaxLevel()) {
                    constructionEffect.addActors(actionPanel, demolishButton, hallOfWarPanel);
                } else {
                    constructionEffect.addActors(actionPanel, hallOfWarPanel);
                }
                break;
        }
        constructionEffect.show();
    }

    @Override
    public void onRefresh() {
        // Uses the same actor lists as onBeforeShow but updates them in place without show();
        // skipped until attached.
        if (!attached) return;
        constructionEffect.anchorAt(getPixelWidth(), getExtraHeight());
        switch (eventTracker.getCurrentEventType()) {
	        case constructing:
	        	if (BuildingController.getInstance().hasInstantBuild()) {
	            	constructionEffect.updateActors(actionPanel, infoButton, cancelButton);
	            } else if (BuildingController.getInstance().hasSpeedUp()) {
		        	constructionEffect.updateActors(actionPanel, infoButton, speedUpButton);
		        } else {
		        	constructionEffect.updateActors(actionPanel, infoButton, moveButton);
		        }
	            break;
        	case deconstructing:
        		if (BuildingController.getInstance().hasInstantBuild()) {
	            	constructionEffect.updateActors(actionPanel, infoButton, cancelButton);
	            } else if (BuildingController.getInstance().hasSpeedUp()) {
		        	constructionEffect.updateActors(actionPanel, infoButton, speedUpButton);
		        } else {
		        	constructionEffect.updateActors(actionPanel, infoButton, moveButton);
		        }
                break;
        	case upgrading:
        		if (BuildingController.getInstance().hasInstantBuild()) {
	            	constructionEffect.updateActors(actionPanel, infoButton, cancelButton, hallOfWarPanel);
	            } else if (BuildingController.getInstance().hasSpeedUp()) {
		        	constructionEffect.updateActors(actionPanel, infoButton, speedUpButton, hallOfWarPanel);
		        } else {
		        	constructionEffect.updateActors(actionPanel, infoButton, moveButton, hallOfWarPanel);
		        }
                break;
            case normal:
                if (eventTracker.getLevel() < animationState.getMaxLevel()) {
                    constructionEffect.updateActors(actionPanel, demolishButton, hallOfWarPanel);
                } else {
                    constructionEffect.updateActors(actionPanel, hallOfWarPanel);
                }
                break;
        }
    }

    @Override
    public void createEffects() {
        super.createEffects();
        // Uses the high animated slot, where Farm uses the low one and Forge the mid one.
        buildingView = new AnimatedSlotHigh();
        addEffectActor(buildingView);
    }

    @Override
    public void addDeconstructEffect(AnimatedEffect effect, BuildingActor building) {
        effect.show(building, 20);
    }

}
