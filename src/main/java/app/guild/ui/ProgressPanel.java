/*
 * Shows one running timed activity as a pooled row: icon, title, progress bar with remaining time,
 * and one of three action buttons stacked at the same spot. setTask picks which button is visible
 * from the task type and the controller's state, and every act call refreshes the bar and time
 * label from the timer that matches the task. Each update method reads its own singleton timer and
 * changes nothing when the game state reports the activity is not running, so the last values stay
 * shown. applyResources lays everything out once per instance.
 */
package app.guild.ui;

import app.building.events.BuildingController;
import app.building.events.CraftController;
import app.building.events.HealingTimer;
import app.building.events.ResearchTimer;
import app.building.events.TimerManager;
import app.building.events.TrainingManager;
import app.building.events.TrainingTimer;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadeSprite;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.window.ProductionQueueWindow;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;

public class ProgressPanel extends ScalableGroup implements Pool.Poolable {
    /**
     * Set by setContext and not read within this class.
     */
    ProductionQueueWindow context;
    /**
     * Selects the timer that updateProgress reads; null after reset.
     */
    TimerManager.EventType task;
    /**
     * Guards applyResources so layout runs only once, even when pooled panels are reused.
     */
    private boolean initialized = false;
    private FadingImage icon;
    private FadeSprite progressBar;
    private TextLabel titleLabel;
    private TextLabel timeLabel;
    private FadingImage banner;
    /**
     * The three buttons share one position, so setTask keeps exactly one of them visible for each
     * of the six handled task types.
     */
    private LabelButton tertiaryButton;
    LabelButton secondaryButton;
    LabelButton primaryButton;
    
    public ProgressPanel() {
        icon = new FadingImage();
        addActor(icon);
        
        progressBar = new FadeSprite();
        addActor(progressBar);
        
        titleLabel = new TextLabel();
        addActor(titleLabel);
        
        timeLabel = new TextLabel();
        addActor(timeLabel);
        
        banner = new FadingImage();
        addActor(banner);
        
        tertiaryButton = new LabelButton();
        addActor(tertiaryButton);
        
        // Tertiary, secondary and primary buttons get BuildTriggerListener, ToggleStateListener
        // and ItemSelectListener, each holding this panel; the primary one is attached with
        // addListener rather than setClickListener.
        tertiaryButton.setClickListener(new BuildTriggerListener(this));
        
        secondaryButton = new LabelButton();
        addActor(secondaryButton);
        
        secondaryButton.setClickListener(new ToggleStateListener(this));
        
        primaryButton = new LabelButton();
        addActor(primaryButton);
        
        primaryButton.addListener(new ItemSelectListener(this));
    }
    
    /**
     * Like the other timer updates, writes nothing unless the matching state reports the activity
     * running, so the label and bar keep their previous values.
     */
    private void updateBuildTimer() {
        if ((GameSync.buildingState.hasEventBuilding()))
        {
            long displayValue = BuildingController.getInstance().getTimeLeft();
            timeLabel.setText(TextFormatter.formatSeconds(displayValue));
            
            progressBar.setProgress(BuildingController.getInstance().getProgress());
        }
    }
    
    private void updateCraftTimer() {
        if ((GameSync.itemState.isCrafting()))
        {
            long displayValue = CraftController.getInstance().getTimeLeft();
            timeLabel.setText(TextFormatter.formatSeconds(displayValue));
            
            progressBar.setProgress(CraftController.getInstance().getProgress());
        }
    }
    
    private void updateHealTimer() {
        if (GameSync.militaryState.isArmyHealing())
        {
            long displayValue = HealingTimer.getInstance().getTimeLeft();
            timeLabel.setText(TextFormatter.formatSeconds(displayValue));
            
            progressBar.setProgress(HealingTimer.getInstance().getProgress());
        }
    }
    
    private void updateResearchTimer() {
        if (GameSync.researchState.isResearchActive())
        {
            long displayValue = ResearchTimer.getInstance().getTimeLeft();
            timeLabel.setText(TextFormatter.formatSeconds(displayValue));
            
            progressBar.setProgress(ResearchTimer.getInstance().getProgress());
        }
    }
    
    /**
     * Dispatches to the update method for the current task; any other type updates nothing. The
     * switch needs task to be set, so setTask has to run before the panel first acts or after a
     * reset.
     */
    private void updateProgress() {
        switch (task)
        {
        case build:
            updateBuildTimer();
            break;
        case research:
            updateResearchTimer();
            break;
        case train_soldier:
            updateTrainSoldierTimer();
            break;
        case train_trap:
            updateTrainTrapTimer();
            break;
        case heal:
            updateHealTimer();
            break;
        case craft:
            updateCraftTimer();
            break;
        }
    }
    
    private void updateTrainSoldierTimer() {
        if (GameSync.militaryState.isArmyTraining())
        {
            long displayValue = TrainingTimer.getInstance().getTimeLeft();
            timeLabel.setText(TextFormatter.formatSeconds(displayValue));
            
            progressBar.setProgress(TrainingTimer.getInstance().getProgress());
        }
    }
    
    /**
     * Trap training reads TrainingManager, whereas soldier training reads TrainingTimer.
     */
    private void updateTrainTrapTimer() {
        if (GameSync.militaryState.isTrapTraining())
        {
            long displayValue = TrainingManager.getInstance().getTimeLeft();
            timeLabel.setText(TextFormatter.formatSeconds(displayValue));
            
            progressBar.setProgress(TrainingManager.getInstance().getProgress());
        }
    }
    
    @Override
    public void act(final float delta) {
        // Progress is refreshed every frame after the children act.
        super.act(delta);
        updateProgress();
    }
    
    /**
     * Prepares the panel for pool reuse: task is cleared and any button actions are stopped with
     * scale set back to 1, so a half-finished scale animation does not carry over.
     */
    @Override
    public void reset() {
        task = null;
        primaryButton.clearActions();
        primaryButton.setScale(1);
        secondaryButton.clearActions();
        secondaryButton.setScale(1);
        tertiaryButton.clearActions();
        tertiaryButton.setScale(1);
    }
    
    public void applyResources(final CastleAssets castleAssets) {
        // Later calls return at once, so assets passed to a reused panel after the first call are
        // ignored.
        if (initialized) {
            return;
        }
        initialized = true;
        icon.setPosition(20, 5);
        progressBar.setRegions(castleAssets.progressBarBackground, castleAssets.progressBarFill);
        progressBar.setPosition(100.0f, 10.0f);
        timeLabel.setStyle(new Label.LabelStyle(castleAssets.font, Color.WHITE));
        timeLabel.setFontScale(0.6f);
        timeLabel.setAlignment(1);
        // The time text is drawn over the progress bar, raised by 5px, with the bar's own size.
        timeLabel.setBounds(progressBar.getX(), progressBar.getY() + 5, progressBar.getWidth(), progressBar.getHeight());
        titleLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_CREAM));
        // Under libGDX Align bits, 9 is left (8) plus center (1); the time label uses 1, centered.
        titleLabel.setAlignment(9);
        titleLabel.setFontScale(0.6f);
        titleLabel.setBounds(100.0f, 50.0f, 200.0f, 20.0f);
        banner.setRegion(castleAssets.divider);
        // Layout assumes a 670px wide row, matching the setSize below; the divider is centered
        // horizontally at the bottom.
        banner.setPosition((670 - banner.getWidth()) / 2.0f, 0.0f);
        secondaryButton.setupWithStates(castleAssets.font, castleAssets.secondaryButtonImage, castleAssets.buttonPressedImage);
        secondaryButton.setLabelScale(0.7f);
        secondaryButton.setLabelPosition(0.0f, 5.0f);
        // Each button is right-aligned 20px from the row's right edge, so buttons of equal width
        // overlap exactly.
        secondaryButton.setPosition(670 - secondaryButton.getWidth() - 20.0f, 6.0f);
        primaryButton.setupWithStates(castleAssets.font, castleAssets.primaryButtonImage, castleAssets.buttonPressedImage);
        primaryButton.setLabelScale(0.7f);
        primaryButton.setLabelPosition(0.0f, 5.0f);
        primaryButton.setPosition(670 - primaryButton.getWidth() - 20.0f, 6.0f);
        tertiaryButton.setupWithStates(castleAssets.font, castleAssets.tertiaryButtonImage, castleAssets.buttonPressedImage);
        tertiaryButton.setLabelScale(0.7f);
        tertiaryButton.setLabelPosition(0.0f, 5.0f);
        tertiaryButton.setPosition(670 - tertiaryButton.getWidth() - 20.0f, 6.0f);
        setSize(670, 70);
    }
    
    public void setContext(final ProductionQueueWindow productionQueueWindow) {
        context = productionQueueWindow;
    }
    
    /**
     * Build shows the tertiary button when an instant VIP finish is possible, else the secondary
     * button when a speed-up is possible, else the primary one. Research shows secondary when
     * canResearch is true, else primary. Soldier, trap, heal and craft always show primary.
     */
    public void setTask(final TimerManager.EventType TimerType) {
        task = TimerType;
        switch (TimerType)
        {
            case build:
                if (BuildingController.getInstance().canInstantWithVip())
                {
                    tertiaryButton.setVisible(true);
                    secondaryButton.setVisible(false);
                    primaryButton.setVisible(false);
                }
                else if (BuildingController.getInstance().canSpeedUpNow())
                {
                    tertiaryButton.setVisible(false);
                    secondaryButton.setVisible(true);
                    primaryButton.setVisible(false);
                }
                else
                {
                    tertiaryButton.setVisible(false);
                    secondaryButton.setVisible(false);
                    primaryButton.setVisible(true);
                }
                break;
            case research:
                tertiaryButton.setVisible(false);
                if (ResearchTimer.getInstance().canResearch())
                {
                    secondaryButton.setVisible(true);
                    primaryButton.setVisible(false);
                }
                else
                {
                    secondaryButton.setVisible(false);
                    primaryButton.setVisible(true);
                }
                break;
            case train_soldier:
                tertiaryButton.setVisible(false);
                secondaryButton.setVisible(false);
                primaryButton.setVisible(true);
                break;
            case train_trap:
                tertiaryButton.setVisible(false);
                secondaryButton.setVisible(false);
                primaryButton.setVisible(true);
                break;
            case heal:
                tertiaryButton.setVisible(false);
                secondaryButton.setVisible(false);
                primaryButton.setVisible(true);
                break;
            case craft:
                tertiaryButton.setVisible(false);
                secondaryButton.setVisible(false);
                primaryButton.setVisible(true);
                break;
        }
        // The bar and time label are filled right away instead of waiting for the next act.
        updateProgress();
    }
    
    /**
     * Button captions are reset with every title, so a reused panel shows the standard texts for
     * all three buttons.
     */
    public void setTitle(final CharSequence title) {
        titleLabel.setText(title);
        primaryButton.setLabelText(Messages.getMessage(1572));
        secondaryButton.setLabelText(Messages.getMessage(49));
        tertiaryButton.setLabelText(Messages.getMessage(37));
    }
    
    public void setIcon(final TextureRegion region) {
        icon.setRegion(region);
    }
}
