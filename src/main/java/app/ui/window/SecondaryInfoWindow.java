/*
 * Window with a back button in its header, a subtitle, and one ResourceDetailView for
 * ItemHelper.talentResetItem inside a horizontally scrolling list. Every way out stores one
 * Runnable in pendingTask and starts closing, and onClosed runs it once. requestClose queues
 * openTask with setClosingMode(true, false), while onBackPressed and showInfo queue backTask or
 * infoTask with setClosingMode(false, true). show3 runs resetView, which clears pendingTask and
 * fills the texts and the item.
 */
package app.ui.window;

import app.city.GameConfig;
import game.data.ItemHelper;
import app.guild.ui.ResourceDetailView;
import app.i18n.Messages;
import app.castle.assets.CastleAssets;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.TouchButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class SecondaryInfoWindow extends BaseWindow {
    /**
     * Non-null from the first close request until onClosed; while set, the back key, requestClose
     * and showInfo do nothing.
     */
    private Runnable pendingTask;
    /**
     * Each of these three tasks is built once in initListeners and reused for every close.
     */
    private Runnable openTask;
    private Runnable backTask;
    private Runnable infoTask;
    private TouchButton header = new TouchButton();
    private TextLabel subtitleLabel;
    private ScalableGroup listContainer;
    private ScrollPane scrollPane;
    /**
     * The list's only child; it is added once here and refilled by resetView on every show.
     */
    private ResourceDetailView listItem;
    private FadePatchActor frameImage;

    public SecondaryInfoWindow() {
        this.content.addActor(this.header);
        this.subtitleLabel = new TextLabel();
        this.content.addActor(this.subtitleLabel);
        this.listContainer = new ScalableGroup();
        this.listContainer.setBounds(0.0f, 0.0f, 670.0f, 340.0f);
        this.scrollPane = new ScrollPane(this.listContainer);
        // Only horizontal scrolling is allowed, the reverse of the member list windows.
        this.scrollPane.setScrollingDisabled(false, true);
        this.scrollPane.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
        this.content.addActor(this.scrollPane);
        this.listItem = new ResourceDetailView();
        this.listContainer.addActor(this.listItem);
        this.frameImage = new FadePatchActor();
        this.content.addActor(this.frameImage);
        initListeners();
    }

    private void runPendingTask() {
        Runnable task = this.pendingTask;
        // The task is cleared only after it runs, so close requests it triggers are still ignored.
        if (task != null) {
            task.run();
            this.pendingTask = null;
        }
    }

    private void initListeners() {
        this.openTask = new ReleaseRunnable(this);
        this.backTask = new OpenEconomicTalentTask(this);
        this.header.setClickListener(new SecondaryInfoButtonListener(this));
        this.infoTask = new OpenHeroTalentResetTask(this);
    }

    private void resetView() {
        // Clearing the queued task lets a window that was closed earlier be closed again.
        this.pendingTask = null;
        this.titleBar.setText(Messages.getMessage(2457));
        this.subtitleLabel.setText(Messages.getMessage(2458));
        // Refills the single item for the talent reset item each time the window is shown.
        this.listItem.show(this, this.assets, ItemHelper.talentResetItem);
        this.listItem.setPosition(25.0f, 10.0f);
    }

    @Override // app.ui.window.BaseWindow
    public void applyScreen(CastleAssets atlas) {
        super.applyScreen(atlas);
        this.innerPanel.setRegion(atlas.windowBackground);
        this.innerPanel.centerOrigin();
        // centerOrigin runs first so the 1.2 scale grows the background about its centre.
        this.innerPanel.setScale(1.2f);
        this.innerPanel.setPosition(96.0f, 45.0f);
        this.titleBar.setStyle(new Label.LabelStyle(atlas.mainFont, Color.WHITE));
        this.titleBar.setBounds(300.0f, 420.0f, 200.0f, 60.0f);
        this.titleBar.setFontScale(1.0f);
        this.titleBar.setAlignment(1);
        this.listPanel.setEnabledRegion(atlas.closeButtonImage);
        // The close button sits 10 units from the right edge; the back button mirrors it at x = 10
        // on the same row.
        this.listPanel.setPosition((800.0f - this.listPanel.getWidth()) - 10.0f, 425.0f);
        this.header.setEnabledRegion(atlas.backButtonImage);
        this.header.setPosition(10.0f, 425.0f);
        this.subtitleLabel.setStyle(new Label.LabelStyle(atlas.mainFont, GameConfig.COLOR_CREAM));
        this.subtitleLabel.setFontScale(0.6f);
        this.subtitleLabel.setAlignment(1);
        this.subtitleLabel.setBounds(300.0f, 330.0f, 200.0f, 60.0f);
        NinePatchDrawable background = new NinePatchDrawable(atlas.itemListBackground);
        // Zero insets so the content fills the whole scroll area.
        background.setLeftWidth(0.0f);
        background.setRightWidth(0.0f);
        background.setTopHeight(0.0f);
        background.setBottomHeight(0.0f);
        this.scrollPane.getStyle().background = background;
        this.frameImage.setPatch(atlas.itemListFrame);
        this.frameImage.setBounds(65.0f, 70.0f, 670.0f, 340.0f);
    }

    @Override // app.ui.window.BaseWindow
    public void onClosed() {
        runPendingTask();
        super.onClosed();
    }

    @Override // app.ui.window.BaseWindow
    public void onBackPressed() {
        // Same guard as requestClose, but it queues backTask and passes the closing flags the
        // other way round.
        if (this.pendingTask == null) {
            this.pendingTask = this.backTask;
            this.setClosingMode(false, true);
        }
    }

    @Override // app.ui.window.BaseWindow
    public void requestClose() {
        if (this.pendingTask == null) {
            this.pendingTask = this.openTask;
            this.setClosingMode(true, false);
        }
    }

    @Override
    public void show3() {
        // The base show runs before resetView so the texts and the item are refreshed on each
        // show.
        super.show3();
        resetView();
    }

    public void showInfo() {
        // A public way out that queues infoTask, with the same guard and flags as the back key.
        if (this.pendingTask == null) {
            this.pendingTask = this.infoTask;
            this.setClosingMode(false, true);
        }
    }
}
