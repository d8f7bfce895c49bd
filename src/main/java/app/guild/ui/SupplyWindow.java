/*
 * Shows guild supply requests in a vertical scroll list with a frame, an empty-state message, a
 * capacity label and a confirm button that a countdown replaces while a wait is running. bindGame
 * must run before refresh, because it installs the scroll background whose padding layoutRows
 * reads and it styles the labels and buttons. refresh returns old rows to the pool, adds one
 * pooled SupplyRequestWidget per recent request and lays them out. Row taps come back through the
 * Callback methods, which forward to the owning window only when it is a SupplyDialog.
 */
package app.guild.ui;

import app.building.MarketplaceBuilding;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.WindowManager;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.LabelButton2;
import app.ui.window.AnimatedWindow;
import app.ui.window.ChoiceDialog;
import app.ui.window.SupplyDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.BuildingType;
import com.syvalia.protobuf.ResourceInfo;
import com.syvalia.protobuf.SupplyHistroy;
import com.syvalia.protobuf.SupplyRequest;
import game.army.units.BattleUtils;

import java.util.List;
import java.util.Map;

public class SupplyWindow extends ScalableGroup implements SupplyRequestWidget.Callback {

    /**
     * Set by bindGame and used to skin each new row, so it must be set before refresh.
     */
    private CastleAssets game;
    /**
     * Owning window; dismiss, history and request callbacks act only when it is a SupplyDialog.
     */
    private AnimatedWindow listener;

    private ScalableGroup content = new ScalableGroup();
    private ScrollPane scrollPane = new ScrollPane(content);
    private FadePatchActor banner;
    private TextLabel emptyLabel;
    private TextLabel capacityLabel;
    private LabelButton confirmButton;
    private LabelButton2 countdown;
 
    public SupplyWindow() {
        // Only vertical scrolling is allowed, and the viewport is 670 by 320 at (65, 70), the same
        // rectangle the frame banner uses.
        scrollPane.setForceScroll(false, true);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setBounds(65, 70, 670, 320);
        addActor(scrollPane);

        banner = new FadePatchActor();
        addActor(banner);

        emptyLabel = new TextLabel();
        addActor(emptyLabel);

        capacityLabel = new TextLabel();
        addActor(capacityLabel);

        confirmButton = new LabelButton();
        addActor(confirmButton);
        confirmButton.setClickListener(new MarketplaceClickListener(this));

        countdown = new LabelButton2();
        addActor(countdown);
    }

    /**
     * Stacks rows downward from y = -6, then shifts them all up by the total height so the first
     * row sits near the top of the content. Example with two 100-high rows and zero padding: y
     * ends at -206 and the total becomes 212, which is raised to the 320 inner height; the rows
     * move to 214 and 114, and the top row ends 6 below the top.
     */
    private void layoutRows() {
        Array<Actor> children = content.getChildren();
        int length = children.size;
        float height = -6;
        for (int i = 0; i < length; i++) {
            Actor child = children.get(i);
            // The gap between consecutive rows is zero.
            if (i != 0) {
                height -= 0;
            }
            height -= child.getHeight();
            // Each row is centred within the 670-wide content.
            float x = (670 - child.getWidth()) / 2;
            child.setPosition(x, height);
        }
        // Turns the negative bottom into a positive content height with a 6-unit margin below the
        // last row, matching the 6 above the first.
        height = 0 - (height - 6);
        ScrollPane.ScrollPaneStyle style = scrollPane.getStyle();
        float height2 = style.background.getBottomHeight();
        float height3 = 320 - style.background.getTopHeight() - height2;
        // Short lists are stretched to the viewport's inner height, so the upward shift still
        // places rows at the top of the visible area.
        if (height < height3) {
            height = height3;
        }

        // After this shift every row's y is measured up from the content bottom and is not
        // negative.
        for (int i = 0; i < length; i++) {
            children.get(i).moveBy(0, height);
        }

        content.setBounds(0, 0, 670, height);
        // New content bounds need a relayout; the scroll is then reset to 0 and applied at once
        // through updateVisualScroll, so no stale offset or scroll animation is left.
        scrollPane.invalidate();
        scrollPane.setScrollX(0);
        scrollPane.setScrollY(0);
        scrollPane.updateVisualScroll();
    }

    private void addSupplyRows() {

        // Server-synced time keeps the 24-hour cutoff on the same millisecond clock as
        // requestTime.
        long now = GameSync.getSyncedTime();
        for (Map.Entry<String, SupplyRequest> requestEntry : GameSync.guildState.getSupplyRequests().entrySet()) {
            SupplyRequest request = requestEntry.getValue();
            // Only requests made within the last 24 hours are listed
            if ((request.supplyInfo.requestTime + 24 * 3600 * 1000) > now) {
                // Rows come from a pool; clearRows hands them back before the next build.
                SupplyRequestWidget row = Pools.obtain(SupplyRequestWidget.class);
                row.applySkin(game);
                row.bind(request, this);
                content.addActor(row);
            }
        }
    }

    public void bindGame(CastleAssets game) {
        this.game = game;
        // Zero borders give the pane no padding, so layoutRows sees the full 320 as the inner
        // height.
        NinePatchDrawable dr = new NinePatchDrawable(game.supplyListPatch);
        dr.setLeftWidth(0);
        dr.setRightWidth(0);
        dr.setTopHeight(0);
        dr.setBottomHeight(0);
        scrollPane.getStyle().background = dr;

        // The frame covers the same rectangle as the scroll pane, so it sits on top of the list.
        banner.setPatch(game.supplyFramePatch);
        banner.setBounds(65, 70, 670, 320);

        emptyLabel.setStyle(new Label.LabelStyle(game.font, GameConfig.COLOR_CREAM));
        emptyLabel.setFontScale(0.8f);
        emptyLabel.setWrap(true);
        emptyLabel.setAlignment(Align.center);
        // The empty message fills the list area, inset by 20 on each side, and wraps centred.
        emptyLabel.setBounds(85, 70, 630, 320);

        capacityLabel.setStyle(new Label.LabelStyle(game.font, GameConfig.COLOR_MEADOW_GREEN));
        capacityLabel.setFontScale(0.8f);
        capacityLabel.setAlignment(Align.left);
        capacityLabel.setBounds(65, 5, 400, 70);

        confirmButton.setupWithStates(game.font, game.buttonRegion, game.buttonDisabledRegion);
        confirmButton.setBaseScale(1);
        confirmButton.setLabelScale(0.7f);
        confirmButton.setLabelPosition(0, 5);
        // Aligns the button's right edge with the scroll pane's right edge.
        confirmButton.setPosition(scrollPane.getRight() - confirmButton.getWidth(), 12);

        // The countdown uses the disabled region for both states, copies the confirm button's
        // scale and position so it can stand in its place, and ignores touches.
        countdown.setEnabledAndDisabledRegions(game.font, game.buttonDisabledRegion, game.buttonDisabledRegion);
        countdown.setBaseScale(confirmButton.getBaseScale());
        countdown.setFontScales(0.6f, 0.6f);
        countdown.setPrimaryPosition(0, 15);
        countdown.setSecondaryPosition(0, -5);
        countdown.setTouchable(Touchable.disabled);
        countdown.setPosition(confirmButton.getX(), confirmButton.getY());
    }

    public void notifyDismiss() {
        AnimatedWindow target = this.listener;
        if (target instanceof SupplyDialog) {
            ((SupplyDialog) target).requestClose();
        }
    }

    /**
     * Only SupplyRequestWidget children go back to the pool. They are freed before content.clear,
     * because the clear empties the children array this loop reads.
     */
    public void clearRows() {
        Array<Actor> children = content.getChildren();
        int length = children.size;
        for (int i = 0; i < length; i++) {
            Actor child = children.get(i);
            if (child instanceof SupplyRequestWidget) {
                Pools.free(child);
            }
        }

        content.clear();
    }

    public void refreshTexts() {
        int marketId = GameSync.buildingState.getMaxLevel(BuildingType.Marketplace);
        // The capacity text uses getMarketLevel for the highest Marketplace level, while
        // CollectSupplyClick uses getMarketBase for the same level.
        int burnRate = MarketplaceBuilding.get().getMarketLevel(marketId);
        capacityLabel.setText(Messages.formatMessage(2742, TextFormatter.formatLong(burnRate)));
        confirmButton.setLabelText(Messages.getMessage(2731));
        countdown.setPrimaryText(Messages.getMessage(2366));
    }

    /**
     * Exactly one of the two controls is visible. While the remaining milliseconds are positive
     * the countdown shows whole seconds (90500 ms shows 90) and the confirm button hides; at zero
     * or below the button returns.
     */
    public void refreshCountdown() {
        long remaining = BattleUtils.getSupplyRemainingMillis();
        if (remaining > 0) {
            countdown.setSecondaryText(TextFormatter.formatSeconds(remaining / 1000));
            countdown.setVisible(true);
            confirmButton.setVisible(false);
        } else {
            countdown.setVisible(false);
            confirmButton.setVisible(true);
        }
    }

    /**
     * The empty check runs after rebuilding, so it counts only the requests that passed the
     * 24-hour filter.
     */
    public void refresh() {
        clearRows();
        addSupplyRows();
        layoutRows();
        if (content.getChildren().size == 0) {
            emptyLabel.setVisible(true);
            emptyLabel.setText(Messages.getMessage(2733));
        } else {
            emptyLabel.setVisible(false);
        }
    }

    @Override
    public void onGathered(ResourceInfo.ResourceType type, List<SupplyHistroy> histroy, long num) {
        AnimatedWindow target = this.listener;
        if (target instanceof SupplyDialog) {
            ((SupplyDialog) target).showHistory(type, histroy, num);
        }
    }

    /**
     * Asks for confirmation in the shared confirm window, with a ConfirmCallback for this window
     * receiving the answer; if the window manager has no such window, nothing is shown.
     */
    @Override
    public void onClosed() {
        ChoiceDialog dlg = (ChoiceDialog) WindowManager.getWindow(WindowManager.WindowType.newConfirmWindow);
        if (dlg != null) {
            dlg.setTitle(Messages.getMessage(2762));
            dlg.setMessage(Messages.getMessage(2763));
            dlg.open(new ConfirmCallback(this), true);
        }
    }

    @Override
    public void onRequestSelected(SupplyRequest request) {
        AnimatedWindow target = this.listener;
        if (target instanceof SupplyDialog) {
            ((SupplyDialog) target).showRequest(request);
        }
    }

    public void setListener(AnimatedWindow listener) {
        this.listener = listener;
    }
}
