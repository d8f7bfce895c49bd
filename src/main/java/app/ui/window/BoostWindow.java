/*
 * Shows the player's nonzero boost totals in a vertically scrolling list split into hero, economy
 * and combat sections, each with a header row. show() refreshes the texts and calls rebuildList.
 * rebuildList returns old rows to the pool, reads totals from GameSync.boostState, lays new rows
 * out top-down, then shifts them into the list's coordinate space. Back and close requests share
 * one pendingCallback slot: the first request stores a runnable and starts closing, and later ones
 * are ignored. onClose then runs the stored runnable, clears the slot and frees the rows.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.guild.ui.InfoRow;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.i18n.Messages;
import app.city.GameConfig;
import app.city.GameSync;
import app.ui.button.FadePatchActor;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;
import com.syvalia.protobuf.BoostType;
import game.data.BoostRegistry;

public class BoostWindow extends BaseWindow {
    /**
     * Row geometry used by addHeader and addBoostRow. The constructor derives the column fields
     * from these values once, so changing them afterwards does not move the columns.
     */
    float panelWidth = 670.0f;
    float rowHeight = 30.0f;
    float paddingX = 20.0f;
    float paddingY = 4.0f;
    /**
     * Left label column and right value column inside a row. With the defaults the title spans x
     * 20 to 335 (width 315) and the value spans 335 to 670 (width 335), both 30 high.
     */
    float titleWidth;
    float titleHeight;
    float valueX;
    float valueY;
    float valueWidth;
    float valueHeight;
    /**
     * Position within the current section. It restarts at 1 for each section and is passed to
     * setAlternating, so row styling alternates per section rather than across the whole list.
     */
    int itemIndex;
    /**
     * Runnable chosen by the first back or close request. While it is non-null, further requests
     * are ignored; onClose runs it and clears it.
     */
    private Runnable pendingCallback;
    /**
     * Boost types for each section, in display order; a row appears only for a type whose total is
     * nonzero.
     */
    private final BoostType[] heroBoosts;
    private final BoostType[] economyBoosts;
    private final BoostType[] combatBoosts;
    private TouchButton boostGroup;
    private ScalableGroup boostList;
    private ScrollPane scrollPane;
    private FadePatchActor footerGroup;
    private TextLabel emptyLabel;
    private Runnable showCallback;
    private Runnable hideCallback;

    public BoostWindow() {
        this.heroBoosts = new BoostType[]{BoostType.hero_attack, BoostType.hero_defense, BoostType.hero_hp, BoostType.hero_crit, BoostType.hero_blk, BoostType.hero_att_per, BoostType.hero_def_per, BoostType.hero_hp_per, BoostType.hero_hp_restore, BoostType.hero_march_speed_per};
        this.economyBoosts = new BoostType[]{BoostType.iron_production, BoostType.wood_production, BoostType.stone_production, BoostType.food_production, BoostType.gold_production, BoostType.gathering_all, BoostType.train_speed_all, BoostType.train_speed_infantry, BoostType.train_speed_range, BoostType.train_speed_fly, BoostType.train_speed_siege, BoostType.train_cost_all, BoostType.train_cost_infantry, BoostType.train_cost_range, BoostType.train_cost_fly, BoostType.train_cost_siege, BoostType.build_speed, BoostType.build_cost, BoostType.research_speed, BoostType.train_speed_trap, BoostType.train_cost_trap};
        this.combatBoosts = new BoostType[]{BoostType.all_attack, BoostType.all_hp, BoostType.fly_attack, BoostType.fly_hp, BoostType.infantry_attack, BoostType.infantry_hp, BoostType.range_attack, BoostType.range_hp, BoostType.siege_attack, BoostType.siege_hp, BoostType.march_speed_per, BoostType.traps_hp_all, BoostType.traps_attack_all, BoostType.all_def, BoostType.fly_def, BoostType.infantry_def, BoostType.range_def, BoostType.siege_def, BoostType.traps_def_all, BoostType.all_attack_per, BoostType.all_hp_per, BoostType.all_def_per, BoostType.fly_attack_per, BoostType.fly_hp_per, BoostType.fly_def_per, BoostType.infantry_attack_per, BoostType.infantry_hp_per, BoostType.infantry_def_per, BoostType.range_attack_per, BoostType.range_hp_per, BoostType.range_def_per, BoostType.siege_attack_per, BoostType.siege_hp_per, BoostType.siege_def_per, BoostType.traps_attack_all_per, BoostType.traps_def_all_per, BoostType.traps_hp_all_per};
        // The title takes the left half minus the left padding, and the value starts where the
        // title ends and takes the right half; valueY of 4 matches paddingY.
        float halfWidth = this.panelWidth / 2.0f;
        float padX = this.paddingX;
        this.titleWidth = halfWidth - padX;
        float rowH = this.rowHeight;
        this.titleHeight = rowH;
        this.valueX = padX + this.titleWidth;
        this.valueY = 4.0f;
        this.valueWidth = this.panelWidth / 2.0f;
        this.valueHeight = rowH;
        this.boostGroup = new TouchButton();
        this.root.addActor(this.boostGroup);
        this.boostList = new ScalableGroup();
        this.scrollPane = new ScrollPane(this.boostList);
        // Horizontal scrolling is off, so the list only scrolls vertically. The pane's 340 height
        // is the minimum height rebuildList gives the list.
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
        this.root.addActor(this.scrollPane);
        this.footerGroup = new FadePatchActor();
        this.root.addActor(this.footerGroup);
        this.emptyLabel = new TextLabel();
        this.root.addActor(this.emptyLabel);
        // Listeners are attached last, after boostGroup has been created.
        initListeners();
    }

    /**
     * Adds a full-width section header with one label at y. Pools.obtain can return a row left
     * over from an earlier use, so the label count, style, font scale and bounds are all set
     * again.
     */
    private void addHeader(float y, CharSequence text) {
        InfoRow titleRow = Pools.obtain(InfoRow.class);
        titleRow.applyAssets(this.assets);
        titleRow.setVisibleLabels(1);
        titleRow.setNormal();
        titleRow.setBounds(0.0f, y, this.panelWidth, this.rowHeight);
        titleRow.titleLabel.setFontScale(0.7f);
        titleRow.titleLabel.setText(text);
        titleRow.titleLabel.setBounds(0.0f, 6.0f, this.panelWidth, this.rowHeight);
        this.boostList.addActor(titleRow);
    }

    /**
     * Frees every InfoRow (headers and boost rows alike) back to the pool before clear() drops the
     * list's references to them; children of other types are only removed.
     */
    private void clearList() {
        SnapshotArray<Actor> children = this.boostList.getChildren();
        int i = 0;
        int n = children.size;
        while (i < n) {
            Actor child = children.get(i);
            if (child instanceof InfoRow) {
                Pools.free(child);
            }
            i++;
        }
        this.boostList.clear();
    }

    /**
     * Runs the stored runnable at most once, then clears the slot so the window can accept a new
     * back or close request.
     */
    private void runPendingCallback() {
        Runnable action = this.pendingCallback;
        if (action != null) {
            action.run();
            this.pendingCallback = null;
        }
    }

    private void initListeners() {
        this.showCallback = new BoostWindowNoopRunnable(this);
        this.hideCallback = new RefreshHeroOverviewTask(this);
        this.boostGroup.setClickListener(new BackClick(this));
    }

    /**
     * Runs on every show, so the texts and the list match the current messages and boost totals
     * each time the window opens.
     */
    private void refreshTexts() {
        this.titleLabel.setText(Messages.getMessage(1396));
        this.emptyLabel.setText(Messages.getMessage(1397));
        rebuildList();
    }

    /**
     * Builds rows top-down at negative y, starting at -6 and stepping down one rowHeight per
     * header or row, then shifts them into positive coordinates. Each section's first loop only
     * checks whether any of its types has a nonzero total, so a header is never drawn for an empty
     * section.
     */
    private void rebuildList() {
        clearList();
        float y = -6.0f;
        boolean hasHeroBoosts = false;
        BoostType[] boostTypeArr = this.heroBoosts;
        int length = boostTypeArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            BoostType boostType = boostTypeArr[i];
            if (GameSync.boostState.getTotalBoost(boostType) != 0) {
                hasHeroBoosts = true;
                break;
            }
            i++;
        }
        if (hasHeroBoosts) {
            // Because y is still -6 here, this equals y -= rowHeight, which puts the header at -36
            // with the default height.
            y = -6.0f - this.rowHeight;
            addHeader(y, Messages.getMessage(2432));
            this.itemIndex = 1;
            for (BoostType heroBoost : this.heroBoosts) {
                long value = GameSync.boostState.getTotalBoost(heroBoost);
                if (value != 0) {
                    y -= this.rowHeight;
                    addBoostRow(y, this.itemIndex, heroBoost, value);
                    this.itemIndex++;
                }
            }
        }
        boolean hasEconomyBoosts = false;
        BoostType[] boostTypeArr2 = this.economyBoosts;
        int length2 = boostTypeArr2.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length2) {
                break;
            }
            BoostType boostType2 = boostTypeArr2[i2];
            if (GameSync.boostState.getTotalBoost(boostType2) != 0) {
                hasEconomyBoosts = true;
                break;
            }
            i2++;
        }
        if (hasEconomyBoosts) {
            y -= this.rowHeight;
            addHeader(y, Messages.getMessage(2433));
            this.itemIndex = 1;
            for (BoostType economyBoost : this.economyBoosts) {
                long v = GameSync.boostState.getTotalBoost(economyBoost);
                if (v != 0) {
                    y -= this.rowHeight;
                    addBoostRow(y, this.itemIndex, economyBoost, v);
                    this.itemIndex++;
                }
            }
        }
        boolean hasCombatBoosts = false;
        BoostType[] boostTypeArr3 = this.combatBoosts;
        int length3 = boostTypeArr3.length;
        int i3 = 0;
        while (true) {
            if (i3 >= length3) {
                break;
            }
            BoostType boostType3 = boostTypeArr3[i3];
            if (GameSync.boostState.getTotalBoost(boostType3) != 0) {
                hasCombatBoosts = true;
                break;
            }
            i3++;
        }
        if (hasCombatBoosts) {
            y -= this.rowHeight;
            addHeader(y, Messages.getMessage(2431));
            this.itemIndex = 1;
            for (BoostType combatBoost : this.combatBoosts) {
                long v2 = GameSync.boostState.getTotalBoost(combatBoost);
                if (v2 != 0) {
                    y -= this.rowHeight;
                    addBoostRow(y, this.itemIndex, combatBoost, v2);
                    this.itemIndex++;
                }
            }
        }
        // listHeight runs from the last row's y up to 0, plus 6 at each end, with a minimum of the
        // 340 view height. Example: one section with two rows puts the header at -36 and the rows
        // at -66 and -96, giving 102, which is raised to 340. Fifteen rows in all end at -456,
        // giving 462.
        float listHeight = 0.0f - (y - 6.0f);
        if (listHeight <= 340.0f) {
            listHeight = 340.0f;
        }
        SnapshotArray<Actor> children = this.boostList.getChildren();
        // Moving every child up by listHeight puts the top row's upper edge 6 below the list's
        // top. In the 462 example the header lands at 426 and the last row at 6; in the 340
        // example the rows sit at 304, 274 and 244.
        for (int i4 = children.size - 1; i4 >= 0; i4--) {
            Actor child = children.get(i4);
            child.moveBy(0.0f, listHeight);
        }
        // Offsetting the list by 340 - listHeight lines its top edge up with the pane's top; the
        // scroll reset that follows brings the first section into view.
        this.boostList.setBounds(0.0f, 340.0f - listHeight, 670.0f, listHeight);
        this.scrollPane.invalidate();
        this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f);
        // Headers count as children, so the empty message appears only when no section had any
        // nonzero boost.
        if (this.boostList.getChildren().size == 0) {
            this.emptyLabel.setVisible(true);
        } else {
            this.emptyLabel.setVisible(false);
        }
    }

    @Override
    public void onClose() {
        // Runs the pending runnable before the rows are freed, then lets the base class finish
        // closing.
        runPendingCallback();
        clearList();
        super.onClose();
    }

    @Override
    public void onBackPressed() {
        // A back press queues hideCallback and starts closing; it is ignored while another request
        // is pending.
        if (this.pendingCallback == null) {
            this.pendingCallback = this.hideCallback;
            setClosingMode(false, true);
        }
    }

    @Override
    protected void requestClose() {
        // A close request queues showCallback instead, with the opposite closing-mode flags.
        if (this.pendingCallback == null) {
            this.pendingCallback = this.showCallback;
            setClosingMode(true, false);
        }
    }

    @Override
    public void show() {
        super.show();
        refreshTexts();
    }

    /**
     * Adds one row with two labels. The left label holds the registry's name for the type,
     * left-aligned (libGDX align 8). The right label holds the registry's formatted amount,
     * centered (align 1) and in COLOR_MEADOW_GREEN. index drives the alternating style.
     */
    private void addBoostRow(float y, int index, BoostType boostType, long amount) {
        CharSequence label = BoostRegistry.getBoostLabelByType(boostType);
        CharSequence value = BoostRegistry.getBoostValueTextByType(boostType, amount);
        InfoRow row = Pools.obtain(InfoRow.class);
        row.applyAssets(this.assets);
        row.setVisibleLabels(2);
        row.setAlternating(index);
        row.setBounds(0.0f, y, this.panelWidth, this.rowHeight);
        row.titleLabel.setFontScale(0.6f);
        row.titleLabel.setText(label);
        row.titleLabel.setAlignment(8);
        row.titleLabel.setBounds(this.paddingX, this.paddingY, this.titleWidth, this.titleHeight);
        row.valueLabel.setFontScale(0.6f);
        row.valueLabel.setText(value);
        row.valueLabel.setAlignment(1);
        row.valueLabel.setBounds(this.valueX, this.valueY, this.valueWidth, this.valueHeight);
        row.valueLabel.getStyle().fontColor = GameConfig.COLOR_MEADOW_GREEN;
        this.boostList.addActor(row);
    }

    @Override
    public void applyScreen(CastleAssets screen) {
        // Sets textures, fonts and positions from the loaded assets. The layout assumes an
        // 800-wide design area, with the close button 10 from its right edge.
        super.applyScreen(screen);
        this.innerPanel.setRegion(screen.Mc);
        this.innerPanel.setPosition(96.0f, 45.0f);
        this.titleLabel.setStyle(new Label.LabelStyle(screen.pa, Color.WHITE));
        this.titleLabel.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        this.titleLabel.setFontScale(1.0f);
        this.titleLabel.setAlignment(1);
        this.boostGroup.setEnabledRegion(screen.Ra);
        this.boostGroup.setPosition(10.0f, 425.0f);
        this.closeButton.setEnabledRegion(screen.xa);
        this.closeButton.setPosition((800.0f - this.closeButton.getWidth()) - 10.0f, 425.0f);
        // The nine-patch padding is zeroed so the scroll pane's background does not inset the list
        // content.
        NinePatchDrawable background = new NinePatchDrawable(screen.Yc);
        background.setLeftWidth(0.0f);
        background.setRightWidth(0.0f);
        background.setTopHeight(0.0f);
        background.setBottomHeight(0.0f);
        this.scrollPane.getStyle().background = background;
        this.footerGroup.setPatch(screen.Zc);
        // footerGroup gets the same bounds as the scroll pane, so it covers the list area.
        this.footerGroup.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
        this.emptyLabel.setStyle(new Label.LabelStyle(screen.pa, GameConfig.COLOR_CREAM));
        this.emptyLabel.setFontScale(0.8f);
        this.emptyLabel.setWrap(true);
        this.emptyLabel.setAlignment(1);
        // Places the empty message near the vertical middle of the list area, which spans y 70 to
        // 410.
        this.emptyLabel.setBounds(65.0f, 210.0f, 670.0f, 30.0f);
        // The window fills the design size, and the root's origin is set to its center.
        setBounds(0.0f, 0.0f, GameConfig.designWidth, GameConfig.designHeight);
        this.root.setBounds(0.0f, 0.0f, getWidth(), getHeight());
        this.root.setOrigin(this.root.getWidth() / 2.0f, this.root.getHeight() / 2.0f);
    }
}
