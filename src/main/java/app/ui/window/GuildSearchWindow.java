/*
 * Shows a scrollable list of guilds with a search box, two buttons and a popup for acting on a
 * tapped row. open resets the texts and calls showList, which clears the list, shows loadingPanel
 * and asks GameApis.guildApi for guilds. hideList and rebuildList later turn searchResults and
 * recommendedGuilds into pooled GuildRow actors, which layoutItems stacks. Each frame, act
 * compares the visual scroll with minScrollY and maxScrollY and, while isLoading is false,
 * requests another page with a banner spinner at the top or bottom. Closing stores a pendingAction
 * that onClosed runs after freeing the rows.
 */
package app.ui.window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.EntryPolicy;
import com.syvalia.protobuf.GuildInfo;
import com.syvalia.zombie.MainActivity;

import app.city.GameConfig;
import app.city.GameSync;
import app.city.hud.WindowManager;
import app.game.api.GameApis;
import app.support.EditTextOverlay;
import app.support.Layout;
import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import game.ui.statemachine.StateListener;
import game.ui.statemachine.StateMachine;
import app.i18n.Messages;
import app.guild.ui.GuildRow;
import app.guild.ui.LoadingSpinner;
import app.guild.ui.TextureActor;

import java.util.ArrayList;
import java.util.List;

/**
 * 연맹 탐색 윈도우
 */
public class GuildSearchWindow extends BaseWindow
{
    /**
     * Static flag polled in act; once seen it is cleared and the search text is copied into
     * hintLabel, so each change is handled once.
     */
    public static boolean searchTextChanged;
    ScrollPane scrollPane;
    /**
     * True while a showList request is in flight; it blocks a second refresh request and is
     * cleared by hideList.
     */
    boolean loadingFlag;
    boolean refreshFlag;
    /**
     * Set when the list is dragged past minScrollY; while true, applicantBanner heads the list and
     * isLoading blocks further page loads.
     */
    boolean applicantsShown;
    /**
     * Set when the list is dragged past maxScrollY; while true, everyoneBanner ends the list and
     * isLoading blocks further page loads.
     */
    boolean everyoneShown;
    Runnable applyAction;
    Runnable rejectAction;
    LoadingSpinner refreshSpinner;
    /**
     * Set by requestClose or requestSearch and run once in onClosed; while it is non-null, further
     * close or search requests are ignored.
     */
    Runnable pendingAction;
    TextLabel hintLabel;
    LabelButton leftButton;
    LoadingSpinner loadingPanel;
    /**
     * Rows are built from searchResults first, then recommendedGuilds, and null entries are
     * skipped.
     */
    ArrayList<GuildInfo> searchResults;
    ArrayList<GuildInfo> recommendedGuilds;
    private FadePatchActor title;
    private FadePatchActor background;
    private TextureActor searchButton;
    private LabelButton rightButton;
    private TextLabel titleLabel;
    private ScalableGroup resultGroup;
    GuildPopupMenu popupMenu;
    private LoadingSpinner everyoneBanner;
    private LoadingSpinner applicantBanner;
    /**
     * Row whose popup is open; joinGuild reads its guild, so selectEntry must have set it first.
     */
    GuildRow selectedEntry;
    private Runnable enterAction;
    private Runnable exitAction;
    /**
     * Visual-scroll thresholds set by updateScrollBounds; crossing one in checkScrollBounds loads
     * another page, and a value of 1000000 in either direction makes that edge unreachable.
     */
    private float maxScrollY;
    private float minScrollY;
    /**
     * Actor sized to the whole content and kept at child index 0 behind the rows by layoutItems,
     * so taps on empty list area reach its listener.
     */
    private Actor scrollSpacer;

    /**
     * Pixel gap above the first item and below the last one; itemSpacing is the gap between rows.
     */
    private float topPadding = 6;
    private float itemSpacing = 10;
    TextLabel emptyLabel;
    private TextLabel placeholderLabel;


    /**
     * Children are added in draw order: background comes after scrollPane, so its frame is drawn
     * over the list, and popupMenu, the spinners and emptyLabel lie above both. The two banners
     * are not added here; rebuildList puts them inside resultGroup.
     */
    public GuildSearchWindow()
    {
        searchResults = new ArrayList<GuildInfo>();
        recommendedGuilds = new ArrayList<GuildInfo>();
        titleLabel = new TextLabel();
        content.addActor(titleLabel);
        title = new FadePatchActor();
        content.addActor(title);
        searchButton = new TextureActor();
        content.addActor(searchButton);
        hintLabel = new TextLabel();
        content.addActor(hintLabel);
        placeholderLabel = new TextLabel();
        content.addActor(placeholderLabel);
        leftButton = new LabelButton();
        content.addActor(leftButton);
        rightButton = new LabelButton();
        content.addActor(rightButton);
        resultGroup = new ScalableGroup();
        scrollPane = new ScrollPane(resultGroup);
        // Forced vertical scrolling lets even a short list be dragged past its ends, which
        // checkScrollBounds needs to trigger page loads; horizontal scrolling stays off.
        scrollPane.setForceScroll(false, true);
        scrollPane.setScrollingDisabled(true, false);
        float left = 65;
        float bottom = 70;
        float width = 670;
        float height = 280;
        // The same 65, 70, 670 and 280 appear as literals in layoutItems, applyScreen and
        // selectEntry, so they must change together.
        scrollPane.setBounds(left, bottom, width, height);
        content.addActor(scrollPane);
        background = new FadePatchActor();
        content.addActor(background);
        popupMenu = new GuildPopupMenu(this);
        content.addActor(popupMenu);

        loadingPanel = new LoadingSpinner();
        content.addActor(loadingPanel);
        applicantBanner = new LoadingSpinner();
        everyoneBanner = new LoadingSpinner();
        refreshSpinner = new LoadingSpinner();
        content.addActor(refreshSpinner);
        emptyLabel = new TextLabel();
        content.addActor(emptyLabel);
        scrollSpacer = new Actor();
        initListeners();
    }

    private void initListeners()
    {
        // enterAction and exitAction are separate instances of one Runnable class; requestClose
        // queues the first and requestSearch the second.
        enterAction = new NoOpRunnable6(this);
        innerPanel.addListener(new GuildSearchBackListener(this));
        searchButton.addListener(new SearchGuildClickListener(this));
        leftButton.setClickListener(new SubmitNameClick(this));
        rejectAction = new OpenGuildSettingTask(this);
        rightButton.setClickListener(new ToggleClickListener(this));
        applyAction = new JoinGuildOpener(this);
        exitAction = new NoOpRunnable6(this);
        scrollSpacer.addListener(new HideDialogListener(this));
    }

    /**
     * Puts the window in its opening state: no queued action or selection, default texts, popup
     * hidden at once without a fade, then a fresh list load.
     */
    private void resetView()
    {
        pendingAction = null;
        selectedEntry = null;
        titleBar.setText(Messages.getMessage(1421));
        titleLabel.setText(Messages.getMessage(1422));
        hintLabel.setText("");
        placeholderLabel.setText(Messages.getMessage(2645));
        placeholderLabel.setVisible(true);
        leftButton.setLabelText(Messages.getMessage(1423));
        rightButton.setLabelText(Messages.getMessage(1392));
        popupMenu.setLabels();
        popupMenu.onHide();
        emptyLabel.setVisible(false);
        showList();
    }

    /**
     * True while a list load, either page load, or refreshFlag is active; checkScrollBounds starts
     * nothing while it holds.
     */
    final boolean isLoading()
    {
        return everyoneShown || applicantsShown || loadingFlag || refreshFlag;
    }

    /**
     * Clears the rows and both lists, scrolls to the top and shows loadingPanel before asking for
     * the list; the left button stays disabled until hideList.
     */
    private void showList()
    {
        clearItems();
        // updateVisualScroll snaps the visible position and zero velocity stops any fling, so the
        // new list starts at the top instead of animating from the old offset.
        scrollPane.setScrollY(0);
        scrollPane.updateVisualScroll();
        scrollPane.setVelocityY(0);
        refreshSpinner.stopSpin();
        leftButton.setTouchable(Touchable.disabled);
        searchResults.clear();
        recommendedGuilds.clear();
        loadingPanel.show();
        // If a request is already running, the view is still cleared but no second request is
        // sent.
        if ( !loadingFlag )
        {
            loadingFlag = true;
            GameApis.guildApi.refreshGuildList(new GuildListCallback3(this));
        }
    }

    /**
     * Ends a load: it re-enables the left button, restacks the current children and recomputes the
     * page thresholds, which depend on the new content height.
     */
    final void hideList()
    {
        loadingFlag = false;
        loadingPanel.hide();
        leftButton.setTouchable(Touchable.enabled);
        layoutItems();
        updateScrollBounds();
    }

    /**
     * scrollPane.layout() runs first so getMaxY reflects the new content. canTurnPage(true)
     * decides maxScrollY and canTurnPage(false) decides minScrollY; an available page gets a
     * 20-pixel over-scroll margin, otherwise the edge is pushed out of reach. Example: with
     * getMaxY at 300 and only canTurnPage(true) holding, dragging past visual scroll 320 loads a
     * page and the top edge never triggers.
     */
    final void updateScrollBounds()
    {
        scrollPane.layout();
        final boolean hasAbove = GameApis.guildApi.canTurnPage(true);
        final boolean hasBelow = GameApis.guildApi.canTurnPage(false);
        if ( hasAbove && hasBelow )
        {
            minScrollY = -20;
            maxScrollY = scrollPane.getMaxY() + 20;
        }
        else if ( !hasAbove && hasBelow )
        {
            minScrollY = -20;
            maxScrollY = 1000000;
        }
        else if ( hasAbove && !hasBelow )
        {
            minScrollY = -1000000;
            maxScrollY = scrollPane.getMaxY() + 20;
        }
        else
        {
            minScrollY = -1000000;
            maxScrollY = 1000000;
        }
    }

    /**
     * Order in resultGroup: applicantBanner if set, then searchResults rows, then
     * recommendedGuilds rows, then everyoneBanner if set. Each row comes from the GuildRow pool
     * and takes its icon from screen.guildIcons at the index readFlag returns.
     */
    final void rebuildList()
    {
        clearItems();
        GuildRow row;
        GuildInfo g;
        int size;
        int imageIndex;
        if ( applicantsShown )
        {
            applicantBanner.show();
            resultGroup.addActor(applicantBanner);
        }
        size = searchResults.size();
        for ( int i = 0; i < size; ++i )
        {
            g = searchResults.get(i);
            if ( g == null )
            {
                continue;
            }
            row = Pools.obtain(GuildRow.class);
            row.layout(screen);
            imageIndex = GameSync.guildState.readFlag(g);
            row.setData(screen.guildIcons.get(imageIndex), g, this);
            resultGroup.addActor(row);
        }
        size = recommendedGuilds.size();
        for ( int i = 0; i < size; ++i )
        {
            g = recommendedGuilds.get(i);
            if ( recommendedGuilds.get(i) == null )
            {
                continue;
            }
            row = Pools.obtain(GuildRow.class);
            row.layout(screen);
            imageIndex = GameSync.guildState.readFlag(g);
            row.setData(screen.guildIcons.get(imageIndex), g, this);
            resultGroup.addActor(row);
        }
        if ( everyoneShown )
        {
            everyoneBanner.show();
            resultGroup.addActor(everyoneBanner);
        }
        layoutItems();
        // Banners count as children, so the empty message appears only when there are no rows and
        // no banner.
        if ( resultGroup.getChildren().size > 0 )
        {
            emptyLabel.setVisible(false);
        }
        else
        {
            emptyLabel.setVisible(true);
            emptyLabel.setText(Messages.getMessage(1425));
        }
        // The rows were replaced, so a popup pointing at an old row is closed.
        popupMenu.hide();
    }

    /**
     * Stacks the children downward from y 0 using negative y values, centring each one in the
     * 670-wide list. It then shifts everything up by the total height, so the first item sits
     * topPadding below the top. The spacer and resultGroup get that height, which lets the
     * ScrollPane know how far it can scroll.
     */
    private void layoutItems()
    {
        float totalHeight = 0 - topPadding;
        if ( applicantsShown )
        {
            totalHeight -= applicantBanner.getHeight();
            applicantBanner.setPosition((670 - applicantBanner.getWidth()) / 2, totalHeight);
        }
        Array<Actor> items = resultGroup.getChildren();
        int size = items.size;
        for ( int i = 0; i < size; ++i )
        {
            Actor actor = items.get(i);
            if ( !(actor instanceof GuildRow) )
            {
                continue;
            }
            // Spacing is skipped only for child index 0, so when applicantBanner comes first, the
            // first row still gets spacing below it.
            if ( i != 0 )
            {
                totalHeight -= itemSpacing;
            }
            totalHeight -= actor.getHeight();
            actor.setPosition((670 - actor.getWidth()) / 2, totalHeight);
        }
        if ( everyoneShown )
        {
            totalHeight -= applicantBanner.getHeight();
            everyoneBanner.setPosition((670 - applicantBanner.getWidth()) / 2, totalHeight);
        }
        // Turns the lowest y into a positive content height, adding topPadding at the bottom.
        // Example: one 100-pixel row gives -6 - 100 = -106, then 106 + 6 = 112.
        totalHeight = 0 - (totalHeight - topPadding);
        final float bottomHeight = scrollPane.getStyle().background.getBottomHeight();
        final float topHeight = scrollPane.getStyle().background.getTopHeight();
        final float scrollPaneActualHeight = 280 - topHeight - bottomHeight;
        // Content shorter than the viewport is stretched to fill it, so rows start at the top
        // instead of the bottom. With the zero paddings set in applyScreen, the 112 above becomes
        // 280, and the row lands at y 174 with its top edge at 274.
        if ( totalHeight < scrollPaneActualHeight )
        {
            totalHeight = scrollPaneActualHeight;
        }
        size = items.size;
        for ( int i = 0; i < size; ++i )
        {
            items.get(i).moveBy(0, totalHeight);
        }
        scrollSpacer.setBounds(0, 0, 670, totalHeight);
        resultGroup.addActorAt(0, scrollSpacer);
        resultGroup.setBounds(0, 0, 670, totalHeight);
        scrollPane.invalidate();
    }

    /**
     * Runs every frame from act. Over-scrolling past minScrollY shows applicantBanner and requests
     * a page with false; past maxScrollY it shows everyoneBanner and requests with true. The flag
     * is set before rebuildList so the banner is included, and updateScrollBounds then recomputes
     * the thresholds for the taller content.
     */
    private void checkScrollBounds()
    {
        if ( isLoading() )
        {
            return;
        }
        if ( scrollPane.getVisualScrollY() < minScrollY )
        {
            applicantsShown = true;
            leftButton.setTouchable(Touchable.disabled);
            rebuildList();
            updateScrollBounds();
            GameApis.guildApi.loadGuildPage(new GuildListCallback4(this), false);
        }
        if ( scrollPane.getVisualScrollY() > maxScrollY )
        {
            everyoneShown = true;
            leftButton.setTouchable(Touchable.disabled);
            rebuildList();
            updateScrollBounds();
            GameApis.guildApi.loadGuildPage(new GuildListCallback5(this), true);
        }
    }

    /**
     * Cleared right after running, so a queued action runs at most once per close.
     */
    private void runPendingAction()
    {
        if ( pendingAction != null )
        {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Returns each GuildRow to its pool so later Pools.obtain calls reuse it; the banners and
     * scrollSpacer are not pooled and are only detached by clear.
     */
    final void clearItems()
    {
        final Array<Actor> items = resultGroup.getChildren();
        final int size = items.size;
        for ( int i = 0; i < size; ++i )
        {
            final Actor e = items.get(i);
            if ( e instanceof GuildRow )
            {
                Pools.free(e);
            }
        }
        resultGroup.clear();
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        // The popup is placed from the row's position at tap time and does not follow scrolling,
        // so it is hidden as soon as the list moves.
        if ( scrollPane.isPanning() || scrollPane.isFlinging() )
        {
            popupMenu.hide();
        }
        checkScrollBounds();
        if ( searchTextChanged )
        {
            searchTextChanged = false;
            // The text comes from the game manager, reached by casting Gdx.app to MainActivity;
            // placeholderLabel shows only while that text is empty.
            hintLabel.setText(((MainActivity) Gdx.app).gameManager.getGuildSearchText());
            if ( hintLabel.getText().length() == 0 )
            {
                placeholderLabel.setVisible(true);
            }
            else
            {
                placeholderLabel.setVisible(false);
            }
        }
    }

    /**
     * Queues exitAction and calls setClosingMode(false, true); it does nothing while another
     * action is queued, so the first of requestSearch and requestClose wins.
     */
    public void requestSearch()
    {
        if ( pendingAction == null )
        {
            pendingAction = exitAction;
            setClosingMode(false, true);
        }
    }

    /**
     * Requires selectedEntry. Hides the popup and masks input with edit text disabled before the
     * request. Applicant policy sends applyToJoin, everyone sends joinOpenGuild, and any other
     * policy sends nothing; both callbacks receive a copy of the name.
     */
    public void joinGuild()
    {
        popupMenu.hide();
        WindowManager.disableEditTextAndShowMask();
        final GuildInfo g = selectedEntry.guild;
        final String guildName = new String(g.name);
        switch ( g.settings.entryPolicy )
        {
            case applicant:
                GameApis.guildApi.applyToJoin(guildName, new GuildJoinCallback2(this, guildName));
                break;
            case everyone:
                GameApis.guildApi.joinOpenGuild(guildName, new GuildInviteCallback(this, guildName));
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        requestClose();
    }

    /**
     * Same guard as requestSearch, but queues enterAction with setClosingMode(true, false).
     */
    @Override
    protected void requestClose()
    {
        if ( pendingAction == null )
        {
            pendingAction = enterAction;
            setClosingMode(true, false);
        }
    }

    /**
     * resetView runs after show3, so every open clears the old rows and reloads the list.
     */
    @Override
    public void open(final boolean pushHistory)
    {
        super.show3();
        resetView();
    }

    @Override
    public void onClosed()
    {
        clearItems();
        runPendingAction();
        super.onClosed();
    }

    /**
     * updateVisualScroll makes the jump immediate, so the next checkScrollBounds compares against
     * the new position rather than one still animating.
     */
    void setScrollPosition(final float scrollY)
    {
        scrollPane.setScrollY(scrollY);
        scrollPane.updateVisualScroll();
    }

    /**
     * Shows only the first GuildInfo, so guilds must not be empty; a null first entry shows
     * message 1424 in emptyLabel instead. No banners are added here.
     */
    void showGuildInfo(final List<GuildInfo> guilds)
    {
        clearItems();
        GuildRow row;
        GuildInfo info;
        int imageIndex;
        info = guilds.get(0);
        if ( info != null )
        {
            row = Pools.obtain(GuildRow.class);
            row.layout(screen);
            imageIndex = GameSync.guildState.readFlag(info);
            row.setData(screen.guildIcons.get(imageIndex), info, this);
            resultGroup.addActor(row);
        }
        layoutItems();
        if ( resultGroup.getChildren().size > 0 )
        {
            emptyLabel.setVisible(false);
        }
        else
        {
            emptyLabel.setVisible(true);
            emptyLabel.setText(Messages.getMessage(1424));
        }
    }

    /**
     * Styles and places every child in fixed design coordinates; listPanel is set so its right
     * edge is 10 pixels left of x 800.
     */
    @Override
    public void applyScreen(CastleAssets s)
    {
        super.applyScreen(s);
        innerPanel.setRegion(s.avatarIcon);
        innerPanel.centerOrigin();
        innerPanel.setScale(1.2f);
        innerPanel.setPosition(96, 45);
        titleBar.setStyle(new Label.LabelStyle(s.mainFont, Color.WHITE));
        titleBar.setFontScale(1.0f);
        titleBar.setAlignment(Align.center);
        titleBar.setBounds(300, 420, 200, 60);
        listPanel.setEnabledRegion(s.closeIcon);
        listPanel.setPosition(800 - listPanel.getWidth() - 10, 425);
        titleLabel.setStyle(new Label.LabelStyle(s.smallFont, GameConfig.COLOR_BROWN));
        titleLabel.setFontScale(0.6f);
        titleLabel.setAlignment(Align.left);
        titleLabel.setBounds(125, 380, 100, 20);
        title.setPatch(s.inputPatch);
        Rectangle r = Layout.searchBoxRect;
        // Layout.searchBoxRect uses a top-down y, which designHeight - y - height converts to
        // scene2d's bottom-up y; the box is also widened by 4 pixels on each side.
        title.setBounds(r.x - 4, GameConfig.designHeight - r.y - r.height, r.width + 8, r.height);
        searchButton.setTexture(s.inputRegion);
        // The search touch target covers the box plus 10 pixels above and below it.
        searchButton.setBounds(title.getX(), title.getY() - 10, title.getWidth(), title.getHeight() + 20);
        hintLabel.setStyle(new Label.LabelStyle(s.mainFont, GameConfig.COLOR_TANGERINE));
        hintLabel.setFontScale(0.6f);
        hintLabel.setAlignment(Align.left);
        hintLabel.setBounds(r.x, GameConfig.designHeight - r.y - r.height + 4, r.width, r.height);
        placeholderLabel.setStyle(new Label.LabelStyle(s.mainFont, Color.GRAY));
        placeholderLabel.setFontScale(0.6f);
        placeholderLabel.setAlignment(Align.left);
        placeholderLabel.setBounds(r.x, GameConfig.designHeight - r.y - r.height + 4, r.width, r.height);
        leftButton.setupWithStates(s.mainFont, s.buttonUp, s.buttonDown);
        leftButton.setBaseScale(1.0f);
        leftButton.setLabelScale(0.7f);
        leftButton.setLabelPosition(0, 5);
        leftButton.setPosition(400, 356);
        refreshSpinner.setRegions(s.spinnerBack, s.spinnerFront);
        refreshSpinner.setPosition(440, 354);
        refreshSpinner.setSpinScale(0.5f);
        rightButton.setupWithStates(s.mainFont, s.buttonUp, s.buttonDown);
        rightButton.setBaseScale(1.0f);
        rightButton.setLabelScale(0.7f);
        rightButton.setLabelPosition(0, 5);
        // Lines rightButton's right edge up with the scroll pane's right edge at 735.
        rightButton.setPosition(scrollPane.getRight() - rightButton.getWidth(), 356);
        // Zero insets on this background are what layoutItems relies on when it fits content to
        // the full 280-pixel height.
        NinePatchDrawable dr = new NinePatchDrawable(s.scrollPatch);
        dr.setLeftWidth(0);
        dr.setRightWidth(0);
        dr.setTopHeight(0);
        dr.setBottomHeight(0);
        scrollPane.getStyle().background = dr;
        background.setPatch(s.framePatch);
        background.setBounds(65, 70, 670, 280);
        popupMenu.applyStyle(s);
        loadingPanel.setRegions(s.spinnerBack, s.spinnerFront);
        loadingPanel.setPosition(400 - loadingPanel.getWidth() / 2, 190 - loadingPanel.getHeight() / 2);
        loadingPanel.setSpinScale(0.8f);
        applicantBanner.setRegions(s.spinnerBack, s.spinnerFront);
        applicantBanner.setSpinScale(0.5f);
        everyoneBanner.setRegions(s.spinnerBack, s.spinnerFront);
        everyoneBanner.setSpinScale(0.5f);
        emptyLabel.setStyle(new Label.LabelStyle(s.mainFont, GameConfig.COLOR_CREAM));
        emptyLabel.setFontScale(0.8f);
        emptyLabel.setWrap(true);
        emptyLabel.setAlignment(Align.center);
        // emptyLabel covers the whole list area, so its wrapped message is centred inside the
        // frame.
        emptyLabel.setBounds(65, 70, 670, 280);
    }

    /**
     * Tapping the row whose popup is showing closes it; any other tap selects that row and opens
     * the popup for its entry policy. Rows are centred in 670, so centerX is always 335 and the
     * popup x is always 400. The y value adds the pane bottom 70 and resultGroup's current y.
     * Example: a row at y 174 with height 100, with resultGroup at y 0, gives an anchor of 294.
     */
    public void selectEntry(final GuildRow instance)
    {
        if ( selectedEntry != instance || !popupMenu.isShowing() )
        {
            selectedEntry = instance;
            final float centerX = instance.getX() + instance.getWidth() / 2;
            final float centerY = instance.getY() + instance.getHeight() / 2;
            popupMenu.showFor(GameSync.guildState.readEntryPolicy(instance.guild), centerX + 65, resultGroup.getY() + centerY + 70);
        }
        else
        {
            popupMenu.hide();
        }
    }

    /**
     * Whichever mode is set, EditTextOverlay is also sent hide_search_guild.
     */
    @Override
    public void setClosingMode(final boolean closing, final boolean withFade)
    {
        super.setClosingMode(closing, withFade);
        EditTextOverlay.sendAction(EditTextOverlay.EditAction.hide_search_guild);
    }

    /**
     * Popup beside a selected row with an apply button and, for two policies, a second button. Its
     * visibility is driven by a StateMachine: onDrag fades in over 0.1 s and then runs holdTask,
     * onComplete fades out and then runs resetTask, and onHold and onReset apply the final shown
     * or hidden state at once through onShow and onHide.
     */
    static class GuildPopupMenu extends ScalableGroup implements StateListener
    {
        private FadePatchActor infoLabel;
        private FadingImage iconImage;
        private LabelButton applyButton;
        private LabelButton cancelButton;
        private StateMachine stateMachine;
        GuildSearchWindow owner;

        public GuildPopupMenu(GuildSearchWindow owner)
        {
            this.owner = owner;
            infoLabel = new FadePatchActor();
            addActor(infoLabel);
            iconImage = new FadingImage();
            addActor(iconImage);
            applyButton = new LabelButton();
            addActor(applyButton);
            applyButton.setClickListener(new HideDialogListener(owner));
            cancelButton = new LabelButton();
            addActor(cancelButton);
            cancelButton.setClickListener(new HolderClickListener(this));
            stateMachine = new StateMachine(this);
        }

        final void hide()
        {
            stateMachine.advance();
        }

        /**
         * Two-button layout: a 120-high box, with the arrow icon centred at y 60 and overlapping
         * the box by 12 pixels.
         */
        private void layoutForApplicant()
        {
            iconImage.setPosition(0, 60 - iconImage.getHeight() / 2);
            infoLabel.setBounds(iconImage.getWidth() - 12, 0, 150, 120);
            applyButton.setPosition(10, 60);
            cancelButton.setPosition(10, 15);
        }

        /**
         * One-button layout: an 80-high box with the arrow centred at y 40; cancelButton is not
         * placed because showFor removes it.
         */
        private void layoutForNoOne()
        {
            iconImage.setPosition(0, 40 - iconImage.getHeight() / 2);
            infoLabel.setBounds(iconImage.getWidth() - 12, 0, 150, 80);
            applyButton.setPosition(10, 15);
        }

        @Override
        public void onReset()
        {
            onHide();
        }

        @Override
        public void onComplete()
        {
            clearActions();
            addAction
            (
                Actions.sequence
                (
                    Actions.alpha(0.0f, 0.1f),
                    Actions.run(stateMachine.resetTask)
                )
            );
        }

        @Override
        public void onHold()
        {
            onShow();
        }

        public void setLabels()
        {
            applyButton.setLabelText(Messages.getMessage(36));
            cancelButton.setLabelText(Messages.getMessage(1426));
        }

        /**
         * Machine states 0 and 1 count as showing; selectEntry uses this to toggle the popup.
         */
        public boolean isShowing()
        {
            final int state = stateMachine.getState();
            return state == 1 || state == 0;
        }

        protected void onShow()
        {
            stateMachine.reset();
            setVisible(true);
            getColor().a = 1.0f;
        }

        protected void onHide()
        {
            stateMachine.complete();
            setVisible(false);
            getColor().a = 0.0f;
        }

        @Override
        public void onDrag()
        {
            clearActions();
            addAction(
                Actions.sequence(
                    Actions.visible(true),
                    Actions.alpha(1.0f, 0.1f),
                    Actions.run(stateMachine.holdTask)));
        }

        /**
         * Applies textures and starts in the two-button layout.
         */
        public void applyStyle(CastleAssets s)
        {
            iconImage.setRegion(s.popupArrow);
            iconImage.setPosition(0, 60 - iconImage.getHeight() / 2);
            infoLabel.setPatch(s.popupPatch);
            infoLabel.setBounds(iconImage.getWidth() - 12, 0, 150, 120);
            applyButton.setupWithStates(s.mainFont, s.buttonUp, s.buttonDown);
            applyButton.setBaseScale(0.8f);
            applyButton.setLabelScale(0.7f);
            applyButton.setLabelPosition(0, 5);
            applyButton.setPosition(10, 60);
            cancelButton.setupWithStates(s.mainFont, s.buttonUp, s.buttonDown);
            cancelButton.setBaseScale(0.8f);
            cancelButton.setLabelScale(0.7f);
            cancelButton.setLabelPosition(0, 5);
            cancelButton.setPosition(10, 15);
        }

        /**
         * The cancel label depends on the policy, and the layout runs before setPosition because
         * the vertical offset uses infoLabel's new height. With a 120-high box, the box's middle
         * sits on centerY; for example 294 - 60 = 234.
         */
        private void showFor(final EntryPolicy policy, final float centerX, final float centerY)
        {
            applyButton.setLabelText(Messages.getMessage(36));
            if ( policy == EntryPolicy.applicant )
            {
                cancelButton.setLabelText(Messages.getMessage(1427));
            }
            else if ( policy == EntryPolicy.everyone )
            {
                cancelButton.setLabelText(Messages.getMessage(1426));
            }
            switch ( policy )
            {
                case applicant:
                case everyone:
                    addActor(applyButton);
                    addActor(cancelButton);
                    layoutForApplicant();
                    break;
                case noone:
                    addActor(applyButton);
                    removeActor(cancelButton);
                    layoutForNoOne();
                    break;
            }
            setPosition(centerX, centerY - infoLabel.getHeight() / 2);
            stateMachine.resume();
        }
    }
}
