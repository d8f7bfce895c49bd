/*
 * Shows the stats of one troop level as a soldier, trap or wounded soldier and lets the player
 * pick a count by slider or typed number. setTroop stores type and level, reads the available
 * count from GameSync.militaryState into maxValue and calls refreshTroopInfo, which fills title,
 * icon, seven stat rows and three category lines and resets the slider to 0. Each frame act
 * applies any typed number, clamped to maxValue, and mirrors the slider into its label. The slider
 * exists only after applyScreen, so that must run first. Close requests queue one action in
 * pendingAction, run once the window is hidden.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.Building;
import app.config.table.BuildingRecord;
import app.guild.ui.TextureActor;
import app.i18n.Messages;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.DevicePerformance;
import app.support.EditTextOverlay;
import app.support.Layout;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.syvalia.zombie.MainActivity;
import game.army.units.BattleUtils;
import game.army.units.UnitCategory;
import game.ui.building.BuildingActor2;

public class TroopDetailScreen extends BaseWindow {
    /**
     * Highest count the slider allows, set by setTroop; 0 makes refreshTroopInfo disable the
     * slider.
     */
    long maxValue;
    /**
     * Public static flag polled every frame; while true, applyPendingInput reads the typed text
     * once and clears it.
     */
    public static boolean inputPending;
    /**
     * Last slider value seen, as a whole count; refreshSliderValue compares against it so the
     * label and button change only when the value does.
     */
    long sliderValue;
    private Slider.SliderStyle sliderStyle;
    private Slider slider;
    private Runnable showTask;
    private Runnable hideTask;
    /**
     * Chooses which record table and which count are used; set by setTroop.
     */
    TroopType troopType;
   private final float centerX = 530f;
    private final float margin = 5f;
    /**
     * rowActors, nameLabels, valueLabels and extraLabels are parallel: index i of each refers to
     * the same row, in the order the constructor builds them, mainRow first.
     */
    private Array<ScalableGroup> rowActors = new Array<>(8);
    private Array<TextLabel> nameLabels = new Array<>(8);
    private Array<TextLabel> valueLabels = new Array<>(8);
    private Array<TextLabel> extraLabels = new Array<>(8);
    private TouchButton backgroundPanel;
    private FadePatchActor leftPanel;
    private FadePatchActor rightPanel;
    private FadePatchActor rowsPanel;
    private ScalableGroup mainRow;
    private TextLabel mainName;
    private TextLabel mainValue;
    private TextLabel mainExtra;
    private ScalableGroup secondRow;
    private TextLabel secondName;
    private TextLabel secondValue;
    private TextLabel secondExtra;
    private ScalableGroup thirdRow;
    private TextLabel thirdName;
    private TextLabel thirdValue;
    private TextLabel thirdExtra;
    private ScalableGroup fourthRow;
    private TextLabel fourthName;
    private TextLabel fourthValue;
    private TextLabel fourthExtra;
    private ScalableGroup fifthRow;
    private TextLabel fifthName;
    private TextLabel fifthValue;
    private TextLabel fifthExtra;
    private ScalableGroup sixthRow;
    private TextLabel sixthName;
    private TextLabel sixthValue;
    private TextLabel sixthExtra;
    private ScalableGroup seventhRow;
    private TextLabel seventhName;
    private TextLabel seventhValue;
    private TextLabel seventhExtra;
    private FadePatchActor textPanel;
    private TextLabel upgradeNameLabel;
    private TextLabel upgradeValueLabel;
    private TextLabel speedNameLabel;
    private TextLabel speedValueLabel;
    private TextLabel defenseNameLabel;
    private TextLabel defenseValueLabel;
    private FadePatchActor infoPanel;
    private TextLabel sliderValueLabel;
    private TextureActor confirmButton;
    private LabelButton useButton;
    /**
     * Created only on devices not flagged as low performance, so every use checks it for null.
     */
    private PulsingImage extraPanel;
    /**
     * Level index handed to BattleUtils to look up the unit or hero record and to
     * GameSync.militaryState for the count.
     */
    int level;
    /**
     * Package-visible copy of the actor given to setTroop.
     */
    BuildingActor2 battleData;
    Runnable hideAction4;
    /**
     * Action run once when the window is hidden; null means no close is queued.
     */
    Runnable pendingAction;
    /**
     * Builds seven identical rows, each a ScalableGroup holding name, value and extra labels, and
     * registers them in the parallel arrays; sizes and styles are set later in applyScreen.
     */
    public TroopDetailScreen() {
        this.backgroundPanel = new TouchButton();
        this.content.addActor(this.backgroundPanel);
        this.leftPanel = new FadePatchActor();
        this.content.addActor(this.leftPanel);
        this.rightPanel = new FadePatchActor();
        this.content.addActor(this.rightPanel);
        this.rowsPanel = new FadePatchActor();
        this.content.addActor(this.rowsPanel);
        this.mainRow = new ScalableGroup();
        this.rowActors.add(this.mainRow);
        this.content.addActor(this.mainRow);
        this.mainName = new TextLabel();
        this.nameLabels.add(this.mainName);
        this.mainRow.addActor(this.mainName);
        this.mainValue = new TextLabel();
        this.valueLabels.add(this.mainValue);
        this.mainRow.addActor(this.mainValue);
        this.mainExtra = new TextLabel();
        this.extraLabels.add(this.mainExtra);
        this.mainRow.addActor(this.mainExtra);
        this.secondRow = new ScalableGroup();
        this.rowActors.add(this.secondRow);
        this.content.addActor(this.secondRow);
        this.secondName = new TextLabel();
        this.nameLabels.add(this.secondName);
        this.secondRow.addActor(this.secondName);
        this.secondValue = new TextLabel();
        this.valueLabels.add(this.secondValue);
        this.secondRow.addActor(this.secondValue);
        this.secondExtra = new TextLabel();
        this.extraLabels.add(this.secondExtra);
        this.secondRow.addActor(this.secondExtra);
        this.thirdRow = new ScalableGroup();
        this.rowActors.add(this.thirdRow);
        this.content.addActor(this.thirdRow);
        this.thirdName = new TextLabel();
        this.nameLabels.add(this.thirdName);
        this.thirdRow.addActor(this.thirdName);
        this.thirdValue = new TextLabel();
        this.valueLabels.add(this.thirdValue);
        this.thirdRow.addActor(this.thirdValue);
        this.thirdExtra = new TextLabel();
        this.extraLabels.add(this.thirdExtra);
        this.thirdRow.addActor(this.thirdExtra);
        this.fourthRow = new ScalableGroup();
        this.rowActors.add(this.fourthRow);
        this.content.addActor(this.fourthRow);
        this.fourthName = new TextLabel();
        this.nameLabels.add(this.fourthName);
        this.fourthRow.addActor(this.fourthName);
        this.fourthValue = new TextLabel();
        this.valueLabels.add(this.fourthValue);
        this.fourthRow.addActor(this.fourthValue);
        this.fourthExtra = new TextLabel();
        this.extraLabels.add(this.fourthExtra);
        this.fourthRow.addActor(this.fourthExtra);
        this.fifthRow = new ScalableGroup();
        this.rowActors.add(this.fifthRow);
        this.content.addActor(this.fifthRow);
        this.fifthName = new TextLabel();
        this.nameLabels.add(this.fifthName);
        this.fifthRow.addActor(this.fifthName);
        this.fifthValue = new TextLabel();
        this.valueLabels.add(this.fifthValue);
        this.fifthRow.addActor(this.fifthValue);
        this.fifthExtra = new TextLabel();
        this.extraLabels.add(this.fifthExtra);
        this.fifthRow.addActor(this.fifthExtra);
        this.sixthRow = new ScalableGroup();
        this.rowActors.add(this.sixthRow);
        this.content.addActor(this.sixthRow);
        this.sixthName = new TextLabel();
        this.nameLabels.add(this.sixthName);
        this.sixthRow.addActor(this.sixthName);
        this.sixthValue = new TextLabel();
        this.valueLabels.add(this.sixthValue);
        this.sixthRow.addActor(this.sixthValue);
        this.sixthExtra = new TextLabel();
        this.extraLabels.add(this.sixthExtra);
        this.sixthRow.addActor(this.sixthExtra);
        this.seventhRow = new ScalableGroup();
        this.rowActors.add(this.seventhRow);
        this.content.addActor(this.seventhRow);
        this.seventhName = new TextLabel();
        this.nameLabels.add(this.seventhName);
        this.seventhRow.addActor(this.seventhName);
        this.seventhValue = new TextLabel();
        this.valueLabels.add(this.seventhValue);
        this.seventhRow.addActor(this.seventhValue);
        this.seventhExtra = new TextLabel();
        this.extraLabels.add(this.seventhExtra);
        this.seventhRow.addActor(this.seventhExtra);
        this.textPanel = new FadePatchActor();
        this.content.addActor(this.textPanel);
        this.upgradeNameLabel = new TextLabel();
        this.content.addActor(this.upgradeNameLabel);
        this.upgradeValueLabel = new TextLabel();
        this.content.addActor(this.upgradeValueLabel);
        this.speedNameLabel = new TextLabel();
        this.content.addActor(this.speedNameLabel);
        this.speedValueLabel = new TextLabel();
        this.content.addActor(this.speedValueLabel);
        this.defenseNameLabel = new TextLabel();
        this.content.addActor(this.defenseNameLabel);
        this.defenseValueLabel = new TextLabel();
        this.content.addActor(this.defenseValueLabel);
        this.infoPanel = new FadePatchActor();
        this.content.addActor(this.infoPanel);
        this.sliderValueLabel = new TextLabel();
        this.content.addActor(this.sliderValueLabel);
        this.confirmButton = new TextureActor();
        this.content.addActor(this.confirmButton);
        this.useButton = new LabelButton();
        this.content.addActor(this.useButton);
        if (!DevicePerformance.isLowPerformance()) {
            this.extraPanel = new PulsingImage();
            this.content.addActor(this.extraPanel);
        }

        this.createTasks();
        this.addListeners();
    }

    /**
     * Stacks the seven rows inside the rows panel, which spans y 197 to 399: y starts at 389 and
     * drops by 26 before each row, so row 0 sits at 363 and row 6 at 207.
     */
    private void layoutRows() {
        this.rowsPanel.setPatch(this.assets.rowsPatch);
        this.rowsPanel.setBounds(380f, 197f, 300f, 202f);
        Label.LabelStyle labelStyle = new Label.LabelStyle(this.assets.font, GameConfig.COLOR_TANGERINE);
        Label.LabelStyle labelStyle2 = new Label.LabelStyle(this.assets.font, GameConfig.COLOR_TERRACOTTA);
        Label.LabelStyle labelStyle3 = new Label.LabelStyle(this.assets.font, GameConfig.COLOR_LEAF_GREEN);

        float y = 389f;
        for (int i = 0; i < 7; i++) {
            y -= 26f;
            Actor row = this.rowActors.get(i);
            row.setBounds(380f, y, 300f, 26f);
            // The origin is the row's centre, half of 300 by 26, so any scale applied to the row
            // grows about its middle.
            row.setOrigin(150f, 13f);
            TextLabel nameLabel = this.nameLabels.get(i);
            nameLabel.setStyle(labelStyle);
            nameLabel.setFontScale(0.5f);
            // libGDX Align 17 is right plus vertical centre, so names end at x 150; 9 is left plus
            // vertical centre for the value and extra columns.
            nameLabel.setAlignment(17);
            nameLabel.setBounds(0f, 0f, 150f, 26f);
            TextLabel valueLabel = this.valueLabels.get(i);
            valueLabel.setStyle(labelStyle2);
            valueLabel.setFontScale(0.5f);
            valueLabel.setAlignment(9);
            valueLabel.setBounds(180f, 0f, 50f, 26f);
            TextLabel extraLabel = this.extraLabels.get(i);
            // The bonus column uses the leaf-green style, values the terracotta one and names the
            // tangerine one.
            extraLabel.setStyle(labelStyle3);
            extraLabel.setFontScale(0.5f);
            extraLabel.setAlignment(9);
            extraLabel.setBounds(210f, 0f, 50f, 26f);
        }
    }

    /**
     * showTask is queued by requestClose and hideTask by onBackPressed.
     */
    private void createTasks() {
        this.showTask = new EmptyScreenTask(this);
        this.hideAction4 = new TrainTroopsTask(this);
        this.hideTask = new OpenTrainWindowTask(this);
    }

    private void applyPendingInput() {
        // The flag is cleared before parsing, so a failed parse is not retried on the next frame.
        if (inputPending) {
            inputPending = false;
            // The cast needs Gdx.app to be the MainActivity, whose game manager holds the typed
            // text.
            String inputText = ((MainActivity) Gdx.app).gameManager.getDismissTroopText();
            long value = 0L;
            try {
                // Empty or non-numeric text makes parseLong throw; the exception is printed and
                // the value stays 0.
                value = Long.parseLong(inputText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            long max = this.maxValue;
            // A value above the available count is clamped, so "250" with maxValue 120 becomes
            // 120.
            if (value > max) {
                value = max;
            }

            // slider.setValue also clamps to the slider's range and rounds to its step of 1, which
            // covers negative input.
            this.slider.setValue(value);
        }
    }

    /**
     * Runs every frame but touches the label and button only when the integer slider value
     * changes; the use button is touchable only for a count above 0.
     */
    private void refreshSliderValue() {
        long current = (long) this.slider.getValue();
        if (current != this.sliderValue) {
            this.sliderValue = current;
            this.sliderValueLabel.setText(TextFormatter.clearedBuilder().append(this.sliderValue));
            if (this.sliderValue > 0L) {
                this.useButton.setTouchable(Touchable.enabled);
            } else {
                this.useButton.setTouchable(Touchable.disabled);
            }
        }
    }

    /**
     * The action is cleared after it has run, so an action that queues a new one has that one
     * discarded.
     */
    private void runPendingAction() {
        Runnable action = this.pendingAction;
        if (action != null) {
            action.run();
            this.pendingAction = null;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Typed input is applied before the slider is read, so a typed number reaches the label in
        // the same frame.
        applyPendingInput();
        refreshSliderValue();
    }

    @Override
    public void onBackPressed() {
        // Only the first request queues an action; later back or close presses are ignored until
        // onHidden runs and clears it. Back passes (false, true) and requestClose (true, false).
        if (this.pendingAction == null) {
            this.pendingAction = this.hideTask;
            setClosingMode(false, true);
        }
    }

    @Override
    protected void requestClose() {
        if (this.pendingAction == null) {
            this.pendingAction = this.showTask;
            setClosingMode(true, false);
        }
    }

    /**
     * Each row gets touch scaling plus its own click listener; the confirm button, laid over the
     * number box, gets DismissTroopListener, and the use button gets TrainClick.
     */
    public void addListeners() {
        this.useButton.setClickListener(new TrainClick(this));
        this.mainRow.addListener(new ScaleOnTouchListener(this.mainRow));
        this.mainRow.addListener(new NoopClickListener(this));
        this.secondRow.addListener(new ScaleOnTouchListener(this.secondRow));
        this.secondRow.addListener(new NoopClickListenerAlt(this));
        this.thirdRow.addListener(new ScaleOnTouchListener(this.thirdRow));
        this.thirdRow.addListener(new NoopClickListener2(this));
        this.fourthRow.addListener(new ScaleOnTouchListener(this.fourthRow));
        this.fourthRow.addListener(new NoopClickListener3(this));
        this.fifthRow.addListener(new ScaleOnTouchListener(this.fifthRow));
        this.fifthRow.addListener(new NoopClickListener22(this));
        this.sixthRow.addListener(new ScaleOnTouchListener(this.sixthRow));
        this.sixthRow.addListener(new NoOpClickListener(this));
        this.seventhRow.addListener(new ScaleOnTouchListener(this.seventhRow));
        this.seventhRow.addListener(new NoOpClickListener2(this));
        this.backgroundPanel.setClickListener(new CloseClickListener10(this));
        this.innerPanel.addListener(new EmptyClickListener(this));
        this.confirmButton.addListener(new DismissTroopListener(this));
    }

    /**
     * Called from setTroop after troopType, level and maxValue are set; clears any queued action
     * so a re-shown window accepts close requests again.
     */
    public void refreshTroopInfo() {
        this.pendingAction = null;
        if (this.extraPanel != null)
            this.extraPanel.setScale(1.2f);

        // Soldiers and wounded soldiers show the unit name and icon with true, traps pass false to
        // BattleUtils for the other table.
        switch (this.troopType) {
            case soldier:
                this.titleBar.setText(BattleUtils.getUnitName(true, this.level));
                if (this.extraPanel != null) {
                    this.extraPanel.setRegion(BattleUtils.getUnitIcon(true, this.level, this.assets));
                    this.extraPanel.setPosition(40f, 70f);
                }
                break;
            case trap:
                this.titleBar.setText(BattleUtils.getUnitName(false, this.level));
                if (this.extraPanel != null) {
                    this.extraPanel.setRegion(BattleUtils.getUnitIcon(false, this.level, this.assets));
                    this.extraPanel.setPosition(40f, 70f);
                }
                break;
            case wounded_soldier:
                this.titleBar.setText(BattleUtils.getUnitName(true, this.level));
                if (this.extraPanel != null) {
                    this.extraPanel.setRegion(BattleUtils.getUnitIcon(true, this.level, this.assets));
                    this.extraPanel.setPosition(40f, 70f);
                }
                break;
            default:
                break;
        }

        this.updateTexts();
        this.layoutButtons();
        // The use button starts disabled; refreshSliderValue enables it once a count above 0 is
        // picked.
        this.useButton.setLabelText(Messages.getMessage(48));
        this.useButton.setTouchable(Touchable.disabled);
        // sliderValue is reset together with the slider, so the next refreshSliderValue sees no
        // change and leaves the use button disabled.
        this.sliderValue = 0L;
        this.slider.setValue(this.sliderValue);
        // With no troops the range stays 0 to 1 rather than 0 to 0 and the slider is made
        // untouchable; otherwise it spans 0 to maxValue in steps of 1.
        if (this.maxValue == 0L) {
            this.slider.setRange(0f, 1f);
            this.slider.setTouchable(Touchable.disabled);
        } else {
            this.slider.setRange(0f, this.maxValue);
            this.slider.setTouchable(Touchable.enabled);
        }

        this.sliderValueLabel.setText(TextFormatter.clearedBuilder().append(this.sliderValue));
    }

    /**
     * Fills the seven rows: the first five show a base stat and, in the extra column, how much
     * GameSync.militaryState adds to it; the sixth never shows an extra and the seventh shows a
     * plain value. Soldiers and wounded soldiers read BattleUtils.getUnit, traps
     * BattleUtils.getHero.
     */
    public void updateTexts() {
        this.mainName.setText(Messages.getMessage(1401));
        this.secondName.setText(Messages.getMessage(1402));
        this.thirdName.setText(Messages.getMessage(1406));
        this.fourthName.setText(Messages.getMessage(1405));
        this.fifthName.setText(Messages.getMessage(1407));
        this.sixthName.setText(Messages.getMessage(1408));
        this.seventhName.setText(Messages.getMessage(1327));

        int base;
        long bonus;
        UnitCategory category;
        if (this.troopType == TroopType.soldier || this.troopType == TroopType.wounded_soldier) {
            Building unit = BattleUtils.getUnit(this.level);
            category = unit.getCostType();
            base = unit.getHp();
            // The bonus is the boosted value minus the base: base 100 and getAttack 115 give value
            // 100 and a signed extra of 15; a difference of 0 or less leaves the extra empty.
            bonus = GameSync.militaryState.getAttack(base, category) - base;
            this.mainValue.setText(TextFormatter.formatInt(base));
            if (bonus > 0) {
                this.mainExtra.setText(TextFormatter.formatSignedLong(bonus));
            } else {
                this.mainExtra.setText("");
            }
            base = unit.getCost();
            bonus = GameSync.militaryState.getDefense(base, category) - base;
            this.secondValue.setText(TextFormatter.formatInt(base));
            if (bonus > 0) {
                this.secondExtra.setText(TextFormatter.formatSignedLong(bonus));
            } else {
                this.secondExtra.setText("");
            }
            base = unit.getGain();
            bonus = GameSync.militaryState.getHitPoints(base, category) - base;
            this.thirdValue.setText(TextFormatter.formatInt(base));
            if (bonus > 0) {
                this.thirdExtra.setText(TextFormatter.formatSignedLong(bonus));
            } else {
                this.thirdExtra.setText("");
            }
            base = unit.getMaxLevel();
            // applyMarchSpeed takes true in both branches.
            bonus = GameSync.militaryState.applyMarchSpeed(base, true) - base;
            this.fourthValue.setText(TextFormatter.formatInt(base));
            if (bonus > 0) {
                this.fourthExtra.setText(TextFormatter.formatSignedLong(bonus));
            } else {
                this.fourthExtra.setText("");
            }
            base = unit.getCapacity();
            bonus = GameSync.militaryState.applyLoadBonus(base) - base;
            this.fifthValue.setText(TextFormatter.formatInt(base));
            if (bonus > 0) {
                this.fifthExtra.setText(TextFormatter.formatSignedLong(bonus));
            } else {
                this.fifthExtra.setText("");
            }
            base = unit.getRange();
            // the result is not used, so this row never shows a bonus
            GameSync.militaryState.withoutBonus(base);
            bonus = 0L;
            this.sixthValue.setText(TextFormatter.formatInt(base));
            if (bonus > 0) {
                this.sixthExtra.setText(TextFormatter.formatSignedLong(bonus));
            } else {
                this.sixthExtra.setText("");
            }

            // The seventh row has no bonus step, so its extra is always empty.
            this.seventhValue.setText(TextFormatter.formatInt(unit.getPower()));
            this.seventhExtra.setText("");
        } else {
            // Trap branch: the same row pattern, using the hero record and its category.
            BuildingRecord hero = BattleUtils.getHero(this.level);
            category = hero.getCategory();
            base = hero.getAttack();
            bonus = GameSync.militaryState.getAttack(base, category) - base;
            this.mainValue.setText(TextFormatter.formatInt(base));
            if (bonus > 0) {
                this.mainExtra.setText(TextFormatter.formatSignedLong(bonus));
            } else {
                this.mainExtra.setText("");
            }
            base = hero.getDefense();
            bonus = GameSync.militaryState.getDefense(base, category) - base;
            this.secondValue.setText(TextFormatter.formatInt(base));
            if (bonus > 0) {
                this.secondExtra.setText(TextFormatter.formatSignedLong(bonus));
            } else {
                this.secondExtra.setText("");
            }
            base = hero.getHp();
            bonus = GameSync.militaryState.getHitPoints(base, category) - base;
            this.thirdValue.setText(TextFormatter.formatInt(base));
            if (bonus > 0) {
                this.thirdExtra.setText(TextFormatter.formatSignedLong(bonus));
            } else {
                this.thirdExtra.setText("");
            }
            base = hero.getSpeed();
            bonus = GameSync.militaryState.applyMarchSpeed(base, true) - base;
            this.fourthValue.setText(TextFormatter.formatInt(base));
            if (bonus > 0) {
                this.fourthExtra.setText(TextFormatter.formatSignedLong(bonus));
            } else {
                this.fourthExtra.setText("");
            }
            base = hero.getCapacity();
            bonus = GameSync.militaryState.applyLoadBonus(base) - base;
            this.fifthValue.setText(TextFormatter.formatInt(base));
            if (bonus > 0) {
                this.fifthExtra.setText(TextFormatter.formatSignedLong(bonus));
            } else {
                this.fifthExtra.setText("");
            }
            base = hero.getRange();
            // the result is not used, so this row never shows a bonus
            GameSync.militaryState.withoutBonus(base);
            bonus = 0L;
            this.sixthValue.setText(TextFormatter.formatInt(base));
            if (bonus > 0) {
                this.sixthExtra.setText(TextFormatter.formatSignedLong(bonus));
            } else {
                this.sixthExtra.setText("");
            }

            this.seventhValue.setText(TextFormatter.formatInt(hero.getCost()));
            this.seventhExtra.setText("");
        }
    }

    /**
     * Writes three name/value pairs and centres each pair as one block on x 530 with 5 units
     * between. A name 60 wide and a value 40 wide make a block of 105, so the name starts at 477.5
     * and the value at 542.5, ending at 582.5. Each label is packed first so getWidth reflects its
     * new text.
     */
    public void layoutButtons() {
        float leftX;
        float rightX;
        float width;

        this.upgradeNameLabel.setText(Messages.getMessage(35));
        this.upgradeNameLabel.pack();
        this.speedNameLabel.setText(Messages.getMessage(1507));
        this.speedNameLabel.pack();
        this.defenseNameLabel.setText(Messages.getMessage(1508));
        this.defenseNameLabel.pack();

        // Traps take their category texts from the hero record, every other type from the unit
        // record.
        if (this.troopType == TroopType.trap) {
            BuildingRecord hero = BattleUtils.getHero(this.level);
            this.upgradeValueLabel.setText(BattleUtils.getCategoryName(hero.getCategory()));
            this.upgradeValueLabel.pack();
            this.speedValueLabel.setText(BattleUtils.joinCategoryNames(hero.getSecondCategories()));
            this.speedValueLabel.pack();
            this.defenseValueLabel.setText(BattleUtils.joinCategoryNames(hero.getThirdCategories()));
            this.defenseValueLabel.pack();
        } else {
            Building unit = BattleUtils.getUnit(this.level);
            this.upgradeValueLabel.setText(BattleUtils.getCategoryName(unit.getCostType()));
            this.upgradeValueLabel.pack();
            this.speedValueLabel.setText(BattleUtils.joinCategoryNames(unit.getDowngradeTargets()));
            this.speedValueLabel.pack();
            this.defenseValueLabel.setText(BattleUtils.joinCategoryNames(unit.getUnlockTargets()));
            this.defenseValueLabel.pack();
        }

        leftX = this.upgradeNameLabel.getWidth() + 5f + this.upgradeValueLabel.getWidth();
        // Lines sit 64, 34 and 4 above the text panel's bottom, which applyScreen sets at y 82,
        // giving 146, 116 and 86.
        this.upgradeNameLabel.setPosition(530f - leftX / 2f, this.textPanel.getY() + 64f);
        this.upgradeValueLabel.setPosition(530f + leftX / 2f - this.upgradeValueLabel.getWidth(), this.upgradeNameLabel.getY());

        rightX = this.speedNameLabel.getWidth() + 5f + this.speedValueLabel.getWidth();
        this.speedNameLabel.setPosition(530f - rightX / 2f, this.textPanel.getY() + 34f);
        this.speedValueLabel.setPosition(530f + rightX / 2f - this.speedValueLabel.getWidth(), this.speedNameLabel.getY());

        width = this.defenseNameLabel.getWidth() + 5f + this.defenseValueLabel.getWidth();
        this.defenseNameLabel.setPosition(530f - width / 2f, this.textPanel.getY() + 4f);
        this.defenseValueLabel.setPosition(530f + width / 2f - this.defenseValueLabel.getWidth(), this.defenseNameLabel.getY());
    }

    @Override
    public void onHidden() {
        // The queued action runs when the window is hidden, before the base handling.
        this.runPendingAction();
        super.onHidden();
    }

    /**
     * Lays out every actor for the given assets; it is also the only place the slider is created,
     * on the first call.
     */
    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        this.innerPanel.setRegion(assets.innerRegion);
        this.innerPanel.centerOrigin();
        // Scaling to 1.2 comes after centerOrigin, so the panel keeps the region's size and only
        // its drawing grows.
        this.innerPanel.setScale(1.2f);
        this.innerPanel.setPosition(96f, 45f);
        this.titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.titleBar.setFontScale(1f);
        this.titleBar.setAlignment(1);
        this.titleBar.setBounds(300f, 420f, 200f, 60f);
        this.listPanel.setEnabledRegion(assets.listRegion);
        this.listPanel.setPosition(800f - this.listPanel.getWidth() - 10f, 425f);
        this.backgroundPanel.setEnabledRegion(assets.topLeftButtonRegion);
        this.backgroundPanel.setPosition(10f, 425f);
        this.leftPanel.setPatch(assets.leftPatch);
        this.leftPanel.setBounds(65f, 70f, 670f, 340f);
        this.rightPanel.setPatch(assets.rightPatch);
        // The right panel copies the left panel's bounds, so the two patches lie on top of each
        // other.
        this.rightPanel.setBounds(this.leftPanel.getX(), this.leftPanel.getY(), this.leftPanel.getWidth(), this.leftPanel.getHeight());
        this.layoutRows();
        this.textPanel.setPatch(assets.textPatch);
        // layoutButtons positions its lines from this panel's y, so these bounds must be set
        // before it runs.
        this.textPanel.setBounds(380f, 82f, 300f, 100f);
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.font, Color.WHITE);
        this.upgradeNameLabel.setStyle(labelStyle);
        this.upgradeNameLabel.setFontScale(0.6f);
        this.upgradeNameLabel.setAlignment(1);
        this.upgradeValueLabel.setStyle(labelStyle);
        this.upgradeValueLabel.setFontScale(0.6f);
        this.upgradeValueLabel.setAlignment(1);
        this.speedNameLabel.setStyle(labelStyle);
        this.speedNameLabel.setFontScale(0.6f);
        this.speedNameLabel.setAlignment(1);
        this.speedValueLabel.setStyle(labelStyle);
        this.speedValueLabel.setFontScale(0.6f);
        this.speedValueLabel.setAlignment(1);
        this.defenseNameLabel.setStyle(labelStyle);
        this.defenseNameLabel.setFontScale(0.6f);
        this.defenseNameLabel.setAlignment(1);
        this.defenseValueLabel.setStyle(labelStyle);
        this.defenseValueLabel.setFontScale(0.6f);
        this.defenseValueLabel.setAlignment(1);
        // Created once; on later calls the existing slider keeps its style and bounds and is not
        // added to content a second time.
        if (this.slider == null) {
            this.sliderStyle = new Slider.SliderStyle();
            this.sliderStyle.background = new NinePatchDrawable(assets.sliderPatch);
            this.sliderStyle.background.setLeftWidth(-2f);
            this.sliderStyle.background.setRightWidth(-2f);
            this.sliderStyle.background.setMinHeight(15f);
            this.sliderStyle.knob = new TextureRegionDrawable(assets.sliderKnobRegion);
            // Starts with a range of 0 to 1 and a step of 1; refreshTroopInfo sets the real range.
            this.slider = new Slider(0f, 1f, 1f, false, this.sliderStyle);
            // The slider starts at the left panel's x of 65 and spans 360 along the bottom.
            this.slider.setBounds(this.leftPanel.getX(), 5f, 360f, 60f);
            this.content.addActor(this.slider);
        }

        // Layout.inputBounds is measured from the top, so y is flipped into the stage's bottom-up
        // space as designHeight - y - height; the info panel sits 2 lower than the label drawn
        // over it.
        Rectangle bounds = Layout.inputBounds;
        this.infoPanel.setPatch(assets.infoPatch);
        this.infoPanel.setBounds(bounds.x, GameConfig.designHeight - bounds.y - bounds.height - 2f, bounds.width, bounds.height);
        this.sliderValueLabel.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        this.sliderValueLabel.setFontScale(0.6f);
        this.sliderValueLabel.setAlignment(1);
        this.sliderValueLabel.setBounds(bounds.x, GameConfig.designHeight - bounds.y - bounds.height, bounds.width, bounds.height);
        this.confirmButton.setTexture(assets.confirmRegion);
        // The confirm button covers the info panel plus 10 on the right and 10 above and below,
        // giving a larger touch area around the number.
        this.confirmButton.setBounds(this.infoPanel.getX(), this.infoPanel.getY() - 10f, this.infoPanel.getWidth() + 10f, this.infoPanel.getHeight() + 20f);
        this.useButton.setupWithStates(assets.font, assets.upRegion, assets.downRegion);
        this.useButton.setBaseScale(1f);
        this.useButton.setLabelScale(0.7f);
        this.useButton.setLabelPosition(0f, 5f);
        // Aligns the use button's right edge with the left panel's right edge at 735, 12 above the
        // bottom.
        this.useButton.setPosition(this.leftPanel.getRight() - this.useButton.getWidth(), 12f);
        // Window and content cover the whole design area, with the content's origin at its centre
        // so any scale applied to it grows about the middle.
        this.setBounds(0f, 0f, GameConfig.designWidth, GameConfig.designHeight);
        this.content.setBounds(0f, 0f, this.getWidth(), this.getHeight());
        this.content.setOrigin(this.content.getWidth() / 2f, this.content.getHeight() / 2f);
    }

    /**
     * Shows the window first, then stores type and level and reads the count: castle troops for
     * soldiers, traps of that type, or wounded troops. applyScreen must already have run, since
     * refreshTroopInfo uses the slider.
     */
    public void setTroop(BuildingActor2 actor, TroopType troopType, int level, boolean animate) {
        super.show3();
        this.battleData = actor;
        this.level = level;
        this.troopType = troopType;
        switch (troopType) {
            case soldier:
                this.maxValue = GameSync.militaryState.getCastleTroopCount(level);
                break;
            case trap:
                this.maxValue = GameSync.militaryState.getTrapCountOfType(level);
                break;
            case wounded_soldier:
                this.maxValue = GameSync.militaryState.getWoundedTroops(level);
                break;
            default:
                break;
        }
        this.refreshTroopInfo();
    }

    @Override
    public void setClosingMode(boolean hiding, boolean immediate) {
        // Every start of closing also sends hide_dismiss_troop_number to the edit-text overlay, so
        // its number input is hidden whichever way the window closes.
        super.setClosingMode(hiding, immediate);
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_dismiss_troop_number);
    }

    /**
     * Selects which count setTroop reads and which record BattleUtils supplies; wounded_soldier
     * uses the soldier tables but the wounded count.
     */
    public enum TroopType {
        soldier,
        trap,
        wounded_soldier
    }
}
