/*
 * A mail-reading window built on BaseWindow. The constructor adds a submit button, three text
 * labels, a clickable star icon, a vertically scrolling list group, a footer patch and a claim
 * button to the shared content group, then creates three task runnables and binds click listeners.
 * close and requestClose each queue one task in pendingTask and start the closing animation;
 * onHidden runs that task, then frees the pooled list rows. applyScreen must be called with loaded
 * CastleAssets to give the widgets their fonts, images and layout, since the constructor positions
 * only the scroll pane.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.Pools;
import com.syvalia.protobuf.Mail;
import app.castle.assets.CastleAssets;
import app.guild.ui.InfoRow;
import app.guild.ui.ItemCell;
import app.city.GameConfig;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.FadingImage;
import app.ui.button.LabelButton;
import app.ui.button.TouchButton;

public class MailScreen extends BaseWindow {
    Runnable refreshTask;
    private Runnable showTask;
    Mail mail;
    private Runnable hideTask;
    private IntArray rowIndexes = new IntArray(16);
    private IntArray rowOffsets = new IntArray(16);
    float scrollBase = 0.0f;
    float scrollStep = 4.0f;
    private TextLabel nameLabel;
    private TextLabel titleLabel;
    private TextLabel timeLabel;
    private ScalableGroup contentGroup;
    private ScrollPane scrollPane;
    private FadePatchActor footerPatch;
    private LabelButton claimButton;
    boolean ready = true;
    private LongArray rowMailIds = new LongArray(16);
    /**
     * Computed once, from the initial field values, when the object is built: 0 - 4 gives -4.
     * Later changes to scrollBase or scrollStep do not update it.
     */
    float scrollMin = this.scrollBase - this.scrollStep;
    /**
     * Null means no close is in progress. close and requestClose act only while it is null, so a
     * second close call during the animation is ignored.
     */
    Runnable pendingTask = null;
    private TouchButton submitButton = new TouchButton();
    FadingImage icon;

    public MailScreen() {
        this.content.addActor(this.submitButton);
        this.nameLabel = new TextLabel();
        this.content.addActor(this.nameLabel);
        this.titleLabel = new TextLabel();
        this.content.addActor(this.titleLabel);
        this.timeLabel = new TextLabel();
        this.content.addActor(this.timeLabel);
        this.icon = new FadingImage();
        // The icon must be touchable for its click listener to receive input.
        this.icon.setTouchable(Touchable.enabled);
        this.icon.addListener(new StarToggleClickListener2(this));
        this.content.addActor(this.icon);
        this.contentGroup = new ScalableGroup();
        this.scrollPane = new ScrollPane(this.contentGroup);
        // Horizontal scrolling is turned off and vertical scrolling stays on, so rows wider than
        // 500 are not scrolled sideways.
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setBounds(150.0f, 128.0f, 500.0f, 200.0f);
        this.content.addActor(this.scrollPane);
        this.footerPatch = new FadePatchActor();
        this.content.addActor(this.footerPatch);
        this.claimButton = new LabelButton();
        this.content.addActor(this.claimButton);
        createTasks();
        bindListeners();
    }

    /**
     * Runs the queued task once and then clears it, so a later close can queue a new task. If the
     * task throws, pendingTask stays set and further close calls are ignored.
     */
    private void runPendingTask() {
        if (this.pendingTask != null) {
            this.pendingTask.run();
            this.pendingTask = null;
        }
    }

    /**
     * ItemCell and InfoRow children are returned to their pools before the group is cleared; any
     * other actor is only removed.
     */
    private void clearRows() {
        Array children = this.contentGroup.getChildren();
        int i = children.size;
        for (int i2 = 0; i2 < i; i2++) {
            Actor actor = (Actor) children.get(i2);
            if (actor instanceof ItemCell) {
                Pools.free(actor);
            } else if (actor instanceof InfoRow) {
                Pools.free(actor);
            }
        }
        this.contentGroup.clear();
    }

    private void bindListeners() {
        // applyScreen later sets submitButton's listener again from the assets.
        this.submitButton.setClickListener(new RefreshClick(this));
        this.claimButton.setClickListener(new MailClaimListener(this));
    }

    private void createTasks() {
        this.hideTask = new IdleTaskWg(this);
        this.showTask = new PlatformExitRunnable(this);
        this.refreshTask = new HelperTask(this);
    }

    @Override // app.ui.window.AnimatedWindow
    public void close() {
        // Queues showTask here, and requestClose queues hideTask. Example: if requestClose runs
        // first, pendingTask holds hideTask, and a close before onHidden does nothing.
        if (this.pendingTask == null) {
            this.pendingTask = this.showTask;
            setClosingMode(true, false);
        }
    }

    @Override // app.ui.window.AnimatedWindow
    protected void requestClose() {
        if (this.pendingTask == null) {
            this.pendingTask = this.hideTask;
            setClosingMode(true, false);
        }
    }

    @Override // app.ui.window.AnimatedWindow
    public void onHidden() {
        // The queued task runs before the rows are freed and before the base class handles the
        // hide.
        runPendingTask();
        clearRows();
        super.onHidden();
    }

    @Override // app.ui.window.AnimatedWindow
    public void applyScreen(CastleAssets castleAssets) {
        super.applyScreen(castleAssets);
        this.innerPanel.setRegion(castleAssets.supplyRowListener);
        this.innerPanel.setPosition(96.0f, 45.0f);
        this.titleBar.setStyle(new Label.LabelStyle(castleAssets.titleFont, Color.WHITE));
        this.titleBar.setBounds(300.0f, 386.0f, 200.0f, 60.0f);
        this.titleBar.setFontScale(0.8f);
        // In libGDX Align, 1 is center.
        this.titleBar.setAlignment(1);
        this.listPanel.setClickListener(castleAssets.transferListener);
        this.listPanel.setPosition(605.0f, 375.0f);
        this.submitButton.setClickListener(castleAssets.submitListener);
        this.submitButton.setPosition(150.0f, 393.0f);
        this.nameLabel.setStyle(new Label.LabelStyle(castleAssets.bodyFont, GameConfig.COLOR_BROWN));
        this.nameLabel.setFontScale(0.6f);
        // 9 is left plus center, so the text sits at the left edge and is centered vertically.
        this.nameLabel.setAlignment(9);
        this.nameLabel.setBounds(165.0f, 360.0f, 100.0f, 20.0f);
        this.titleLabel.setStyle(new Label.LabelStyle(castleAssets.bodyFont, GameConfig.COLOR_BROWN));
        this.titleLabel.setFontScale(0.6f);
        this.titleLabel.setAlignment(9);
        this.titleLabel.setBounds(165.0f, 340.0f, 100.0f, 20.0f);
        this.timeLabel.setStyle(new Label.LabelStyle(castleAssets.bodyFont, GameConfig.COLOR_BROWN));
        this.timeLabel.setFontScale(0.6f);
        // 17 is right plus center, so the time is right-aligned inside its 120-wide box.
        this.timeLabel.setAlignment(17);
        this.timeLabel.setBounds(470.0f, 350.0f, 120.0f, 20.0f);
        this.icon.setPosition(600.0f, 342.0f);
        // All four nine-patch paddings are set to zero so the background adds no inset around the
        // list content.
        BaseDrawable ninePatchDrawable = new NinePatchDrawable(castleAssets.background);
        ninePatchDrawable.setLeftWidth(0.0f);
        ninePatchDrawable.setRightWidth(0.0f);
        ninePatchDrawable.setTopHeight(0.0f);
        ninePatchDrawable.setBottomHeight(0.0f);
        this.scrollPane.getStyle().background = ninePatchDrawable;
        this.footerPatch.setPatch(castleAssets.footerPatch);
        // Uses the same bounds as the scroll pane (150, 128, 500 by 200). Because it was added
        // after the pane, it is drawn over the list area.
        this.footerPatch.setBounds(150.0f, 128.0f, 500.0f, 200.0f);
        this.claimButton.setupWithStates(castleAssets.titleCallback, castleAssets.approvalListener, castleAssets.roleListener);
        this.claimButton.setLabelScale(0.8f);
        this.claimButton.setLabelPosition(0.0f, 5.0f);
        this.claimButton.setPosition(328.0f, 70.0f);
    }
}
