/*
 * Drives a weapon crafting screen: eight weapon slots across the top, plus a panel with the
 * selected weapon's stats and either its next-level requirements or the progress of a running
 * craft. Showing the screen runs refresh, which fills every slot from WeaponStats and then
 * reselects the slot matching the last used gun type. Each selection goes through selectSlot,
 * which hands the weapon to the panel and then calls updateButtons to pick the button layout and
 * the panel mode. act calls updateButtons again once per second, so the layout and the craft
 * progress stay current. Closing does not dispose at once: requestClose stores a task that dispose
 * runs once.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.building.events.CraftController;
import app.city.GameConfig;
import app.city.GameSync;
import app.config.table.GemInfo;
import app.config.table.ItemInfoBase;
import app.config.table.ItemRecord;
import app.config.table.Weapon;
import app.fps.LevelState;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.level.LevelManager;
import app.level.StageRegistry;
import app.level.WeaponStats;
import app.patrol.GameSettings;
import app.support.DevicePerformance;
import app.support.EventTracker;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.FadeSprite;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import game.data.ItemRegistry;
import game.data.ItemTexts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BooleanArray;
import com.badlogic.gdx.utils.IntArray;
import com.syvalia.protobuf.ResourceInfo;

import java.util.HashMap;

public class CraftScreen extends BaseWindow {

    /**
     * Slot i shows the weapon that WeaponStats.getIdAt returns for position i + 1, so the eight
     * slots cover positions 1 to 8.
     */
    SlotButton[] slots = new SlotButton[8];
    /**
     * selected is the slot with its lock overlay shown. lastEnabled is the slot whose base image
     * was last switched by setUnlocked(true); the two can differ.
     */
    SlotButton selected;
    SlotButton lastEnabled;
    RecipePanel recipePanel;
    private LabelButton sideButton;
    private LabelButton centerButton;
    private LabelButton otherButton;
    private TextLabel infoLabel;
    /**
     * Holds a task queued by requestClose until dispose runs it. While it is non-null, further
     * close requests are ignored.
     */
    Runnable pendingAction;
    Runnable onRefresh;
    Runnable onUpdate;
    /**
     * Seconds gathered since updateButtons last ran from act.
     */
    private float elapsed = 0.0f;

    public CraftScreen() {
        infoLabel = new TextLabel();
        addActor(infoLabel);
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new SlotButton();
            addActor(slots[i]);
            // Each listener is built with this screen and the slot's array index.
            slots[i].addListener(new SlotClickListener(this, i));
        }
        recipePanel = new RecipePanel();
        addActor(recipePanel);
        sideButton = new LabelButton();
        addActor(sideButton);
        sideButton.setClickListener(new OpenActionListener(this));
        onUpdate = new GunUpgradeTask(this);
        centerButton = new LabelButton();
        addActor(centerButton);
        centerButton.setClickListener(new ClickSelectListener(this));
        otherButton = new LabelButton();
        addActor(otherButton);
        otherButton.setClickListener(new ClickSelectWindowListener(this));
        // This is the task that requestClose queues and that dispose later runs.
        onRefresh = new CloseTask(this);
    }

    /**
     * Runs the queued task at most once, because the field is cleared right after the run.
     */
    private void runPending() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    void refresh() {
        // Dropping any queued task means a later dispose will not run a close task left over from
        // an earlier showing.
        pendingAction = null;
        titleBar.setText(Messages.getMessage(2893));
        infoLabel.setText(LevelManager.getDetailText());
        sideButton.setLabelText(Messages.getMessage(1441));
        centerButton.setLabelText(Messages.getMessage(40));
        otherButton.setLabelText(Messages.getMessage(40));
        recipePanel.refreshLabels();
        for (int i = 0; i < slots.length; i++) {
            // getMaxLevel returns -1 when the weapon has no level yet; level 0 is then used to
            // look up the weapon, and the slot's unlocked flag is set.
            int id = WeaponStats.getIdAt(i + 1);
            int level = WeaponStats.getMaxLevel(id);
            boolean unlocked = false;
            if (level == -1) {
                level = 0;
                unlocked = true;
            }
            Weapon weapon = WeaponStats.getWeapon(id, level);
            TextureAtlas.AtlasRegion icon = WeaponStats.getIconRegion(weapon.getPrice2(), assets);
            slots[i].setSlot(weapon, icon, unlocked);
            // Every slot is first reset to no lock overlay and the second base texture, so slot 0
            // can then be marked as the default.
            slots[i].setLockVisible(false);
            slots[i].setUnlocked(false);
        }
        slots[0].setLockVisible(true);
        slots[0].setUnlocked(true);
        selected = slots[0];
        lastEnabled = slots[0];
        // setRecipe is called directly because selectSlot(slots[0]) would return at once, since
        // slot 0 is already selected.
        recipePanel.setRecipe(slots[0].recipe, slots[0].unlocked);
        updateButtons();
        // The stored gun type is compared with each slot's recipe level, and the first match is
        // selected. If nothing matches, slot 0 stays selected. If slot 0 matches, selectSlot does
        // nothing, since the defaults above already apply.
        int last = GameSettings.getLastGunType();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].recipe.getLevel() == last) {
                selectSlot(slots[i]);
                return;
            }
        }
    }

    /**
     * Picks which of the three buttons to show, and where, from two facts: whether a craft is
     * running for the selected weapon's level, and the slot's unlocked flag. It also switches the
     * panel between progress view and requirements view.
     */
    private void updateButtons() {
        if (selected == null) {
            return;
        }
        if (isGunRecipeSlot(selected.recipe.getLevel())) {
            if (selected.unlocked) {
                centerButton.setVisible(false);
                sideButton.setVisible(false);
                otherButton.setVisible(true);
                // Centres the button on x = 400. For example, a width of 120 gives x = 340, so the
                // button spans 340 to 460.
                otherButton.setPosition(400.0f - otherButton.getWidth() / 2.0f, 12.0f);
            } else {
                centerButton.setVisible(false);
                sideButton.setVisible(true);
                sideButton.setPosition(460.0f, 12.0f);
                otherButton.setVisible(true);
                // Two-button layout: otherButton's right edge sits at 340 and sideButton's left
                // edge at 460, leaving a 120 pixel gap around the centre line at 400.
                otherButton.setPosition(340.0f - otherButton.getWidth(), 12.0f);
            }
            // In progress mode the panel reads elapsed and total craft seconds from
            // CraftController, so each call redraws the progress bar.
            recipePanel.setCraftState(true);
            return;
        }
        if (selected.unlocked) {
            sideButton.setVisible(false);
            otherButton.setVisible(false);
            centerButton.setVisible(true);
            centerButton.setPosition(400.0f - centerButton.getWidth() / 2.0f, 12.0f);
        } else {
            centerButton.setVisible(false);
            sideButton.setVisible(true);
            sideButton.setPosition(460.0f, 12.0f);
            otherButton.setVisible(true);
            otherButton.setPosition(340.0f - otherButton.getWidth(), 12.0f);
        }
        recipePanel.setCraftState(false);
    }

    @Override
    public void act(float dt) {
        super.act(dt);
        // Re-running updateButtons once per second keeps the progress bar moving and switches the
        // layout back when a craft stops.
        if (advanceTimer(dt)) {
            updateButtons();
        }
    }

    @Override
    public void close() {
        requestClose();
    }

    @Override
    protected void requestClose() {
        // Only the first close request takes effect; later calls do nothing until refresh or
        // dispose clears the field.
        if (pendingAction == null) {
            pendingAction = onRefresh;
            setClosingMode(true, false);
        }
    }

    @Override
    public void show3() {
        super.show3();
        refresh();
        // The first-enter event is sent only on the first show, guarded by the stored flag; enter
        // tracking below runs on every show.
        if (!GameSettings.isFirstFpsShown()) {
            GameSettings.markFirstFpsShown();
            EventTracker.trackFirstEnter(LevelState.getCurrentLevelId());
        }
        EventTracker.trackEnter(LevelState.getCurrentLevelId());
    }

    public void reload() {
        // Re-runs the full show sequence, including refresh and the enter tracking event.
        show3();
    }

    // Returns true once per accumulated second.
    private boolean advanceTimer(float dt) {
        // Example: frames of 0.4, 0.4 and 0.3 seconds sum to 1.1, so the third call returns true.
        elapsed += dt;
        if (elapsed >= 1.0f) {
            // Resetting to zero instead of subtracting one drops the 0.1 overshoot, so updates can
            // drift slightly slower than once per second.
            elapsed = 0.0f;
            return true;
        }
        return false;
    }

    @Override
    public void dispose() {
        // The queued task runs before the parent disposes the window.
        runPending();
        super.dispose();
    }

    /**
     * Moves the lock overlay to the chosen slot and loads its weapon into the panel. Selecting the
     * slot that is already selected does nothing, so the panel is not rebuilt.
     */
    void selectSlot(SlotButton button) {
        if (selected == button) {
            return;
        }
        if (selected != null) {
            selected.setLockVisible(false);
        }
        button.setLockVisible(true);
        selected = button;
        recipePanel.setRecipe(selected.recipe, selected.unlocked);
        // The base-image switch moves only to slots whose unlocked flag is false. Picking a slot
        // with the flag set leaves the previous lastEnabled slot unchanged.
        if (button != lastEnabled && !button.unlocked) {
            lastEnabled.setUnlocked(false);
            button.setUnlocked(true);
            lastEnabled = button;
        }
        updateButtons();
    }

    /**
     * True only when a craft is in progress, its event is marked as a gun recipe, and the weapon
     * found from that craft has the given level. The weapon is looked up from the recipe code's
     * stage, using the stage's cost as the weapon id.
     */
    private boolean isGunRecipeSlot(int level) {
        return GameSync.itemState.isCrafting()
                && GameSync.itemState.getCraftEvent().isGunRecipe
                && WeaponStats.getWeaponById((StageRegistry.getStageByCode(GameSync.itemState.getCraftEvent().recipeId)).getCost()).getLevel() == level;
    }

    @Override
    public void applyScreen(CastleAssets assets) {
        super.applyScreen(assets);
        titleBar.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
        // Centres a 200 pixel wide title in x 300 to 500; alignment 1 is Align.center in libGDX.
        titleBar.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        titleBar.setFontScale(1.0f);
        titleBar.setAlignment(1);
        listPanel.setEnabledRegion(assets.listPanelRegion);
        // Right-aligns the list panel 10 pixels from the right edge at x = 800, 5 pixels above y =
        // 420.
        listPanel.setPosition(800.0f - listPanel.getWidth() - 10.0f, 420.0f + 5.0f);
        infoLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
        infoLabel.setFontScale(0.7f);
        infoLabel.setBounds(300.0f, 400.0f, 200.0f, 30.0f);
        infoLabel.setAlignment(1);
        // Slots are packed left to right at y = 335 with no gap. For example, eight slots 100
        // pixels wide fill x 0 to 800.
        float x = 0.0f;
        for (int i = 0; i < slots.length; i++) {
            slots[i].setTextures(assets.lockedRegion, assets.unlockedRegion, assets.highlightRegion, assets.lockOverlayRegion);
            slots[i].setPosition(x, 335.0f);
            x += slots[i].getWidth();
        }
        recipePanel.applyTheme(assets);
        sideButton.setupLabelAndImage(assets.font, assets.buttonRegion);
        sideButton.setLabelScale(0.7f);
        sideButton.setLabelPosition(0.0f, 5.0f);
        sideButton.setPosition(460.0f, 12.0f);
        centerButton.setupLabelAndImage(assets.font, assets.buttonRegion);
        centerButton.setLabelScale(0.7f);
        centerButton.setLabelPosition(0.0f, 5.0f);
        // These positions match the layout in updateButtons, so the buttons start in place before
        // the first update.
        centerButton.setPosition(400.0f - centerButton.getWidth() / 2.0f, 12.0f);
        otherButton.setupLabelAndImage(assets.font, assets.buttonRegion);
        otherButton.setLabelScale(0.7f);
        otherButton.setLabelPosition(0.0f, 5.0f);
        otherButton.setPosition(340.0f - otherButton.getWidth(), 12.0f);
    }

    /**
     * One weapon slot: a base image, the weapon icon, a lock overlay and a highlight, stacked in
     * that order. Later images draw on top.
     */
    static class SlotButton extends ScalableGroup {

        private PulsingImage baseImage;
        private PulsingImage iconImage;
        private PulsingImage lockOverlay;
        private PulsingImage highlight;
        Weapon recipe;
        /**
         * Copied from setSlot and read by the screen's selection logic; it controls the highlight
         * and the button layout.
         */
        private boolean unlocked;
        private TextureAtlas.AtlasRegion lockedRegion;
        private TextureAtlas.AtlasRegion unlockedRegion;

        public SlotButton() {
            baseImage = new PulsingImage();
            addActor(baseImage);
            iconImage = new PulsingImage();
            addActor(iconImage);
            lockOverlay = new PulsingImage();
            addActor(lockOverlay);
            highlight = new PulsingImage();
            addActor(highlight);
        }

        public void setLockVisible(boolean visible) {
            lockOverlay.setVisible(visible);
        }

        /**
         * Reads unlockedRegion for the base image, so setTextures must already have run or the
         * base gets no region.
         */
        public void setSlot(Weapon recipe, TextureAtlas.AtlasRegion icon, boolean unlocked) {
            this.recipe = recipe;
            this.unlocked = unlocked;
            highlight.setVisible(unlocked);
            baseImage.setRegion(unlockedRegion);
            iconImage.setRegion(icon);
            // The icon is pinned to the slot's lower-left corner at its natural size.
            iconImage.setPosition(0.0f, 0.0f);
        }

        /**
         * true shows the first texture given to setTextures, false shows the second.
         */
        public void setUnlocked(boolean unlocked) {
            if (unlocked) {
                baseImage.setRegion(lockedRegion);
            } else {
                baseImage.setRegion(unlockedRegion);
            }
        }

        public void setTextures(TextureAtlas.AtlasRegion locked, TextureAtlas.AtlasRegion open, TextureAtlas.AtlasRegion highlightRegion, TextureAtlas.AtlasRegion lock) {
            // Width comes from the first region and height from the second, so the two are
            // expected to share a size.
            setSize(locked.getRegionWidth(), open.getRegionHeight());
            lockedRegion = locked;
            unlockedRegion = open;
            baseImage.setRegion(open);
            baseImage.setPosition(0.0f, 0.0f);
            highlight.setRegion(highlightRegion);
            // The highlight is centred on the slot, so a highlight larger than the slot spreads
            // evenly past every edge.
            highlight.setCenter(getWidth() / 2.0f, getHeight() / 2.0f);
            lockOverlay.setRegion(lock);
            lockOverlay.setPosition(1.0f, 3.0f);
        }
    }

    /**
     * A small card with a background, an icon, a corner badge and a caption below, used for the
     * gold cost and ingredient requirements.
     */
    private static class ItemCard extends ScalableGroup {

        private PulsingImage iconBase;
        private PulsingImage iconMain;
        private PulsingImage iconBadge;
        private TextLabel name;

        private ItemCard() {
            // Touchable.disabled means neither the card nor its children receive input events.
            setTouchable(Touchable.disabled);
            setSize(72.0f, 92.0f);
            iconBase = new PulsingImage();
            addActor(iconBase);
            iconMain = new PulsingImage();
            addActor(iconMain);
            iconBadge = new PulsingImage();
            addActor(iconBadge);
            name = new TextLabel();
            addActor(name);
            setOrigin(0.0f, 0.0f);
            // Laid out at 72 by 92 and then scaled by half from the lower-left origin, so each
            // card takes 36 by 46 on screen.
            setScale(0.5f);
        }

        private void setFont(BitmapFont font) {
            name.setStyle(new Label.LabelStyle(font, GameConfig.COLOR_TANGERINE));
            name.setBounds(0.0f, 0.0f, 72.0f, 20.0f);
            name.setFontScale(0.7f);
            name.setAlignment(1);
        }

        /**
         * The int overload captions the card with the item's name text.
         */
        private void setItem(TextureAtlas.AtlasRegion bg, TextureAtlas.AtlasRegion icon, int itemId, TextureAtlas.AtlasRegion badge) {
            iconBase.setVisible(true);
            iconBase.setRegion(bg);
            iconBase.centerOrigin();
            iconBase.setScale(1.0f);
            iconBase.setPosition(0.0f, 20.0f);
            iconMain.setVisible(true);
            iconMain.setRegion(icon);
            iconMain.centerOrigin();
            iconMain.setScale(1.0f);
            // Centres the icon inside the background. For example, a 64 wide background and a 48
            // wide icon put the icon 8 pixels in from the left.
            float x = iconBase.getX() + (iconBase.getWidth() - iconMain.getWidth()) / 2.0f;
            float y = iconBase.getY() + (iconBase.getHeight() - iconMain.getHeight()) / 2.0f;
            iconMain.setPosition(x, y);
            iconBadge.setRegion(badge);
            // The badge sits at the right edge, resting on the 20 pixel caption strip.
            iconBadge.setPosition(72.0f - iconBadge.getWidth(), 20.0f);
            name.setVisible(true);
            name.setText(ItemTexts.getItemNameText(itemId));
        }

        /**
         * The long overload captions the card with an abbreviated number instead of a name.
         */
        private void setItem(TextureAtlas.AtlasRegion bg, TextureAtlas.AtlasRegion icon, long cost, TextureAtlas.AtlasRegion badge) {
            iconBase.setVisible(true);
            iconBase.setRegion(bg);
            iconBase.centerOrigin();
            iconBase.setScale(1.0f);
            iconBase.setPosition(0.0f, 20.0f);
            iconMain.setVisible(true);
            iconMain.setRegion(icon);
            iconMain.centerOrigin();
            iconMain.setScale(1.0f);
            float x = iconBase.getX() + (iconBase.getWidth() - iconMain.getWidth()) / 2.0f;
            float y = iconBase.getY() + (iconBase.getHeight() - iconMain.getHeight()) / 2.0f;
            iconMain.setPosition(x, y);
            iconBadge.setRegion(badge);
            iconBadge.setPosition(72.0f - iconBadge.getWidth(), 20.0f);
            name.setVisible(true);
            name.setText(TextFormatter.formatAbbreviatedPrecise(cost));
        }
    }

    /**
     * The detail panel for one weapon. It shows icon, name, pip row and six stat rows, then either
     * four ingredient cards plus a gold card or a craft progress group, as chosen by
     * setCraftState.
     */
    private static class RecipePanel extends ScalableGroup {

        private FadePatchActor background;
        private PulsingImage weaponIcon;
        private PulsingImage[] iconBackgrounds;
        private PulsingImage[] iconFrames;
        private PulsingImage[] iconOverlays;
        private TextLabel titleLabel;
        private TextLabel weaponName;
        private TextLabel costHeader;
        private TextLabel costValue;
        private TextLabel dpsHeader;
        private TextLabel dpsValue;
        private TextLabel speedHeader;
        private TextLabel speedValue;
        private TextLabel reloadHeader;
        private TextLabel reloadValue;
        private TextLabel slotHeader;
        private TextLabel slotValue;
        private TextLabel fireRateHeader;
        private TextLabel fireRateValue;
        private TextLabel craftHint;
        private Array<TextLabel> costLabels;
        private Array<TextLabel> valueLabels;
        /**
         * The cards are created but not added in the constructor; setCraftState adds or removes
         * them together with craftHint.
         */
        private ItemCard[] itemCards;
        private FadePatchActor border;
        private ScalableGroup detailGroup;
        private TextLabel detailTitle;
        private FadeSprite progressBar;
        private TextLabel progressText;
        private CastleAssets resources;
        private Weapon recipe;
        /**
         * The unlocked flag from the selected slot; it chooses between two message texts for the
         * hint and the progress title.
         */
        private boolean recipeFlag;
        private IntArray ingredientIds;
        /**
         * One entry per ingredient, in the same order as ingredientIds, telling whether an owned
         * unit was counted for it.
         */
        private BooleanArray ownedFlags;
        /**
         * Set by setCraftState when the player's gold meets the stage's gold requirement.
         */
        private boolean hasGold;

        public RecipePanel() {
            hasGold = false;
            iconBackgrounds = new PulsingImage[5];
            iconFrames = new PulsingImage[5];
            iconOverlays = new PulsingImage[5];
            costLabels = new Array<>(8);
            valueLabels = new Array<>(8);
            itemCards = new ItemCard[5];
            ingredientIds = new IntArray();
            ownedFlags = new BooleanArray();
            background = new FadePatchActor();
            addActor(background);
            weaponIcon = new PulsingImage();
            addActor(weaponIcon);
            for (int i = 0; i < iconBackgrounds.length; i++) {
                iconBackgrounds[i] = new PulsingImage();
                addActor(iconBackgrounds[i]);
            }
            for (int i = 0; i < iconFrames.length; i++) {
                iconFrames[i] = new PulsingImage();
                addActor(iconFrames[i]);
            }
            for (int i = 0; i < iconOverlays.length; i++) {
                iconOverlays[i] = new PulsingImage();
                addActor(iconOverlays[i]);
            }
            titleLabel = new TextLabel();
            addActor(titleLabel);
            weaponName = new TextLabel();
            addActor(weaponName);
            costHeader = new TextLabel();
            // Headers and values are paired by index in this order: cost, dps, speed, slot, fire
            // rate, reload. applyTheme lays them out top to bottom, so reload is the bottom row.
            costLabels.add(costHeader);
            costValue = new TextLabel();
            valueLabels.add(costValue);
            dpsHeader = new TextLabel();
            costLabels.add(dpsHeader);
            dpsValue = new TextLabel();
            valueLabels.add(dpsValue);
            speedHeader = new TextLabel();
            costLabels.add(speedHeader);
            speedValue = new TextLabel();
            valueLabels.add(speedValue);
            slotHeader = new TextLabel();
            costLabels.add(slotHeader);
            slotValue = new TextLabel();
            valueLabels.add(slotValue);
            fireRateHeader = new TextLabel();
            costLabels.add(fireRateHeader);
            fireRateValue = new TextLabel();
            valueLabels.add(fireRateValue);
            reloadHeader = new TextLabel();
            costLabels.add(reloadHeader);
            reloadValue = new TextLabel();
            valueLabels.add(reloadValue);
            for (int i = 0; i < costLabels.size; i++) {
                addActor(costLabels.get(i));
            }
            for (int i = 0; i < valueLabels.size; i++) {
                addActor(valueLabels.get(i));
            }
            craftHint = new TextLabel();
            addActor(craftHint);
            for (int i = 0; i < itemCards.length; i++) {
                itemCards[i] = new ItemCard();
            }
            border = new FadePatchActor();
            addActor(border);
            // Holds the progress title, bar and text; setCraftState adds or removes it as a whole.
            detailGroup = new ScalableGroup();
            addActor(detailGroup);
            detailTitle = new TextLabel();
            detailGroup.addActor(detailTitle);
            progressBar = new FadeSprite();
            detailGroup.addActor(progressBar);
            progressText = new TextLabel();
            detailGroup.addActor(progressText);
        }

        /**
         * Fills the stats part of the panel. It reads resources, so applyTheme must have run
         * first.
         */
        public void setRecipe(Weapon recipe, boolean flag) {
            this.recipe = recipe;
            recipeFlag = flag;
            weaponIcon.setRegion(WeaponStats.getWeaponIcon(recipe.getPrice2(), resources));
            // The origin is centred after the region is set, so the scale below applies around the
            // new icon's centre.
            weaponIcon.centerOrigin();
            // Low-performance devices get a larger icon (scale 1.5) centred further left at x =
            // 150; other devices get scale 0.8 at x = 210.
            if (DevicePerformance.isLowPerformance()) {
                weaponIcon.setCenter(150.0f, 135.0f);
                weaponIcon.setScale(1.5f);
            } else {
                weaponIcon.setCenter(210.0f, 135.0f);
                weaponIcon.setScale(0.8f);
            }
            // The recipe's damage value sets how many of the five pips show. For example, 3 shows
            // pips 0 to 2; 5 or more shows all five; 0 or less shows none.
            int filled = recipe.getDamage();
            for (int i = 0; i < iconFrames.length; i++) {
                if (i < filled) {
                    iconFrames[i].setVisible(true);
                    iconOverlays[i].setVisible(true);
                } else {
                    iconFrames[i].setVisible(false);
                    iconOverlays[i].setVisible(false);
                }
            }
            weaponName.setText(WeaponStats.getWeaponName(recipe.getTier()));
            costValue.setText(TextFormatter.formatInt(recipe.getCost()));
            dpsValue.setText(TextFormatter.clearedBuilder().append(WeaponStats.getDps(recipe)));
            speedValue.setText(TextFormatter.formatInt(recipe.getSpeed()));
            reloadValue.setText(TextFormatter.clearedBuilder().append(recipe.getReload()));
            slotValue.setText(TextFormatter.formatInt(recipe.getSlot()));
            fireRateValue.setText(TextFormatter.clearedBuilder().append(WeaponStats.getFireRate(recipe)));
            // The reload row is shown only for weapon levels that WeaponStats marks as rapid.
            if (WeaponStats.isRapidType(recipe.getLevel())) {
                reloadHeader.setVisible(true);
                reloadValue.setVisible(true);
            } else {
                reloadHeader.setVisible(false);
                reloadValue.setVisible(false);
            }
        }

        /**
         * true shows the progress group, built from CraftController's elapsed and total seconds.
         * false shows the requirements for the weapon's next level, or nothing once no next level
         * applies.
         */
        public void setCraftState(boolean craftInProgress) {
            boolean complete = false;
            if (craftInProgress) {
                for (int i = 0; i < itemCards.length; i++) {
                    itemCards[i].remove();
                }
                craftHint.remove();
                // Adding the group again is safe in scene2d: an actor added to its current parent
                // is simply moved to the top of the draw order.
                addActor(detailGroup);
                if (recipeFlag) {
                    detailTitle.setText(Messages.getMessage(3017));
                } else {
                    detailTitle.setText(Messages.getMessage(3018));
                }
                long progress = CraftController.getInstance().getElapsedSeconds();
                long total = CraftController.getInstance().getTotalSeconds();
                // Multiplying by 1.0f makes the division floating point. For example, 30 of 120
                // seconds gives 0.25, where long division would give 0.
                progressBar.setProgress((progress * 1.0f) / total);
                progressText.setText(TextFormatter.formatSeconds(total - progress));
                return;
            }
            removeActor(detailGroup);
            int level = recipe.getLevel();
            int index = WeaponStats.getMaxLevel(level);
            int nextIndex;
            // The next index is one past the highest level, or 0 when there is none. For example,
            // a highest level of 2 gives next index 3.
            if (index == -1) {
                nextIndex = 0;
            } else {
                nextIndex = index + 1;
            }
            // Requirements show only while the next index is at most 5. A highest level of 5 gives
            // 6, and the cards and hint are removed.
            if (nextIndex <= 5) {
                for (int i = 0; i < itemCards.length; i++) {
                    addActor(itemCards[i]);
                }
                addActor(craftHint);
                Weapon next = WeaponStats.getWeapon(level, nextIndex);
                ItemRecord stage = StageRegistry.getStageById(next.getId());
                ingredientIds.clear();
                // The four ingredient ids are read from the next level's stage in a fixed order
                // that the four fillIngredient calls below reuse by index.
                ingredientIds.add(stage.getSpeed());
                ingredientIds.add(stage.getPower());
                ingredientIds.add(stage.getRange());
                ingredientIds.add(stage.getSlots());
                ownedFlags.clear();
                HashMap<Integer, Long> materials = ItemRegistry.getMaterialAmountsById();
                // Each ingredient uses up one owned unit, so repeated ingredients need several.
                for (int i = 0, n = ingredientIds.size; i < n; i++) {
                    int id = ingredientIds.get(i);
                    long count = 0L;
                    // A material missing from the map counts as zero, so its ingredient is marked
                    // not owned.
                    if (materials.containsKey(id)) {
                        count = materials.get(id);
                    }
                    if (count >= 1L) {
                        ownedFlags.add(true);
                        materials.put(id, count - 1L);
                    } else {
                        ownedFlags.add(false);
                    }
                }
                // The stage's duration field is compared with the player's gold and also shown as
                // the gold cost on the first card.
                if (GameSync.resourceState.getResourceAmount(ResourceInfo.ResourceType.Gold).amount >= stage.getDuration()) {
                    complete = true;
                }
                hasGold = complete;
                long gold = stage.getDuration();
                TextureAtlas.AtlasRegion badge = hasGold ? resources.enabledRegion : resources.disabledRegion;
                // gold is a long, so this calls the overload that captions the card with an
                // abbreviated number.
                itemCards[0].setItem(resources.goldIconBase, resources.goldIconMain, gold, badge);
                fillIngredient(itemCards[1], stage.getSpeed(), ownedFlags.get(0));
                fillIngredient(itemCards[2], stage.getPower(), ownedFlags.get(1));
                fillIngredient(itemCards[3], stage.getRange(), ownedFlags.get(2));
                fillIngredient(itemCards[4], stage.getSlots(), ownedFlags.get(3));
                // The hint text depends only on the slot's unlocked flag passed to setRecipe.
                if (recipeFlag) {
                    craftHint.setText(Messages.getMessage(3002));
                } else {
                    craftHint.setText(Messages.getMessage(3001));
                }
            } else {
                // Past the last level, the cards and hint are removed so no requirements appear.
                for (int i = 0; i < itemCards.length; i++) {
                    itemCards[i].remove();
                }
                craftHint.remove();
            }
        }

        /**
         * Reloads header and title texts from Messages; refresh calls it on every show so the
         * labels follow the current language.
         */
        public void refreshLabels() {
            titleLabel.setText(Messages.getMessage(2900));
            costHeader.setText(Messages.getMessage(2877));
            dpsHeader.setText(Messages.getMessage(2878));
            speedHeader.setText(Messages.getMessage(2879));
            reloadHeader.setText(Messages.getMessage(2880));
            slotHeader.setText(Messages.getMessage(2881));
            fireRateHeader.setText(Messages.getMessage(2882));
        }

        /**
         * Looks up the item and casts it to GemInfo, so every ingredient id is expected to map to
         * a gem entry. A green or grey badge shows whether an owned unit was counted for it.
         */
        private void fillIngredient(ItemCard card, int itemId, boolean owned) {
            ItemInfoBase item = (GemInfo) ItemRegistry.getItem(itemId);
            TextureAtlas.AtlasRegion gemIcon = ItemRegistry.getItemIconFor(resources, item);
            TextureAtlas.AtlasRegion background = ItemRegistry.getItemIcon(item, resources);
            TextureAtlas.AtlasRegion badge = owned ? resources.enabledRegion : resources.disabledRegion;
            card.setItem(gemIcon, background, item.getStackLimit(), badge);
        }

        /**
         * Sets the panel to 670 by 255 at (65, 70) and keeps the assets, which setRecipe and
         * setCraftState later read. The rest places every child in panel coordinates.
         */
        public void applyTheme(CastleAssets assets) {
            setBounds(65.0f, 70.0f, 670.0f, 255.0f);
            resources = assets;
            background.setPatch(assets.panelPatch);
            background.setBounds(0.0f, 0.0f, 670.0f, 255.0f);
            // The five pips start at x = 420 at y = 200, each the background width plus 5 pixels
            // apart; the overlay sits 18 pixels right of its frame.
            float x = 420.0f;
            for (int i = 0; i < iconBackgrounds.length; i++) {
                iconBackgrounds[i].setRegion(assets.backgroundRegion);
                iconBackgrounds[i].setPosition(x, 200.0f);
                iconFrames[i].setRegion(assets.frameRegion);
                iconFrames[i].setPosition(x, 200.0f);
                iconOverlays[i].setRegion(assets.overlayRegion);
                iconOverlays[i].setPosition(18.0f + x, 200.0f);
                x += iconBackgrounds[i].getWidth() + 5.0f;
            }
            titleLabel.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
            titleLabel.setFontScale(0.6f);
            titleLabel.setBounds(0.0f, 235.0f, 300.0f, 20.0f);
            titleLabel.setAlignment(1);
            weaponName.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE));
            weaponName.setFontScale(1.0f);
            weaponName.setBounds(titleLabel.getX(), titleLabel.getY() - 30.0f, titleLabel.getWidth(), 30.0f);
            weaponName.setAlignment(1);
            Label.LabelStyle headerStyle = new Label.LabelStyle(assets.font, GameConfig.COLOR_TANGERINE);
            Label.LabelStyle valueStyle = new Label.LabelStyle(assets.font, GameConfig.COLOR_LEAF_GREEN);
            float textY = 190.0f;
            // textY drops by 30 before each row, so the six rows sit at y = 160, 130, 100, 70, 40
            // and 10.
            for (int i = 0; i < 6; i++) {
                textY -= 30.0f;
                TextLabel header = costLabels.get(i);
                header.setStyle(headerStyle);
                header.setFontScale(0.6f);
                // 17 is Align.right plus Align.center, so headers are right-aligned against their
                // value column at 530; 9 left-aligns the values.
                header.setAlignment(17);
                header.setBounds(420.0f, textY, 100.0f, 30.0f);
                TextLabel value = valueLabels.get(i);
                value.setStyle(valueStyle);
                value.setFontScale(0.6f);
                value.setAlignment(9);
                value.setBounds(530.0f, textY, 100.0f, 30.0f);
            }
            craftHint.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_CREAM));
            craftHint.setFontScale(0.5f);
            craftHint.setAlignment(8);
            craftHint.setBounds(10.0f, 55.0f, 100.0f, 20.0f);
            float itemX = 10.0f;
            // Cards step 44 pixels, and each is 36 pixels wide after its half scale, leaving an 8
            // pixel gap.
            for (int i = 0; i < itemCards.length; i++) {
                itemCards[i].setFont(assets.font);
                itemCards[i].setPosition(itemX, 5.0f);
                itemX += 44.0f;
            }
            border.setPatch(assets.frameNinePatch);
            border.setBounds(0.0f, 0.0f, 670.0f, 255.0f);
            progressBar.setRegions(assets.progressBaseRegion, assets.progressOverlayRegion);
            progressBar.setPosition(10.0f, 10.0f);
            detailTitle.setStyle(new Label.LabelStyle(assets.font, GameConfig.COLOR_PARCHMENT));
            detailTitle.setFontScale(0.6f);
            detailTitle.setAlignment(8);
            // The title sits 5 pixels above the bar and spans its width; the progress text
            // overlaps the bar itself.
            detailTitle.setBounds(progressBar.getX(), progressBar.getTop() + 5.0f, progressBar.getWidth(), 20.0f);
            progressText.setStyle(new Label.LabelStyle(assets.font, Color.WHITE));
            progressText.setFontScale(0.6f);
            progressText.setAlignment(1);
            progressText.setBounds(progressBar.getX(), progressBar.getY() + 5.0f, progressBar.getWidth(), progressBar.getHeight());
        }


    }
}
