/*
 * Runs the info window for one building. show() opens the window, setBuilding binds the building's
 * controller, data and stats and decides whether the upgrade button accepts touches, and
 * refreshView fills the title, the image and either a research line (watch tower panels) or pooled
 * name/value label rows. Styling comes from applyScreen, and setBuilding must run before
 * refreshView, which reads buildingInfo and level. A close request stores exactly one Runnable in
 * pendingAction and starts the closing mode. onClosed runs that Runnable once, then gives the row
 * labels back to LabelPool.
 */
package app.ui.window;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.syvalia.protobuf.BuildingEventType;
import com.syvalia.protobuf.BuildingType;

import java.util.ArrayList;

import app.building.BarracksBuilding;
import app.building.BuildingController;
import app.building.BuildingStats;
import app.building.HospitalBuilding;
import app.building.WatchTower;
import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.city.GameSync;
import app.i18n.Messages;
import app.input.touch.TextLabel;
import app.support.LabelPool;
import app.ui.building.BuildingActor;
import app.ui.building.info.BuildingPanel;
import app.ui.building.info.WatchTowerInfo2;
import app.ui.button.FadePatchActor;
import app.ui.button.LabelButton;
import app.ui.button.PulsingImage;
import game.ui.building.BuildingActor2;
import game.ui.building.WatchTowerPanel;

public class BuildingPanel2 extends BaseWindow {

    private final float centerX = 320.0F;
    private final float panelHeight = 567.0F;
    private final float padding = 10.0F;
    private final float gap = 5.0F;
    /**
     * Height of one info row; layoutItems adds a fixed 5-unit gap between rows.
     */
    private final float rowHeight = 25.0F;

    private PulsingImage buildingImage;
    private FadePatchActor mainPanel;
    private TextLabel description;
    private LabelButton upgradeButton;
    private LabelButton cancelButton;
    private FadePatchActor frame;

    private BuildingController buildingData;
    BuildingActor2 building;
    private BuildingStats buildingState;
    private BuildingPanel buildingInfo;
    private int level;

    private TextLabel researchLabel;
    /**
     * Holds pooled labels in name/value pairs, in the order addInfoRows appends them; every label
     * here is also an actor of content until clearItems.
     */
    private ArrayList<TextLabel> itemList = new ArrayList<>(16);

    /**
     * Deferred action run once when the close finishes; null means no close has been requested
     * yet, and the close methods use that to accept only the first request.
     */
    Runnable pendingAction;
    private Runnable upgradeTask;
    Runnable cancelTask;
    private Runnable speedUpTask;

    public BuildingPanel2() {
        super();

        buildingImage = new PulsingImage();
        content.addActor(buildingImage);
        mainPanel = new FadePatchActor();
        content.addActor(mainPanel);
        description = new TextLabel();
        content.addActor(description);
        upgradeButton = new LabelButton();
        content.addActor(upgradeButton);
        cancelButton = new LabelButton();
        content.addActor(cancelButton);
        frame = new FadePatchActor();
        content.addActor(frame);
        researchLabel = new TextLabel();

        initListeners();
        initCallbacks();
    }

    void refreshView() {
        // Drops any action left over from a previous showing, so a fresh show never runs a stale
        // action on close.
        pendingAction = null;
        titleBar.setText(buildingInfo.getLevelSummary(level));
        positionBuildingImage();
        // Watch tower panels show a single research line instead of info rows.
        if (building instanceof WatchTowerPanel) {
            showResearchText();
        } else {
            populateItems();
            layoutItems();
        }
        description.setText(buildingInfo.getTitle());
        upgradeButton.setLabelText(Messages.getMessage(28));
        cancelButton.setLabelText(Messages.getMessage(32));
    }

    private void populateItems() {
        // Old labels go back to the pool first so rows never pile up, and the research label is
        // removed in case the previous building was a watch tower.
        clearItems();
        content.removeActor(researchLabel);
        buildingInfo.addInfoRows(itemList, level);
        int count = itemList.size();
        for (int i = 0; i < count; i++) {
            content.addActor(itemList.get(i));
        }
    }

    private void positionBuildingImage() {
        // The icon is picked by the tier index derived from the level.
        buildingImage.setRegion(buildingInfo.getIcon(BuildingActor.levelIndexForTier(level)));
        TextureAtlas.AtlasRegion region = buildingImage.getRegion();
        // The origin is the centre of the packed area plus the atlas offset; packedWidth is an
        // int, so an odd width such as 201 halves to 100.
        float cx = region.offsetX + region.packedWidth / 2;
        float cy = region.offsetY + region.packedHeight / 2;
        buildingImage.setOrigin(cx, cy);
        float scaleX = 160.0F / region.packedWidth;
        float scaleY = 160.0F / region.packedHeight;
        // Fits the image in a 160-unit box and keeps its aspect ratio: a 200x100 region gives 0.8
        // and 1.6, and 0.8 is used, so it draws 160x80.
        float minScale = scaleX < scaleY ? scaleX : scaleY;
        buildingImage.setScale(minScale);
        // Places the origin at (232, 320); scaling is about the origin, so the image stays centred
        // there.
        buildingImage.setPosition(432 - 200 - cx, 320 - cy);
    }

    private void showResearchText() {
        content.addActor(researchLabel);
        clearItems();
        // The tower rank at the current level selects the research text.
        int researchItem = WatchTower.getInstance().getTowerAt(level).getRank();
        researchLabel.setText(WatchTowerInfo2.getLabelAt(researchItem));
    }

    private void runPending() {
        if (pendingAction != null) {
            pendingAction.run();
            // Cleared after running so one close runs the action only once.
            pendingAction = null;
        }
    }

    private void clearItems() {
        int count = itemList.size();
        for (int i = 0; i < count; i++) {
            TextLabel label = itemList.get(i);
            content.removeActor(label);
            // Each label is detached from content before it goes back to the pool, so a reused
            // label is never drawn twice.
            LabelPool.release(label);
        }
        itemList.clear();
    }

    private void initCallbacks() {
        // A plain close queues upgradeTask and queueClose queues speedUpTask.
        upgradeTask = new ShowBuildingTask(this);
        cancelTask = new ShowLevelInfoTask(this);
        speedUpTask = new ShopDiamondRunnable(this);
    }

    @Override
    public void onBackPressed() {
        requestClose();
    }

    @Override
    protected void requestClose() {
        // Only the first request counts; later ones are ignored until onClosed runs and clears the
        // action.
        if (pendingAction == null) {
            pendingAction = upgradeTask;
            setClosingMode(true, false);
        }
    }

    /**
     * Expects itemList to hold an even number of labels, as name/value pairs.
     */
    public void layoutItems() {
        int itemCount = itemList.size() / 2;
        // Centres the block on y 320: three pairs give 3*25 + 2*5 = 85, so startY = 320 - 42.5 =
        // 277.5.
        float startY = 320F - (rowHeight * itemCount + 5F * (itemCount - 1)) / 2;
        // Walks the pairs from the last one, so the last pair sits lowest and the first pair ends
        // up on top as startY grows.
        for (int i = itemList.size() - 1; i >= 0; i -= 2) {
            TextLabel label = itemList.get(i - 1);
            float posX = 564 - 17;
            // Names end just left of x 567 and are right-aligned; values start at 577 and are
            // left-aligned, leaving a gap between the columns.
            label.setBounds(posX, startY + 4, 20, 25);
            label.setAlignment(Align.right);
            TextLabel numLabel = itemList.get(i);
            numLabel.setBounds(564 + 13, startY + 4, 20, 25);
            numLabel.setAlignment(Align.left);
            startY += rowHeight + 5;
        }
    }

    //加速升级
    public void queueClose() {
        // Same single-request rule as requestClose, but it queues the speed-up task.
        if (pendingAction == null) {
            pendingAction = speedUpTask;
            setClosingMode(false, true);
        }
    }

    public void initListeners() {
        upgradeButton.setClickListener(new DeconstructButtonListener(this));
        cancelButton.setClickListener(new ToggleShowListener(this));
    }

    @Override
    public void onClosed() {
        // The pending action runs before the labels are released and before the base class
        // finishes closing.
        runPending();
        clearItems();
        super.onClosed();
    }

    private void setBuilding(BuildingActor2 building) {
        this.building = building;
        buildingData = building.getEventTracker();
        buildingInfo = building.getBuildingData();
        buildingState = building.getAnimationState();
        // The level comes from the event tracker, not from the building stats.
        level = buildingData.getLevel();
        updateUpgradeState(this.building.getType2());
    }

    private void updateUpgradeState(BuildingType type) {
        // The panel is reused, so the button is re-enabled first; the cases below and the event
        // check can only disable it again.
        upgradeButton.setTouchable(Touchable.enabled);
        switch (type) {
            case Barracks:
                // The count of built barracks decides whether an ongoing training blocks the
                // upgrade.
                int infantryLevel = ((BarracksBuilding) buildingState).countBuilt();
                // With a single barracks built the upgrade is blocked while training is under way; the hospital case
                // below does the same with healing.
                if (infantryLevel == 1) {
                    if (GameSync.militaryState.isArmyTraining()) {
                        upgradeButton.setTouchable(Touchable.disabled);
                    }
                }
                break;
            case Hospital:
                int hospitalLevel = ((HospitalBuilding) buildingState).countBuilt();
                if (hospitalLevel == 1) {
                    if (GameSync.militaryState.isArmyHealing()) {
                        upgradeButton.setTouchable(Touchable.disabled);
                    }
                }
                break;
            // StrongHold and Wall never allow upgrading from this panel.
            case StrongHold:
                upgradeButton.setTouchable(Touchable.disabled);
                break;
            case Academy:
                // The Academy is blocked while any research is running.
                if (GameSync.researchState.isResearchActive()) {
                    upgradeButton.setTouchable(Touchable.disabled);
                }
                break;
            case Wall:
                upgradeButton.setTouchable(Touchable.disabled);
                break;
            default:
                break;
        }
        // This check runs after the switch, so an active event disables the button whatever the
        // building type.
        BuildingEventType eventType = buildingData.getEventType();
        if (eventType != BuildingEventType.normal) { //建造或升级过程中不能再升级
            upgradeButton.setTouchable(Touchable.disabled);
        }
    }

    @Override
    public void applyScreen(CastleAssets skin) {
        super.applyScreen(skin);

        innerPanel.setRegion(skin.innerPanelAltPatch);
        // Coordinates here are in the window's design units.
        innerPanel.setPosition(432f - 336f, 45f);

        titleBar.setStyle(new Label.LabelStyle(skin.font, Color.WHITE));
        titleBar.setBounds(300f, 420f, 200f, 60f);
        titleBar.setFontScale(1.0f);
        titleBar.setAlignment(Align.center);

        listPanel.setEnabledRegion(skin.closeButtonRegion);
        listPanel.setPosition(800f - listPanel.getWidth() - 10, 425f);

        mainPanel.setPatch(skin.mainPatch);
        mainPanel.setBounds(65, 70, 670, 140);

        frame.setPatch(skin.framePatch);
        // The frame takes the main panel's bounds so it overlays it exactly.
        frame.setBounds(mainPanel.getX(), mainPanel.getY(), mainPanel.getWidth(), mainPanel.getHeight());

        description.setStyle(new Label.LabelStyle(skin.font, GameConfig.COLOR_PARCHMENT));
        description.setWrap(true);
        // The description is inset 10 units on each side of the main panel and wraps inside it.
        description.setBounds(mainPanel.getX() + 10, mainPanel.getY() + 6, mainPanel.getWidth() - 20, mainPanel.getHeight());
        description.setFontScale(0.6f);
        description.setAlignment(Align.center);

        upgradeButton.setupWithStates(skin.font, skin.buttonUpAlt, skin.buttonDown);
        upgradeButton.setLabelScale(0.7f);
        upgradeButton.setLabelPosition(0, 5);
        // The upgrade button's right edge sits at x 330, and the cancel button starts at x 470.
        upgradeButton.setPosition(330f - upgradeButton.getWidth(), 12);

        cancelButton.setupLabelAndImage(skin.font, skin.cancelRegion);
        cancelButton.setLabelScale(0.7f);
        cancelButton.setLabelPosition(0, 5);
        cancelButton.setPosition(432f + 38, 12);

        researchLabel.setStyle(new Label.LabelStyle(skin.font, GameConfig.COLOR_TANGERINE));
        researchLabel.setAlignment(Align.center);
        researchLabel.setFontScale(0.7f);
        researchLabel.setWrap(true);
        researchLabel.setBounds(400f, 310f, 334f, 20f);
    }

    public void show(BuildingActor2 building, boolean ifDoTransition) {
        // The window opens before binding; the building must be bound before refreshView reads its
        // data.
        super.show3();
        setBuilding(building);
        refreshView();
    }
}
