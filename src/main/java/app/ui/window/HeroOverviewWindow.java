/*
 * Builds and refreshes a hero overview window with the player's title and level, stamina and
 * experience bars with add buttons, six stat rows, five equipment slots and two bottom buttons.
 * The constructor creates every actor, Runnable and listener. applyScreen later supplies textures
 * and positions, and onShow calls refreshTexts to fill text and values from GameSync.heroState.
 * While the window acts, it polls hero state each frame and redraws the parts whose cached value
 * differs. Closing, enhancing and clicking an equipment slot each try to set one shared pending
 * Runnable, which dispose runs, so the first of these after a show decides what happens when the
 * window is disposed.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.EquipmentInfo;
import com.syvalia.protobuf.HeroInfo;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.Hero;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.city.hud.WindowManager;
import app.castle.assets.CastleAssets;
import app.config.table.EquipmentData;
import app.config.table.UpgradeRecord;
import app.game.api.GameApis;
import app.guild.ui.EquipmentSlot;
import app.guild.ui.MessageLog;
import app.i18n.Messages;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.patrol.GameSettings;
import app.patrol.TutorialStep;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadeSprite;
import app.ui.button.FadingImage;
import app.ui.button.IconLabelButton;
import app.ui.button.LabelButton;
import app.ui.button.TouchButton;
import game.data.EquipmentHelper;
import game.data.ItemRegistry;
import game.data.PlayerLevelTable;

/**
 * Uses content, assets, titleLabel, innerPanel, listPanel and setClosingMode from BaseWindow;
 * every actor below is a child of content.
 */
public class HeroOverviewWindow extends BaseWindow {


    /**
     * Added first in the constructor, so it draws beneath every other actor of the window.
     */
    private FadePatchActor panelBackground = new FadePatchActor();
    /**
     * Overlay patch that applyScreen gives the same bounds as panelBackground. It is added after
     * the bars and buttons, so it draws above them but below the avatar, slots and rows.
     */
    private FadePatchActor pAvatar;

    /**
     * applyScreen gives this button a starting position, and updateLevelTitle moves it beside the
     * title text, so it shifts when the title width changes.
     */
    private TouchButton infoButton;

    /**
     * Experience widgets: icon, progress bar, ratio text and an add button, placed in one band by
     * applyScreen.
     */
    private FadingImage expIcon;
    private FadeSprite expBar;
    private TextLabel expLabel;
    private TouchButton expButton;

    /**
     * Stamina widgets, laid out like the experience band but 50 px lower.
     */
    private FadingImage staminaIcon;
    private FadeSprite staminaBar;
    private TextLabel staminaLabel;
    private TouchButton staminaButton;


    /**
     * Index i of these four arrays refers to row i+1. createRows adds to them in that order and
     * layoutRows reads indices 0 to 5, so six of the eight reserved places are filled.
     */
    private Array<ScalableGroup> rowGroups = new Array<ScalableGroup>(8);
    private Array<TextLabel> rowNameLabels = new Array<TextLabel>(8);
    private Array<TextLabel> rowLevelLabels = new Array<TextLabel>(8);
    private Array<TextLabel> rowValueLabels = new Array<TextLabel>(8);
    private ScalableGroup row1Group;
    private TextLabel row1Name;
    private TextLabel row1Level;
    private TextLabel row1Value;
    private ScalableGroup row2Group;
    private TextLabel row2Name;
    private TextLabel row2Level;
    private TextLabel row2Value;
    private ScalableGroup row3Group;
    private TextLabel row3Name;
    private TextLabel row3Level;
    private TextLabel row3Value;
    private ScalableGroup row4Group;
    private TextLabel row4Name;
    private TextLabel row4Level;
    private TextLabel row4Value;
    private ScalableGroup row5Group;
    private TextLabel row5Name;
    private TextLabel row5Level;
    private TextLabel row5Value;
    private ScalableGroup row6Group;
    private TextLabel row6Name;
    private TextLabel row6Level;
    private TextLabel row6Value;

    private EquipmentSlot weaponSlot;
    private EquipmentSlot armorSlot;
    private EquipmentSlot helmetSlot;
    private EquipmentSlot ringSlot;
    private EquipmentSlot caligaSlot;

    /**
     * The Runnable that requestClose makes pending.
     */
    private Runnable pendingEquipAction;
    /**
     * The Runnable that onEquipmentClicked makes pending when an item of the clicked type exists.
     */
    private Runnable pendingUnequipAction;

    /**
     * Written only by onEquipmentClicked, at the moment pendingUnequipAction becomes the pending
     * action.
     */
    HeroInfo.EquipmentType pendingEquipmentType;

    /**
     * Candidate indexes from EquipmentHelper, refreshed per slot by updateEquipmentSlots. A value
     * of -1 means no candidate: that slot's badge is hidden and onEquipmentClicked stores no
     * not-tip id for it.
     */
    private int weaponItemIndex = -1;
    private int armorItemIndex = -1;
    private int helmetItemIndex = -1;
    private int ringItemIndex = -1;
    private int caligaItemIndex = -1;

    private LabelButton serverListButton;

    private IconLabelButton rewardButton;

    /**
     * Package-visible Runnables, each built once in createPendingActions with this window.
     */
    Runnable pendingHeroBoostRefresh;
    Runnable pendingTalentTree;
    Runnable pendingHeroExp;
    Runnable pendingForgeRefresh;
    private Runnable pendingEnhanceAction;

    Runnable pendingRefreshHeroInfo;

    /**
     * Stamina value last drawn by updateGold. refreshIfChanged compares it with hero state to
     * decide whether to redraw.
     */
    private long lastGold;
    private long lastEnergy;
    private long lastLevel;

    private FadingImage avatarImage;

    /**
     * Scratch vectors shared by both bounds methods, so no vector is allocated per call.
     */
    private Vector2 tmpBottomLeft = new Vector2();
    private Vector2 tmpTopRight = new Vector2();

    /**
     * The single action that dispose runs. Null means nothing has been chosen since the last
     * refreshTexts. Whichever of requestClose, requestEnhance or onEquipmentClicked finds it null
     * sets it.
     */
    Runnable pendingAction;

    /**
     * 设置监听
     */
    private void addListeners() {
        // Each listener is built with this window. addListeners reads every button and row group,
        // so the constructor must call it after createRows, or these calls would throw a
        // NullPointerException.
        expButton.setClickListener(new ResourceClickListener(this));
        staminaButton.setClickListener(new HeroHpRecoverClickListener(this));
        serverListButton.setClickListener(new ConfirmClickListener2(this));
        rewardButton.setClickListener(new TalentTabClickListener(this));
        // Each touchable row gets a ScaleOnTouchListener before its click listener, so both are
        // attached to the same group. Row 1 gets neither and does not react to touch.
        row6Group.addListener(new ScaleOnTouchListener(row6Group, 1F));
        row6Group.addListener(new ClickForwardListener(this));

        row2Group.addListener(new ScaleOnTouchListener(row2Group, 1F));
        row2Group.addListener(new PassThroughClickListener(this));
        row3Group.addListener(new ScaleOnTouchListener(row3Group, 1F));
        row3Group.addListener(new PassThroughClickListener2(this));

        row4Group.addListener(new ScaleOnTouchListener(row4Group, 1F));
        row4Group.addListener(new ClickPassThroughListener(this));
        row5Group.addListener(new ScaleOnTouchListener(row5Group, 1F));
        row5Group.addListener(new RowClickListener(this));

        // The enhance Runnable is made here rather than in createPendingActions. requestEnhance
        // reads it, so it stays null until this method has run.
        pendingEnhanceAction = new ItemShopOpenTask(this);

        infoButton.setClickListener(new DefaultSelectClickListener(this));
    }

    /**
     * 布局 属性列表
     */
    private void layoutRows() {
        Label.LabelStyle rowStyle1 = new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE);
        Label.LabelStyle rowStyle2 = new Label.LabelStyle(assets.font, GameConfig.COLOR_TERRACOTTA);
        Label.LabelStyle rowStyle3 = new Label.LabelStyle(assets.font, GameConfig.COLOR_LEAF_GREEN);

        // Rows stack downward from y = 315 with no gap. y drops by 24 before each row, so row 0
        // sits at 291 and row 5 at 315 − 6×24 = 171.
        float startY = 320F - 5F;
        int rowIndex = 0;
        while (rowIndex < 6) {
            startY -= 24F;

            ScalableGroup rowGroup = rowGroups.get(rowIndex);
            // The origin is the centre of the 230×24 group, so any touch scaling grows the row
            // around its middle.
            rowGroup.setBounds(380F, startY, 230F, 24F);
            rowGroup.setOrigin(115F, 12F);

            // 17 = 右对齐 | 垂直居中
            TextLabel nameLabel = rowNameLabels.get(rowIndex);
            // Columns inside a row are name 0–100, level 120–150 and value 160–210. All three use
            // half-size text, each in its own colour.
            nameLabel.setStyle(rowStyle1);
            nameLabel.setFontScale(0.5F);
            nameLabel.setAlignment(17);
            nameLabel.setBounds(0F, 0F, 100F, 24F);

            // 9 = 左对齐 | 垂直居中
            TextLabel levelLabel = rowLevelLabels.get(rowIndex);
            levelLabel.setStyle(rowStyle2);
            levelLabel.setFontScale(0.5F);
            levelLabel.setAlignment(9);
            levelLabel.setBounds(120F, 0F, 30F, 24F);

            TextLabel valueLabel = rowValueLabels.get(rowIndex);
            valueLabel.setStyle(rowStyle3);
            valueLabel.setFontScale(0.5F);
            valueLabel.setAlignment(9);
            valueLabel.setBounds(160F, 0F, 50F, 24F);

            rowIndex += 1;
        }


    }

    private void createPendingActions() {
        // Each Runnable is only stored here. None runs until dispose calls runPendingAction with
        // whichever one was chosen.
        pendingEquipAction = new NoOpTask4(this);
        pendingHeroBoostRefresh = new HeroBoostRefreshTask(this);
        pendingTalentTree = new HeroTalentTreeOpener(this);
        pendingUnequipAction = new OpenEquipmentWindowTask(this);
        pendingHeroExp = new HeroExpWindowRefresher(this);
        pendingForgeRefresh = new ForgeRefresherTask(this);
        pendingRefreshHeroInfo = new RefreshHeroInfoTask(this);
    }

    void refreshTexts() {
        // Clearing this on each show lets a new close, enhance or equipment click choose the
        // action again.
        pendingAction = null;
        // Texts are fetched from Messages on every show, so a language change reaches the window
        // the next time it opens.
        serverListButton.setLabelText(Messages.getMessage(1399));
        rewardButton.setLabelText(Messages.getMessage(1400));
        row1Name.setText(Messages.getMessage(1401));
        row2Name.setText(Messages.getMessage(1402));
        row3Name.setText(Messages.getMessage(1406));
        row4Name.setText(Messages.getMessage(1403));
        row5Name.setText(Messages.getMessage(1404));
        row6Name.setText(Messages.getMessage(1405));
        // updateLevelTitle also refreshes the six stat rows and the reward counter, so this
        // sequence fills every value in the window.
        updateAvatar();
        updateLevelTitle();
        updateExp();
        updateGold();
        updateEquipmentSlots();
    }

    /**
     * 创建 装备 格子
     */
    private void createEquipmentSlots() {
        // Slots are created in weapon, armor, helmet, ring, caliga order. Their screen positions
        // come later from layoutEquipmentSlots, which uses a different order.
        weaponSlot = new EquipmentSlot(HeroInfo.EquipmentType.weapon, this);
        this.content.addActor(weaponSlot);
        armorSlot = new EquipmentSlot(HeroInfo.EquipmentType.armor, this);
        this.content.addActor(armorSlot);
        helmetSlot = new EquipmentSlot(HeroInfo.EquipmentType.helmet, this);
        this.content.addActor(helmetSlot);
        ringSlot = new EquipmentSlot(HeroInfo.EquipmentType.ring, this);
        this.content.addActor(ringSlot);
        caligaSlot = new EquipmentSlot(HeroInfo.EquipmentType.caliga, this);
        this.content.addActor(caligaSlot);

    }

    /**
     * 创建 属性 6排
     */
    private void createRows() {
        // Every row follows one pattern. The group goes into content, and each of its three labels
        // goes both into the group and into the matching array, which keeps each array index equal
        // to the row number minus one.
        row1Group = new ScalableGroup();
        rowGroups.add(row1Group);
        this.content.addActor(row1Group);

        row1Name = new TextLabel();
        rowNameLabels.add(row1Name);
        row1Group.addActor(row1Name);

        row1Level = new TextLabel();
        rowLevelLabels.add(row1Level);
        row1Group.addActor(row1Level);
        row1Value = new TextLabel();
        rowValueLabels.add(row1Value);
        row1Group.addActor(row1Value);

        row2Group = new ScalableGroup();
        rowGroups.add(row2Group);
        this.content.addActor(row2Group);
        row2Name = new TextLabel();
        rowNameLabels.add(row2Name);
        row2Group.addActor(row2Name);
        row2Level = new TextLabel();
        rowLevelLabels.add(row2Level);
        row2Group.addActor(row2Level);
        row2Value = new TextLabel();
        rowValueLabels.add(row2Value);
        row2Group.addActor(row2Value);

        row3Group = new ScalableGroup();
        rowGroups.add(row3Group);
        this.content.addActor(row3Group);
        row3Name = new TextLabel();
        rowNameLabels.add(row3Name);
        row3Group.addActor(row3Name);
        row3Level = new TextLabel();
        rowLevelLabels.add(row3Level);
        row3Group.addActor(row3Level);
        row3Value = new TextLabel();
        rowValueLabels.add(row3Value);
        row3Group.addActor(row3Value);

        row4Group = new ScalableGroup();
        rowGroups.add(row4Group);
        this.content.addActor(row4Group);

        row4Name = new TextLabel();
        rowNameLabels.add(row4Name);
        row4Group.addActor(row4Name);

        row4Level = new TextLabel();
        rowLevelLabels.add(row4Level);
        row4Group.addActor(row4Level);

        row4Value = new TextLabel();
        rowValueLabels.add(row4Value);
        row4Group.addActor(row4Value);

        row5Group = new ScalableGroup();
        rowGroups.add(row5Group);
        this.content.addActor(row5Group);

        row5Name = new TextLabel();
        rowNameLabels.add(row5Name);
        row5Group.addActor(row5Name);

        row5Level = new TextLabel();
        rowLevelLabels.add(row5Level);
        row5Group.addActor(row5Level);

        row5Value = new TextLabel();
        rowValueLabels.add(row5Value);
        row5Group.addActor(row5Value);

        row6Group = new ScalableGroup();
        rowGroups.add(row6Group);
        this.content.addActor(row6Group);

        row6Name = new TextLabel();
        rowNameLabels.add(row6Name);
        row6Group.addActor(row6Name);

        row6Level = new TextLabel();
        rowLevelLabels.add(row6Level);
        row6Group.addActor(row6Level);

        row6Value = new TextLabel();
        rowValueLabels.add(row6Value);
        row6Group.addActor(row6Value);

    }

    public HeroOverviewWindow() {

        // Children draw in the order they are added. The stacking is therefore background first,
        // then buttons and bars, the overlay patch, the avatar, and finally the slots and rows.
        this.content.addActor(panelBackground);

        infoButton = new TouchButton();
        this.content.addActor(infoButton);


        expIcon = new FadingImage();
        this.content.addActor(expIcon);

        expBar = new FadeSprite();
        this.content.addActor(expBar);

        expLabel = new TextLabel();
        this.content.addActor(expLabel);

        expButton = new TouchButton();
        this.content.addActor(expButton);


        staminaIcon = new FadingImage();
        this.content.addActor(staminaIcon);

        staminaBar = new FadeSprite();
        this.content.addActor(staminaBar);

        staminaLabel = new TextLabel();
        this.content.addActor(staminaLabel);

        staminaButton = new TouchButton();
        this.content.addActor(staminaButton);

        serverListButton = new LabelButton();
        this.content.addActor(serverListButton);


        rewardButton = new IconLabelButton();
        this.content.addActor(rewardButton);

        pAvatar = new FadePatchActor();
        this.content.addActor(pAvatar);


        avatarImage = new FadingImage();
        this.content.addActor(avatarImage);


        // Slots and rows must exist before addListeners, which reaches into row2Group through
        // row6Group.
        createEquipmentSlots();
        createRows();

        createPendingActions();
        addListeners();


    }


    private void updateAvatar() {
        // The region is looked up from the hero's avatar id and used without a null check, so the
        // lookup has to return a region.
        TextureAtlas.AtlasRegion atlasregion = PlayerLevelTable.findIconRegion(GameSync.heroState.getAvatar(), assets);
        this.avatarImage.setRegion(atlasregion);
        // A region packed rotated is turned −90 degrees about its bottom-right corner after x is
        // shifted left by the image width. The turned image's lower-left corner then lands at
        // (offsetX, offsetY + 60), the same spot the unrotated branch uses.
        if (atlasregion.rotate) {
            float x = atlasregion.offsetX;
            float y = atlasregion.offsetY + 60;
            x -= this.avatarImage.getWidth();


            this.avatarImage.setPosition(x, y);
            this.avatarImage.setOrigin(this.avatarImage.getWidth(), 0);
            this.avatarImage.setRotation(-90);
        } else {
            // Rotation and origin are reset because an earlier avatar may have left the image
            // rotated.
            this.avatarImage.setRotation(0);
            this.avatarImage.setOrigin(0, 0);

            this.avatarImage.setPosition(atlasregion.offsetX, atlasregion.offsetY + 60);
        }
    }

    /**
     * 更新 按钮计数
     */
    private void updateSkillBar() {
        // Within this class only updateLevelTitle calls this, so the counter is refreshed on show
        // and whenever the level redraws.
        int counter = PlayerLevelTable.getRemainingTime();
        this.rewardButton.setCounter(counter);
    }

    private void refreshIfChanged() {
        // Called each frame from act. lastGold holds the stamina value written by updateGold. The
        // other two checks compare exp and level with their cached fields and call the matching
        // update method when they differ.
        if (lastGold != GameSync.heroState.getStamina()) {
            this.updateGold();
        }

        if (lastEnergy != GameSync.heroState.getExp()) {
            updateExp();
        }

        if (lastLevel != GameSync.heroState.getLevel()) {
            updateLevelTitle();
        }
    }

    @Override
    public void act(float delay) {
        // The base class's per-frame work runs first, then any changed hero values are redrawn.
        super.act(delay);
        refreshIfChanged();
    }

    @Override
    public void onHidden() {
        // getStage may return null once the window has left its stage, so the tutorial check is
        // skipped in that case. Otherwise the stage is assumed to be a GameStage.
        super.onHidden();
        GameStage gameStage = (GameStage) getStage();
        if (gameStage != null) {
            gameStage.checkEquipTutorial();
        }
    }

    @Override
    public void close() {
        // Closing goes through requestClose, so it only sets the pending action and the closing
        // mode; the action itself waits for dispose.
        requestClose();
    }

    @Override
    protected void requestClose() {
        // Only one pending action is kept. Whichever of close, requestEnhance or an equipment click
        // comes first wins until refreshTexts clears it on the next show. The chosen Runnable is
        // not run here; dispose runs it.
        if (pendingAction == null) {
            pendingAction = pendingEquipAction;
            setClosingMode(true, false);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshTexts();
    }

    public void requestEnhance() {


        // Sets pendingEnhanceAction only when nothing is pending yet. It passes false, true to
        // setClosingMode, the reverse of the pair that requestClose passes.
        if (pendingAction == null) {
            pendingAction = pendingEnhanceAction;
            this.setClosingMode(false, true);
        }


    }

    public void computeStageBoundsForSlot() {

        // Both corners are converted to stage coordinates, so the result includes any offset or
        // scale of the parents. The result is written into the shared SceneStage.step12Bounds. The temp
        // vectors are reused by the next call, so callers should read the rectangle.
        this.rewardButton.localToStageCoordinates(tmpBottomLeft.set(0, 0));
        this.rewardButton.localToStageCoordinates(tmpTopRight.set(this.rewardButton.getWidth(), this.rewardButton.getHeight()));
        Rectangle rectangle = SceneStage.step12Bounds;
        // Width and height are the differences between the corners. For example, corners (450, 12)
        // and (570, 62) give a rectangle at (450, 12) sized 120×50.
        rectangle.set(tmpBottomLeft.x,
                tmpBottomLeft.y,
                -tmpBottomLeft.x + tmpTopRight.x,
                -tmpBottomLeft.y + tmpTopRight.y);

    }

    public void computeWeaponSlotBounds() {

        // Same corner conversion as above, written into SceneStage.step10Bounds for the weapon slot.
        this.weaponSlot.localToStageCoordinates(tmpBottomLeft.set(0, 0));
        this.weaponSlot.localToStageCoordinates(tmpTopRight.set(this.weaponSlot.getWidth(), this.weaponSlot.getHeight()));
        Rectangle rectangle = SceneStage.step10Bounds;
        rectangle.set(tmpBottomLeft.x,
                tmpBottomLeft.y,
                -tmpBottomLeft.x + tmpTopRight.x,
                -tmpBottomLeft.y + tmpTopRight.y);

    }

    /**
     * 更新 等级
     */
    private void updateLevelTitle() {
        String player = GameSync.userState.name;

        this.titleLabel.setText(Messages.formatMessage(1398, player, GameSync.heroState.getLevel()));
        // The title box spans x 300–500 with centred text, so its centre is 400. Half the text
        // width plus 400 reaches the text's right edge, and 15 adds a gap: a 120-wide title puts
        // the button at x = 475.
        infoButton.setPosition(this.titleLabel.getTextBounds().width / 2 + 400F + 15F, 425F);
        // Refreshing the stats and the counter here keeps both in step with every title redraw.
        updateStats();
        updateSkillBar();
    }

    /**
     * 更新 体力
     */
    private void updateGold() {
        // Stamina is drawn against a fixed maximum of 100, so 45 gives progress 0.45. The value is
        // then cached in lastGold, so refreshIfChanged skips this method until stamina changes.
        final long value = GameSync.heroState.getStamina();

        Hero hero = GameSync.heroState;

        CharSequence str = TextFormatter.formatRatio(value, 100);
        staminaLabel.setText(str);
        staminaBar.setProgress(value * 1F / 100);
        lastGold = value;
    }

    /**
     * 更新经验
     */
    private void updateExp() {
        // At or above the highest level, the bar is drawn full and the label shows a fixed message
        // instead of a ratio.
        if (GameSync.heroState.getLevel() >= PlayerLevelTable.getHighestLevel()) {
            // 到顶
            this.expLabel.setText(Messages.getMessage(2616));
            this.expBar.setProgress(1F);
        } else {
            long value = GameSync.heroState.getExp();
            // The current level record's getExpireTime value is the denominator: 300 exp of 1200
            // gives progress 0.25. Because value * 1F makes the division float, a zero denominator
            // gives Infinity or NaN instead of throwing.
            long maxValue = PlayerLevelTable.getCurrentLevel().getExpireTime();

            CharSequence str = TextFormatter.formatRatio(value, maxValue);

            this.expLabel.setText(str);
            this.expBar.setProgress(value * 1F / maxValue);
        }
    }

    /**
     * 更新 属性 加成
     */
    private void updateStats() {
        // Each row shows the level record's base value in the level column. The value column shows
        // the hero's amount above that base: hero attack 150 over a base of 120 shows 30 through
        // formatSignedLong, while a difference of 0 or less leaves the column empty.
        UpgradeRecord upgradeRecord = PlayerLevelTable.getCurrentLevel();
        row1Level.setText(TextFormatter.formatLongPercent(upgradeRecord.getAttack()));
        long value = GameSync.heroState.getAttack() - upgradeRecord.getAttack();
        if (value > 0) {
            row1Value.setText(TextFormatter.formatSignedLong(value));
        } else {
            row1Value.setText("");
        }

        row2Level.setText(TextFormatter.formatLongPercent(upgradeRecord.getDefense()));
        value = GameSync.heroState.getDefense() - upgradeRecord.getDefense();
        if (value > 0) {
            row2Value.setText(TextFormatter.formatSignedLong(value));
        } else {
            row2Value.setText("");
        }


        // Row 3 compares max HP with the record's HP, and row 6 later compares march speed with
        // the record's speed.
        row3Level.setText(TextFormatter.formatLongPercent(upgradeRecord.getHp()));
        value = GameSync.heroState.getMaxHp() - upgradeRecord.getHp();
        if (value > 0) {
            row3Value.setText(TextFormatter.formatSignedLong(value));
        } else {
            row3Value.setText("");
        }

        row4Level.setText(TextFormatter.formatLongPercent(upgradeRecord.getCrit()));
        value = GameSync.heroState.getCrit() - upgradeRecord.getCrit();
        if (value > 0) {
            row4Value.setText(TextFormatter.formatSignedLong(value));
        } else {
            row4Value.setText("");
        }

        row5Level.setText(TextFormatter.formatLongPercent(upgradeRecord.getBlock()));
        value = GameSync.heroState.getBlock() - upgradeRecord.getBlock();
        if (value > 0) {
            row5Value.setText(TextFormatter.formatSignedLong(value));
        } else {
            row5Value.setText("");
        }


        row6Level.setText(TextFormatter.formatLongPercent(upgradeRecord.getSpeed()));
        value = GameSync.heroState.getMarchSpeed() - upgradeRecord.getSpeed();
        if (value > 0) {
            row6Value.setText(TextFormatter.formatSignedLong(value));
        } else {
            row6Value.setText("");
        }


    }

    /**
     * Does nothing when no action was chosen, for example when the window is disposed with no
     * close, enhance or equipment click since the last show.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
        }
    }

    private void layoutEquipmentSlots() {
        // Slots sit in a line at y = 90 with a 77 px step: weapon 305, helmet 382, armor 459,
        // caliga 536, ring 613. Every slot gets the same badge region.
        this.weaponSlot.setEquipment(this.assets.weaponSlotIcon, this.assets.badgeRegion);
        this.weaponSlot.setPosition(305F, 90F);
        this.helmetSlot.setEquipment(this.assets.helmetSlotIcon, this.assets.badgeRegion);
        this.helmetSlot.setPosition(382F, 90F);
        this.armorSlot.setEquipment(this.assets.armorSlotIcon, this.assets.badgeRegion);
        this.armorSlot.setPosition(305F + 77F + 77F, 90F);
        this.caligaSlot.setEquipment(this.assets.caligaSlotIcon, this.assets.badgeRegion);
        this.caligaSlot.setPosition(305F + 77F + 77F + 77F, 90F);
        this.ringSlot.setEquipment(this.assets.ringSlotIcon, this.assets.badgeRegion);
        this.ringSlot.setPosition(305F + 77F + 77F + 77F + 77F, 90F);


    }

    private void updateEquipmentSlots() {
        // All five slots follow one rule. With an item equipped, the slot shows the item icon plus
        // a region chosen from its stack limit, and the candidate is the best item above the worn
        // id. With none, it shows only its primary image and the candidate is the highest item of
        // that type. The badge shows when a candidate exists and differs from the not-tip id
        // stored for that type.
        EquipmentInfo equipmentState = GameSync.heroState.getEquipment();
        if (equipmentState.weapon != null) {


            int itemId = equipmentState.weapon.id;
            // The cast requires every equipped id to resolve to EquipmentData, and itemBase is
            // dereferenced on the next line without a null check.
            EquipmentData itemBase = (EquipmentData) ItemRegistry.getItem(itemId);
            this.weaponSlot.showPair(ItemRegistry.getItemIconFor(this.assets, itemBase), EquipmentHelper.findAtlasRegion(itemBase.getStackLimit(), this.assets));
            // The index is kept so onEquipmentClicked can store it as the not-tip id, which hides
            // the badge until a different candidate appears. For example, candidate 7 with stored
            // id 7 shows no badge, while candidate 9 shows it again.
            weaponItemIndex = EquipmentHelper.findBestEquipmentAbove(itemId, HeroInfo.EquipmentType.weapon);
            if (weaponItemIndex != -1 && weaponItemIndex != GameSettings.getWeaponNotTipId()) {
                this.weaponSlot.setBadgeVisible(true);
            } else {
                this.weaponSlot.setBadgeVisible(false);
            }

        } else {
            this.weaponSlot.showPrimaryOnly();
            weaponItemIndex = EquipmentHelper.findHighestEquipment(HeroInfo.EquipmentType.weapon);
            if (weaponItemIndex != -1 && weaponItemIndex != GameSettings.getWeaponNotTipId()) {
                this.weaponSlot.setBadgeVisible(true);
            } else {
                this.weaponSlot.setBadgeVisible(false);
            }
        }


        if (equipmentState.armor != null) {
            int itemId = equipmentState.armor.id;
            EquipmentData itemBase = (EquipmentData) ItemRegistry.getItem(itemId);

            this.armorSlot.showPair(ItemRegistry.getItemIconFor(this.assets, itemBase), EquipmentHelper.findAtlasRegion(itemBase.getStackLimit(), this.assets));
            armorItemIndex = EquipmentHelper.findBestEquipmentAbove(itemId, HeroInfo.EquipmentType.armor);
            if (armorItemIndex != -1 && armorItemIndex != GameSettings.getArmorNotTipId()) {
                this.armorSlot.setBadgeVisible(true);
            } else {
                this.armorSlot.setBadgeVisible(false);
            }

        } else {
            this.armorSlot.showPrimaryOnly();
            armorItemIndex = EquipmentHelper.findHighestEquipment(HeroInfo.EquipmentType.armor);
            if (armorItemIndex != -1 && armorItemIndex != GameSettings.getArmorNotTipId()) {
                this.armorSlot.setBadgeVisible(true);
            } else {
                this.armorSlot.setBadgeVisible(false);
            }
        }

        if (equipmentState.helmet != null) {

            int itemId = equipmentState.helmet.id;
            EquipmentData itemBase = (EquipmentData) ItemRegistry.getItem(itemId);
            this.helmetSlot.showPair(ItemRegistry.getItemIconFor(this.assets, itemBase), EquipmentHelper.findAtlasRegion(itemBase.getStackLimit(), this.assets));
            helmetItemIndex = EquipmentHelper.findBestEquipmentAbove(itemId, HeroInfo.EquipmentType.helmet);
            if (helmetItemIndex != -1 && helmetItemIndex != GameSettings.getHelmetNotTipId()) {
                this.helmetSlot.setBadgeVisible(true);
            } else {
                this.helmetSlot.setBadgeVisible(false);
            }
        } else {
            this.helmetSlot.showPrimaryOnly();
            helmetItemIndex = EquipmentHelper.findHighestEquipment(HeroInfo.EquipmentType.helmet);
            if (helmetItemIndex != -1 && helmetItemIndex != GameSettings.getHelmetNotTipId()) {
                this.helmetSlot.setBadgeVisible(true);
            } else {
                this.helmetSlot.setBadgeVisible(false);
            }
        }

        if (equipmentState.ring != null) {

            int itemId = equipmentState.ring.id;
            EquipmentData itemBase = (EquipmentData) ItemRegistry.getItem(itemId);

            this.ringSlot.showPair(ItemRegistry.getItemIconFor(this.assets, itemBase), EquipmentHelper.findAtlasRegion(itemBase.getStackLimit(), this.assets));
            ringItemIndex = EquipmentHelper.findBestEquipmentAbove(itemId, HeroInfo.EquipmentType.ring);
            if (ringItemIndex != -1 && ringItemIndex != GameSettings.getRingNotTipId()) {
                this.ringSlot.setBadgeVisible(true);
            } else {
                this.ringSlot.setBadgeVisible(false);
            }
        } else {
            this.ringSlot.showPrimaryOnly();
            ringItemIndex = EquipmentHelper.findHighestEquipment(HeroInfo.EquipmentType.ring);
            if (ringItemIndex != -1 && ringItemIndex != GameSettings.getRingNotTipId()) {
                this.ringSlot.setBadgeVisible(true);
            } else {
                this.ringSlot.setBadgeVisible(false);
            }
        }

        if (equipmentState.caliga != null) {

            int itemId = equipmentState.caliga.id;
            EquipmentData itemBase = (EquipmentData) ItemRegistry.getItem(itemId);

            this.caligaSlot.showPair(ItemRegistry.getItemIconFor(this.assets, itemBase), EquipmentHelper.findAtlasRegion(itemBase.getStackLimit(), this.assets));
            caligaItemIndex = EquipmentHelper.findBestEquipmentAbove(itemId, HeroInfo.EquipmentType.caliga);
            if (caligaItemIndex != -1 && caligaItemIndex != GameSettings.getCaligaNotTipId()) {
                this.caligaSlot.setBadgeVisible(true);
            } else {
                this.caligaSlot.setBadgeVisible(false);
            }
        } else {
            this.caligaSlot.showPrimaryOnly();
            caligaItemIndex = EquipmentHelper.findHighestEquipment(HeroInfo.EquipmentType.caliga);
            if (caligaItemIndex != -1 && caligaItemIndex != GameSettings.getCaligaNotTipId()) {
                this.caligaSlot.setBadgeVisible(true);
            } else {
                this.caligaSlot.setBadgeVisible(false);
            }
        }


    }

    @Override
    public void dispose() {
        // The pending action runs before the base dispose, while this window's fields are still in
        // place.
        runPendingAction();
        super.dispose();
    }

    @Override
    public void applyScreen(CastleAssets assets) {
        // All textures, styles and positions are applied here, so the constructor must already
        // have created the slots and rows that layoutEquipmentSlots and layoutRows position.
        super.applyScreen(assets);
        panelBackground.setPatch(assets.panelPatch);
        panelBackground.setBounds(65F, 70F, 670F, 340F);
        pAvatar.setPatch(assets.panelOverlayPatch);
        // The overlay covers exactly the background panel's rectangle.
        pAvatar.setBounds(panelBackground.getX(), panelBackground.getY(), panelBackground.getWidth(), panelBackground.getHeight());
        this.innerPanel.setRegion(assets.heroBackgroundRegion);
        this.innerPanel.centerOrigin();

        // centerOrigin runs just before, so the 1.2 scale grows the inner panel evenly about its
        // middle.
        this.innerPanel.setScale(1.2F);
        this.innerPanel.setPosition(96F, 45F);

        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.font, Color.WHITE);
        titleLabel.setStyle(labelStyle);
        titleLabel.setBounds(300F, 420F, 200F, 60F);
        titleLabel.setFontScale(1F);
        // Alignment 1 centres the title in its 200-wide box, and updateLevelTitle relies on this
        // when it places infoButton.
        titleLabel.setAlignment(1);
        this.listPanel.setEnabledRegion(assets.closeButtonRegion);
        // Puts the close control 10 px in from the right edge of an 800-wide layout.
        this.listPanel.setPosition(800F - this.listPanel.getWidth() - 10F, 425F);

        infoButton.setEnabledRegion(assets.infoButtonRegion);
        infoButton.setPosition(245, 330F);
        expIcon.setRegion(assets.expIconRegion);
        this.expIcon.centerOrigin();
        expIcon.setScale(0.8F);
        expIcon.setPosition(340F, 356F);
        labelStyle = new Label.LabelStyle(assets.font, Color.WHITE);
        expLabel.setStyle(labelStyle);
        expLabel.setFontScale(0.6F);
        expLabel.setAlignment(1);
        expLabel.setBounds(388F, 370F, 212F, 28F);


        expBar.setRegions(assets.progressBarBackground, assets.expBarFill);
        // The bar starts 3 px below its label box, so the ratio text overlaps it; the stamina pair
        // below uses the same 3 px offset.
        expBar.setPosition(388F, 367F);
        expButton.setEnabledRegion(assets.addButtonRegion);
        expButton.setPosition(630F, 365F);


        staminaIcon.setRegion(assets.staminaIconRegion);
        staminaIcon.centerOrigin();
        staminaIcon.setScale(0.8F);
        staminaIcon.setPosition(340F, 306F);
        labelStyle = new Label.LabelStyle(assets.font, Color.WHITE);
        staminaLabel.setStyle(labelStyle);
        staminaLabel.setFontScale(0.6F);
        staminaLabel.setAlignment(1);
        staminaLabel.setBounds(388F, 321F, 212F, 28F);


        staminaBar.setRegions(assets.progressBarBackground, assets.staminaBarFill);
        staminaBar.setPosition(388F, 318F);
        staminaButton.setEnabledRegion(assets.addButtonRegion);
        staminaButton.setPosition(630F, 316F);

        layoutEquipmentSlots();
        layoutRows();
        serverListButton.setupLabelAndImage(assets.font, assets.buttonRegion);
        serverListButton.setLabelScale(0.7F);
        serverListButton.setLabelPosition(0F, 5F);
        // The server list button's right edge is at x = 350 whatever its width. The reward button
        // starts at 450, leaving 100 px between them.
        serverListButton.setPosition(350F - serverListButton.getWidth(), 12F);
        // The reward button is set up with a counter icon and a badge, and updateSkillBar fills
        // its counter.
        rewardButton.setupWithCounter(assets.font, assets.buttonRegion, assets.counterIconRegion, assets.font, assets.badgeRegion);
        rewardButton.setLabelScale(0.7F);
        rewardButton.setLabelPosition(0F, 5F);
        rewardButton.setPosition(450F, 12F);

    }

    public void onEquipmentClicked(HeroInfo.EquipmentType equipmentType) {

        // When an item of this type exists and nothing is pending yet, the click makes
        // pendingUnequipAction the pending action. It also records the slot's current candidate as
        // that type's not-tip id, so the badge stays hidden on later refreshes.
        if (EquipmentHelper.hasEquipmentOfType(equipmentType)) {
            if (pendingAction == null) {
                this.pendingEquipmentType = equipmentType;
                pendingAction = pendingUnequipAction;
                this.setClosingMode(false, true);

                switch (equipmentType) {
                    case weapon:
                        if (weaponItemIndex != -1) {
                            GameSettings.setWeaponNotTipId(weaponItemIndex);
                        }
                        break;
                    case armor:
                        if (armorItemIndex != -1) {
                            GameSettings.setArmorNotTipId(armorItemIndex);
                        }
                        break;
                    case helmet:
                        if (helmetItemIndex != -1) {
                            GameSettings.setHelmetNotTipId(helmetItemIndex);
                        }
                        break;
                    case ring:
                        if (ringItemIndex != -1) {
                            GameSettings.setRingNotTipId(ringItemIndex);
                        }
                        break;
                    case caliga:
                        if (caligaItemIndex != -1) {
                            GameSettings.setCaligaNotTipId(caligaItemIndex);
                        }
                        break;
                }

            }
            // This tutorial check runs whether or not a pending action was set here, but only the
            // weapon slot clears the transition screen.
            if (GameStage.isTutorialPending(TutorialStep.equip_equipment)) {
                if (equipmentType == HeroInfo.EquipmentType.weapon) {
                    GameStage gameStage = (GameStage) this.getStage();
                    if (gameStage != null) {
                        gameStage.getTransition().clearScreen();
                    }
                }
            }
        } else {

            // With no item of this type, a built forge (highest level at least 1) opens the shared
            // confirm window; without one, a red message is shown. If the confirm window is
            // missing, nothing is shown.
            if (GameSync.buildingState.getMaxLevel(BuildingType.Forge) >= 1) {
                ChoiceDialog dialog = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
                if (dialog != null) {
                    dialog.setTitle(Messages.getMessage(2538));
                    dialog.setMessage(Messages.getMessage(2539));
                    dialog.open(new ButtonSoundListener2(this), true);
                }
            } else {
                MessageLog.showMessage(Messages.getMessage(2448),
                        Color.RED);
            }

            // In both branches the equip tutorial step is marked complete by its ordinal, and the
            // stage then re-checks the equip tutorial.
            if (GameStage.isTutorialPending(TutorialStep.equip_equipment)) {
                GameApis.newbieGuideApi.completeGuideSteps(TutorialStep.equip_equipment.ordinal());
                GameStage gameStage = (GameStage) this.getStage();
                if (gameStage != null) {
                    gameStage.checkEquipTutorial();
                }
            }
        }

    }
}
