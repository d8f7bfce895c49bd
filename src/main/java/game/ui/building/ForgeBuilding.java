/*
 * Builds the forge actor, a three-square inner-city building with a second progress bar and timer
 * for item crafting next to the inherited construction bar, plus a card button that opens the
 * crafting window. Every frame, act runs the base update, refreshes the crafting bar from global
 * item state and the craft controller, and then restacks the visible parts from stackY. The
 * crafting bar and its label are added to the detail layer in onReady and removed in onHidden.
 * onBeforeShow and onRefresh pick a button set by event type, and add the card button while the
 * building is upgrading or idle.
 */
package game.ui.building;

import app.building.events.BuildingController;
import app.castle.assets.CastleAssets;
import app.building.events.CraftController;
import app.ui.spark.AnimatedEffect;
import app.i18n.Messages;
import app.ui.building.info.BuildingPanels;
import app.building.BuildingRegistry;
import app.ui.building.AnimatedSlotMid;
import app.ui.building.BuildingActor;
import app.ui.building.CardButton;
import app.ui.building.ZoneScope;
import app.ui.button.FadeSprite;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.city.GameSync;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.syvalia.protobuf.BuildingType;

public class ForgeBuilding extends BuildingActor2 {
    /**
     * Card button created in createActors; it reaches the screen only as the extra slot in the
     * upgrading and normal button layouts.
     */
    private CardButton forgePanel;
    /**
     * Crafting timer and bar, separate from the inherited construction pair: created in
     * createLabels, styled in applyStyles, and shown or hidden each frame by startConstruction.
     */
    protected TextLabel timerLabel2;
    protected FadeSprite progressBar2;
    
    /**
     * Elapsed craft time, in milliseconds, at the last label write; -1 means the label has not
     * been written yet.
     */
    private long lastTimerSecond = -1;
    
	public ForgeBuilding() {
		// Creates its own event tracker bound to this actor, which the button layouts below read
		// for the event type and level.
		this.eventTracker = new app.building.BuildingController(this);
    	this.buildingData = BuildingPanels.getPanel(BuildingType.Forge);
		this.animationState = BuildingRegistry.get(BuildingType.Forge);
		this.setType(BuildingType.Forge);
        setTouchEnabled(true);
        setType(ZoneScope.InnerCity);
        setSquareSize(3);
	}
	
	// Updates the crafting progress bar and its countdown label.
	private void startConstruction() {
    	if (GameSync.itemState.isCrafting()) {
        	// show is called only when the bar goes from hidden to visible, not again on every
        	// frame of a running craft.
        	if (!progressBar2.isVisible()) {
        		progressBar2.show();
            	timerLabel2.show();
        	}
        	long totalTime = CraftController.getInstance().getTotalTime();
        	long elapsedTime = CraftController.getInstance().getElapsed();
    		// Progress is the elapsed fraction as a float: 15000 ms elapsed out of 60000 gives
    		// 0.25.
    		progressBar2.setProgress((elapsedTime * 1.f) / totalTime);
    		// The label is written on the first update, then rewritten only once elapsed time moves
    		// at least 1000 ms from the last update, in either direction, so a restarted craft
    		// refreshes it too. Integer division: 29500 ms left shows 29 seconds.
    		if (lastTimerSecond < 0 || Math.abs(elapsedTime - lastTimerSecond) >= 1000) {
    			timerLabel2.setText(TextFormatter.formatSeconds((totalTime - elapsedTime) / 1000));
    			lastTimerSecond = elapsedTime;
    		}
        } else if (progressBar2.isVisible()){
        	progressBar2.hide();
        	timerLabel2.hide();
        }
    }


    @Override
	public void createActors() {
		super.createActors();
        forgePanel = new CardButton();
        // The listener keeps this building so a click can reach its stage.
        forgePanel.addListener(new ForgeClickListener(this));
    }
	
	@Override
	public void createLabels() {
		super.createLabels();
        progressBar2 = new FadeSprite();
        timerLabel2 = new TextLabel();
        timerLabel2.setAlignment(Align.center);
	}
	
	public app.building.ForgeBuilding updateBoundsInStage() {
    	return (app.building.ForgeBuilding) animationState;
    }
	
	@Override
    protected void onReady() {
        // Adds the crafting pair to the detail layer; onHidden removes the same two actors.
        addDetailActor(progressBar2);
        addDetailActor(timerLabel2);
    }

	@Override
	public void onInit(CastleAssets assets) {
		attach(assets);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
        // The crafting visibility is updated before layoutPanels, so a bar shown or hidden this
        // frame is stacked in the same frame.
        startConstruction();
        layoutPanels();
    }

	@Override
	public void loadTextures(CastleAssets assets) {
		super.loadTextures(assets);
		bottomTile.setPosition(47, 315);
        topTile.setPosition(207, 315);
    	forgePanel.setRegions(assets.baseRegion, assets.forgeIcon, assets.font);
    	forgePanel.resetBackPosition(69.5f, 103);
    	forgePanel.setTitle(Messages.getMessage(40));
    	forgePanel.setOffset(69.5f, 50);
    }

	@Override
	public void applyStyles(CastleAssets assets) {
		super.applyStyles(assets);
        nameLabel.setText(buildingData.getName());
        nameLabel.setBounds(120, 380, 100, 30);
        levelLabel.setBounds(120, 345, 100, 30);
        progressBar.setCenter(170, 330);
        timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6f, progressBar.getWidth(), progressBar.scaledHeight());
        
        progressBar2.setRegions((TextureRegion) assets.progressBackground, (TextureRegion) assets.progressForeground);
        // The bar is drawn at twice its size, scaled from its bottom middle, so it grows upward
        // and evenly to both sides; scaledHeight gives this doubled height for the label box and
        // the stacking.
        progressBar2.setScale(2f);
        progressBar2.setOrigin(progressBar2.getWidth() / 2, 0);
        progressBar2.setCenter(170, 300);
        timerLabel2.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        timerLabel2.setAlignment(Align.center);
        timerLabel2.pack();
        // Like the construction timer, this label covers the crafting bar's box raised by 6.
        timerLabel2.setBounds(progressBar2.getX(), progressBar2.getY() + 6f, progressBar2.getWidth(), progressBar2.scaledHeight());
    }

	@Override
	protected void onLevelChanged(int level) {
        // Tiers alternate between 285 and 290 before rising to 295 at tier 4; an index outside 0
        // to 4 leaves stackY unchanged.
        switch (BuildingActor.levelIndexForTier(level)) {
            case 0: stackY = 285.f; break;
            case 1: stackY = 290.f; break;
			case 2: stackY = 285.f; break;
			case 3: stackY = 290.f; break;
			case 4: stackY = 295.f; break;
        }
	}

    @Override
    protected void layoutPanels() {
        // Worked example at tier 4 with both bars and the labels visible: currentY starts at 295,
        // the construction bar goes there, the crafting bar goes 10 above that bar's scaled top,
        // the level label goes 15 above the crafting bar's scaled top, and the name label 5 above
        // the level label.
        float currentY = stackY;
        if (progressBar.isVisible()) {
            progressBar.setY(currentY);
            timerLabel.setY(currentY + 6f);
            currentY += progressBar.scaledHeight();
        }
        if (progressBar2.isVisible()) {
            if (progressBar.isVisible()) {
                // The 10-unit gap separates the two bars only when both are visible; a lone
                // crafting bar starts right at stackY.
                currentY += 10f;
            }
            progressBar2.setY(currentY);
            timerLabel2.setY(currentY + 6f);
            currentY += progressBar2.scaledHeight();
        }
        if (levelLabel.isVisible()|| nameLabel.isVisible()) {
            // One 15-unit gap is kept below the labels if either bar is showing.
            if (progressBar2.isVisible() || progressBar.isVisible()) {
                currentY += 15f;
            }
            levelLabel.setY(currentY);
            currentY += levelLabel.getHeight() + 5f;
            nameLabel.setY(currentY);
        }
    }

    @Override
    public void onHidden() {
        // Mirrors onReady, so the crafting pair is detached while the building is hidden and added
        // again when it is ready.
        removeDetailActor(progressBar2);
        removeDetailActor(timerLabel2);
    }

    @Override
    public void onBeforeShow() {
        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
        // Constructing and deconstructing give the same three buttons; only upgrading and normal
        // add the card button, so the crafting window stays reachable while upgrading or idle.
        switch (eventTracker.getCurrentEventType()) {
            case constructing:
            	// Instant completion takes priority over speed-up, and the move button fills the
            	// third slot when neither is possible.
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
	            	constructionEffect.layoutFour(actionButton, infoButton, cancelButton, forgePanel);
	            } else if (BuildingController.getInstance().canSpeedUpNow()) {
		        	constructionEffect.layoutFour(actionButton, infoButton, speedUpButton, forgePanel);
		        } else {
		        	constructionEffect.layoutFour(actionButton, infoButton, moveButton, forgePanel);
		        }
                break;
            case normal:
                // Below the maximum level demolish is offered alongside the card; at the maximum
                // only the action button and the card remain.
                if (eventTracker.getLevel() < animationState.getMaxLevel()) {
                    constructionEffect.layoutThree(actionButton, demolishButton, forgePanel);
                } else {
                    constructionEffect.layoutTwo(actionButton, forgePanel);
                }
                break;
        }
        // The effect is shown only after one layout branch has run.
        constructionEffect.show();
    }

    @Override
    public void onRefresh() {
        // Returns before touching the effect until ready is set; each branch here must stay in
        // step with onBeforeShow, so a refresh presents the same buttons that were laid out.
        if (!ready) return;
        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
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
	            	constructionEffect.presentFour(actionButton, infoButton, cancelButton, forgePanel);
	            } else if (BuildingController.getInstance().canSpeedUpNow()) {
		        	constructionEffect.presentFour(actionButton, infoButton, speedUpButton, forgePanel);
		        } else {
		        	constructionEffect.presentFour(actionButton, infoButton, moveButton, forgePanel);
		        }
                break;
            case normal:
                if (eventTracker.getLevel() < animationState.getMaxLevel()) {
                    constructionEffect.presentThree(actionButton, demolishButton, forgePanel);
                } else {
                    constructionEffect.presentTwo(actionButton, forgePanel);
                }
                break;
        }
    }
    
    @Override
    public void createEffects() {
        super.createEffects();
        // The forge uses the mid animated slot as its body view.
        buildingView = new AnimatedSlotMid();
        addBodyActor(buildingView);
    }
    
    @Override
    public void addDeconstructEffect(AnimatedEffect effect, BuildingActor building) {
        // Passes 20 to the effect, the same value the hall of war passes.
        effect.show(building, 20);
    }

}
