/*
 * Sets up the farm actor as a three-square building outside the city, with one extra roof widget
 * whose icon sits in the stack above the progress bar and labels. The constructor loads panel data
 * and registry state for the Farm type. createActors builds the roof widget, then loadTextures and
 * applyStyles place tiles, labels and the bar at fixed coordinates. onLevelChanged picks a base
 * height, stackY, and layoutPanels stacks the visible parts upward from it. onBeforeShow and
 * onRefresh choose which buttons the construction effect offers from the tracker's current event
 * type.
 */
package game.ui.building;

import app.building.events.BuildingController;
import app.castle.assets.CastleAssets;
import app.ui.spark.AnimatedEffect;
import app.ui.building.info.BuildingPanels;
import app.building.BuildingRegistry;
import app.ui.building.AnimatedSlotLow;
import app.ui.building.BuildingActor;
import app.ui.building.BuildingWidget;
import app.ui.building.ZoneScope;

import com.syvalia.protobuf.BuildingType;

public class FarmBuilding extends BuildingActor2 {
    /**
     * Roof widget, created in createActors and disabled at once; whether its icon is visible
     * decides if layoutPanels makes room for it.
     */
    private BuildingWidget farmPanel;

	public FarmBuilding() {
    	this.buildingData = BuildingPanels.getPanel(BuildingType.Farm);
		this.animationState = BuildingRegistry.get(BuildingType.Farm);
		this.setType(BuildingType.Farm);
        setTouchEnabled(true);
        setType(ZoneScope.OutsideCity);
        setSquareSize(3);
        farmPanel.setBuilding(eventTracker);
	}

    @Override
    public void createActors() {
        super.createActors();
        farmPanel = new BuildingWidget();
        addRoofActor(farmPanel);
        farmPanel.disable();
    }

    /**
     * Returns the registry state loaded in the constructor, cast to the farm model type; the cast
     * throws ClassCastException if the registry holds another type for Farm.
     */
    public app.building.FarmBuilding updateBoundsInStage() {
    	return (app.building.FarmBuilding) animationState;
    }

	@Override
	public void onInit(CastleAssets assets) {
		attach(assets);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void loadTextures(CastleAssets assets) {
		super.loadTextures(assets);
        bottomTile.setPosition(47, 295);
        topTile.setPosition(207, 295);
        farmPanel.setTheme(assets, assets.farmRegion);
        farmPanel.setIconX(132);
    }

	@Override
	public void applyStyles(CastleAssets assets) {
		super.applyStyles(assets);
        nameLabel.setText(buildingData.getName());
        // Both labels span x 120 to 220, centred on x 170 like the bar; layoutPanels replaces
        // their y values whenever it runs and a label is visible.
        nameLabel.setBounds(120, 340, 100, 30);
        levelLabel.setBounds(120, 305, 100, 30);
        progressBar.setCenter(170, 290);
        // The timer label takes the bar's box raised by 6, so its text sits over the bar rather
        // than beside it.
        timerLabel.setBounds(progressBar.getX(), progressBar.getY() + 6f, progressBar.getWidth(), progressBar.scaledHeight());

    }

	@Override
	protected void onLevelChanged(int level) {
        // Tiers 0 to 2 share one base height; an index outside 0 to 4 matches no case and leaves
        // stackY at its previous value.
        switch (BuildingActor.levelIndexForTier(level)) {
            case 0: stackY = 270.f; break;
            case 1: stackY = 270.f; break;
			case 2: stackY = 270.f; break;
			case 3: stackY = 285.f; break;
			case 4: stackY = 290.f; break;
        }
	}

    @Override
    protected void layoutPanels() {
        // Worked example at tier 3 with icon, bar and labels all visible: currentY starts at 285,
        // the icon is placed at 255, and the bar then goes 20 above the icon's top; the level
        // label goes 15 above the bar's scaled top, and the name label 5 above the level label's
        // top.
        float currentY = stackY;
        if (farmPanel.isIconVisible()) {
        	currentY -= 30;
            farmPanel.setIconY(currentY);
            currentY += farmPanel.getIconHeight() + 20;
        }
        if (progressBar.isVisible()) {
            progressBar.setY(currentY);
            timerLabel.setY(currentY + 6f);
            currentY += progressBar.scaledHeight();
        }
        if (levelLabel.isVisible() || nameLabel.isVisible()) {
            if (progressBar.isVisible()) {
                // The 15-unit gap is added only when a bar sits below the labels; with no bar, the
                // labels start right where the icon stack ends.
                currentY += 15f;
            }
            levelLabel.setY(currentY);
            currentY += levelLabel.getHeight() + 5f;
            nameLabel.setY(currentY);
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Also clears the roof widget after the base class has reset its own actors.
        farmPanel.reset();
    }

    @Override
    public void onBeforeShow() {
        // The anchor is set before any layout call, so the buttons are placed from the building's
        // current pixel width and extra height.
        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
        switch (eventTracker.getCurrentEventType()) {
            case constructing:
			case deconstructing:
			case upgrading:
            	// Instant completion takes priority over speed-up; when neither is possible, the
            	// third slot holds the move button instead.
            	if (BuildingController.getInstance().canInstantWithVip()) {
	            	constructionEffect.layoutThree(actionButton, infoButton, cancelButton);
	            } else if (BuildingController.getInstance().canSpeedUpNow()) {
		        	constructionEffect.layoutThree(actionButton, infoButton, speedUpButton);
		        } else {
		        	constructionEffect.layoutThree(actionButton, infoButton, moveButton);
		        }
                break;
            case normal:
                // Below the maximum level the demolish button joins the action button; at the
                // maximum only the action button is offered.
                if (eventTracker.getLevel() < animationState.getMaxLevel()) {
                    constructionEffect.layoutTwo(actionButton, demolishButton);
                } else {
                    constructionEffect.layoutOne(actionButton);
                }
                break;
        }
        constructionEffect.show();
    }

    @Override
    public void onRefresh() {
        // Does nothing until ready is set; otherwise it makes the same choices as onBeforeShow,
        // but through the present methods and without calling show.
        if (!ready) return;
        constructionEffect.setAnchor(getPixelWidth(), getExtraHeight());
        switch (eventTracker.getCurrentEventType()) {
            case constructing:
        	case deconstructing:
        	case upgrading:
            	if (BuildingController.getInstance().canInstantWithVip()) {
	            	constructionEffect.presentThree(actionButton, infoButton, cancelButton);
	            } else if (BuildingController.getInstance().canSpeedUpNow()) {
		        	constructionEffect.presentThree(actionButton, infoButton, speedUpButton);
		        } else {
		        	constructionEffect.presentThree(actionButton, infoButton, moveButton);
		        }
                break;
            case normal:
                if (eventTracker.getLevel() < animationState.getMaxLevel()) {
                    constructionEffect.presentTwo(actionButton, demolishButton);
                } else {
                    constructionEffect.presentOne(actionButton);
                }
                break;
        }
    }

    @Override
    public void createEffects() {
        super.createEffects();
        // The farm uses the low animated slot as its body view; the forge and hall of war use the
        // mid and high variants.
        buildingView = new AnimatedSlotLow();
        addBodyActor(buildingView);
    }

    @Override
    public void addDeconstructEffect(AnimatedEffect effect, BuildingActor building) {
        // Shows the effect with no extra argument, while the forge and hall of war pass 20.
        effect.show(building);
    }

}
