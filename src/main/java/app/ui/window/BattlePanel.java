/*
 * Lets the player choose how many castle troops of each primary unit type to send to the location
 * in an EnforcementRequest, and shows the selected count, total load and a time value. show stores
 * the request, computes the distance, then builds one pooled EnforcementSlot row per unit type
 * that has troops in the castle. Each row polls its slider every frame, caps its selection against
 * the castle total minus what all rows have already committed, and calls updateSummary. Numbers
 * typed in the native edit text reach a row through the static inputPending flag and selectedSlot.
 * Closing queues one Runnable in pendingTask, which onHidden runs once before the rows go back to
 * the pool.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.EnforcementRequest;
import com.syvalia.zombie.MainActivity;

import java.util.Iterator;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.PlayerProfile;
import app.config.table.Building;
import app.guild.ui.TextureActor;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.EditTextOverlay;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import app.ui.worldmap.MapCoords;
import game.army.units.BattleUtils;

public class BattlePanel extends BaseWindow {
    /**
     * Static flag that applyPendingInput reads and clears on every act. While it is set, the edit
     * text's contents are applied to selectedSlot.
     */
    public static boolean inputPending;
    EnforcementRequest request;
    /**
     * Pixel distance from the player's position to the request target. updateSummary divides it by
     * the smallest unit value it collects to get the time shown on speedButton.
     */
    private long duration;
    private Runnable clearTask;
    private Runnable refreshTask;
    /**
     * Holds clearTask or refreshTask from the moment a close starts until onHidden runs it. While
     * it is non-null, further back or close requests are ignored.
     */
    private Runnable pendingTask;
    /**
     * Passed to applyMarchSpeed; no code in this class changes it from false.
     */
    private boolean useSavedCap = false;
    private TouchButton progressBar = new TouchButton();
    // bottom scroll pane slot list and summary
    ScalableGroup slotList;
    private ScrollPane scrollPane;
    private FadePatchActor listBackdrop;
    private TextLabel countHeader;
    private TextLabel countValue;
    private TextLabel outputHeader;
    private TextLabel outputValue;
    private LabelButton confirmButton;
    private LabelButton2 speedButton;
    private TextLabel emptyLabel;
    // the selected slot for the active edittext
    private EnforcementSlot selectedSlot;

    public BattlePanel() {
        this.content.addActor(this.progressBar);
        this.slotList = new ScalableGroup();
        this.scrollPane = new ScrollPane(this.slotList);
        // Disables horizontal scrolling only, so the list scrolls vertically.
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setBounds(65.0f, 70.0f, 670.0f, 320.0f);
        this.content.addActor(this.scrollPane);
        // Has the same bounds as the scroll pane and is added after it, so it is drawn over the
        // list.
        this.listBackdrop = new FadePatchActor();
        this.listBackdrop.setBounds(65.0f, 70.0f, 670.0f, 320.0f);
        this.content.addActor(this.listBackdrop);
        this.countHeader = new TextLabel();
        this.content.addActor(this.countHeader);
        this.countValue = new TextLabel();
        this.content.addActor(this.countValue);
        this.outputHeader = new TextLabel();
        this.content.addActor(this.outputHeader);
        this.outputValue = new TextLabel();
        this.content.addActor(this.outputValue);
        this.confirmButton = new LabelButton();
        this.content.addActor(this.confirmButton);
        this.speedButton = new LabelButton2();
        this.content.addActor(this.speedButton);
        this.emptyLabel = new TextLabel();
        this.content.addActor(this.emptyLabel);
        bindListeners();
    }

    /**
     * Needs request to be set already; show assigns it just before this call.
     */
    private void computeDuration() {
        PlayerProfile userState = GameSync.userState;
        this.duration = MapCoords.pixelDistance(userState.x, userState.y, this.request.x.intValue(), this.request.y.intValue());
    }

    // Applies the number typed into the native edit text to the selected slot, capped at its total.
    private void applyPendingInput() {
        // The flag is cleared before the null check, so input that arrives with no selected row is
        // dropped rather than kept for later.
        if (inputPending) {
            inputPending = false;
            if (this.selectedSlot == null) {
                return;
            }
            String input = ((MainActivity) Gdx.app).gameManager.getReinforceText();
            // Text that fails to parse leaves the value at 0, so the row's slider is set to zero.
            long parsed = 0;
            try {
                parsed = Long.parseLong(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Caps the value at the row's available troops. For example, with 50 available, typing
            // 80 sets the slider to 50. The row's syncSlider then applies the castle-total cap on
            // its next act.
            if (parsed > this.selectedSlot.getTotal()) {
                parsed = this.selectedSlot.getTotal();
            }
            this.selectedSlot.setSliderValue(parsed);
        }
    }

    /**
     * Rows are stacked downward from y = -6 in 70-pixel steps, then the whole group is shifted up
     * so the first row sits 6 pixels below the top. With three rows, y ends at -216 and the height
     * 222 is raised to the 320 minimum, so the rows land at 244, 174 and 104. With six rows, the
     * height is 432 and the group's y becomes -112, which leaves 112 pixels to scroll.
     */
    private void rebuildSlots() {
        clearSlots();
        IntArray unitIds = BattleUtils.getPrimaryIds();
        float y = -6.0f;
        for (int i = 0; i < unitIds.size; i++) {
            int unitId = unitIds.get(i);
            long available = GameSync.militaryState.getCastleTroopCount(unitId);
            // Unit types with no troops in the castle get no row.
            if (available > 0) {
                y -= 70.0f;
                EnforcementSlot slot = Pools.obtain(EnforcementSlot.class);
                slot.init(this, this.assets, unitId, available);
                slot.setPosition(0.0f, y);
                this.slotList.addActor(slot);
            }
        }
        // Adds a 6-pixel bottom margin that matches the top. With no rows at all, this gives 12,
        // which is then raised to 320.
        float totalHeight = 0.0f - (y - 6.0f);
        if (totalHeight <= 320.0f) {
            totalHeight = 320.0f;
        }
        Array<Actor> children = this.slotList.getChildren();
        for (int i2 = children.size - 1; i2 >= 0; i2--) {
            Actor actor = children.get(i2);
            actor.moveBy(0.0f, totalHeight);
        }
        this.slotList.setBounds(0.0f, 320.0f - totalHeight, 670.0f, totalHeight);
        this.scrollPane.invalidate();
        // Resets the scroll position to the start, so a rebuilt list always opens at its first
        // row.
        this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f);
        updateSummary();
    }

    /**
     * Nulls selectedSlot first so that pending edit-text input cannot be written into a row that
     * has gone back to the pool.
     */
    private void clearSlots() {
        this.selectedSlot = null;
        Array<Actor> children = this.slotList.getChildren();
        int n = children.size;
        for (int i = 0; i < n; i++) {
            Actor child = children.get(i);
            if (child instanceof EnforcementSlot) {
                // Pools.free calls the row's reset, which zeroes its selection and slider before
                // it is reused.
                Pools.free(child);
            }
        }
        this.slotList.clear();
    }

    /**
     * The task is cleared after it runs, so a repeated onHidden does not run it twice.
     */
    private void runPendingTask() {
        if (this.pendingTask != null) {
            this.pendingTask.run();
            this.pendingTask = null;
        }
    }

    /**
     * Sums committed over every row, including the row that calls it.
     */
    private long totalAmount() {
        long total = 0;
        Iterator<Actor> iter = this.slotList.getChildren().iterator();
        while (iter.hasNext()) {
            Actor child = iter.next();
            if (child instanceof EnforcementSlot) {
                total += ((EnforcementSlot) child).getCommitted();
            }
        }
        return total;
    }

    private void bindListeners() {
        this.refreshTask = new IdleBattlePanelRunnable(this);
        this.clearTask = new ShowHallReinforceRunnable(this);
        this.progressBar.setClickListener(new ButtonClickListener(this));
        this.confirmButton.addListener(new SpeedUpClickListener(this));
        this.speedButton.addListener(new SendAttackListener(this));
    }

    /**
     * Clears pendingTask so that a reopened window accepts close requests again. The zero values
     * set here are overwritten by updateSummary inside rebuildSlots.
     */
    private void refreshTexts() {
        this.pendingTask = null;
        this.titleLabel.setText(Messages.getMessage(2376));
        this.countHeader.setText(Messages.getMessage(2377));
        this.countValue.setText(TextFormatter.formatRatio(0, GameSync.militaryState.getCastleTotal()));
        this.outputHeader.setText(Messages.getMessage(2378));
        this.outputValue.setText(TextFormatter.formatInt(0));
        this.confirmButton.setLabelText(Messages.getMessage(2379));
        this.speedButton.setPrimaryText(Messages.getMessage(2381));
        rebuildSlots();
        // The empty message appears only when no primary unit type has troops in the castle.
        if (this.slotList.getChildren().size == 0) {
            this.emptyLabel.setVisible(true);
            this.emptyLabel.setText(Messages.getMessage(2382));
        } else {
            this.emptyLabel.setVisible(false);
        }
    }

    final void updateSummary() {
        if (this.slotList == null) {
            return;
        }
        // Tracks the smallest getMaxLevel among rows with troops selected. It starts at
        // Long.MAX_VALUE and is never divided by while nothing is selected, because of the early
        // return below.
        long minMaxLevel = Long.MAX_VALUE;
        long totalCount = 0;
        long capacity = 0;
        Iterator<Actor> iter = this.slotList.getChildren().iterator();
        while (iter.hasNext()) {
            Actor child = iter.next();
            if (child instanceof EnforcementSlot) {
                EnforcementSlot slot = (EnforcementSlot) child;
                int unitId = slot.getItemId();
                long count = slot.getCommitted();
                Building unit = BattleUtils.getUnit(unitId);
                // Rows left at zero add nothing. For example, 10 of a unit with capacity 5 and
                // value 8 plus 4 of a unit with capacity 20 and value 6 give a count of 14, a
                // capacity of 130 and a minimum of 6, before the bonuses are applied.
                if (count > 0) {
                    totalCount += count;
                    capacity += unit.getCapacity() * count;
                    long maxLevel = unit.getMaxLevel();
                    if (maxLevel < minMaxLevel) {
                        minMaxLevel = maxLevel;
                    }
                }
            }
        }
        // Bonuses are applied only when something is selected; otherwise capacity stays 0.
        if (totalCount > 0) {
            capacity = GameSync.militaryState.applyLoadBonus(capacity);
            minMaxLevel = GameSync.militaryState.applyMarchSpeed(minMaxLevel, this.useSavedCap);
        }
        this.countValue.setText(TextFormatter.formatRatio(totalCount, GameSync.militaryState.getCastleTotal()));
        this.outputValue.setText(TextFormatter.formatLong(capacity));
        // With no troops selected, the time shows 00:00 and the send button cannot be touched.
        if (totalCount <= 0) {
            this.speedButton.setSecondaryText("00:00");
            this.speedButton.setTouchable(Touchable.disabled);
            return;
        }
        long time = this.duration / minMaxLevel;
        this.speedButton.setTouchable(Touchable.enabled);
        this.speedButton.setSecondaryText(TextFormatter.formatSeconds(time));
    }

    public void act(float delta) {
        super.act(delta);
        // Runs after the children's act, so a typed value set here is applied by the row's
        // syncSlider on the next frame.
        applyPendingInput();
    }

    /**
     * Back and close queue different tasks and pass opposite flag pairs to setClosingMode. Either
     * one is ignored while a task is already queued.
     */
    @Override
    public void onBackPressed() {
        if (this.pendingTask == null) {
            this.pendingTask = this.clearTask;
            setClosingMode(false, true);
        }
    }

    @Override
    protected void requestClose() {
        if (this.pendingTask == null) {
            this.pendingTask = this.refreshTask;
            setClosingMode(true, false);
        }
    }

    /**
     * The order matters: the request must be set before computeDuration, and the duration must be
     * known before refreshTexts rebuilds the rows and calls updateSummary.
     */
    public void show(boolean y, EnforcementRequest request) {
        super.show3();
        this.request = request;
        computeDuration();
        refreshTexts();
    }

    @Override
    public void onHidden() {
        // The queued task runs before the rows are freed and before the base class handles hiding.
        runPendingTask();
        clearSlots();
        super.onHidden();
    }

    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        this.headerIcon.setRegion(assets.headerIconRegion);
        this.headerIcon.setPosition(96.0f, 45.0f);
        this.titleLabel.setStyle(new Label.LabelStyle(assets.mainFont, Color.WHITE));
        this.titleLabel.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        this.titleLabel.setFontScale(1.0f);
        this.titleLabel.setAlignment(1);
        this.listPanel.setEnabledRegion(assets.closeButtonRegion);
        // Layout uses an 800-wide coordinate space; this places the close button 10 pixels from
        // the right edge.
        this.listPanel.setPosition((800.0f - this.listPanel.getWidth()) - 10.0f, 425.0f);
        this.progressBar.setEnabledRegion(assets.backButtonRegion);
        this.progressBar.setPosition(10.0f, 425.0f);
        // Zero paddings so the list content fills the whole background.
        NinePatchDrawable drawable = new NinePatchDrawable(assets.listBackgroundPatch);
        drawable.setLeftWidth(0.0f);
        drawable.setRightWidth(0.0f);
        drawable.setTopHeight(0.0f);
        drawable.setBottomHeight(0.0f);
        this.scrollPane.getStyle().background = drawable;
        this.listBackdrop.setPatch(assets.listFramePatch);
        this.countHeader.setStyle(new Label.LabelStyle(assets.mainFont, GameConfig.COLOR_CREAM));
        // Header and value labels share one row 10 pixels above the scroll pane's top. Each header
        // is right-aligned (16) against its left-aligned (8) value.
        this.countHeader.setBounds(245.0f, this.scrollPane.getTop() + 10.0f, 80.0f, 20.0f);
        this.countHeader.setFontScale(0.7f);
        this.countHeader.setAlignment(16);
        this.countValue.setStyle(new Label.LabelStyle(assets.mainFont, GameConfig.COLOR_MEADOW_GREEN));
        this.countValue.setBounds(330.0f, this.countHeader.getY(), 200.0f, this.countHeader.getHeight());
        this.countValue.setFontScale(0.7f);
        this.countValue.setAlignment(8);
        this.outputHeader.setStyle(new Label.LabelStyle(assets.mainFont, GameConfig.COLOR_CREAM));
        this.outputHeader.setBounds(430.0f, this.countHeader.getY(), 80.0f, this.countHeader.getHeight());
        this.outputHeader.setFontScale(0.7f);
        this.outputHeader.setAlignment(16);
        this.outputValue.setStyle(new Label.LabelStyle(assets.mainFont, GameConfig.COLOR_MEADOW_GREEN));
        this.outputValue.setBounds(515.0f, this.outputHeader.getY(), 200.0f, this.outputHeader.getHeight());
        this.outputValue.setFontScale(0.7f);
        this.outputValue.setAlignment(8);
        this.confirmButton.setupLabelAndImage(assets.mainFont, assets.buttonRegion);
        this.confirmButton.setBaseScale(1.0f);
        this.confirmButton.setLabelScale(0.7f);
        this.confirmButton.setLabelPosition(0.0f, 5.0f);
        this.confirmButton.setPosition(300.0f - this.confirmButton.getWidth(), 12.0f);
        this.speedButton.setEnabledAndDisabledRegions(assets.mainFont, assets.buttonRegion, assets.buttonDisabledRegion);
        this.speedButton.setBaseScale(1.0f);
        this.speedButton.setFontScales(0.6f, 0.6f);
        this.speedButton.setPrimaryPosition(0.0f, 13.0f);
        this.speedButton.setSecondaryPosition(0.0f, -5.0f);
        this.speedButton.setPosition(500.0f, 12.0f);
        this.speedButton.setSecondaryText("00:00");
        this.emptyLabel.setStyle(new Label.LabelStyle(assets.mainFont, GameConfig.COLOR_CREAM));
        this.emptyLabel.setFontScale(0.8f);
        this.emptyLabel.setWrap(true);
        this.emptyLabel.setAlignment(1);
        this.emptyLabel.setBounds(75.0f, 70.0f, 650.0f, 320.0f);
    }

    /**
     * Every close path also hides the native reinforce edit text.
     */
    public void setClosingMode(boolean render, boolean update) {
        super.setClosingMode(render, update);
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_reinforce_edittext);
    }

    /**
     * Records which row the typed number will go to, then asks for the edit text. The value comes
     * back through inputPending and applyPendingInput.
     */
    public void openInput(EnforcementSlot slot) {
        this.selectedSlot = slot;
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.show_reinforce_edittext);
    }

    /**
     * One row of the list: a unit type with a slider for how many to send.
     */
    static class EnforcementSlot extends ScalableGroup implements Pool.Poolable {
        BattlePanel owner;
        private boolean styled = false;
        private FadePatchActor frame = new FadePatchActor();
        private PulsingImage icon;
        private TextLabel nameLabel;
        private FadePatchActor sliderBackground;
        private TextLabel remainingLabel;
        private FadePatchActor totalBackground;
        private TextLabel selectedLabel;
        private FadingImage lockIcon;
        private TextureActor actionButton;
        private Slider slider;
        /**
         * Holds the unit id given to init and is returned by getItemId.
         */
        private int slotIndex;
        // total soldiers available
        private long amount;
        // total amount selected
        private long committed;

        /**
         * Polled on every act. When the slider has moved, the increase is limited to the castle
         * total minus the sum committed in all rows. For example, with a total of 100, this row at
         * 30 and another at 50, dragging to 45 gives an increase of 15, which fits within the 20
         * left. Dragging to 70 stops at 50, and the slider snaps back there.
         */
        private void syncSlider() {
            long sliderValue = (long) this.slider.getValue();
            // Does nothing if the value is unchanged or the row has not been initialised.
            if (this.committed == sliderValue || this.owner == null) {
                return;
            }
            long otherSelectedSoldiers = this.owner.totalAmount();
            long available = GameSync.militaryState.getCastleTotal() - otherSelectedSoldiers;
            // Clamped to zero so that an over-committed state cannot produce a negative allowance.
            if (available < 0) {
                available = 0;
            }
            long increment = sliderValue - this.committed;
            if (increment > available) {
                this.committed += available;
            } else {
                this.committed = sliderValue;
            }
            this.slider.setValue(this.committed);
            this.remainingLabel.setText(TextFormatter.formatLong(this.amount - this.committed));
            this.selectedLabel.setText(TextFormatter.formatLong(this.committed));
            this.owner.updateSummary();
        }

        public void act(float delta) {
            super.act(delta);
            syncSlider();
        }

        /**
         * Moves only the slider; committed catches up on the next act through syncSlider, which
         * applies the castle cap.
         */
        public void setSliderValue(long value) {
            this.slider.setValue(value);
        }

        public long getCommitted() {
            return this.committed;
        }

        public long getTotal() {
            return this.amount;
        }

        public int getItemId() {
            return this.slotIndex;
        }

        /**
         * Pool hook run by Pools.free; it zeroes the selection and slider so a reused row starts
         * empty.
         */
        public void reset() {
            this.committed = 0;
            this.slider.setValue(0.0f);
        }

        /**
         * Pooled rows are reused, so every per-unit value is reset here. applyStyle must run
         * before the slider calls, because it creates the slider the first time.
         */
        public void init(BattlePanel stationWindow, CastleAssets data, int i, long count) {
            this.committed = 0;
            this.slotIndex = i;
            this.amount = count;
            this.owner = stationWindow;
            this.icon.setRegion(BattleUtils.getUnitTexture(true, i, data));
            this.icon.setScale(0.5f);
            this.frame.setPatch(data.iconFramePatch);
            // The frame is the scaled icon plus 2 pixels on each side, centred in a 68-pixel band.
            // For example, a 100x100 icon at scale 0.5 gives a 54x54 frame at y = 2 + 7 = 9, with
            // the icon at (22, 11).
            this.frame.setSize((this.icon.getWidth() * this.icon.getScaleX()) + 4.0f, (this.icon.getHeight() * this.icon.getScaleY()) + 4.0f);
            this.frame.setPosition(20.0f, 2.0f + ((68.0f - this.frame.getHeight()) / 2.0f));
            this.icon.setPosition(this.frame.getX() + 2.0f, this.frame.getY() + 2.0f);
            applyStyle(data);
            this.nameLabel.setText(BattleUtils.getUnitName(true, i));
            this.remainingLabel.setText(TextFormatter.formatLong(this.amount - this.committed));
            this.selectedLabel.setText(TextFormatter.formatLong(this.committed));
            this.slider.setRange(0.0f, (float) count);
            this.slider.setValue(0.0f);
        }

        /**
         * Sets the slider before committed, so both match and syncSlider makes no change. This
         * path skips the castle-total cap.
         */
        public void setCommitted(long count) {
            this.slider.setValue(count);
            this.committed = count;
            this.remainingLabel.setText(TextFormatter.formatLong(this.amount - this.committed));
            this.selectedLabel.setText(TextFormatter.formatLong(this.committed));
        }

        private EnforcementSlot() {
            addActor(this.frame);
            this.icon = new PulsingImage();
            addActor(this.icon);
            this.nameLabel = new TextLabel();
            addActor(this.nameLabel);
            this.sliderBackground = new FadePatchActor();
            addActor(this.sliderBackground);
            this.remainingLabel = new TextLabel();
            addActor(this.remainingLabel);
            this.totalBackground = new FadePatchActor();
            addActor(this.totalBackground);
            this.selectedLabel = new TextLabel();
            addActor(this.selectedLabel);
            this.lockIcon = new FadingImage();
            addActor(this.lockIcon);
            this.actionButton = new TextureActor();
            addActor(this.actionButton);
            this.actionButton.addListener(new ItemClickListener4(this));
            setSize(670.0f, 70.0f);
        }

        /**
         * Runs its body once per pooled instance because of the styled flag; the assets from the
         * first init are kept.
         */
        private void applyStyle(CastleAssets data) {
            if (!this.styled) {
                this.styled = true;
                this.nameLabel.setStyle(new Label.LabelStyle(data.mainFont, GameConfig.COLOR_MEADOW_GREEN));
                this.nameLabel.setFontScale(0.5f);
                this.nameLabel.setBounds(100.0f, 50.0f, 200.0f, 20.0f);
                this.nameLabel.setAlignment(8);
                if (this.slider == null) {
                    Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
                    sliderStyle.background = new NinePatchDrawable(data.sliderBackgroundPatch);
                    sliderStyle.background.setLeftWidth(-2.0f);
                    sliderStyle.background.setRightWidth(-2.0f);
                    sliderStyle.background.setMinHeight(15.0f);
                    sliderStyle.knob = new TextureRegionDrawable(data.sliderKnobRegion);
                    // The 0 to 1000 range is temporary; init replaces it with the row's troop
                    // count.
                    this.slider = new Slider(0.0f, 1000.0f, 1.0f, false, sliderStyle);
                    this.slider.setBounds(200.0f, 0.0f, 350.0f, 50.0f);
                    addActor(this.slider);
                    this.slider.addListener(new StopTouchListener(this));
                }
                this.sliderBackground.setPatch(data.numberBackgroundPatch);
                this.sliderBackground.setBounds(100.0f, 12.0f, 74.0f, 30.0f);
                this.remainingLabel.setStyle(new Label.LabelStyle(data.mainFont, Color.WHITE));
                this.remainingLabel.setFontScale(0.6f);
                this.remainingLabel.setBounds(this.sliderBackground.getX(), this.sliderBackground.getY() + 2.0f, this.sliderBackground.getWidth(), this.sliderBackground.getHeight());
                this.remainingLabel.setAlignment(1);
                this.totalBackground.setPatch(data.numberBackgroundPatch);
                this.totalBackground.setBounds(576.0f, this.sliderBackground.getY(), this.sliderBackground.getWidth(), this.sliderBackground.getHeight());
                this.selectedLabel.setStyle(new Label.LabelStyle(data.mainFont, Color.WHITE));
                this.selectedLabel.setFontScale(0.6f);
                this.selectedLabel.setBounds(this.totalBackground.getX(), this.totalBackground.getY() + 2.0f, this.totalBackground.getWidth(), this.totalBackground.getHeight());
                this.selectedLabel.setAlignment(1);
                this.actionButton.setTexture(data.editButtonRegion);
                this.actionButton.setBounds(this.totalBackground.getX(), this.totalBackground.getY() - 10.0f, this.totalBackground.getWidth(), this.totalBackground.getHeight() + 20.0f);
                this.lockIcon.setRegion(data.rowBottomRegion);
                // Centres the icon horizontally across the 670-pixel row.
                this.lockIcon.setPosition((670.0f - this.lockIcon.getWidth()) / 2.0f, 0.0f);
            }
        }
    }
}
