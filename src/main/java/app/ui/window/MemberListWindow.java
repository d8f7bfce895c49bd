/*
 * Lists the guild's join requests as pooled MemberRow2 rows in a vertically scrolling pane, with a
 * member count against a cap of 100. showFor stores the panel to refresh and rebuilds the list
 * through resetView. Approving or declining a request sends it to the guild API and rebuilds the
 * list at once. Closing goes through pendingTask: requestClose queues refreshTask once, and
 * onClosed runs it before returning every row to its pool.
 */
package app.ui.window;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.game.api.GameApis;
import app.guild.ui.GuildInfoPanel;
import app.guild.ui.MemberRow2;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.Member;

import java.util.List;

public class MemberListWindow extends BaseWindow {
    /**
     * Panel given to showFor; requestClose refreshes it when it is not null and skips it
     * otherwise.
     */
    private GuildInfoPanel target;
    /**
     * Task for onClosed to run; while it is non-null, a close is under way and further close
     * requests are ignored.
     */
    private Runnable pendingTask;
    private Runnable refreshTask;
    /**
     * Space above the first row and below the last one; rowGap is added only between rows.
     */
    private float topPadding = 6.0f;
    private float rowGap = 10.0f;
    private ScalableGroup listContainer = new ScalableGroup();
    private ScrollPane scrollPane = new ScrollPane(this.listContainer);
    private FadePatchActor frameImage;
    private TextLabel countLabel;
    private LabelButton actionButton;
    private TextLabel emptyLabel;

    public MemberListWindow() {
        // The bounds match frameImage and emptyLabel set in applyScreen; vertical scrolling is
        // forced on and horizontal scrolling is disabled.
        this.scrollPane.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
        this.scrollPane.setForceScroll(false, true);
        this.scrollPane.setScrollingDisabled(true, false);
        this.content.addActor(this.scrollPane);
        this.frameImage = new FadePatchActor();
        this.content.addActor(this.frameImage);
        this.countLabel = new TextLabel();
        this.content.addActor(this.countLabel);
        this.actionButton = new LabelButton();
        this.content.addActor(this.actionButton);
        this.emptyLabel = new TextLabel();
        this.content.addActor(this.emptyLabel);
        initListeners();
    }

    final void updateCountLabel() {
        // The current member count and the fixed cap of 100 are formatted as a fraction and placed
        // into message 1316.
        this.countLabel.setText(Messages.formatMessage(1316, TextFormatter.formatFraction(GameSync.guildState.getMemberNames().size(), 100)));
    }

    /**
     * Rows are stacked downward from y=0 at negative positions, then every child is shifted up by
     * the content height. Example with two rows 100 high: the first row ends at -106, the second
     * at -216, so the height is 222. That is raised to the pane's inner height (340 once
     * applyScreen zeroes the insets), which keeps a short list aligned to the top.
     */
    private void layoutItems() {
        float y = 0.0f - this.topPadding;
        Array<Actor> children = this.listContainer.getChildren();
        int count = children.size;
        for (int i = 0; i < count; i++) {
            Actor child = children.get(i);
            if (child instanceof MemberRow2) {
                if (i != 0) {
                    y -= this.rowGap;
                }
                y -= child.getHeight();
                // Centres each row across the 670-wide list.
                child.setPosition((670.0f - child.getWidth()) / 2.0f, y);
            }
        }
        float y2 = 0.0f - (y - this.topPadding);
        float min = (340.0f - this.scrollPane.getStyle().background.getTopHeight()) - this.scrollPane.getStyle().background.getBottomHeight();
        // Clamping to the visible height keeps the rows at the top instead of letting them sit at
        // the bottom of the pane.
        if (y2 < min) {
            y2 = min;
        }
        int count2 = children.size;
        for (int i2 = 0; i2 < count2; i2++) {
            // Moves every child, not only rows, by the same amount.
            children.get(i2).moveBy(0.0f, y2);
        }
        this.listContainer.setBounds(0.0f, 0.0f, 670.0f, y2);
        this.scrollPane.invalidate();
        // Returns the view to the top of the list after each rebuild.
        this.scrollPane.setScrollX(0.0f); this.scrollPane.setScrollY(0.0f); this.scrollPane.updateVisualScroll();
    }

    private void runPendingTask() {
        // The task is cleared only after it runs, so a close request made from inside it is still
        // ignored.
        Runnable task = this.pendingTask;
        if (task != null) {
            task.run();
            this.pendingTask = null;
        }
    }

    /**
     * Each MemberRow2 goes back to its pool before the container is emptied, and reloadList may
     * hand the same objects out again as new rows.
     */
    private void clearList() {
        Array<Actor> children = this.listContainer.getChildren();
        int count = children.size;
        for (int i = 0; i < count; i++) {
            Actor child = children.get(i);
            if (child instanceof MemberRow2) {
                Pools.free(child);
            }
        }
        this.listContainer.clear();
    }

    private void initListeners() {
        // refreshTask is built once here and queued by requestClose on every close.
        this.refreshTask = new NoOpRunnable5(this);
        this.actionButton.setClickListener(new ClosePanelListener3(this));
    }

    private void resetView() {
        // Clearing the queued task lets a window that closed earlier be closed again.
        this.pendingTask = null;
        this.titleBar.setText(Messages.getMessage(1313));
        this.actionButton.setLabelText(Messages.getMessage(1314));
        this.emptyLabel.setText(Messages.getMessage(1315));
        updateCountLabel();
        reloadList();
    }

    final void reloadList() {
        clearList();
        // Uses the same cap of 100 as the count label; each row receives the flag.
        boolean full = GameSync.guildState.getMemberNames().size() >= 100;
        // The rows come from the join requests, not from the member list.
        List<Member> members = GameSync.guildState.getJoinRequests();
        int memberCount = members.size();
        for (int i = 0; i < memberCount; i++) {
            Member member = members.get(i);
            MemberRow2 row = (MemberRow2) Pools.obtain(MemberRow2.class);
            row.setData(this.assets, this, member, full);
            this.listContainer.addActor(row);
        }
        layoutItems();
        // With no rows, the empty text shows and the action button stops taking touches.
        if (this.listContainer.getChildren().size == 0) {
            this.emptyLabel.setVisible(true);
            this.actionButton.setTouchable(Touchable.disabled);
            return;
        }
        this.emptyLabel.setVisible(false);
        this.actionButton.setTouchable(Touchable.enabled);
    }

    @Override // app.ui.window.BaseWindow
    public void onClosed() {
        // The queued task runs before the rows are freed and before the base class finishes
        // closing.
        runPendingTask();
        clearList();
        super.onClosed();
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    @Override // app.ui.window.BaseWindow
    protected void requestClose() {
        // Only the first request acts. It queues refreshTask, starts the close and refreshes the
        // target right away, without waiting for the close to finish.
        if (this.pendingTask == null) {
            this.pendingTask = this.refreshTask;
            this.setClosingMode(true, false);
            GuildInfoPanel panel = this.target;
            if (panel != null) {
                panel.refresh();
            }
        }
    }

    @Override // app.ui.window.BaseWindow
    public void applyScreen(CastleAssets atlas) {
        super.applyScreen(atlas);
        this.innerPanel.setRegion(atlas.windowBackground);
        this.innerPanel.setPosition(96.0f, 45.0f);
        this.titleBar.setStyle(new Label.LabelStyle(atlas.mainFont, Color.WHITE));
        this.titleBar.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        this.titleBar.setFontScale(1.0f);
        this.titleBar.setAlignment(1);
        this.listPanel.setEnabledRegion(atlas.closeButtonImage);
        // Places the close button 10 units from the right edge of the 800-wide layout.
        this.listPanel.setPosition((800.0f - this.listPanel.getWidth()) - 10.0f, 425.0f);
        NinePatchDrawable background = new NinePatchDrawable(atlas.listBackgroundPatch);
        // Zero insets let layoutItems use the full 340 height as its minimum.
        background.setLeftWidth(0.0f);
        background.setRightWidth(0.0f);
        background.setTopHeight(0.0f);
        background.setBottomHeight(0.0f);
        this.scrollPane.getStyle().background = background;
        this.frameImage.setPatch(atlas.listFrame);
        this.frameImage.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
        this.countLabel.setStyle(new Label.LabelStyle(atlas.mainFont, GameConfig.COLOR_CREAM));
        this.countLabel.setFontScale(0.6f);
        this.countLabel.setAlignment(8);
        this.countLabel.setBounds(65.0f, 30.0f, 150.0f, 20.0f);
        this.actionButton.setupWithStates(atlas.mainFont, atlas.buttonImage, atlas.buttonPressedImage);
        this.actionButton.setBaseScale(1.0f);
        this.actionButton.setLabelScale(0.7f);
        this.actionButton.setLabelPosition(0.0f, 5.0f);
        // Aligns the button's right edge with the scroll pane's right edge (65 + 670 = 735).
        this.actionButton.setPosition(this.scrollPane.getRight() - this.actionButton.getWidth(), 12.0f);
        this.emptyLabel.setStyle(new Label.LabelStyle(atlas.mainFont, GameConfig.COLOR_CREAM));
        this.emptyLabel.setFontScale(0.8f);
        this.emptyLabel.setWrap(true);
        this.emptyLabel.setAlignment(1);
        this.emptyLabel.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
    }

    public void removeMember(String player) {
        // The list is rebuilt as soon as the request is sent, from the join requests currently
        // held in guildState.
        GameApis.guildApi.declineJoinRequest(player, new GuildActionCallback2(this));
        reloadList();
    }

    public void showFor(GuildInfoPanel panel, boolean animate) {
        // show3 runs before the target is stored and before resetView rebuilds texts and rows.
        super.show3();
        this.target = panel;
        resetView();
    }

    public void addMember(String name) {
        // Like removeMember, this rebuilds the list right after sending, without waiting for the
        // callback.
        GameApis.guildApi.approveJoin(name, new GuildActionCallback(this));
        reloadList();
    }
}
