/*
 * Shows one talent in a centred panel: its name, its icon and detail text for the current level, a
 * status line, and effect labels in two columns. setTalentId refreshes the header, detail, status
 * and effect labels in that order, and refreshStatus decides whether learnButton is touchable.
 * Closing goes through requestClose, which queues refreshTask as pendingAction, and onClosed runs
 * it once. onHold reuses two scratch vectors to pass the learn button's stage bounds to the
 * tutorial overlay.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.config.table.Quest;
import app.game.api.GameApis;
import app.guild.ui.BuildingCard;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.patrol.TutorialStep;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import game.data.PlayerLevelTable;
import game.data.SkillTable;

import java.util.ArrayList;
import java.util.List;

/**
 * タレントの詳細、習得条件、習得ボタンを表示するウィンドウです。
 */
public class TalentDetailWindow extends AnimatedWindow {
    private static final float padding = 16.0F;
    /**
     * Scratch vector that onHold reuses for the learn button's lower-left corner in stage
     * coordinates.
     */
    private Vector2 stageOrigin;
    /**
     * Scratch vector for the upper-right corner of the same button.
     */
    private Vector2 stageCorner;
    private FadePatchActor leftPanel;
    private FadePatchActor rightPanel;
    private BuildingCard talentIcon;
    private TouchButton prereqPanel;
    private TextLabel detailLabel;
    private TextLabel statusLabel;
    LabelButton learnButton;
    /**
     * Effect labels from SkillTable.buildLabels, used two at a time; null until the first
     * refreshRequirements call.
     */
    private ArrayList<TextLabel> effectLabels;
    private Runnable refreshTask;
    /**
     * Holds at most one queued close action; onClosed runs and clears it, and it is reset whenever
     * a new talent is set.
     */
    Runnable pendingAction;
    int talentId;

    public TalentDetailWindow() {
        stageOrigin = new Vector2();
        stageCorner = new Vector2();
        talentIcon = new BuildingCard();
        talentIcon.setTouchable(Touchable.disabled);
        talentIcon.hideBadge();
        talentIcon.hideName();
        talentIcon.setInteractive(false);
        content.addActor(talentIcon);
        prereqPanel = new TouchButton();
        content.addActor(prereqPanel);
        leftPanel = new FadePatchActor();
        content.addActor(leftPanel);
        rightPanel = new FadePatchActor();
        content.addActor(rightPanel);
        learnButton = new LabelButton();
        content.addActor(learnButton);
        detailLabel = new TextLabel();
        content.addActor(detailLabel);
        statusLabel = new TextLabel();
        content.addActor(statusLabel);
        setupListeners();
    }

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Returns the skill id of the level that learning would reach. That is level 1 when the hero
     * has no record of this talent, getTime()+1 while getTime() is below getCount(), and -1 once
     * the count is reached. For example, time 2 with count 5 gives the id of level 3.
     */
    final int nextLevelIndex() {
        Quest quest = GameSync.heroState.getTalent(talentId);
        if (quest == null) {
            return SkillTable.getSkill(talentId, 1).getId();
        }
        int currentLevel = quest.getTime();
        if (currentLevel < quest.getCount()) {
            return SkillTable.getSkill(talentId, currentLevel + 1).getId();
        }
        return -1;
    }

    private void setupListeners() {
        refreshTask = new OpenTalentTreeRunnable(this);
        prereqPanel.setClickListener(new LevelInfoClickListener(this));
        learnButton.setClickListener(new TalentSpendListener(this));
    }

    private void refreshHeader() {
        titleBar.setText(SkillTable.getName(talentId));
        learnButton.setLabelText(Messages.getMessage(1499));
    }

    /**
     * Sets the status text, its colour and learnButton's touchability. The maxed check comes
     * first, so the other branches run only while SkillTable.isMaxed is false.
     */
    final void refreshStatus() {
        if (SkillTable.isMaxed(talentId)) {
            statusLabel.getStyle().fontColor = GameConfig.COLOR_GRASS_GREEN;
            statusLabel.setText(Messages.getMessage(1496));
            learnButton.setTouchable(Touchable.disabled);
        } else if (SkillTable.hasPrerequisites(nextLevelIndex())) {
            statusLabel.getStyle().fontColor = GameConfig.COLOR_CREAM;
            statusLabel.setText(Messages.formatMessage(1410, Integer.valueOf(PlayerLevelTable.getRemainingTime())));
            // Even with every requirement met, the button stays disabled while
            // PlayerLevelTable.getRemainingTime() is 0 or less.
            if (PlayerLevelTable.getRemainingTime() > 0) {
                learnButton.setTouchable(Touchable.enabled);
            } else {
                learnButton.setTouchable(Touchable.disabled);
            }
        } else {
            // Lists every unmet requirement in red: the hero level first, then missing
            // prerequisite talents taken from the end of the list.
            com.badlogic.gdx.utils.StringBuilder stringBuilder = TextFormatter.clearedBuilder();
            Quest nextQuest = SkillTable.getSkillById(nextLevelIndex());
            int missingCount = 0;
            if (GameSync.heroState.getLevel() < nextQuest.getGoal()) {
                stringBuilder.append(Messages.formatMessage(1497, Integer.valueOf(nextQuest.getGoal())));
                missingCount++;
            }
            List prereqList = nextQuest.getTargets();
            for (int i = prereqList.size() - 1; i >= 0; i--) {
                int prereqId = ((Integer) prereqList.get(i)).intValue();
                if (!GameSync.heroState.hasTalent(prereqId)) {
                    missingCount++;
                    // Places two entries per row: the 2nd and 4th are preceded by five spaces and
                    // the 3rd by a newline. For example, a level gap plus two missing talents
                    // gives "level     talentA" and then "talentB" on the next line. Entries from
                    // the 5th on get no separator.
                    if (missingCount == 2 || missingCount == 4) {
                        stringBuilder.append("     ");
                    }
                    if (missingCount == 3) {
                        stringBuilder.append('\n');
                    }
                    Quest prereqQuest = SkillTable.getSkillById(prereqId);
                    // Each missing prerequisite shows the name of its group and its getTime value.
                    stringBuilder.append(Messages.formatMessage(196, SkillTable.getName(prereqQuest.getGroup()), Integer.valueOf(prereqQuest.getTime())));
                }
            }
            statusLabel.getStyle().fontColor = Color.RED;
            statusLabel.setText(stringBuilder);
            learnButton.setTouchable(Touchable.disabled);
        }
    }

    /**
     * Uses level 0 for the icon and detail text when the hero has no record of this talent, and
     * the detail text includes the total cost from SkillTable.totalSkillCost.
     */
    final void refreshDetail() {
        Quest quest = GameSync.heroState.getTalent(talentId);
        int currentLevel = 0;
        if (quest != null) {
            currentLevel = quest.getTime();
        }
        talentIcon.setData(false, talentId, currentLevel, screen);
        int totalPrice = SkillTable.totalSkillCost(talentId);
        detailLabel.setText(SkillTable.getUnlockText(talentId, totalPrice, currentLevel));
    }

    /**
     * Tutorial step. While the learn button is enabled, its stage bounds go into
     * SceneStage.step15Bounds and the talent panel is shown. Once disabled, the step is completed and
     * the panel hidden.
     */
    @Override
    public void onHold() {
        super.onHold();
        if (GameStage.isTutorialPending(TutorialStep.study_talent)) {
            if (learnButton.getTouchable() == Touchable.enabled) {
                // Converts both corners separately, so width and height are differences in stage
                // space and include any ancestor scaling or offset. For example, corners (300,100)
                // and (420,150) give bounds 300,100,120,50.
                learnButton.localToStageCoordinates(stageOrigin.set(0.0F, 0.0F));
                learnButton.localToStageCoordinates(stageCorner.set(learnButton.getWidth(), learnButton.getHeight()));
                SceneStage.step15Bounds.set(stageOrigin.x, stageOrigin.y, stageCorner.x - stageOrigin.x, stageCorner.y - stageOrigin.y);
                // The window may not be on a stage, so the cast result is checked before the
                // skills transition opens.
                GameStage gameStage = (GameStage) getStage();
                if (gameStage != null) {
                    gameStage.getTransition().openSkills();
                }
            } else {
                GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.study_talent.ordinal());
                GameStage gameStage = (GameStage) getStage();
                if (gameStage != null) {
                    gameStage.getTransition().clearScreen();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    @Override
    protected void requestClose() {
        // Ignores further requests while a close is pending, so refreshTask is queued only once
        // per close.
        if (pendingAction == null) {
            pendingAction = refreshTask;
            this.setClosingMode(true, false);
        }
    }

    public void refreshRequirements() {
        // Removes the labels added earlier from content first, otherwise each refresh would stack
        // another set on top.
        if (effectLabels != null) {
            for (int i = effectLabels.size() - 1; i >= 0; i--) {
                content.removeActor(effectLabels.get(i));
            }
            effectLabels = null;
        }
        effectLabels = SkillTable.buildLabels(screen, talentId);
        int pairCount = effectLabels.size();
        // Starts half the rows' total height above 254 and steps down 30 before placing each row,
        // which centres the rows on 254. For example, 4 labels give startY 284, then rows at 254
        // and 224.
        float startY = 254.0F + ((float) (pairCount / 2)) * 30.0F / 2.0F;
        // Needs an even label count, because with an odd count get(i + 1) would throw
        // IndexOutOfBoundsException.
        for (int i = 0; i < pairCount; i += 2) {
            startY -= 30.0F;
            TextLabel label1 = effectLabels.get(i);
            label1.getStyle().fontColor = GameConfig.COLOR_TANGERINE;
            // Alignment 17 is Align.right combined with Align.center, so the first column ends
            // against the second column, which uses 9 for left alignment.
            label1.setAlignment(17);
            label1.setBounds(410.0F, startY, 100.0F, 30.0F);
            content.addActor(label1);
            TextLabel label2 = effectLabels.get(i + 1);
            label2.getStyle().fontColor = GameConfig.COLOR_LEAF_GREEN;
            label2.setAlignment(9);
            label2.setBounds(515.0F, startY, 100.0F, 30.0F);
            content.addActor(label2);
        }
    }

    @Override
    public void applyScreen(CastleAssets screen) {
        super.applyScreen(screen);
        innerPanel.setRegion(screen.innerBackground);
        innerPanel.setSize(360.0F, 235.0F);
        // Centres the inner panel in the design resolution, then scales it by 1.2 about its own
        // centre, because centerOrigin runs before setScale.
        innerPanel.setBounds((GameConfig.designWidth - innerPanel.getWidth()) / 2.0F, (GameConfig.designHeight - innerPanel.getHeight()) / 2.0F, innerPanel.getWidth(), innerPanel.getHeight());
        innerPanel.centerOrigin();
        innerPanel.setScale(1.2F);
        titleBar.setStyle(new Label.LabelStyle(screen.font, Color.WHITE));
        titleBar.setFontScale(0.8F);
        titleBar.setAlignment(1);
        titleBar.setBounds(300.0F, 317.0F, 200.0F, 60.0F);
        listPanel.setEnabledRegion(screen.closeButtonRegion);
        listPanel.setPosition(605.0F, 370.0F);
        talentIcon.applyStyle(screen);
        talentIcon.setPosition(243.0F, 214.0F);
        prereqPanel.setEnabledRegion(screen.prereqRegion);
        // Pins the prerequisite panel to the icon's top-left corner.
        prereqPanel.setPosition(talentIcon.getX(), talentIcon.getTop() - prereqPanel.getHeight());
        detailLabel.setStyle(new Label.LabelStyle(screen.font, GameConfig.COLOR_MEADOW_GREEN));
        detailLabel.setFontScale(0.5F);
        detailLabel.setAlignment(1);
        detailLabel.setWrap(true);
        detailLabel.setLineScale(0.8F);
        detailLabel.setBounds(200.0F, 299.0F, 400.0F, 30.0F);
        leftPanel.setPatch(screen.leftPatch);
        leftPanel.setBounds(216.0F, 114.0F, 368.0F, 94.0F);
        rightPanel.setPatch(screen.rightPatch);
        // The right patch gets the left patch's exact bounds, so the two are drawn one on top of
        // the other.
        rightPanel.setBounds(leftPanel.getX(), leftPanel.getY(), leftPanel.getWidth(), leftPanel.getHeight());
        statusLabel.setStyle(new Label.LabelStyle(screen.font, GameConfig.COLOR_CREAM));
        statusLabel.setAlignment(1);
        statusLabel.setFontScale(0.5F);
        statusLabel.setLineScale(0.8F);
        statusLabel.setBounds(230.0F, 169.0F, 340.0F, 40.0F);
        learnButton.setupWithStates(screen.font, screen.learnRegion, screen.pressedRegion);
        learnButton.setPosition(400.0F - learnButton.getWidth() / 2.0F, 119.0F);
        learnButton.setLabelScale(0.7F);
        learnButton.setLabelPosition(0.0F, 5.0F);
        this.setBounds(0.0F, 0.0F, GameConfig.designWidth, GameConfig.designHeight);
        content.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
        // Puts the content origin at its centre, so scale or rotation actions on the content pivot
        // around the middle of the design area.
        content.setOrigin(content.getWidth() / 2.0F, content.getHeight() / 2.0F);
    }

    public void setTalentId(int value) {
        talentId = value;
        // Clearing pendingAction lets requestClose queue a close again for the newly shown talent.
        pendingAction = null;
        refreshHeader();
        refreshDetail();
        refreshStatus();
        refreshRequirements();
    }

    @Override
    public void onClosed() {
        runPendingAction();
        super.onClosed();
    }

    public void showTalent(int id, boolean animate) {
        // Opens the window first and then fills in the talent, so the open window starts with
        // setTalentId's cleared pendingAction.
        this.open(animate);
        setTalentId(id);
    }
}
