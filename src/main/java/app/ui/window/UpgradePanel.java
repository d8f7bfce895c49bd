/*
 * Runs the building upgrade dialog. show() opens the window, binds the building's controller and
 * stats, and fills the texts: workers at the current level, a cost from resourceState and a time.
 * initCallbacks builds the Runnables and button listeners once. Back or close queues upgradeTask
 * in pendingAction, and onClosed runs it exactly once.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.building.BuildingController;
import app.building.BuildingStats;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.support.TextFormatter;
import app.ui.button.LabelButton2;
import app.ui.button.LabeledButton;
import game.ui.building.BuildingActor2;

public class UpgradePanel extends AnimatedWindow {

    private TextLabel titleLabel = new TextLabel();
    private TextLabel descLabel;
    private LabeledButton costPanel;
    private LabelButton2 timePanel;

    BuildingController buildingData;
    private BuildingStats buildingInfo;

    Runnable pendingAction;
    private Runnable upgradeTask;
    Runnable openTask;
    Runnable dismissTask;
    Runnable detailTask;
    Runnable refreshTask;
    BuildingActor2 building;

    public UpgradePanel() {
        super();
        content.addActor(titleLabel);
        descLabel = new TextLabel();
        content.addActor(descLabel);
        costPanel = new LabeledButton();
        content.addActor(costPanel);
        timePanel = new LabelButton2();
        content.addActor(timePanel);

        initCallbacks();
    }

    //执行待定任务
    private void runPending() {
        if (pendingAction != null) {
            pendingAction.run();
            // Cleared after running, so the action never repeats on a later close.
            pendingAction = null;
        }
    }

    /**
     * Returns the speed-up cost that resourceState computes from the controller's next upgrade
     * value. It needs buildingData, so it is valid only after show.
     */
    final long getRemainingTime() {
        return GameSync.resourceState.calcSpeedUpCost(buildingData.getUpgradeCostNext());
    }

    private void refreshTexts() {
        // Any action left from an earlier showing is dropped.
        pendingAction = null;
        titleBar.setText(Messages.getMessage(175));
        titleLabel.setText(Messages.getMessage(176));
        descLabel.setText(Messages.formatMessage(177, buildingInfo.getWorkers(buildingData.getLevel())));
        costPanel.setTexts(Messages.getMessage(29), TextFormatter.formatLong(getRemainingTime()));
        // The same controller value feeds the cost above and is shown here as a duration.
        timePanel.setTexts(Messages.getMessage(28), TextFormatter.formatSeconds(buildingData.getUpgradeCostNext()));
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    @Override
    protected void requestClose() {
        // Only the first close request queues the task; repeats are ignored until onClosed clears
        // it.
        if (pendingAction == null) {
            pendingAction = upgradeTask;
            setClosingMode(true, false);
        }
    }

    public void initCallbacks() {
        // Runnables are built once and reused across showings; the package-visible ones can be
        // queued from the listeners.
        upgradeTask = new EmptyGuildTask(this);
        openTask = new BuildingInfoRefresher(this);
        refreshTask = new RefreshBuildingInfoTask(this);
        costPanel.setClickListener(new DiamondCheckClick(this));

        detailTask = new ShowBuildingInfoTask(this);
        dismissTask = new ConfirmRunnable(this);
        timePanel.setClickListener(new TabClickListener(this));
    }

    //执行待定任务
    @Override
    public void onClosed() {
        // The queued action runs before the base class finishes closing.
        runPending();
        super.onClosed();
    }

    public void show(Actor actor, boolean ifDoTransition) {
        super.open(ifDoTransition);
        // The actor must be a BuildingActor2, or the cast fails; fields are bound before
        // refreshTexts reads them.
        building = (BuildingActor2) actor;
        buildingData = building.getEventTracker();
        buildingInfo = building.getAnimationState();
        refreshTexts();
    }

    @Override
    public void applyScreen(CastleAssets skin) {
        super.applyScreen(skin);

        innerPanel.setRegion(skin.windowBackground);
        // Centres the background in the design area, then scales it 1.2 times about its own
        // centre.
        innerPanel.setBounds((GameConfig.designWidth - innerPanel.getWidth()) / 2, (GameConfig.designHeight - innerPanel.getHeight()) / 2,
                innerPanel.getWidth(), innerPanel.getHeight());
        innerPanel.setOrigin(innerPanel.getWidth() / 2, innerPanel.getHeight() / 2);
        innerPanel.setScale(1.2f);

        titleBar.setStyle(new Label.LabelStyle(skin.font, Color.WHITE));
        titleBar.setFontScale(0.8f);
        titleBar.setAlignment(Align.center);
        titleBar.setBounds(300f, 317f, 200f, 60f);

        listPanel.setEnabledRegion(skin.closeButtonRegion);
        listPanel.setCenter(605, 370f);

        titleLabel.setStyle(new Label.LabelStyle(skin.font, GameConfig.COLOR_CREAM));
        titleLabel.setFontScale(0.6f);
        titleLabel.setAlignment(Align.top, Align.center);
        titleLabel.setLineScale(0.8f);
        titleLabel.setWrap(true);
        titleLabel.setBounds(220f, 224f, 360f, 80f);

        descLabel.setStyle(new Label.LabelStyle(skin.font, GameConfig.COLOR_CREAM));
        descLabel.setFontScale(0.6f);
        descLabel.setWrap(true);
        descLabel.setAlignment(Align.center);
        descLabel.setBounds(220f, 184f, 360f, 60f);

        costPanel.setupLayout(skin.font, skin.buttonUp, skin.buttonOverlay);
        costPanel.setFontScales(0.6f, 0.6f);
        costPanel.centerAt(310f, 149f);
        costPanel.setLabelPosition(22f, 17f);
        costPanel.setSubPosition(22f, -4f);
        costPanel.setOverlayPosition(22f, 10f);

        timePanel.setupWithImage(skin.font, skin.cancelRegion);
        timePanel.setFontScales(0.6f, 0.6f);
        timePanel.setCenter(490, 149);
        timePanel.setPrimaryPosition(0, 15);
        timePanel.setSecondaryPosition(0, -5);

        // The window and its content span the whole design area, and the content's origin is its
        // centre.
        setBounds(0, 0, GameConfig.designWidth, GameConfig.designHeight);
        content.setBounds(0, 0, getWidth(), getHeight());
        content.setOrigin(content.getWidth() / 2, content.getHeight() / 2);
    }
}
