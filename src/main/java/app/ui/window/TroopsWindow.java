/*
 * Window that shows one of three building grids (military, economic, traps) in a horizontally
 * scrolling pane. showTypeSelection picks a grid and title, and rebuildGrid builds that grid into
 * the pane's content group with the scroll reset to the start. Back, close and card state events
 * each queue one task in taskCopy and call setClosingMode. onHidden later runs that task once and
 * then empties all three grids. A task is queued only while taskCopy is null, so the first request
 * after a showing wins until the window is hidden or shown again.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import game.ui.building.AcademyPanel;
import game.data.BuildingCategory;
import app.i18n.Messages;
import app.input.touch.ScalableGroup;
import app.input.touch.TextLabel;
import app.ui.button.FadePatchActor;
import app.ui.button.TouchButton;
import app.guild.ui.BuildingCard;
import app.guild.ui.TileLayoutBase;
import app.guild.ui.MilitaryBuildingPanel;
import app.guild.ui.TrapPanel;
import app.guild.ui.EconomicListPanel;

public class TroopsWindow extends BaseWindow implements BuildingCard.StateListener {
    /**
     * The single task waiting for the next onHidden. Null means nothing is queued, and the back,
     * close and state handlers queue only when it is null.
     */
    private Runnable taskCopy;
    /**
     * Queued by requestClose.
     */
    private Runnable taskOnShow;
    /**
     * Queued by onBackPressed.
     */
    private Runnable taskOnHide;
    /**
     * Queued by onState, right after dialogX is recorded.
     */
    private Runnable taskOnUpdate;
    /**
     * Set by onState in the same step that queues taskOnUpdate, so it holds the value from the
     * call that was accepted.
     */
    int dialogX;
    /**
     * Not assigned in this class; scrollToSavedPoint moves the pane back to this x and the y
     * below.
     */
    float scrollX;
    float scrollY;
    /**
     * The grid currently shown, one of the three panels below. It stays null until
     * showTypeSelection receives one of its listed categories.
     */
    private TileLayoutBase gridViewFrame;
    /**
     * The panel passed to the most recent showTypeSelection.
     */
    AcademyPanel cityTag;
    private TouchButton backgroundImage;
    private TextLabel descriptionLabel;
    private ScalableGroup clipGroup;
    ScrollPane scrollPane;
    private FadePatchActor bottomPatch;
    /**
     * The three grids are created once in the constructor and reused. applyScreen gives each its
     * assets, refreshPanels empties all of them, and only the one in gridViewFrame is built into
     * clipGroup.
     */
    private MilitaryBuildingPanel militaryGrid;
    private TrapPanel trapGrid;
    private EconomicListPanel economicGrid;

    public TroopsWindow() {
        backgroundImage = new TouchButton();
        content.addActor(backgroundImage);
        descriptionLabel = new TextLabel();
        content.addActor(descriptionLabel);
        clipGroup = new ScalableGroup();
        scrollPane = new ScrollPane(clipGroup);
        // Only vertical scrolling is disabled, so the grid scrolls sideways.
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.setBounds(65, 70, 670, 290);
        content.addActor(scrollPane);

        // Added after the scroll pane, so it draws over it; applyScreen gives it exactly the
        // pane's bounds.
        bottomPatch = new FadePatchActor();
        content.addActor(bottomPatch);
        bindListeners();
        createTasks();

        militaryGrid = new MilitaryBuildingPanel();
        trapGrid = new TrapPanel();
        economicGrid = new EconomicListPanel();
    }

    /**
     * Runs the queued task at most once and then clears it, which reopens the guard in the back,
     * close and state handlers.
     */
    private void runPendingTask() {
        if (taskCopy != null) {
            taskCopy.run();
            taskCopy = null;
        }

    }

    private void createTasks() {
        taskOnShow = new EmptyRunnable7(this);
        taskOnHide = new AcademyWindowOpener(this);
        taskOnUpdate = new ScrollPositionSaver(this);
    }

    /**
     * Empties every grid, including those not on screen, so none keeps its contents after the
     * window is hidden.
     */
    private void refreshPanels() {
        militaryGrid.clearAll();
        economicGrid.clearAll();
        trapGrid.clearAll();
    }

    /**
     * buildInto receives this window as well as the content group. invalidate makes the pane
     * re-measure the new content. Setting the scroll to 0 and then calling updateVisualScroll
     * makes the jump to the start immediate instead of smoothed.
     */
    private void rebuildGrid() {
        gridViewFrame.buildInto(this, this.clipGroup);
        this.scrollPane.invalidate();
        this.scrollPane.setScrollX(0f); this.scrollPane.setScrollY(0f); this.scrollPane.updateVisualScroll();
    }

    /**
     * Queues taskOnHide and calls setClosingMode(false, true). It is ignored while another task is
     * still queued.
     */
    @Override
    public void onBackPressed() {
        if (this.taskCopy == null) {
            this.taskCopy = this.taskOnHide;
            this.setClosingMode(false, true);
        }

    }

    /**
     * Works like onBackPressed, but queues taskOnShow and calls setClosingMode(true, false).
     */
    @Override
    protected void requestClose() {
        if (this.taskCopy == null) {
            this.taskCopy = this.taskOnShow;
            this.setClosingMode(true, false);
        }

    }

    public void bindListeners() {
        this.backgroundImage.setClickListener(new CloseListener2(this));
    }

    /**
     * updateVisualScroll applies the stored position at once instead of easing toward it.
     */
    public void scrollToSavedPoint() {
        this.scrollPane.setScrollX(this.scrollX); this.scrollPane.setScrollY(this.scrollY); this.scrollPane.updateVisualScroll();
    }

    @Override
    public void onHidden() {
        // The queued task runs first, while the grids still hold their contents. The grids are
        // then cleared, and the base class finishes the hide last.
        this.runPendingTask();
        this.refreshPanels();
        super.onHidden();
    }

    public void showTypeSelection(AcademyPanel city, BuildingCategory type) {
        cityTag = city;
        // Drops any task left from a previous showing, so the reopened window accepts a new back,
        // close or state request.
        this.taskCopy = null;
        // Example: economic selects economicGrid and the title from message 2993. A category not
        // listed here leaves the previous grid and title in place.
        switch(type) {
            case military:
                this.gridViewFrame = this.militaryGrid;
                this.titleLabel.setText(Messages.getMessage(2991));
                break;
            case economic:
                this.gridViewFrame = this.economicGrid;
                this.titleLabel.setText(Messages.getMessage(2993));
                break;
            case traps:
                this.gridViewFrame = this.trapGrid;
                this.titleLabel.setText(Messages.getMessage(2992));
        }

        this.rebuildGrid();
        this.descriptionLabel.setText(Messages.getMessage(2394));
    }

    @Override
    public void applyScreen(CastleAssets screenAssets) {
        super.applyScreen(screenAssets);
        this.titleLabel.setStyle(new Label.LabelStyle(screenAssets.primaryFont, Color.WHITE));
        this.titleLabel.setFontScale(1.0F);
        this.titleLabel.setAlignment(1);
        this.titleLabel.setBounds(300, 420, 200, 60);
        this.backgroundImage.setEnabledRegion(screenAssets.backButtonRegion);
        this.backgroundImage.setPosition(10, 425);
        this.closeButton.setEnabledRegion(screenAssets.closeButtonRegion);
        // Puts the close button's right edge 10 units left of x = 800; a 60-wide button gets x =
        // 730.
        this.closeButton.setPosition(800.0F - this.closeButton.getWidth() - 10.0F, 425);
        BaseDrawable bg = new NinePatchDrawable(screenAssets.listBodyPatch);
        // Zero widths on every side, so the body patch adds no padding around the list content.
        bg.setLeftWidth(0.0F);
        bg.setRightWidth(0.0F);
        bg.setBottomHeight(0.0F);
        bg.setTopHeight(0.0F);
        this.scrollPane.getStyle().background = bg;
        this.bottomPatch.setPatch(screenAssets.listOverlayPatch);
        // Covers the same rectangle as the scroll pane, origin 65,70 and size 670x290.
        this.bottomPatch.setBounds(this.scrollPane.getX(), this.scrollPane.getY(), this.scrollPane.getWidth(), this.scrollPane.getHeight());
        this.militaryGrid.setAssets(screenAssets);
        this.trapGrid.setAssets(screenAssets);
        this.economicGrid.setAssets(screenAssets);
        this.descriptionLabel.setStyle(new Label.LabelStyle(screenAssets.primaryFont, GameConfig.COLOR_PARCHMENT));
        this.descriptionLabel.setFontScale(0.6F);
        this.descriptionLabel.setAlignment(1);
        // Sits 20 units above the pane's top edge: 70 + 290 + 20 = 380.
        this.descriptionLabel.setBounds(200.0F, this.scrollPane.getTop() + 20.0F, 400.0F, 20.0F);
        this.setBounds(0, 0, GameConfig.designWidth, GameConfig.designHeight);
        this.content.setBounds(0, 0, this.getWidth(), this.getHeight());
        // Centring the origin makes any scaling or rotation of the content pivot around its
        // middle.
        this.content.setOrigin(this.content.getWidth() / 2.0F, this.content.getHeight() / 2.0F);
    }

    public void showTypeSelectionWithRefresh(AcademyPanel city, BuildingCategory buildingType, boolean showIron) {
        // show3 runs before the grid is chosen and built.
        super.show3();
        this.showTypeSelection(city, buildingType);
    }

    @Override
    public void onState(boolean updating, int dialogX) {
        // A card state change is handled like a back press. The x value is kept, taskOnUpdate is
        // queued, and setClosingMode(false, true) is called, but only while no other task waits.
        if (this.taskCopy == null) {
            this.dialogX = dialogX;
            this.taskCopy = this.taskOnUpdate;
            this.setClosingMode(false, true);
        }

    }
}
