/*
 * Scrollable list of the unexpired enforcement requests from the guild state, each shown as a
 * pooled TroopCard, with an empty-list message and a footer button priced from the stronghold
 * level. setData must run before refresh, because layoutTroops reads the scroll pane background
 * that setData installs. Each refresh returns the old cards to the pool, rebuilds the list and
 * lays it out again. TroopCard callbacks and refreshListener are forwarded to the owning window,
 * but only when that window is an EnforcementDialog or a GuildPanel.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.WindowManager;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabeledButton;
import app.ui.window.AnimatedWindow;
import app.ui.window.ChoiceDialog;
import app.ui.window.EnforcementDialog;
import app.ui.window.GuildPanel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.EnforcementRequest;
import com.syvalia.protobuf.TroopData;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Scrollable panel listing the active enforcement requests, each
 * shown as a {@link TroopCard}.  A footer button, whose cost depends
 * on the stronghold level, opens a confirmation dialog.
 */
public class TroopListPanel extends ScalableGroup implements
        TroopCard.Callback {
    private CastleAssets screenData;
    /**
     * Window that receives the forwarded callbacks; any other AnimatedWindow, or null, makes those
     * calls do nothing.
     */
    private AnimatedWindow listener;

    private ScalableGroup troopContainer;
    private ScrollPane scrollPane;

    private FadePatchActor troopHeader;
    private TextLabel emptyLabel;
    private LabeledButton actionBar;

    /**
     * The enforcement variant gets a 320-pixel-tall list instead of 290; in both, horizontal
     * scrolling is disabled and the vertical scrollbar is forced on.
     */
    public TroopListPanel(boolean enforcement) {
        troopContainer = new ScalableGroup();
        scrollPane = new ScrollPane(troopContainer);
        scrollPane.setForceScroll(false, true);
        scrollPane.setScrollingDisabled(true, false);
        if (enforcement) {
            scrollPane.setBounds(65, 70, 670, 320);
        } else {
            scrollPane.setBounds(65, 70, 670, 290);
        }

        this.addActor(scrollPane);

        this.troopHeader = new FadePatchActor();
        this.addActor(this.troopHeader);
        this.emptyLabel = new TextLabel();
        this.addActor(this.emptyLabel);
        this.actionBar = new LabeledButton();
        this.addActor(this.actionBar);
        this.actionBar.setClickListener(new HallOfWarClickListener(this));
    }

    /**
     * Stacks the cards downward from y = -6 with no gap, each one centered in the 670-wide
     * container. Every card is then moved up by the total height, so the first card's top sits 6
     * pixels below the container's top.
     */
    private void layoutTroops() {
        float pad = 6;
        float space = 0;
        float y = -pad;
        Array<Actor> children = this.troopContainer.getChildren();
        for (int i = 0; i < children.size; ++i) {
            Actor age = children.get(i);
            if (i != 0)
                y -= space;
            y -= age.getHeight();
            age.setPosition((670 - age.getWidth()) / 2, y);
        }

        // Total height is the sum of the card heights plus 6 pixels at the top and bottom. For
        // example, two 100-pixel cards end at y = -206, giving a height of 212.
        float height = -(y - pad);
        float bottom = this.scrollPane.getStyle().background.getBottomHeight();
        float top = this.scrollPane.getStyle().background.getTopHeight();
        float innerHeight = this.scrollPane.getHeight() - top - bottom;
        // An empty or short list is stretched to the scroll pane's inner height so its cards stay
        // at the top; setData sets the background insets to zero, so this equals the pane's full
        // height.
        if (height < innerHeight) {
            height = innerHeight;
        }
        for (int i = 0; i < children.size; ++i) {
            children.get(i).moveBy(0, height);
        }
        this.troopContainer.setBounds(0, 0, 670, height);
        // Scroll positions are reset after the content size changes, so the view starts at scroll
        // position (0, 0) after each rebuild.
        this.scrollPane.invalidate();
        this.scrollPane.setScrollX(0);
        this.scrollPane.setScrollY(0);
        this.scrollPane.updateVisualScroll();
    }

    /**
     * The long literal keeps the product in long arithmetic; for example, stronghold level 5 gives
     * a cost of 10000.
     */
    final long getStrongholdCost() {
        return GameSync.buildingState.getMaxLevel(BuildingType.StrongHold) * 2000L;
    }

    private void addTroopCards() {
        long now = GameSync.getSyncedTime();

        Map<String, EnforcementRequest> enforcementMap = GameSync.guildState.getEnforcementRequests();
        Iterator iterator = enforcementMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            EnforcementRequest request = (EnforcementRequest) entry.getValue();
            // A request is shown only while requestTime + rentTime is still after the synced time;
            // expired requests are skipped and left in the map. Card order follows the map's
            // iteration order.
            long expiry = request.requestTime + request.rentTime;
            if (expiry > now) {
                TroopCard troopCard =
                        (TroopCard) Pools.obtain(TroopCard.class);
                // Each pooled card is initialized with the assets and bound to this panel as its
                // callback, so setData must already have stored screenData.
                troopCard.init(this.screenData);
                troopCard.bind(request, this);
                this.troopContainer.addActor(troopCard);
            }
        }
    }

    public void refreshListener() {
        if (this.listener instanceof EnforcementDialog)
            ((EnforcementDialog) this.listener).refreshTroopList();
        else if (this.listener instanceof GuildPanel)
            ((GuildPanel) this.listener).refreshTroopList();
    }

    /**
     * Cards are returned to the pool before clear removes them, so addTroopCards can reuse them;
     * any other child is only removed.
     */
    public void clearTroops() {
        Array<Actor> children = this.troopContainer.getChildren();
        for (int i = 0; i < children.size; ++i) {
            Actor actor = children.get(i);
            if (actor instanceof TroopCard) {
                Pools.free(actor);
            }
        }
        this.troopContainer.clear();
    }

    public void updateFooter() {
        this.actionBar.setText(Messages.getMessage(2703));
        this.actionBar.setSubText(TextFormatter.formatLong(getStrongholdCost()));
    }

    /**
     * Cards are added only once the guild state is initialized, but the layout and the empty-list
     * check still run, so an uninitialized state shows the empty message.
     */
    public void refresh() {
        clearTroops();
        if (GameSync.guildState.isInitialized()) {
            addTroopCards();
        }

        layoutTroops();
        if (this.troopContainer.getChildren().size == 0) {
            this.emptyLabel.setVisible(true);
            this.emptyLabel.setText(Messages.getMessage(2718));
        } else {
            this.emptyLabel.setVisible(false);
        }
    }

    public void setData(CastleAssets data) {
        this.screenData = data;
        // Zeroing all four insets makes the inner height in layoutTroops equal the pane height.
        NinePatchDrawable entries = new NinePatchDrawable(data.listBackgroundPatch);
        entries.setLeftWidth(0);
        entries.setRightWidth(0);
        entries.setTopHeight(0);
        entries.setBottomHeight(0);
        this.scrollPane.getStyle().background = entries;

        this.troopHeader.setPatch(data.listFramePatch);
        // The header frame covers exactly the scroll pane's area, and the empty label is inset 20
        // pixels on each side of it.
        this.troopHeader.setBounds(65, 70, 670, scrollPane.getHeight());
        this.emptyLabel.setStyle(new Label.LabelStyle(data.mainFont, GameConfig.COLOR_CREAM));
        this.emptyLabel.setFontScale(0.8f);
        this.emptyLabel.setWrap(true);
        this.emptyLabel.setAlignment(Align.center);
        this.emptyLabel.setBounds(85, 70, 630, scrollPane.getHeight());
        this.actionBar.setupRegions(data.mainFont, data.buttonUp, data.buttonDown, data.buttonIcon);
        // Aligns the button's right edge with the list's right edge at x = 735.
        this.actionBar.setPosition(scrollPane.getRight() - actionBar.getWidth(), 12);
        this.actionBar.setFontScales(0.6f, 0.6f);
        this.actionBar.setLabelPosition(10, 17);
        this.actionBar.setSubPosition(22, -4);
        this.actionBar.setOverlayPosition(2, 10);
        this.actionBar.setBaseScale(1.0f);
    }

    @Override
    public void onRecall(List<TroopData> troops, long troopId) {
        if (this.listener instanceof EnforcementDialog)
            ((EnforcementDialog) this.listener).showTroops(troops, troopId);
        else if (this.listener instanceof GuildPanel)
            ((GuildPanel) this.listener).showTroops(troops, troopId);
    }

    @Override
    public void onDismiss() {
        // If the shared confirmation window is unavailable, nothing opens and nothing else
        // happens.
        ChoiceDialog confirm =
                (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
        if (confirm != null) {
            confirm.setTitle(Messages.getMessage(2700));
            confirm.setMessage(Messages.getMessage(2701));
            // ConfirmHandler's onNo cancels the enforcement through the military API, then calls
            // refreshListener on this panel.
            confirm.open(new ConfirmHandler(this), true);
        }
    }

    @Override
    public void onEnforce(EnforcementRequest request) {
        if (this.listener instanceof EnforcementDialog)
            ((EnforcementDialog) this.listener).showEnforcement(request);
        else if (this.listener instanceof GuildPanel)
            ((GuildPanel) this.listener).showEnforcement(request);
    }

    public void setListener(AnimatedWindow listener) {
        this.listener = listener;
    }
}
