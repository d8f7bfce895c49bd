/*
 * A poolable row for the watch tower window that shows one march or activity from a
 * WatchTowerInfo: an icon, a title, a troop count, a countdown with a progress bar, two buttons
 * and, for resource collection only, a level, a resource icon and a collected amount. applyTheme
 * must run once to load regions, fonts and layout before setInfo is used. setInfo picks a show
 * method by info type, which fills the widgets and calls a refresh method. tickTimer reports each
 * full second of frame time, and the package-level refresh methods recompute the countdown from
 * the synced time without rebuilding the row. When a countdown ends, hit points run out or
 * collection is full, the row sets its owner's needsRefresh flag.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import game.army.units.BattleUtils;
import app.i18n.Messages;
import app.map.view.StateNames;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadeSprite;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import app.ui.window.WatchTowerWindow;
import app.city.GameConfig;
import app.city.GameSync;
import app.support.TextFormatter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.StringBuilder;
import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.ResourcePointInfo;
import com.syvalia.protobuf.TroopData;
import com.syvalia.protobuf.WatchTowerInfo;

import java.util.List;

public class ArmyInfoPanel3 extends ScalableGroup implements Pool.Poolable {
    /**
     * Icon regions per resource type: each *Region is the large collecting icon and each
     * *ResourceRegion the small icon beside the amount. All are copied from CastleAssets in
     * applyTheme and are null before it.
     */
    public TextureAtlas.AtlasRegion stoneRegion;
    public TextureAtlas.AtlasRegion ironRegion;
    public TextureAtlas.AtlasRegion goldRegion;
    public TextureAtlas.AtlasRegion diamondRegion;
    public TextureAtlas.AtlasRegion foodResourceRegion;
    public TextureAtlas.AtlasRegion woodResourceRegion;
    public TextureAtlas.AtlasRegion stoneResourceRegion;
    public TextureAtlas.AtlasRegion ironResourceRegion;
    public TextureAtlas.AtlasRegion goldResourceRegion;
    public TextureAtlas.AtlasRegion diamondResourceRegion;
    /**
     * Window that owns this row; the refresh methods set its needsRefresh flag when the shown
     * state ends. It can be null, since reset clears it, so every write checks first.
     */
    WatchTowerWindow owner;
    /**
     * Frame time in seconds not yet counted by tickTimer; setInfo sets it back to 0.
     */
    private float elapsed;
    /**
     * Data for the row currently shown. Every show and refresh method reads it, so setInfo must
     * run before any of them; reset sets it to null.
     */
    WatchTowerInfo info;
    /**
     * State icons for the non-collecting info types, picked by the show methods. defaultRegion is
     * also the collecting icon for a resource type outside the six handled.
     */
    public TextureAtlas.AtlasRegion campingRegion;
    public TextureAtlas.AtlasRegion defaultRegion;
    public TextureAtlas.AtlasRegion marchingRegion;
    public TextureAtlas.AtlasRegion returningRegion;
    public TextureAtlas.AtlasRegion battlingRegion;
    public TextureAtlas.AtlasRegion heroMarchingRegion;
    public TextureAtlas.AtlasRegion heroReturningRegion;
    public TextureAtlas.AtlasRegion scoutingRegion;
    public TextureAtlas.AtlasRegion scoutReturnRegion;
    public TextureAtlas.AtlasRegion supplyRegion;
    public TextureAtlas.AtlasRegion foodRegion;
    public TextureAtlas.AtlasRegion woodRegion;
    /**
     * Set by the first applyTheme call, so regions, styles and layout are applied only once per
     * instance, even when the panel is reused from its pool.
     */
    private boolean styled = false;
    private PulsingImage iconImage;
    private FadeSprite progressBar;
    private LabelButton primaryButton;
    private LabelButton secondaryButton;
    private FadingImage badge;
    private TextLabel titleLabel;
    private TextLabel valueLabel;
    private TextLabel timeLabel;
    /**
     * levelLabel, resourceIcon and amountLabel carry collection details and are made visible only
     * for the armyCollecting type, at the end of setInfo.
     */
    private TextLabel levelLabel;
    private PulsingImage resourceIcon;
    private TextLabel amountLabel;

    /**
     * Creates every child with no regions, fonts or positions; applyTheme supplies those. Both
     * buttons get listeners built with this panel, and a MarchStatusActor, also built with this
     * panel, is added last.
     */
    public ArmyInfoPanel3() {
        iconImage = new PulsingImage();
        addActor(iconImage);

        progressBar = new FadeSprite();
        addActor(progressBar);

        primaryButton = new LabelButton();
        primaryButton.setClickListener(new PrimaryClickListener(this));
        addActor(primaryButton);

        secondaryButton = new LabelButton();
        secondaryButton.setClickListener(new SecondaryClickListener(this));
        addActor(secondaryButton);

        badge = new FadingImage();
        addActor(badge);

        titleLabel = new TextLabel();
        addActor(titleLabel);

        valueLabel = new TextLabel();
        addActor(valueLabel);

        timeLabel = new TextLabel();
        addActor(timeLabel);

        levelLabel = new TextLabel();
        addActor(levelLabel);

        resourceIcon = new PulsingImage();
        addActor(resourceIcon);

        amountLabel = new TextLabel();
        addActor(amountLabel);

        addActor(new MarchStatusActor(this));
    }

    /**
     * Scout return uses the same title message as the other returning states and shows no troop
     * count. The countdown comes from refreshMarchTime.
     */
    private void showScoutReturn() {
        iconImage.setRegion(scoutReturnRegion);
        CharSequence title = Messages.getMessage(1578);
        titleLabel.setText(title);
        valueLabel.setText("");

        refreshMarchTime();

        secondaryButton.setVisible(true);
    }

    /**
     * Shows collected amount against capacity, plus the time left to fill the capacity or empty
     * the point. Collected comes from sumResourceAmount, where each diamond counts 1000, and
     * capacity from computeTroopValue over the troops, so both use the same units. Synced time and
     * the timestamps are milliseconds, turned into seconds by dividing by 1000.
     */
    final void refreshCollectProgress() {
        ArmyData armyData = info.armyData;

        long sumCollected = sumResourceAmount(armyData.resourceInfos);
        long sumAmount = BattleUtils.computeTroopValue(armyData.troopDatas);
        // remains is the capacity still free, in the same weighted units.
        long remains = sumAmount - sumCollected;

        long resourcePointAmount = armyData.resource_point_destination.resourceInfo.amount;
        // Diamond rows display the weighted values divided back by 1000. Example: capacity 2500
        // with one diamond collected shows 1 as current and 3 as total, because 2500 / 1000 = 2 is
        // rounded up.
        if (armyData.resource_point_destination.resourceInfo.type == ResourceInfo.ResourceType.Diamond) {
            // current and total are held in two separate shared builders before being joined in
            // the cleared builder. Each is emptied first, so leftover text from earlier use is
            // dropped.
            StringBuilder current = TextFormatter.getOutputBuilder();
            current.setLength(0);
            current.append(TextFormatter.formatAbbreviatedPrecise(sumCollected / 1000));
            long total = sumAmount / 1000;
            // Round the diamond capacity up, and show at least 1 so a capacity under one diamond
            // never reads as 0.
            if (sumAmount % 1000 != 0) ++total;
            if (total <= 0) total = 1;
            StringBuilder totalString = TextFormatter.getSpareBuilder();
            totalString.setLength(0);
            totalString.append(TextFormatter.formatAbbreviatedPrecise(total));
            amountLabel.setText(TextFormatter.clearedBuilder().append(current).append(" / ").append(totalString));
        } else {
            // Other resources display the weighted values as they are, with no rounding.
            StringBuilder current = TextFormatter.getOutputBuilder();
            current.setLength(0);
            current.append(TextFormatter.formatAbbreviatedPrecise(sumCollected));
            StringBuilder totalString = TextFormatter.getSpareBuilder();
            totalString.setLength(0);
            totalString.append(TextFormatter.formatAbbreviatedPrecise(sumAmount));
            amountLabel.setText(TextFormatter.clearedBuilder().append(current).append(" / ").append(totalString));
        }

        long secondsLeft = 0;
        long total;
        // Diamonds arrive one at a time, every collect_one_diamond_second seconds. Example:
        // remains 1500 needs 2 diamonds after rounding up; if the point holds at least 2, each
        // takes 60 s, and 90 s have passed since the army first reached the point, then
        // secondsLeft = 2 * 60 - 90 % 60 = 90.
        if (armyData.resource_point_destination.resourceInfo.type == ResourceInfo.ResourceType.Diamond) {
            total = remains / 1000;
            if (remains % 1000 != 0) ++total;
            // Never wait for more diamonds than the point still holds.
            long amountToCollect = resourcePointAmount >= total ? total : resourcePointAmount;
            secondsLeft = amountToCollect * armyData.collect_one_diamond_second.intValue() - (GameSync.getSyncedTime() - armyData.timestamp_first_on_resource) / 1000 % armyData.collect_one_diamond_second.intValue();
            // total is reused as the whole duration in seconds: time already spent since first
            // arrival plus time left. The bar therefore shows elapsed / (elapsed + left); in the
            // example that is 90 / 180 = 0.5.
            total = (GameSync.getSyncedTime() - armyData.timestamp_first_on_resource) / 1000 + secondsLeft;
            timeLabel.setText(TextFormatter.formatSeconds(secondsLeft));
            progressBar.setProgress((total - secondsLeft) * 1.0f / total);
        } else {
            // Other resources arrive in batches of collect_resource_amount_ten_second every 10 s,
            // and the wait is capped by what the point holds. Example: remains 250 with 100 per
            // batch needs 3 batches, or 30 s, and 12 s after timestamp_on_resource that leaves 18
            // s.
            if (resourcePointAmount < remains) remains = resourcePointAmount;
            total = remains / armyData.collect_resource_amount_ten_second.intValue();
            if (remains % armyData.collect_resource_amount_ten_second.intValue() != 0) {
                total++;
            }
            // This countdown runs from timestamp_on_resource, while the bar total below starts
            // from timestamp_first_on_resource.
            secondsLeft = 10 * total - (GameSync.getSyncedTime() - armyData.timestamp_on_resource) / 1000;
            total = (GameSync.getSyncedTime() - armyData.timestamp_first_on_resource) / 1000 + secondsLeft;
            timeLabel.setText(TextFormatter.formatSeconds(secondsLeft));
            progressBar.setProgress((total - secondsLeft) * 1.0f / total);
        }
        // Once collected reaches the capacity, the owner is asked to rebuild its list.
        if (sumCollected >= sumAmount && owner != null) {
            owner.needsRefresh = true;
        }
    }

    /**
     * Shows the hero's remaining hit points against the maximum from GameSync.heroState, both in
     * the label text and as the bar fraction. At zero or below, the owner is flagged for refresh.
     */
    final void refreshHeroBattle() {
        int current = info.armyData.heroInfo.hitpoints;
        long total = GameSync.heroState.getMaxHp();

        CharSequence time = Messages.getMessage(1766, current, total);

        timeLabel.setText(time);

        progressBar.setProgress(current * 1.0f / total);
        if (current <= 0 && owner != null) {
            owner.needsRefresh = true;
        }
    }

    /**
     * Countdown for timed moves; beginTime and totalTime are in milliseconds. Example: totalTime
     * 60000 with 10000 ms passed shows 50 seconds left and the bar at 1/6.
     */
    final void refreshMarchTime() {
        long totalTime = info.totalTime;
        long timePassed = GameSync.getSyncedTime() - info.beginTime;

        // Once past the end, the owner is flagged and timePassed is clamped, so the label stops at
        // 0 and the bar at full rather than going negative or beyond 1.
        if (timePassed > totalTime) {
            if (owner != null) {
                owner.needsRefresh = true;
            }
            timePassed = totalTime;
        }

        long secondsLeft = (totalTime - timePassed) / 1000;
        timeLabel.setText(TextFormatter.formatSeconds(secondsLeft));

        progressBar.setProgress(timePassed * 1.0f / totalTime);
    }

    /**
     * Camping has no countdown: the time label shows a fixed message and the bar is filled.
     */
    private void showCamping() {
        ArmyData armyData = info.armyData;
        long amount = countTroops(armyData);

        iconImage.setRegion(campingRegion);

        String location = StateNames.getStateName(GameSync.userState.partition);
        CharSequence title = Messages.getMessage(1573, location, armyData.toX, armyData.toY);
        titleLabel.setText(title);
        CharSequence value = Messages.getMessage(1574, amount);
        valueLabel.setText(value);
        CharSequence time = Messages.getMessage(1575);
        timeLabel.setText(time);

        progressBar.setProgress(1);

        secondaryButton.setVisible(false);
    }

    /**
     * The resource type picks the large icon, the name passed into the title message and the small
     * resource icon. An unknown type uses defaultRegion with the food message and food icon.
     */
    private void showCollecting() {
        ArmyData armyData = info.armyData;
        long amount = countTroops(armyData);

        CharSequence collectMessage;
        ResourcePointInfo resourcePoint = armyData.resource_point_destination;
        ResourceInfo.ResourceType type = resourcePoint.resourceInfo.type;
        int level = resourcePoint.level;
        switch (type) {
            case Diamond: {
                iconImage.setRegion(diamondRegion);
                collectMessage = Messages.getMessage(1419);
                resourceIcon.setRegion(diamondResourceRegion);
                break;
            }
            case Gold: {
                iconImage.setRegion(goldRegion);
                collectMessage = Messages.getMessage(2606);
                resourceIcon.setRegion(goldResourceRegion);
                break;
            }
            case Iron: {
                iconImage.setRegion(ironRegion);
                collectMessage = Messages.getMessage(2605);
                resourceIcon.setRegion(ironResourceRegion);
                break;
            }
            case Stone: {
                iconImage.setRegion(stoneRegion);
                collectMessage = Messages.getMessage(2604);
                resourceIcon.setRegion(stoneResourceRegion);
                break;
            }
            case Wood: {
                iconImage.setRegion(woodRegion);
                collectMessage = Messages.getMessage(2603);
                resourceIcon.setRegion(woodResourceRegion);
                break;
            }
            case Food: {
                iconImage.setRegion(foodRegion);
                collectMessage = Messages.getMessage(2602);
                resourceIcon.setRegion(foodResourceRegion);
                break;
            }
            default:
                iconImage.setRegion(defaultRegion);
                collectMessage = Messages.getMessage(2602);
                resourceIcon.setRegion(foodResourceRegion);
                break;
        }
        // The small icon is scaled to 60 % about its centre and placed just right of the progress
        // bar. Its unscaled height is used to put its centre at y 25. This relies on applyTheme
        // having already positioned the progress bar.
        resourceIcon.setScale(0.6f);
        resourceIcon.centerOrigin();
        resourceIcon.setPosition(progressBar.getRight() + 5, 25 - resourceIcon.getHeight() / 2);

        levelLabel.setText(Messages.getMessage(3015, level));

        String location = StateNames.getStateName(GameSync.userState.partition);
        CharSequence title = Messages.getMessage(3016, collectMessage, location, armyData.toX, armyData.toY);
        titleLabel.setText(title);
        CharSequence value = Messages.getMessage(1574, amount);
        valueLabel.setText(value);

        // Fills the amount label, time label and bar for the first time; refreshCollectProgress
        // can be called again later to update them.
        refreshCollectProgress();

        // As with camping and hero battling, the secondary button is hidden while the army stays
        // at a point.
        secondaryButton.setVisible(false);
    }

    /**
     * Marching, returning, scouting, supply and hero movement all follow one pattern: set the
     * state icon, the title and an optional troop count, start the countdown with
     * refreshMarchTime, and show the secondary button.
     */
    private void showMarching() {
        ArmyData armyData = info.armyData;
        long amount = countTroops(armyData);

        iconImage.setRegion(marchingRegion);

        String location = StateNames.getStateName(GameSync.userState.partition);
        CharSequence title = Messages.getMessage(1577, location, armyData.toX, armyData.toY);
        titleLabel.setText(title);

        CharSequence value = Messages.getMessage(1574, amount);
        valueLabel.setText(value);

        refreshMarchTime();

        secondaryButton.setVisible(true);
    }

    private void showReturning() {
        ArmyData armyData = info.armyData;
        long amount = countTroops(armyData);

        iconImage.setRegion(returningRegion);
        CharSequence title = Messages.getMessage(1578);
        titleLabel.setText(title);

        CharSequence value = Messages.getMessage(1574, amount);
        valueLabel.setText(value);

        refreshMarchTime();

        secondaryButton.setVisible(true);
    }

    /**
     * Giving resources uses the supply icon, but its title message has no location.
     */
    private void showGivingResource() {
        iconImage.setRegion(supplyRegion);
        CharSequence title = Messages.getMessage(2758);
        titleLabel.setText(title);
        valueLabel.setText("");

        refreshMarchTime();

        secondaryButton.setVisible(true);
    }

    private void showGivingSupply() {
        ArmyData armyData = info.armyData;

        iconImage.setRegion(supplyRegion);
        String location = StateNames.getStateName(GameSync.userState.partition);
        CharSequence title = Messages.getMessage(1579, location, armyData.toX, armyData.toY);
        titleLabel.setText(title);
        valueLabel.setText("");

        refreshMarchTime();

        secondaryButton.setVisible(true);
    }

    /**
     * Same as showReturning, but without a troop count.
     */
    private void showSupplyReturning() {
        iconImage.setRegion(returningRegion);
        CharSequence title = Messages.getMessage(1578);
        titleLabel.setText(title);
        valueLabel.setText("");

        refreshMarchTime();

        secondaryButton.setVisible(true);
    }

    /**
     * While the hero fights, the bar shows hit points instead of time, and the secondary button is
     * hidden.
     */
    private void showHeroBattling() {
        ArmyData armyData = info.armyData;

        iconImage.setRegion(battlingRegion);
        String location = StateNames.getStateName(GameSync.userState.partition);
        CharSequence title = Messages.getMessage(1581, location, armyData.toX, armyData.toY);
        titleLabel.setText(title);
        valueLabel.setText("");

        refreshHeroBattle();

        secondaryButton.setVisible(false);
    }

    /**
     * Hero marching reuses the army marching title but shows no troop count.
     */
    private void showHeroMarching() {
        ArmyData armyData = info.armyData;
        iconImage.setRegion(heroMarchingRegion);
        String location = StateNames.getStateName(GameSync.userState.partition);
        CharSequence title = Messages.getMessage(1577, location, armyData.toX, armyData.toY);
        titleLabel.setText(title);
        valueLabel.setText("");

        refreshMarchTime();

        secondaryButton.setVisible(true);
    }

    private void showHeroReturning() {
        iconImage.setRegion(heroReturningRegion);
        CharSequence title = Messages.getMessage(1578);
        titleLabel.setText(title);
        valueLabel.setText("");

        // march time
        refreshMarchTime();

        secondaryButton.setVisible(true);
    }

    private void showScouting() {
        ArmyData armyData = info.armyData;

        iconImage.setRegion(scoutingRegion);
        String location = StateNames.getStateName(GameSync.userState.partition);
        CharSequence title = Messages.getMessage(1580, location, armyData.toX, armyData.toY);
        titleLabel.setText(title);
        valueLabel.setText("");

        // march time
        refreshMarchTime();

        secondaryButton.setVisible(true);
    }

    /**
     * armyId is a boxed Integer; a missing value yields 0, and the result is widened to long.
     */
    public long getArmyId() {
        Integer id = info.armyData.armyId;
        return id != null ? id : 0;
    }

    public WatchTowerInfo.WatchTowerInfoType getWatchTowerType() {
        return info.watchTowerInfoType;
    }

    /**
     * Called when the panel returns to its pool. Only the info and owner references are dropped;
     * the themed widgets, their texts and elapsed stay as they are until the next setInfo.
     */
    @Override
    public void reset() {
        info = null;
        owner = null;
    }

    /**
     * Adds the frame time and returns true once a full second has built up, keeping the remainder.
     * Example: 0.7 returns false, then 0.5 returns true with 0.2 carried over. A delta over 2
     * still reports only one second per call, and the rest is reported on following calls.
     */
    final boolean tickTimer(float delta) {
        elapsed += delta;
        if (elapsed >= 1) {
            elapsed -= 1;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads regions and lays out the 670 by 70 row. The progress bar is placed before the labels
     * and icon whose bounds are taken from it. The primary button is placed before amountLabel,
     * whose width runs from 30 past the bar's right edge up to the button.
     */
    public void applyTheme(CastleAssets assets) {
        if (styled) return;
        styled = true;

        // resolve regions
        campingRegion = assets.armyCampingIcon;
        defaultRegion = assets.armyDefaultIcon;
        marchingRegion = assets.armyMarchingIcon;
        returningRegion = assets.armyReturningIcon;
        battlingRegion = assets.heroBattlingIcon;
        heroMarchingRegion = assets.heroMarchingIcon;
        heroReturningRegion = assets.heroReturningIcon;
        scoutingRegion = assets.scoutingIcon;
        scoutReturnRegion = assets.scoutReturnIcon;
        supplyRegion = assets.supplyIcon;
        foodRegion = assets.foodCollectingIcon;
        woodRegion = assets.woodCollectingIcon;
        stoneRegion = assets.stoneCollectingIcon;
        ironRegion = assets.ironCollectingIcon;
        goldRegion = assets.goldCollectingIcon;
        diamondRegion = assets.diamondCollectingIcon;
        foodResourceRegion = assets.foodIcon;
        woodResourceRegion = assets.woodIcon;
        stoneResourceRegion = assets.stoneIcon;
        ironResourceRegion = assets.ironIcon;
        goldResourceRegion = assets.goldIcon;
        diamondResourceRegion = assets.diamondIcon;

        iconImage.setPosition(20, 5);
        progressBar.setRegions(assets.progressBackground, assets.progressFill);
        progressBar.setPosition(105, 10);

        primaryButton.setupWithStates(assets.defaultFont, assets.primaryButtonRegion, assets.buttonDownRegion);
        primaryButton.setBaseScale(0.75f);
        primaryButton.setLabelScale(0.8f);
        primaryButton.setLabelPosition(0, 5);
        primaryButton.setPosition(525, 2);

        secondaryButton.setupWithStates(assets.defaultFont, assets.secondaryButtonRegion, assets.buttonDownRegion);
        secondaryButton.setBaseScale(0.75f);
        secondaryButton.setLabelScale(0.8f);
        secondaryButton.setLabelPosition(0, 5);
        secondaryButton.setPosition(365, 2);

        badge.setRegion(assets.dividerRegion);
        // Centres the divider across the 670-wide row.
        badge.setPosition((670 - badge.getWidth()) / 2, 0);

        Label.LabelStyle titleStyle = new Label.LabelStyle(assets.defaultFont, GameConfig.COLOR_TANGERINE);
        titleLabel.setStyle(titleStyle);
        // Alignments use libGDX Align bits: 9 is left and vertically centred, 16 is right, 1 is
        // centred and 8 is left.
        titleLabel.setAlignment(9);
        titleLabel.setFontScale(0.6f);
        titleLabel.setBounds(105, 50, 200, 20);

        Label.LabelStyle valueStyle = new Label.LabelStyle(assets.defaultFont, GameConfig.COLOR_LEAF_GREEN);
        valueLabel.setStyle(valueStyle);
        valueLabel.setAlignment(16);
        valueLabel.setFontScale(0.6f);
        valueLabel.setBounds(450, 50, 200, 20);

        Label.LabelStyle timeStyle = new Label.LabelStyle(assets.defaultFont, Color.WHITE);
        timeLabel.setStyle(timeStyle);
        timeLabel.setFontScale(0.6f);
        timeLabel.setAlignment(1);
        timeLabel.setBounds(progressBar.getX(), progressBar.getY() + 5, progressBar.getWidth(), progressBar.getHeight());

        Label.LabelStyle levelStyle = new Label.LabelStyle(assets.defaultFont, Color.WHITE);
        levelLabel.setStyle(levelStyle);
        levelLabel.setFontScale(0.6f);
        levelLabel.setAlignment(8);
        // The level text sits over the lower left corner of the state icon.
        levelLabel.setBounds(iconImage.getX() + 2, iconImage.getY() + 3, 60, 20);

        Label.LabelStyle amountStyle = new Label.LabelStyle(assets.defaultFont, Color.WHITE);
        amountLabel.setStyle(amountStyle);
        amountLabel.setFontScale(0.6f);
        amountLabel.setAlignment(1);
        amountLabel.setBounds(progressBar.getRight() + 30, progressBar.getY() + 5, (primaryButton.getX() - progressBar.getRight() - 30), progressBar.getHeight());

        setSize(670, 70);
    }

    public void setOwner(WatchTowerWindow owner) {
        this.owner = owner;
    }

    /**
     * Stores the info, restarts the one-second timer and fills the row through the show method for
     * its type. An unlisted type only gets the camping icon and an empty title and value. Button
     * labels are set every time, then the collection widgets are shown or hidden.
     */
    public void setInfo(WatchTowerInfo info) {
        this.info = info;
        elapsed = 0;

        switch (this.info.watchTowerInfoType) {
            case armyMarching: {
                showMarching();
                break;
            }

            case armyReturning: {
                showReturning();
                break;
            }

            case armyCollecting: {
                showCollecting();
                break;
            }

            case armyCamping: {
                showCamping();
                break;
            }

            case scoutingTarget: {
                showScouting();
                break;
            }

            case scoutingTargetReturn: {
                showScoutReturn();
                break;
            }

            case heroMarching: {
                showHeroMarching();
                break;
            }

            case heroReturning: {
                showHeroReturning();
                break;
            }

            case heroBattling: {
                showHeroBattling();
                break;
            }

            case givingSupply2Target: {
                showGivingSupply();
                break;
            }

            case givingSupplyReturning: {
                showSupplyReturning();
                break;
            }

            case givingResource2Target: {
                showGivingResource();
                break;
            }

            default: {
                iconImage.setRegion(campingRegion);
                titleLabel.setText("");
                valueLabel.setText("");
                break;
            }
        }

        CharSequence priButtonMessage = Messages.getMessage(1571);
        primaryButton.setLabelText(priButtonMessage);

        CharSequence secButtonMessage = Messages.getMessage(1765);
        secondaryButton.setLabelText(secButtonMessage);

        // The show methods do not set the visibility of these three widgets, so a pooled row that
        // last showed collection hides them here when reused for another type.
        if (this.info.watchTowerInfoType == WatchTowerInfo.WatchTowerInfoType.armyCollecting){
            levelLabel.setVisible(true);
            resourceIcon.setVisible(true);
            amountLabel.setVisible(true);
        } else {
            levelLabel.setVisible(false);
            resourceIcon.setVisible(false);
            amountLabel.setVisible(false);
        }
    }

    /**
     * Total troops: every regular troop entry, plus reinforcements whose enforcementExpireTime is
     * still after the synced time. Example: regular entries of 100 and 50, with an expired
     * reinforcement of 30, give 150.
     */
    private long countTroops(ArmyData data) {
        long amount = 0;

        List<TroopData> troopDatas = data.troopDatas;
        int troopDatasSize = troopDatas.size();
        for (int i = 0; i < troopDatasSize; ++i) {
            amount += troopDatas.get(i).amount;
        }

        long now = GameSync.getSyncedTime();
        List<TroopData> enforcements = data.enforcement;
        int enforcementSize = enforcements.size();
        for (int i = 0; i < enforcementSize; ++i) {
            TroopData troop = enforcements.get(i);
            if (troop.enforcementExpireTime > now) {
                amount += troop.amount;
            }
        }
        return amount;
    }

    /**
     * Sums resource entries into the unit used for capacity in refreshCollectProgress; an empty
     * list gives 0. Example: 2 diamonds and 500 wood give 2500.
     */
    private long sumResourceAmount(List<ResourceInfo> resourceInfos) {
        long sum = 0;
        int resourceSize = resourceInfos.size();
        for (int i = 0; i < resourceSize; ++ i) {
            // diamonds are weighted by 1000 against other resources
            long x = 1;
            if (resourceInfos.get(i).type == ResourceInfo.ResourceType.Diamond) {
                x = 1000;
            }

            sum += resourceInfos.get(i).amount * x;
        }
        return sum;
    }
}
