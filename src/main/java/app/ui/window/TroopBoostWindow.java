/*
 * Shows the fortress boost appointments: a commander card on the left and a grid of boost and
 * penalty slots whose types come from TimedBoostCache. Opening through show3 or openWith resets
 * the title and tabs and starts a leaderboard fetch with a WonderPointCallback, while
 * showWonderPoints fills the slots at once from data already in hand. Closing is deferred: close
 * and onBackPressed store a Runnable in pendingAction, and onHidden runs it after the window is
 * hidden. applyScreen has to run before any slot is filled, because it gives the slots their
 * assets and types.
 */
package app.ui.window;

import app.city.hud.WindowManager.WindowType;
import app.city.GameConfig;
import app.city.GameSync;
import app.game.api.GameApis;
import app.castle.assets.CastleAssets;
import game.data.PlayerLevelTable;
import game.data.TimedBoostCache;
import app.map.view.StateNames;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.ScaleOnTouchListener;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.PulsingImage;
import app.ui.button.TouchButton;
import app.guild.ui.CollapsibleBox;
import app.guild.ui.LoadingSpinner;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.syvalia.protobuf.Entitlement;
import com.syvalia.protobuf.TimedBoostType;
import com.syvalia.protobuf.WonderPointInfo;

import java.util.List;

public class TroopBoostWindow extends BaseWindow {
    /**
     * One slot per entry of fortressBoostTypes; applyScreen gives slot i the boost type at index
     * i.
     */
    private TroopSlot[] heroSlots = new TroopSlot[TimedBoostCache.fortressBoostTypes.length];
    /**
     * One slot per entry of fortressPenaltyTypes, set up the same way but with the penalty icon.
     */
    private TroopSlot[] troopSlots = new TroopSlot[TimedBoostCache.fortressPenaltyTypes.length];
    private TouchButton portrait;
    private TextLabel titleLabel;
    private FadePatchActor background;
    private FadePatchActor frame;
    /**
     * Spinner centred over the background; refresh shows it and showWonderPoints stops it.
     */
    LoadingSpinner troopPanel;
    TextLabel emptyLabel;
    /**
     * Holds the commander card, the tabs and every slot; populate hides it when the reply has no
     * commander.
     */
    ScalableGroup contentGroup;
    private ScalableGroup clipGroup;
    private FadePatchActor avatarPanel;
    private TextLabel nameLabel;
    private TextLabel guildLabel;
    private TextLabel ownerLabel;
    private PulsingImage commanderAvatar;
    private TouchButton badge;
    CollapsibleBox tabOne;
    CollapsibleBox tabTwo;
    private CollapsibleBox selectedTab;
    /**
     * Action waiting for the window to hide, run once and cleared by onHidden; while it is
     * non-null, close and onBackPressed queue nothing new.
     */
    Runnable pendingAction;
    Runnable closeAction;
    private Runnable dismissAction;
    private Runnable returnAction;
    /**
     * Window that led here through openWith, or null after show3 or showWonderPoints.
     */
    WindowType target;
    /**
     * Commander entitlement from the last populate call, or null when that reply had none.
     */
    Entitlement commanderEntitlement;

    /**
     * Builds the actor tree once: header widgets on rootGroup, everything else inside
     * contentGroup, and the commander card's widgets inside clipGroup, which applyScreen places
     * and gives an origin as one unit. scene2d draws children in the order they are added, so the
     * frame lies over the background and the spinner over both.
     */
    public TroopBoostWindow() {
        portrait = new TouchButton();
        rootGroup.addActor(portrait);
        titleLabel = new TextLabel();
        rootGroup.addActor(titleLabel);
        background = new FadePatchActor();
        rootGroup.addActor(background);
        frame = new FadePatchActor();
        rootGroup.addActor(frame);
        troopPanel = new LoadingSpinner();
        rootGroup.addActor(troopPanel);
        emptyLabel = new TextLabel();
        rootGroup.addActor(emptyLabel);
        contentGroup = new ScalableGroup();
        rootGroup.addActor(contentGroup);
        clipGroup = new ScalableGroup();
        contentGroup.addActor(clipGroup);
        avatarPanel = new FadePatchActor();
        avatarPanel.setTouchable(Touchable.enabled);
        clipGroup.addActor(avatarPanel);
        nameLabel = new TextLabel();
        clipGroup.addActor(nameLabel);
        guildLabel = new TextLabel();
        clipGroup.addActor(guildLabel);
        ownerLabel = new TextLabel();
        clipGroup.addActor(ownerLabel);
        commanderAvatar = new PulsingImage();
        clipGroup.addActor(commanderAvatar);
        badge = new TouchButton();
        clipGroup.addActor(badge);
        tabOne = new CollapsibleBox();
        // Expanded and collapsed bounds are equal, so selecting a tab changes its look but not its
        // size; tabTwo starts at 374 + 126 = 500, directly beside it.
        tabOne.setExpandedBounds(374.0f, 340.0f, 126.0f, 42.0f);
        tabOne.setCollapsedBounds(374.0f, 340.0f, 126.0f, 42.0f);
        contentGroup.addActor(tabOne);
        tabTwo = new CollapsibleBox();
        tabTwo.setExpandedBounds(500.0f, 340.0f, 126.0f, 42.0f);
        tabTwo.setCollapsedBounds(500.0f, 340.0f, 126.0f, 42.0f);
        contentGroup.addActor(tabTwo);
        for (int i = 0; i < heroSlots.length; ++i) {
            this.heroSlots[i] = new TroopSlot();
            this.contentGroup.addActor(this.heroSlots[i]);
        }
        for (int i = 0; i < troopSlots.length; ++i) {
            this.troopSlots[i] = new TroopSlot();
            this.contentGroup.addActor(this.troopSlots[i]);
        }
        // Listeners are attached last, once every actor they are given exists.
        initListeners();
    }

    /**
     * The field is cleared after running, so a queued action runs only once and the next close
     * request is accepted again.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * dismissAction and returnAction are created once here and reused each time close or
     * onBackPressed queues one of them.
     */
    private void initListeners() {
        dismissAction = new EmptyRunnable8(this);
        returnAction = new RankWindowRefreshTask(this);
        portrait.setClickListener(new ActionClickListener9(this));
        closeAction = new HonnorTitleRefreshTask(this);
        avatarPanel.addListener(new ScaleOnTouchListener(clipGroup));
        avatarPanel.addListener(new HonorTitleClickListener(this));
        badge.setClickListener(new OpenTabClickListener(this));
        tabOne.addListener(new RetryListener(this));
        tabTwo.addListener(new ToggleClickListener9(this));
    }

    /**
     * selectedTab is set directly rather than through selectTab, which would return false and do
     * nothing if tab one were already selected. Both tabs get fresh text and are collapsed before
     * tab one is expanded, and the boost slots are then shown.
     */
    private void selectFirstTab() {
        selectedTab = null;
        tabOne.setText(Messages.getMessage(2988));
        tabOne.collapse();
        tabTwo.setText(Messages.getMessage(2989));
        tabTwo.collapse();
        tabOne.expand();
        selectedTab = tabOne;
        setSlotsVisible(true);
    }

    /**
     * Clearing pendingAction first means a close queued before reopening does not run on the next
     * hide.
     */
    private void resetTitle() {
        pendingAction = null;
        headerLabel.setText(Messages.getMessage(2967));
        titleLabel.setText(Messages.formatMessage(2969, StateNames.getStateName(GameSync.userState.partition)));
        selectFirstTab();
    }

    // When opened from another window, closing returns to that window.
    @Override
    public void onBackPressed() {
        if (this.target != null) {
            // Ignores repeat presses while a close is pending; returnAction runs only after the
            // window is hidden.
            if (this.pendingAction == null) {
                this.pendingAction = this.returnAction;
                this.setClosingMode(false, true);
            }
        } else {
            this.close();
        }
    }

    @Override
    protected void close() {
        // Same guard as onBackPressed: only the first close request queues dismissAction.
        if (this.pendingAction == null) {
            this.pendingAction = this.dismissAction;
            this.setClosingMode(true, false);
        }
    }

    /**
     * Plain open: target is cleared so back pressing closes normally, and the data is fetched
     * again.
     */
    @Override
    public void show3() {
        super.show3();
        target = null;
        resetTitle();
        refresh();
    }

    /**
     * Until the fetch answers, only the spinner is visible; the content is hidden and the empty
     * text blanked.
     */
    public void refresh() {
        troopPanel.show();
        contentGroup.setVisible(false);
        emptyLabel.setText("");
        GameApis.entitlementApi.fetchWonderLeaderboard(new WonderPointCallback(this));
    }

    /**
     * Rebuilds every slot from one reply. All slots are reset first, so a slot with no matching
     * entitlement shows the placeholder. The commander entitlement fills the left card; every
     * other entitlement goes to the first slot of its type, and types that no slot has are
     * dropped. When two entitlements share a type, the later one wins.
     */
    private void populate(WonderPointInfo wonderPointInfo) {
        for (int i = 0; i < heroSlots.length; ++i) {
            heroSlots[i].reset();
        }
        for (int i = 0; i < troopSlots.length; ++i) {
            troopSlots[i].reset();
        }
        List<Entitlement> entitlements = wonderPointInfo.entitlements;
        commanderEntitlement = null;
        boolean hasCommander = false;
        for (int i = 0; i < entitlements.size(); ++i) {
            Entitlement entitlement = entitlements.get(i);
            TimedBoostType timedBoostType = entitlement.timedBoostType;
            if (timedBoostType == TimedBoostType.tb_fortress_commander) {
                showCommander(entitlement);
                commanderEntitlement = entitlement;
                hasCommander = true;
            } else {
                TroopSlot slot = findSlot(timedBoostType);
                if (slot != null) {
                    slot.assign(entitlement);
                }
            }
        }
        // Without a commander the whole content, assigned slots included, is hidden and message
        // 2977 is shown instead.
        if (!hasCommander) {
            contentGroup.setVisible(false);
            emptyLabel.setText(Messages.getMessage(2977));
        } else {
            contentGroup.setVisible(true);
            emptyLabel.setText("");
        }
    }

    /**
     * true shows only the boost slots and false only the penalty slots; both groups use the same
     * grid positions, which is why one group is hidden whenever the other is shown.
     */
    final void setSlotsVisible(boolean visible) {
        if (visible) {
            for (int i = 0; i < heroSlots.length; ++i) {
                heroSlots[i].setVisible(true);
            }

            for (int i = 0; i < troopSlots.length; ++i) {
                troopSlots[i].setVisible(false);
            }
        } else {
            for (int i = 0; i < heroSlots.length; ++i) {
                heroSlots[i].setVisible(false);
            }

            for (int i = 0; i < troopSlots.length; ++i) {
                troopSlots[i].setVisible(true);
            }

        }
    }

    /**
     * Runs and clears the queued action before passing on to the base class.
     */
    @Override
    public void onHidden() {
        this.runPendingAction();
        super.onHidden();
    }

    /**
     * Lays out every actor for an 800-unit-wide screen and binds each slot to the assets. It also
     * gives the slots their types, which populate needs: findSlot matches on those types, and
     * reset reads the context that bind stores.
     */
    @Override
    public void applyScreen(CastleAssets screen) {
        super.applyScreen(screen);
        this.headerIcon.setRegion(screen.boostWindowIcon);
        this.headerIcon.setPosition(96.0f, 45.0f);
        this.headerLabel.setStyle(new LabelStyle(screen.font, Color.WHITE));
        this.headerLabel.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        this.headerLabel.setFontScale(1.0f);
        // Alignment 1 is libGDX Align.center; nameLabel below uses 8, Align.left.
        this.headerLabel.setAlignment(1);
        this.closeButton.setEnabledRegion(screen.closeButtonRegion);
        this.closeButton.setPosition(800.0f - this.closeButton.getWidth() - 10.0f, 425.0f);
        portrait.setEnabledRegion(screen.portraitButtonRegion);
        portrait.setPosition(10.0f, 425.0f);
        LabelStyle normalLabelStyle = new LabelStyle(screen.font, Color.WHITE);
        tabOne.setRegions(screen.tabSelectedRegion, screen.tabNormalRegion, normalLabelStyle);
        tabTwo.setRegions(screen.tabSelectedRegion, screen.tabNormalRegion, normalLabelStyle);
        titleLabel.setStyle(new LabelStyle(screen.font, GameConfig.COLOR_CREAM));
        titleLabel.setFontScale(0.7f);
        titleLabel.setAlignment(1);
        titleLabel.setBounds(0.0f, 405.0f, 800.0f, 20.0f);
        background.setPatch(screen.boostPanelPatch);
        background.setBounds(65.0f, 55.0f, 670.0f, 340.0f);
        frame.setPatch(screen.boostFramePatch);
        frame.setBounds(background.getX(), background.getY(), background.getWidth(), background.getHeight());
        troopPanel.setRegions(screen.spinnerRingRegion, screen.spinnerIconRegion);
        // With the background at x 65, width 670, y 55 and height 340, its centre is (400, 225),
        // so the spinner's x is 400 minus half its width.
        troopPanel.setPosition(background.getX() + background.getWidth() / 2.0f - troopPanel.getWidth() / 2.0f, background.getY() + background.getHeight() / 2.0f - troopPanel.getHeight() / 2.0f);
        troopPanel.setSpinScale(0.5f);
        emptyLabel.setStyle(new LabelStyle(screen.font, GameConfig.COLOR_CREAM));
        emptyLabel.setFontScale(0.6f);
        emptyLabel.setAlignment(1);
        // Leaves a 10-unit inset on each side of the background.
        emptyLabel.setBounds(background.getX() + 10.0f, background.getY(), background.getWidth() - 20.0f, background.getHeight());
        // The commander card is 180 wide and sits 10 inside the background at top and bottom,
        // which gives x 80, y 65 and height 320.
        float x = background.getX() + 15.0f;
        float y = background.getY() + 10.0f;
        float height = background.getHeight() - 20.0f;
        clipGroup.setBounds(x, y, 180.0f, height);
        // Origin at the card's centre, (90, 160) with the numbers above; scene2d scales and
        // rotates about the origin.
        clipGroup.setOrigin(90.0f, height / 2.0f);
        avatarPanel.setPatch(screen.cardPatch);
        avatarPanel.setBounds(0.0f, 0.0f, 180.0f, height);
        nameLabel.setStyle(new LabelStyle(screen.font, GameConfig.COLOR_TANGERINE));
        nameLabel.setFontScale(0.6f);
        nameLabel.setAlignment(8);
        nameLabel.setBounds(6.0f, height - 25.0f + 0.0f, 168.0f, 25.0f);
        guildLabel.setStyle(new LabelStyle(screen.font, GameConfig.COLOR_LEAF_GREEN));
        guildLabel.setFontScale(0.6f);
        guildLabel.setAlignment(1);
        guildLabel.setBounds(0.0f, 30.0f, 180.0f, 20.0f);
        ownerLabel.setStyle(new LabelStyle(screen.font, GameConfig.COLOR_LEAF_GREEN));
        ownerLabel.setFontScale(0.6f);
        ownerLabel.setAlignment(1);
        ownerLabel.setBounds(0.0f, 10.0f, 180.0f, 20.0f);
        badge.setEnabledRegion(screen.infoButtonRegion);
        // Places the badge 5 units in from the card's top-right corner.
        badge.setPosition(180.0f - badge.getWidth() - 5.0f, height + 0.0f - badge.getHeight() - 5.0f);
        // Slots are laid out four per row, with equal gaps to the right of the commander panel.
        float startX = background.getX() + 200.0f;
        float startY = background.getY() + 2.0f;
        // The background runs from x 65 to 735 and startX is 265, so space = (735 - 265 - 4 * 110)
        // / 5 = 6: gaps of 6 at both ends and between four 110-wide slots, for column x values
        // 271, 387, 503 and 619.
        float space = (background.getRight() - startX - 110.0f * 4.0f) / 5.0f;
        for (int i = 0; i < heroSlots.length; ++i) {
            heroSlots[i].bind(screen);
            // true marks a boost slot so it gets the boost icon; penalty slots get false below.
            heroSlots[i].setType(TimedBoostCache.fortressBoostTypes[i], true);
            float col = i % 4;
            // i / 4 is integer division before the conversion to float. With startY 57, row 0 sits
            // at 337 - 138.33 = 198.67 and row 1 at 60.33.
            float row = i / 4;
            heroSlots[i].setPosition((col + 1.0f) * space + col * 110.0f + startX, (startY + 280.0f) - 138.33333f * (row + 1.0f));
        }
        for (int i = 0; i < troopSlots.length; ++i) {
            troopSlots[i].bind(screen);
            troopSlots[i].setType(TimedBoostCache.fortressPenaltyTypes[i], false);
            float col = i % 4;
            float row = i / 4;
            troopSlots[i].setPosition((col + 1.0f) * space + col * 110.0f + startX, startY + 280.0f - 138.33333f * (row + 1.0f));
        }
    }

    /**
     * Entry point used when another window leads here; apart from storing target, it matches
     * show3.
     */
    public void openWith(WindowType windowType) {
        super.show3();
        // Remembered so back pressing takes the returnAction path instead of a plain close.
        target = windowType;
        resetTitle();
        refresh();
    }

    /**
     * Opens with data already in hand: no fetch is started, the spinner is stopped, and target is
     * cleared as in show3.
     */
    public void showWonderPoints(WonderPointInfo wonderPointInfo) {
        super.show3();
        target = null;
        resetTitle();
        troopPanel.stopSpin();
        populate(wonderPointInfo);
    }

    /**
     * Linear search that returns the first slot whose boostType equals type, checking boost slots
     * before penalty slots, or null when no slot has that type.
     */
    private TroopSlot findSlot(TimedBoostType type) {
        for (int i = 0; i < heroSlots.length; ++i) {
            if (heroSlots[i].boostType == type) {
                return heroSlots[i];
            }
        }
        for (int i = 0; i < troopSlots.length; ++i) {
            if (troopSlots[i].boostType == type) {
                return troopSlots[i];
            }
        }
        return null;
    }

    /**
     * A null guild name is shown as empty text. The avatar is centred horizontally on the card,
     * anchored to its bottom edge and scaled to 75% about its bottom centre.
     */
    private void showCommander(Entitlement entitlement) {
        nameLabel.setText(Messages.getMessage(2968));
        String guildName = entitlement.owner.guildName;
        if (guildName == null) {
            guildLabel.setText("");
        } else {
            guildLabel.setText(guildName);
        }
        ownerLabel.setText(entitlement.owner.name);
        commanderAvatar.setRegion(PlayerLevelTable.findBadgeRegion(entitlement.owner.heroInfo.avatar.intValue(), screen));
        commanderAvatar.setPosition(avatarPanel.getX() + avatarPanel.getWidth() / 2.0f - commanderAvatar.getWidth() / 2.0f, avatarPanel.getY());
        commanderAvatar.setOrigin(commanderAvatar.getWidth() / 2.0f, 0.0f);
        commanderAvatar.setScale(0.75f);
    }

    /**
     * Returns false and changes nothing when tab is already selected; otherwise collapses the
     * previous tab, if there is one, and expands the new one.
     */
    boolean selectTab(CollapsibleBox tab) {
        if (selectedTab == tab) {
            return false;
        }
        if (selectedTab != null) {
            selectedTab.collapse();
        }
        selectedTab = tab;
        selectedTab.expand();
        return true;
    }

    /**
     * A 110 by 135 card for one boost or penalty type. bind must run before setType, reset or
     * assign, because those read the assets stored in context. hasEntitlement is true only between
     * an assign call and the next reset.
     */
    static class TroopSlot extends ScalableGroup {
        private FadePatchActor frame;
        private PulsingImage icon;
        private PulsingImage avatar;
        private TextLabel nameLabel;
        private TextLabel subLabel;
        private CastleAssets context;
        boolean hasEntitlement;
        Entitlement entitlement;
        public TimedBoostType boostType;

        public TroopSlot() {
            frame = new FadePatchActor();
            addActor(frame);
            icon = new PulsingImage();
            addActor(icon);
            avatar = new PulsingImage();
            addActor(avatar);
            nameLabel = new TextLabel();
            addActor(nameLabel);
            subLabel = new TextLabel();
            addActor(subLabel);
            setSize(110.0f, 135.0f);
            // The origin (55, 67) is close to the card's centre, so scaling happens around the
            // middle.
            setOrigin(55.0f, 67.0f);
            AppointmentClickListener listener = new AppointmentClickListener(this);
            addListener(listener);
            addListener(new ScaleOnTouchListener(this));
        }

        /**
         * Back to the empty state with the placeholder avatar and message 2966. The entitlement
         * field keeps its last value, so hasEntitlement is what marks the slot as empty.
         */
        public void reset() {
            hasEntitlement = false;
            avatar.setRegion(context.emptyAvatarRegion);
            // Centres avatar over icon, whose position comes from setType.
            avatar.setPosition(icon.getX() + ((icon.getWidth() - avatar.getWidth()) / 2.0f), icon.getY() + ((icon.getHeight() - avatar.getHeight()) / 2.0f));
            subLabel.setText(Messages.getMessage(2966));
        }

        public void bind(CastleAssets screen) {
            context = screen;
            frame.setPatch(screen.cardPatch);
            frame.setBounds(0.0f, 0.0f, 110.0f, 135.0f);
            nameLabel.setStyle(new LabelStyle(screen.font, Color.WHITE));
            nameLabel.setFontScale(0.5f);
            nameLabel.setAlignment(1);
            // The name line sits at y 25 and the holder line below it at y 5, both across the full
            // card width.
            nameLabel.setBounds(0.0f, 25.0f, getWidth(), 20.0f);
            subLabel.setStyle(new LabelStyle(screen.font, GameConfig.COLOR_LEAF_GREEN));
            subLabel.setFontScale(0.5f);
            subLabel.setAlignment(1);
            subLabel.setBounds(0.0f, 5.0f, getWidth(), 20.0f);
            subLabel.setEllipse(true);
        }

        /**
         * Marks the slot as held and shows the holder's hero icon and name in place of the
         * placeholder.
         */
        public void assign(Entitlement entitlement) {
            hasEntitlement = true;
            this.entitlement = entitlement;
            avatar.setRegion(PlayerLevelTable.findIconRegion(entitlement.owner.heroInfo.avatar.intValue(), context));
            avatar.setPosition(icon.getX() + ((icon.getWidth() - avatar.getWidth()) / 2.0f), icon.getY() + ((icon.getHeight() - avatar.getHeight()) / 2.0f));
            subLabel.setText(entitlement.owner.name);
        }

        /**
         * z true selects the boost icon and false the penalty icon. The icon is centred
         * horizontally with its top 8 units below the card's top edge, because y = 135 - height -
         * 8.
         */
        public void setType(TimedBoostType type, boolean z) {
            this.boostType = type;
            // The name text comes from the boost that TimedBoostCache finds for this type.
            nameLabel.setText(TimedBoostCache.getBoostDescription(TimedBoostCache.getBoostByType(type)));
            if (z) {
                this.icon.setRegion(context.boostSlotIcon);
            } else {
                this.icon.setRegion(context.penaltySlotIcon);
            }
            this.icon.setPosition((110.0f - this.icon.getWidth()) / 2.0f, (135.0f - this.icon.getHeight()) - 8.0f);
        }
    }
}
