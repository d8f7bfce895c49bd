/*
 * A poolable, scalable 152 x 260 popup card for one item: an image button, name, slot view, count,
 * use buttons, and a description label that can take the main panel's place. Callers fill it
 * through setItemFromInfo or setItemFromIndex, and the first fill styles and positions every child
 * once from the given assets. Using an item depends on its type: chests go straight to the item
 * API, materials need a forge and open details through the ItemWindow callback, and misc relics
 * branch on their effect. Resource relics are checked against free storage first. ItemComparator
 * sorts popups by type, then by code or by relic effect, duration and expiry.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.ResourceManager;
import app.city.hud.SoundPlayer;
import app.city.hud.WindowManager;
import app.city.hud.WindowManager.WindowType;
import app.config.table.ItemInfoBase;
import app.config.table.RelicInfo;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.LabeledButton;
import app.ui.button.TouchButton;
import app.ui.window.ChoiceDialog;
import app.ui.window.ItemWindow;
import app.ui.window.PopupWindowScreen;
import game.data.ItemEffect;
import game.data.ItemRegistry;
import game.data.PlayerLevelTable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Pool;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ItemInfo;
import com.syvalia.protobuf.ResourceInfo.ResourceType;

import java.util.Comparator;

public class ItemPopup
    extends ScalableGroup
    implements Pool.Poolable
{
    // Root: 152 x 260 px
    /**
     * The image button at the top of the main panel.
     */
    private TouchButton itemImage;

    /**
     * The item name label (centered at (15, 220); 122 x 30 px).
     */
    private TextLabel nameLabel;

    /**
     * The view showing the item, centered horizontally around y = 175.
     */
    private ItemSlot2 itemView;

    /**
     * The item count label. Displays the formatted "{amount}X" text.
     */
    private TextLabel countLabel;

    /**
     * The main action button at y = 57. Only touchable while the item amount is positive.
     */
    private LabelButton useButton;

    /**
     * The secondary action button at y = 12, shown for items opened from the index.
     */
    private LabeledButton useIcon;

    /**
     * The item description label (wrapped, at (10, 10); 132 x 240 px).
     * Shown in place of the main panel when toggled ({@link #toggleView()}).
     */
    private TextLabel descriptionLabel;

    /**
     * Set only by the two setters and null before the first one, so updateButtonVisibility,
     * useItem and the comparator all need a setter to have run first.
     */
    ItemInfoBase item;
    /**
     * True only after setItemFromIndex; it decides which buttons updateButtonVisibility shows.
     */
    boolean fromIndex;

    /**
     * The panel group containing item details (image, name, count, use buttons).
     * Swapped with descriptionLabel when toggling views.
     */
    private ScalableGroup mainPanel;

    /**
     * Touchable background covering the entire popup.
     */
    private FadePatchActor background = new FadePatchActor();

    /**
     * Patch drawn behind the count label.
     */
    private FadePatchActor detailIcon;

    /**
     * Set by the setters and cleared by reset(); useItem and applyMiscEffect check it for null
     * before calling it.
     */
    ItemWindow callback;

    /**
     * Guards layoutItem. reset() does not clear it, so a pooled instance keeps the layout and
     * assets from its first fill.
     */
    private boolean initialized;

    /**
     * True while the main panel is shown, false while the description label is shown instead.
     */
    boolean mainVisible;

    /**
     * Run between the two halves of the scale animation in {@link #playOpenAnimation()}.
     */
    private Runnable onAnimationEnd;

    /**
     * Children are added in draw order: the background sits behind everything and the description
     * label comes last. The label stays attached next to the main panel until a setter calls
     * showMainPanel. Sizes and styles are left unset until layoutItem runs, and listeners are
     * bound once here for the life of the instance.
     */
    public ItemPopup() {
        background.setTouchable(Touchable.enabled);
        addActor(this.background);

        this.mainPanel = new ScalableGroup();
        addActor(this.mainPanel);

        this.itemImage = new TouchButton();
        this.mainPanel.addActor(this.itemImage);

        this.nameLabel = new TextLabel();
        this.mainPanel.addActor(this.nameLabel);

        this.itemView = new ItemSlot2();
        this.mainPanel.addActor(this.itemView);

        this.detailIcon = new FadePatchActor();
        this.mainPanel.addActor(this.detailIcon);

        this.countLabel = new TextLabel();
        this.mainPanel.addActor(this.countLabel);

        this.useButton = new LabelButton();
        this.mainPanel.addActor(this.useButton);

        this.useIcon = new LabeledButton();
        this.mainPanel.addActor(this.useIcon);

        this.descriptionLabel = new TextLabel();
        addActor(this.descriptionLabel);
        this.initialized = false;

        this.mainVisible = true;
        // Created once with this popup and reused by every open animation, so no Runnable is
        // allocated per animation.
        this.onAnimationEnd = new RefreshTask(this);

        bindListeners();
    }

    /**
     * Squeezes the width to 0.1 over 0.1 s, runs onAnimationEnd at the thinnest point, then
     * expands back over 0.1 s, keeping the height at 1.0 throughout. The origin that layoutItem
     * sets at (76, 130) makes the squeeze pivot on the centre.
     */
    final void playOpenAnimation() {
        addAction(Actions.sequence(Actions.scaleTo(0.1f, 1.0f, 0.1f, Interpolation.linear),
                                   Actions.run(this.onAnimationEnd),
                                   Actions.scaleTo(1.0f, 1.0f, 0.1f, Interpolation.linear)));
    }
    
    /**
     * Every listed type hides useIcon unless the popup came from the index. Other types fall to
     * default, which leaves both buttons as the previous item set them.
     */
    private void updateButtonVisibility() {
        switch (item.getItemType()) {
        case Equipment:
            this.useButton.setVisible(false);
            this.useIcon    .setVisible(false);
            break;
        case Material:
            if( fromIndex ) {
                this.useButton.setVisible(false);
                this.useIcon    .setVisible(false);
            } else {
                this.useButton.setVisible(true);
                this.useIcon    .setVisible(false);
            }
            break;
        case Gem:
            this.useButton.setVisible(false);
            this.useIcon    .setVisible(false);
            break;
        case Chest:
            if( fromIndex ) {
                this.useButton.setVisible(true);
                this.useIcon    .setVisible(true);
            } else {
                this.useButton.setVisible(true);
                this.useIcon    .setVisible(false);
            }
            break;
        case Misc:
            // Casts to RelicInfo, so any item typed Misc must be a RelicInfo. Only tier 1 relics
            // get the main button.
            if( ((RelicInfo)this.item).getTier() == 1 ) {
                this.useButton.setVisible(true);
            } else {
                this.useButton.setVisible(false);
            }
            if( fromIndex ) {
                this.useIcon    .setVisible(true);
            } else {
                this.useIcon    .setVisible(false);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Holds no state, so the single shared instance can be used from any sort.
     */
    public static class ItemComparator
        implements Comparator<ItemPopup>
    {
        public static ItemComparator instance = new ItemComparator();

        @Override
        public int compare( ItemPopup popup1, ItemPopup popup2 )
        {
            ItemInfoBase item1 = popup1.getItem();
            ItemInfoBase item2 = popup2.getItem();
            ItemInfo.ItemType type1 = item1.getItemType();
            ItemInfo.ItemType type2 = item2.getItemType();
            // Different types sort by ItemType ordinal and never compare equal. Within one type,
            // Misc items go to compareMisc and others compare by code: two Chests with codes 5 and
            // 9 give -1.
            return type1 == type2 ? (type1 == ItemInfo.ItemType.Misc ? this.compareMisc((RelicInfo)item1, (RelicInfo)item2) : this.compareInts(item1.getCode(), item2.getCode())) : (type1.ordinal() < type2.ordinal() ? -1 : 1);
        }

        /**
         * Equal effects are ordered by duration, then by expiry time. For example, same effect
         * with durations 3600 and 7200 gives -1, and it returns 0 only when both values match.
         * Different effects compare by ordinal.
         */
        private int compareMisc( RelicInfo relic1, RelicInfo relic2 )
        {
            ItemEffect effect1 = relic1.getEffect();
            ItemEffect effect2 = relic2.getEffect();
            
            if (effect1 == effect2) {
                long duration1 = relic1.getDuration();
                long duration2 = relic2.getDuration();
                if (duration1 < duration2) {
                    return -1;
                }
                if (duration1 > duration2) {
                    return 1;
                }
                long expire1 = relic1.getExpireTime();
                long expire2 = relic2.getExpireTime();
                if (expire1 < expire2) {
                    return -1;
                }
                if (expire1 > expire2) {
                    return 1;
                }
                return 0;
            }

            return effect1.ordinal() < effect2.ordinal() ? -1 : 1;
        }
        
        /**
         * Compares without subtracting, so extreme codes cannot overflow the result.
         */
        private int compareInts(int first, int second) {
            if (first < second) {
                return -1;
            }
            if (first > second) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Each listener is built with this popup as its owner. The background was made touchable in
     * the constructor, so its listener receives touches anywhere on the popup.
     */
    private void bindListeners() {
        this.itemImage.setClickListener(new CloseClickListener2(this));
        this.background.addListener(new ConditionalCloseListener(this));
        this.useButton.setClickListener(new ToggleClickListener(this));
        this.useIcon.setClickListener(new SpeedUpClickListener(this));
    }

    /**
     * Flips between the two views, with mainVisible tracking which one is currently attached.
     */
    final void toggleView() {
        if (this.mainVisible) {
            showAltPanel();
        } else {
            showMainPanel();
        }
    }

    /**
     * Removing a non-child does nothing in scene2d. The identity check stops mainPanel from being
     * added twice, and re-adding it puts it on top of the draw order.
     */
    private void showMainPanel() {
        mainVisible = true;
        this.removeActor(this.descriptionLabel);
        if (!getChildren().contains((Actor) mainPanel, true)) {
            this.addActor(this.mainPanel);
        }
    }

    /**
     * Mirrors showMainPanel for the description label.
     */
    private void showAltPanel() {
        mainVisible = false;
        removeActor(this.mainPanel);
        if (!getChildren().contains((Actor) this.descriptionLabel, true)) {
            addActor(this.descriptionLabel);
        }
    }

    /**
     * Stops the use button's animation before acting. Only Chest, Material and Misc do anything
     * here.
     */
    final void useItem() {
        this.useButton.disableAnimation();
        switch (item.getItemType()) {
        case Chest:
            GameApis.itemApi.useItem(item.getCode());
            SoundPlayer.play("audio/collect_attachment.ogg");
            break;
        case Material:
            // Materials need at least one Forge level. Without it, the player gets a red message
            // and nothing is used.
            if (GameSync.buildingState.getMaxLevel(BuildingType.Forge) >= 1) {
                if (callback != null) {
                    callback.openItemDetail(item.getCode());
                }
                SoundPlayer.play("audio/use_success.ogg");
            } else {
                MessageLog.showMessage(Messages.getMessage(2448), Color.RED);
                SoundPlayer.play("audio/generic_button.ogg");
            }
            break;
        case Misc:
            applyMiscEffect((RelicInfo) item);
            break;
        default:
            break;
        }
    }
    
    public ItemInfoBase getItem() {
        return item;
    }

    /**
     * Called when the popup goes back to its Pool. It clears the callback and button state, but
     * item, fromIndex, mainVisible and initialized survive until the next setter.
     */
    @Override
    public void reset() {
        callback = null;
        useButton.reset();
        useIcon.reset();
    }

    /**
     * Order matters here. The item must be set before updateButtonVisibility, and setItem must run
     * before positioning because the centring reads the view's size. Ending with showMainPanel
     * makes every fill open on the main panel.
     */
    public void setItemFromInfo(ItemWindow callback_,
                                CastleAssets assets,
                                ItemInfo info)
    {
        ItemInfoBase item;
        
        this.callback = callback_;
        this.fromIndex = false;
        item          = this.item = ItemRegistry.getItem(info.id);
        layoutItem(assets);

        this.itemView.setItem(item, assets);
        // Centres the view on (76, 175). For example, a 100 x 80 view gets x = (152 - 100) / 2 =
        // 26 and y = 175 - 40 = 135.
        this.itemView.setPosition((152.0f - this.itemView.getWidth() ) / 2.0f,
                175.0f - this.itemView.getHeight() / 2.0f);
        this.nameLabel.setText( ItemRegistry.getItemNameWithCount(item) );
        this.useButton.setLabelText( Messages.getMessage(1569) );
        this.descriptionLabel.setText( ItemRegistry.getItemLabel(item) );
        updateButtonVisibility();
        // info.amount is a boxed number and is unwrapped to long here.
        setAmount(info.amount.longValue());
        showMainPanel();
    }

    /**
     * Same sequence as setItemFromInfo, except that it also labels useIcon with a message and the
     * item's formatted quality, since index popups can show that button.
     */
    public void setItemFromIndex(ItemWindow callback_,
                                 CastleAssets assets,
                                 int code, long amount )
    {
        ItemInfoBase item;

        this.callback = callback_;
        this.fromIndex = true;
        item          = this.item = ItemRegistry.getItem(code);
        layoutItem(assets);

        this.itemView.setItem(item, assets);
        this.itemView.setPosition((152.0f - this.itemView.getWidth() ) / 2.0f,
        								 175.0f - this.itemView.getHeight() / 2.0f);
        // Done before updateButtonVisibility so the icon has its text whenever it becomes visible.
        this.useIcon.setText( Messages.getMessage(1570) );
        this.useIcon.setSubText( TextFormatter.formatInt( ItemRegistry.getItemQuality(item) ) );
        this.nameLabel.setText( ItemRegistry.getItemNameWithCount(item) );
        this.useButton.setLabelText( Messages.getMessage(1569) );
        this.descriptionLabel.setText( ItemRegistry.getItemLabel(item) );
        updateButtonVisibility();
        setAmount(amount);
        showMainPanel();
    }

    /**
     * An amount of zero or less makes the use button ignore touches, but it stays visible. The
     * label shows the raw amount followed by X, so 12 becomes "12X".
     */
    void setAmount(long amount) {
        if (amount <= 0L) {
            this.useButton.setTouchable(Touchable.disabled);
        } else {
            this.useButton.setTouchable(Touchable.enabled);
        }
        this.countLabel.setText(TextFormatter
                .clearedBuilder().append(amount).append('X'));
    }

    // Styles and positions the children; runs only once per instance.
    private void layoutItem(CastleAssets assets)  {
        // Later calls return at once, even if they pass different assets.
        if (this.initialized) {
            return;
        }
        initialized = true;
        this.background.setPatch(assets.backgroundPatch);
        this.background.setBounds(0.0f, 0.0f, 152.0f, 260.0f);
        this.itemImage.setEnabledRegion(assets.itemImageRegion);
        // Pokes the image button 10 px past the left edge. Its top lands 5 px above the popup: a
        // 40 px high button gets y = 225 and reaches 265.
        this.itemImage.setPosition(-10.0f, 260.0f
                - this.itemImage.getHeight() + 5.0f);
        this.nameLabel.setStyle(new Label.LabelStyle(assets.font,
                GameConfig.COLOR_TANGERINE));
        this.nameLabel.setFontScale(0.5f);
        // Alignment 1 is the libGDX centre alignment.
        this.nameLabel.setAlignment(1);
        this.nameLabel.setBounds(15.0f, 220.0f, 122.0f, 30.0f);
        this.nameLabel.setLineScale(0.8f);
        this.nameLabel.setWrap(true);
        this.itemView.initLabel(assets);
        this.detailIcon.setPatch(assets.detailPatch);
        // The count label below uses the same box 3 px higher, so its text sits on this patch.
        this.detailIcon.setBounds(46.0f, 108.0f, 60.0f, 24.0f);

        this.countLabel.setStyle(new Label.LabelStyle(assets.smallFont,
                Color.WHITE));
        this.countLabel.setFontScale(0.6f);
        this.countLabel.setAlignment(1);
        this.countLabel.setBounds(46.0f, 111.0f, 60.0f, 24.0f);
        this.useButton.setupWithStates(assets.font, assets.upRegion,
                assets.downRegion);
        this.useButton.setBaseScale(0.8f);
        this.useButton.setLabelScale(0.8f);
        this.useButton.setLabelPosition(0.0f, 5.0f);
        // Centring reads the button width after setupWithStates has given the button its regions.
        this.useButton.setPosition((152.0f - this.useButton.getWidth()) / 2.0f, 57.0f);
        this.useIcon.setupRegions(assets.font, assets.enabledRegion,
                assets.downRegion, assets.overlayRegion);
        this.useIcon.setBaseScale(0.8f);
        this.useIcon.setFontScales(0.6f, 0.6f);
        this.useIcon.setLabelPosition(22.0f, 17.0f);
        this.useIcon.setSubPosition(22.0f, -4.0f);
        this.useIcon.setOverlayPosition(22.0f, 10.0f);
        // Centred the same way, 45 px below the main button.
        this.useIcon.setPosition((152.0f - this.useIcon.getWidth()) / 2.0f, 12.0f);
        this.descriptionLabel.setStyle(new Label.LabelStyle(assets.font,
                GameConfig.COLOR_TERRACOTTA));
        this.descriptionLabel.setFontScale(0.5f);
        this.descriptionLabel.setWrap(true);
        this.descriptionLabel.setAlignment(1);
        this.descriptionLabel.setBounds(10.0f, 10.0f, 132.0f, 240.0f);
        // Size and centre origin are set last. The origin is the pivot for playOpenAnimation's
        // scaling.
        setSize(152.0f, 260.0f);
        setOrigin(76.0f, 130.0f);
    }

    
    /**
     * Each branch either acts at once, or opens a window or confirm dialog whose callback finishes
     * the action. Every branch plays a sound unless it calls grantResource, which plays its own.
     */
    private void applyMiscEffect(RelicInfo relic) {
        ItemEffect effect = relic.getEffect();
        switch(effect) {
            case rename: {
                // The window may not exist; the sound still plays either way.
                PopupWindowScreen popup = (PopupWindowScreen) WindowManager.getWindow(WindowType.userChangeNameWindow);
                if (popup != null) {
                    popup.showWindow(WindowType.itemWindow, true);
                }
                SoundPlayer.play("audio/generic_button.ogg");
            }
            break;
            case reface: {
                // Reface only asks the owning ItemWindow to hide and does not use the item here.
                if (callback != null) {
                    callback.requestHide();
                }
                SoundPlayer.play("audio/generic_button.ogg");
            }
            break;
            case teleport_random: {
                // Teleport is refused while an own march is active. Otherwise it asks for
                // confirmation first.
                if( GameSync.watchTowerState.hasActiveMyTower() ) {
                    MessageLog.showMessage(Messages.getMessage(2450), Color.RED);
                    SoundPlayer.play("audio/generic_button.ogg");
                } else {
                    ChoiceDialog dialog = (ChoiceDialog) WindowManager.getWindow(WindowType.newConfirmWindow);
                    if (dialog != null) {
                        dialog.setTitle(Messages.getMessage(2451));
                        dialog.setMessage(Messages.getMessage(2452));
                        // The item is not used until the player confirms through
                        // UseSuccessCallback.
                        dialog.open( new UseSuccessCallback(this), true );
                    }
                    SoundPlayer.play("audio/generic_button.ogg");
                }
            }
            break;
            case talent_reset: {
                ChoiceDialog dialog = (ChoiceDialog) WindowManager.getWindow(WindowType.newConfirmWindow);
                if (dialog != null) {
                    dialog.setTitle(Messages.getMessage(2455));
                    dialog.setMessage(Messages.getMessage(2456));
                    // Talent reset also waits for confirmation, through ItemUseCallback.
                    dialog.open( new ItemUseCallback(this), true );
                }
                SoundPlayer.play("audio/generic_button.ogg");
            }
            break;
            case food: {
                // The relic's duration is the amount of the resource. It is granted at once only
                // when it fits in free storage; otherwise confirmResourceUse has taken over.
                if( !confirmResourceUse(ResourceType.Food) ) {
                    grantResource(ResourceType.Food,
                            relic.getDuration(), relic.getCode());
                }
            }
            break;
            case wood: {
                if( !confirmResourceUse(ResourceType.Wood) ) {
                    grantResource(ResourceType.Wood,
                            relic.getDuration(), relic.getCode());
                }
            }
            break;
            case stone: {
                if( !confirmResourceUse(ResourceType.Stone) ) {
                    grantResource(ResourceType.Stone,
                            relic.getDuration(), relic.getCode());
                }
            }
            break;
            case ore: {
                // The ore effect maps to the Iron resource type.
                if( !confirmResourceUse(ResourceType.Iron) ) {
                    grantResource(ResourceType.Iron,
                            relic.getDuration(), relic.getCode());
                }
            }
            break;
            case gold: {
                if( !confirmResourceUse(ResourceType.Gold) ) {
                    grantResource(ResourceType.Gold,
                            relic.getDuration(), relic.getCode());
                }
            }
            break;
            case hero_exp_add: {
                // At the highest hero level the item is not used, and only a green notice is
                // shown.
                if( GameSync.heroState.getLevel() >= PlayerLevelTable.getHighestLevel() ) {
                    SoundPlayer.play("audio/generic_button.ogg");
                    MessageLog.showMessage(Messages.getMessage(2611),
                                           GameConfig.COLOR_GRASS_GREEN);
                } else {
                    GameApis.itemApi.useItem(item.getCode());
                    SoundPlayer.play("audio/use_success.ogg");
                    // The relic's duration is the experience amount reported, with digit grouping.
                    MessageLog.showMessage(Messages.formatMessage(2521, TextFormatter.formatGroupedLong(relic.getDuration())),
                                           GameConfig.COLOR_GRASS_GREEN);
                }
            }
            break;
            default: {
                // Any effect without its own case is used straight away.
                GameApis.itemApi.useItem(item.getCode());
                SoundPlayer.play("audio/use_success.ogg");
            }
            break;
        }
    }
    
    //return true if the item's amount exceeds the free storage (a confirm dialog is opened if available), otherwise false.
    private boolean confirmResourceUse(ResourceType type) {
        // For example, with capacity 10000, amount 9000 and duration 5000, capLeft is 1000 and
        // resLeft is 4000. The dialog reports 4000 and ResourceTask receives capLeft 1000. With a
        // duration of 800, resLeft is -200 and the method returns false.
        ResourceManager.ResourceAmount resAmount = GameSync.resourceState.getResourceAmount(type);
        long duration = ((RelicInfo)item).getDuration();
        // If stored amount exceeds capacity, capLeft goes negative and resLeft ends up larger than
        // the duration.
        long capLeft  = resAmount.capacity - resAmount.amount;
        int itemCode  = item.getCode();
        
        long resLeft = duration - capLeft;
        if( resLeft > 0 ) {
            //open confirm dialog
            ChoiceDialog dialog =
                    (ChoiceDialog)WindowManager.getWindow(WindowType.newConfirmWindow );
            if( dialog != null ) {
                dialog.setTitle(Messages.getMessage(2600));
                
                CharSequence resName;
                switch(type) {
                case Food:  resName = Messages.getMessage(2602); break;
                case Wood:  resName = Messages.getMessage(2603); break;
                case Stone: resName = Messages.getMessage(2604); break;
                case Iron:  resName = Messages.getMessage(2605); break;
                case Gold:  resName = Messages.getMessage(2606); break;
                // Types without a name get an empty string in the message.
                default: resName = ""; break;
                }
                
                dialog.setMessage( Messages.formatMessage(2601,
                        resName,
                        resLeft) );
                dialog.open(new ResourceTask(this, type, capLeft, itemCode), true);
            }
            // Returns true even when no dialog window exists, so in that case the caller grants
            // nothing.
            return true;
        } else {
            return false;
        }
    }
    
    // Uses the item and shows the gained amount of the resource.
    void grantResource(ResourceType type, long duration, int itemCode) {
        switch(type) {
        case Food:
            GameApis.itemApi.useItem(itemCode);
            SoundPlayer.play("audio/treasure_use.ogg");
            MessageLog.showMessage(Messages.formatMessage(2542, TextFormatter.formatGroupedLong(duration)),
                    GameConfig.COLOR_GRASS_GREEN);
            break;
        case Wood:
            GameApis.itemApi.useItem(itemCode);
            SoundPlayer.play("audio/treasure_use.ogg");
            MessageLog.showMessage(Messages.formatMessage(2543, TextFormatter.formatGroupedLong(duration)),
                    GameConfig.COLOR_GRASS_GREEN);
            break;
        case Stone:
            GameApis.itemApi.useItem(itemCode);
            SoundPlayer.play("audio/treasure_use.ogg");
            MessageLog.showMessage(Messages.formatMessage(2544, TextFormatter.formatGroupedLong(duration)),
                    GameConfig.COLOR_GRASS_GREEN);
            break;
        case Iron:
            GameApis.itemApi.useItem(itemCode);
            SoundPlayer.play("audio/treasure_use.ogg");
            MessageLog.showMessage(Messages.formatMessage(2545, TextFormatter.formatGroupedLong(duration)),
                    GameConfig.COLOR_GRASS_GREEN);
            break;
        case Gold:
            GameApis.itemApi.useItem(itemCode);
            SoundPlayer.play("audio/treasure_use.ogg");
            MessageLog.showMessage(Messages.formatMessage(2546, TextFormatter.formatGroupedLong(duration)),
                    GameConfig.COLOR_GRASS_GREEN);
            break;
        }
    }
}
