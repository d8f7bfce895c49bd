/*
 * Window that compares four stats of the current level record with the record at index level minus
 * one, beside a level badge and an upgrade button with a counter. The constructor builds the
 * badge, four label rows, the button and the close actions. applyScreen styles and places them,
 * and each open refreshes the texts and numbers. Every way out goes through pendingAction:
 * requestClose queues showAction6, the upgrade button queues hideAction7, and onClosed runs and
 * clears whichever was queued, so one close runs at most one action.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.UpgradeRecord;
import app.guild.ui.SelectableCard;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.IconLabelButton;
import app.ui.button.PulsingImage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.syvalia.android.panels.MailLayoutController;
import game.data.PlayerLevelTable;

public class UpgradeCostWindow extends AnimatedWindow implements SelectableCard.SelectListener {
    /**
     * Parallel lists indexed by row 0 to 3; createRows fills each in row order from the
     * constructor, so initLabelStyles can read indexes 0 to 3.
     */
    private Array<ScalableGroup> resourceBars = new Array<ScalableGroup>(4);
    private Array<TextLabel> valueLabels = new Array<TextLabel>(4);
    private Array<TextLabel> styleLabels = new Array<TextLabel>(4);
    private Array<TextLabel> changeLabels = new Array<TextLabel>(4);
    private PulsingImage levelIcon = new PulsingImage();
    private IconLabelButton upgradeButton;
    /**
     * The single queued close action; while it is non-null, requestClose and the upgrade button's
     * queuing ignore further requests. It is package-private so click listeners can read and set
     * it.
     */
    Runnable pendingAction;
    private Runnable showAction6;
    /**
     * Queued by the upgrade button's listener, which reads it directly.
     */
    Runnable hideAction7;
    
    /**
     * Named handles to the same labels and rows held in the lists, used where one specific row is
     * set.
     */
    private TextLabel valueLabel1;
    private TextLabel styleLabel1;
    private TextLabel changeLabel1;
    private TextLabel valueLabel2;
    private TextLabel styleLabel2;
    private TextLabel changeLabel2;
    private TextLabel valueLabel3;
    private TextLabel styleLabel3;
    private TextLabel changeLabel3;
    private TextLabel valueLabel4;
    private TextLabel styleLabel4;
    private TextLabel changeLabel4;
    private ScalableGroup row1;
    private ScalableGroup row2;
    private ScalableGroup row3;
    private ScalableGroup row4;

    public UpgradeCostWindow() {
        content.addActor(levelIcon);
        createRows();
        upgradeButton = new IconLabelButton();
        content.addActor(upgradeButton);
        initActions();
    }

    /**
     * The action is cleared after it runs, so any value the action itself puts in pendingAction is
     * dropped.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    private void initActions() {
        showAction6 = new ArmyIdleTask(this);
        hideAction7 = new TalentTreeRefresher(this);

        // The upgrade button's listener closes all windows and queues hideAction7.
        upgradeButton.setClickListener(new ShowTabClickListener(this));
    }

    /**
     * Needs screen.font, so it runs from applyScreen rather than from the constructor. y starts at
     * 320 and drops by 36 before each row, placing the rows at 284, 248, 212 and 176, each 36 high
     * with no gap.
     */
    private void initLabelStyles() {
        Label.LabelStyle labelStyle1 = new Label.LabelStyle(screen.font, GameConfig.COLOR_TANGERINE);
        Label.LabelStyle labelStyle2 = new Label.LabelStyle(screen.font, GameConfig.COLOR_TERRACOTTA);
        Label.LabelStyle labelStyle3 = new Label.LabelStyle(screen.font, GameConfig.COLOR_MEADOW_GREEN);

        float y = 320;
        for (int i = 0; i < 4; i++) {
            y -= 36;
            ScalableGroup resourceBar = resourceBars.get(i);
            resourceBar.setBounds(380, y, 200, 36);
            resourceBar.setOrigin(100, 18);

            // Inside each 200-wide row the value label spans x 0 to 80 right-aligned, the style
            // label starts at 110 and the change label at 160.
            TextLabel label = valueLabels.get(i);
            label.setStyle(labelStyle1);
            label.setFontScale(0.7f);
            label.setAlignment(Align.right | Align.center);
            label.setBounds(0, 0, 80, 36);

            label = styleLabels.get(i);
            label.setStyle(labelStyle2);
            label.setFontScale(0.7f);
            label.setAlignment(Align.left | Align.center);
            label.setBounds(110, 0, 30, 36);

            label = changeLabels.get(i);
            label.setStyle(labelStyle3);
            label.setFontScale(0.7f);
            label.setAlignment(Align.left | Align.center);
            label.setBounds(160, 0, 50, 36);
        }
    }

    private void refreshContent() {
        // Clearing the pending action on every open means a close action left from an earlier open
        // cannot block requestClose.
        pendingAction = null;
        titleBar.setText(Messages.getMessage(2548));
        levelIcon.setRegion(PlayerLevelTable.findBadgeBackgroundRegion(GameSync.heroState.getLevel(), screen));
        levelIcon.centerOrigin();
        levelIcon.setScale(0.7f);
        levelIcon.setPosition(100, 50);
        // The value labels hold the row captions; the numbers go into the style labels in
        // updateCosts.
        valueLabel1.setText(Messages.getMessage(1401));
        valueLabel2.setText(Messages.getMessage(1402));
        valueLabel3.setText(Messages.getMessage(2549));
        valueLabel4.setText(Messages.getMessage(2550));
        upgradeButton.setLabelText(Messages.getMessage(1400));

        // For level 5 this compares against the record at index 4.
        int nextIndex = GameSync.heroState.getLevel() - 1;
        updateCosts(nextIndex);
        updateLevel();
    }
    
    private void createRows() {
        row1 = new ScalableGroup();
        row1.setTouchable(Touchable.disabled);
        resourceBars.add(row1);
        content.addActor(row1);
        valueLabel1 = new TextLabel();
        valueLabels.add(valueLabel1);
        row1.addActor(valueLabel1);
        styleLabel1 = new TextLabel();
        styleLabels.add(styleLabel1);
        row1.addActor(styleLabel1);
        changeLabel1 = new TextLabel();
        changeLabels.add(changeLabel1);
        row1.addActor(changeLabel1);

        row2 = new ScalableGroup();
        row2.setTouchable(Touchable.disabled);
        resourceBars.add(row2);
        content.addActor(row2);
        valueLabel2 = new TextLabel();
        valueLabels.add(valueLabel2);
        row2.addActor(valueLabel2);
        styleLabel2 = new TextLabel();
        styleLabels.add(styleLabel2);
        row2.addActor(styleLabel2);
        changeLabel2 = new TextLabel();
        changeLabels.add(changeLabel2);
        row2.addActor(changeLabel2);

        row3 = new ScalableGroup();
        row3.setTouchable(Touchable.disabled);
        resourceBars.add(row3);
        content.addActor(row3);
        valueLabel3 = new TextLabel();
        valueLabels.add(valueLabel3);
        row3.addActor(valueLabel3);
        styleLabel3 = new TextLabel();
        styleLabels.add(styleLabel3);
        row3.addActor(styleLabel3);
        changeLabel3 = new TextLabel();
        changeLabels.add(changeLabel3);
        row3.addActor(changeLabel3);

        row4 = new ScalableGroup();
        row4.setTouchable(Touchable.disabled);
        resourceBars.add(row4);
        content.addActor(row4);
        valueLabel4 = new TextLabel();
        valueLabels.add(valueLabel4);
        row4.addActor(valueLabel4);
        styleLabel4 = new TextLabel();
        styleLabels.add(styleLabel4);
        row4.addActor(styleLabel4);
        changeLabel4 = new TextLabel();
        changeLabels.add(changeLabel4);
        row4.addActor(changeLabel4);
    }

    /**
     * The button counter shows the remaining time reported by the level table.
     */
    private void updateLevel() {
        int remaining = PlayerLevelTable.getRemainingTime();
        upgradeButton.setCounter(remaining);
    }

    @Override
    public void onClosed() {
        // The queued action runs before the base class finishes closing.
        runPendingAction();
        super.onClosed();
    }

    @Override
    public void close() {
        // Closing never happens at once here: it queues showAction6 through requestClose.
        requestClose();
    }

    @Override
    protected void requestClose() {
        // If the upgrade button has already queued hideAction7, a close request is ignored and
        // that action stays.
        if (pendingAction != null)
            return;

        pendingAction = showAction6;
        setClosingMode(true, false);
    }

    @Override
    public void open(boolean open) {
        // refreshContent runs after super.open, so its reset of pendingAction comes last.
        super.open(open);
        MailLayoutController.animateMailLayout();
        refreshContent();
    }

    @Override
    public void applyScreen(CastleAssets screen) {
        super.applyScreen(screen);
        this.innerPanel.setRegion(screen.panelSkin);
        // The panel is sized 360 by 235, centered in the design area using that unscaled size,
        // then scaled by 1.2.
        this.innerPanel.setSize(360, 235);
        this.innerPanel.setBounds((GameConfig.designWidth - innerPanel.getWidth()) / 2, (GameConfig.designHeight - innerPanel.getHeight()) / 2, innerPanel.getWidth(), innerPanel.getHeight());
        this.innerPanel.makeVisible();
        this.innerPanel.setScale(1.2f);
        this.titleBar.setStyle(new Label.LabelStyle(screen.font, Color.WHITE));
        this.titleBar.setBounds(300, 317, 200, 60);
        this.titleBar.setFontScale(0.8f);
        this.titleBar.setAlignment(Align.center);
        listPanel.setEnabledRegion(screen.listTexture);
        listPanel.setCenter(605, 370);
        initLabelStyles();

        BitmapFont font = screen.font;
        upgradeButton.setupWithCounter(font, screen.upRegion, screen.downRegion, font, screen.counterRegion);
        upgradeButton.setLabelScale(0.7f);
        upgradeButton.setLabelPosition(0, 5);
        upgradeButton.setPosition(417, 114);
    }

    /**
     * Each of the four rows repeats one pattern, for attack, defense, hp and speed in turn.
     */
    private void updateCosts(int nextIndex) {
        UpgradeRecord prev = PlayerLevelTable.getCurrentLevel();
        UpgradeRecord next = PlayerLevelTable.getLevel(nextIndex);
        styleLabel1.setText(TextFormatter.formatInt(next.getAttack()));
        // The change text appears only when the current record is higher than the one at
        // nextIndex: attack 120 against 100 gives a delta of 20, shown signed, and 100 against 120
        // leaves it blank.
        long delta = prev.getAttack() - next.getAttack();
        if (delta > 0) {
            changeLabel1.setText(TextFormatter.formatSignedLong(delta));
        } else {
            changeLabel1.setText("");
        }
        
        styleLabel2.setText(TextFormatter.formatInt(next.getDefense()));
        delta = prev.getDefense() - next.getDefense();
        if (delta > 0) {
            changeLabel2.setText(TextFormatter.formatSignedLong(delta));
        } else {
            changeLabel2.setText("");
        }
        
        styleLabel3.setText(TextFormatter.formatInt(next.getHp()));
        delta = prev.getHp() - next.getHp();
        if (delta > 0) {
            changeLabel3.setText(TextFormatter.formatSignedLong(delta));
        } else {
            changeLabel3.setText("");
        }
        
        styleLabel4.setText(TextFormatter.formatInt(next.getSpeed()));
        delta = prev.getSpeed() - next.getSpeed();
        if (delta > 0) {
            changeLabel4.setText(TextFormatter.formatSignedLong(delta));
        } else {
            changeLabel4.setText("");
        }
    }

    /**
     * Card selection is accepted but has no effect in this window.
     */
    @Override
    public void onSelect(SelectableCard card) {
    }
}
