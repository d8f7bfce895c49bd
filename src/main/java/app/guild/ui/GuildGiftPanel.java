/*
 * Shows the guild's gifts in a vertical scroll list with a loading spinner, a refresh button and
 * an empty-list label. show marks the panel loaded and calls refresh, which either redraws the
 * cached list or starts a server search whose callback fills gifts and calls showGifts. Cards are
 * pooled: showGifts obtains them, clearGifts returns them, and layoutGifts stacks them top-down
 * and sizes the container. applyResources must run before any gifts are shown, because cards are
 * initialized with the stored assets.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.game.api.GameApis;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.window.GuildPanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.GuildGift;

import java.util.List;

public class GuildGiftPanel extends ScalableGroup implements Visibility {
    private CastleAssets resources;
    /**
     * Null means not fetched yet; refresh then starts a search instead of redrawing.
     */
    List<GuildGift> gifts;
    /**
     * True between show and hide; the search callback ignores results while it is false.
     */
    boolean loaded;
    private GuildPanel owner;
    private ScalableGroup giftsContainer;
    private ScrollPane scrollPane;
    private FadePatchActor headerImage;
    LoadingSpinner spinner;
    LabelButton refreshButton;
    private TextLabel emptyLabel;
    
    public GuildGiftPanel(final GuildPanel owner) {
        setTouchable(Touchable.childrenOnly);
        this.owner = owner;
        giftsContainer = new ScalableGroup();
        scrollPane = new ScrollPane(giftsContainer);
        // Scrolling is vertical only, and vertical scrolling is forced even when the content fits.
        scrollPane.setForceScroll(false, true);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setBounds(65.0f, 70.0f, 670.0f, 290.0f);
        addActor(scrollPane);
        headerImage = new FadePatchActor();
        addActor(headerImage);
        spinner = new LoadingSpinner();
        addActor(spinner);
        refreshButton = new LabelButton();
        addActor(refreshButton);
        refreshButton.addListener(new BackClickListener(this));
        emptyLabel = new TextLabel();
        addActor(emptyLabel);
    }
    
    public void layoutGifts() {
        final Array<Actor> children = giftsContainer.getChildren();
        final int size = children.size;
        float y = -6.0f;
        // Cards are stacked downward from -6 with no gap between them; children that are not cards
        // are skipped and not positioned.
        for (int i = 0; i < size; ++i) {
            final Actor actor = children.get(i);
            if (actor instanceof GuildGiftCard) {
                if (i != 0) {
                    y -= 0.0f;
                }
                y -= actor.getHeight();
                actor.setPosition((670.0f - actor.getWidth()) / 2.0f, y);
            }
        }
        // Content height is at least the visible scroll area
        float n2 = (0.0f - (y - 6.0f));
        final float n3 = scrollPane.getStyle().background.getBottomHeight();
        // n4 is the visible height inside the scroll background; with the zero paddings set in
        // applyResources it is 290. Example: two 100px cards reach y = -206, so n2 = 212 is raised
        // to 290.
        final float n4 = 290.0f - scrollPane.getStyle().background.getTopHeight() - n3;
        if (n2 < n4) {
            n2 = n4;
        }
        // Shifting every child up by n2 turns the negative stack into positive coordinates; with
        // n2 = 290 the first card spans 184 to 284.
        for (int j = 0, childrenSize = children.size; j < childrenSize; ++j) {
            children.get(j).moveBy(0.0f, n2);
        }
        giftsContainer.setBounds(0.0f, 0.0f, 670.0f, n2);
        scrollPane.invalidate();
        scrollPane.setScrollX(0.0f);
        scrollPane.setScrollY(0.0f);
        scrollPane.updateVisualScroll();
    }
    
    /**
     * Cards are always cleared first; the cached list is redrawn if present, otherwise the spinner
     * shows and a new search begins.
     */
    final void refresh() {
        clearGifts();
        scrollPane.setScrollX(0.0f);
        scrollPane.setScrollY(0.0f);
        scrollPane.updateVisualScroll();
        if (gifts != null) {
            spinner.setVisible(false);
            refreshButton.setVisible(false);
            showGifts();
        }
        else {
            spinner.setVisible(true);
            spinner.show();
            refreshButton.setVisible(false);
            emptyLabel.setVisible(false);
            GameApis.guildApi.searchGuildGifts(new GuildGiftCallback(this));
        }
    }
    
    final void showGifts() {
        clearGifts();
        for (int i = 0, size = gifts.size(); i < size; ++i) {
            // At most 500 cards are created, however long the list is.
            if (i >= 500) {
                break;
            }
            // Cards come from the libGDX pool and go back in clearGifts, so each one is rebound to
            // its gift here.
            final GuildGiftCard guildGiftCard = Pools.obtain(GuildGiftCard.class);
            guildGiftCard.initialize(resources);
            guildGiftCard.bind(this, gifts.get(i));
            giftsContainer.addActor(guildGiftCard);
        }
        if (gifts.size() > 0) {
            emptyLabel.setVisible(false);
        }
        else {
            emptyLabel.setVisible(true);
        }
        layoutGifts();
    }
    
    @Override
    public void hide() {
        loaded = false;
        gifts = null;
        clearGifts();
    }
    
    public void clearGifts() {
        final Array<Actor> children = giftsContainer.getChildren();
        for (int i = 0, size = children.size; i < size; ++i) {
            final Actor actor = children.get(i);
            if (actor instanceof GuildGiftCard)
            {
                // Cards are returned to the pool while still listed, then clear removes all
                // children.
                Pools.free(actor);
            }
        }
        giftsContainer.clear();
    }
    
    public void notifyClose() {
        if (owner != null)
            owner.openRosterView();
    }
    
    /**
     * Clears the cached list so the next refresh searches again, and sets the refresh button and
     * empty-label texts.
     */
    public void showError() {
        gifts = null;
        refreshButton.setLabelText(Messages.getMessage(2829));
        emptyLabel.setText(Messages.getMessage(2668));
    }
    
    @Override
    public void show() {
        loaded = true;
        // Opening the panel marks a pending new-gift notice as seen.
        if (GameSync.guildState.hasNewGuildGift()) {
            GameSync.guildState.markGuildGiftSeen();
        }
        refresh();
    }
    
    public void applyResources(final CastleAssets castleAssets) {
        resources = castleAssets;
        // All four paddings are zeroed so layoutGifts sees the full 290px as visible height.
        final NinePatchDrawable drawable = new NinePatchDrawable(castleAssets.scrollBackground);
        drawable.setLeftWidth(0.0f);
        drawable.setRightWidth(0.0f);
        drawable.setTopHeight(0.0f);
        drawable.setBottomHeight(0.0f);
        scrollPane.getStyle().background = drawable;
        headerImage.setPatch(castleAssets.panelFrame);
        headerImage.setBounds(65.0f, 70.0f, 670.0f, 290.0f);
        spinner.setRegions(castleAssets.spinnerBackground, castleAssets.spinnerForeground);
        // The spinner and refresh button are centered on (400, 215), the middle of the 670 by 290
        // scroll area placed at (65, 70).
        spinner.setPosition(400.0f - spinner.getWidth() / 2.0f, 215.0f - spinner.getHeight() / 2.0f);
        spinner.setSpinScale(0.5f);
        refreshButton.setupWithStates(castleAssets.font, castleAssets.refreshButtonImage, castleAssets.buttonPressedImage);
        refreshButton.setBaseScale(0.9f);
        refreshButton.setLabelScale(0.7f);
        refreshButton.setLabelPosition(0.0f, 5.0f);
        refreshButton.setPosition(400.0f - refreshButton.getWidth() / 2.0f, 215.0f - refreshButton.getHeight() / 2.0f);
        emptyLabel.setStyle(new Label.LabelStyle(castleAssets.font, GameConfig.COLOR_CREAM));
        emptyLabel.setFontScale(0.8f);
        emptyLabel.setWrap(true);
        emptyLabel.setAlignment(1);
        emptyLabel.setBounds(85.0f, 70.0f, 630.0f, 290.0f);
    }
    
    /**
     * Removing one card restacks the rest; the removed card is not freed to the pool here.
     */
    public void removeGiftRow(final GuildGiftCard guildGiftCard) {
        giftsContainer.removeActor(guildGiftCard);
        layoutGifts();
    }
}
