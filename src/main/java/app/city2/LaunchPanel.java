/*
 * Builds a HUD stage of five clickable widgets and a status popup, each widget wired to its own
 * listener in the constructor. layout must run once assets exist: it gives each widget its regions
 * and fixed positions, and it stores the assets that refreshInfo reads. From the first second on,
 * each act shows or hides the info button according to the active timed boost. computeBounds
 * publishes the left button's stage rectangle, so it belongs after layout.
 */
package app.city2;

import app.castle.assets.CastleAssets;
import app.castle.assets.WorldScreen;
import app.city.GameSync;
import app.city.hud.ExitStage;
import app.city.hud.GameStage;
import app.city.hud.SceneStage;
import app.guild.ui.ConstructionIndicator;
import app.guild.ui.CountdownCard;
import app.guild.ui.LabelLayerGroup;
import app.patrol.TutorialStep;
import app.ui.button.DualImageButton;
import app.ui.button.TouchButton;
import game.data.TimedBoostCache;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.syvalia.protobuf.TimedBoostType;

public class LaunchPanel extends ExitStage {

    private float elapsed;
    private Vector2 bottomLeft;
    private Vector2 topRight;
    WorldScreen game;
    private LabelLayerGroup root;
    public DualImageButton rightSprite;
    public DualImageButton leftSprite;
    private CountdownCard topBar;
    ConstructionIndicator bottomBar;
    private CastleAssets data;
    private TouchButton infoLabel;
    public StatusLabel popup;

    public LaunchPanel(WorldScreen castleScreen) {
        super(castleScreen);
        this.elapsed = 0;
        this.bottomLeft = new Vector2();
        this.topRight = new Vector2();
        this.game = castleScreen;

        this.root = new LabelLayerGroup();
        this.addActor(this.root);
        // right aligned: right side dualImage
        rightSprite = new DualImageButton();
        root.addActor(rightSprite);
        rightSprite.addListener(new ReturnToEarthListener(this));

        // left aligned: left side dualImage
        leftSprite = new DualImageButton();
        root.addActor(leftSprite);
        leftSprite.addListener(new BuildButtonListener(this));

        this.topBar = new CountdownCard();
        root.addActor(this.topBar);
        topBar.addListener(new EquipButtonListener(this));

        bottomBar = new ConstructionIndicator();
        root.addActor(bottomBar);
        bottomBar.addListener(new VipButtonListener(this));

        this.infoLabel = new TouchButton();
        this.infoLabel.setVisible(false);
        this.root.addActor(infoLabel);
        infoLabel.setClickListener(new HonorTitleListener(this));
        this.popup = new StatusLabel();
        this.root.addActor(popup);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        refreshInfo(delta);
    }

    @Override
    public void draw() {
        super.draw();
        // The batch's render-call count is read after this stage has drawn, so the value covers
        // this stage's draw.
        GameStage.counterB = ((SpriteBatch) this.getBatch()).renderCalls;
    }

    private void refreshInfo(float delta) {
        this.elapsed += delta;
        // elapsed is only zeroed in the constructor, so once it passes 1 s the boost lookup runs
        // on every later frame.
        if (this.elapsed < 1)
            return;
        TimedBoostType boost = TimedBoostCache.getActiveBoost();
        if (boost == null) {
            this.infoLabel.setVisible(false);
            return;
        }
        this.infoLabel.setVisible(true);
        // The active boost type is first resolved to its data, then to an icon, using the assets
        // saved by layout.
        this.infoLabel.setEnabledRegion(TimedBoostCache.getBoostIcon(TimedBoostCache.getBoostByType(boost), this.data));
    }

    public void resetAll() {
        this.topBar.refresh();
        this.topBar.showWaiting();
        bottomBar.refresh();
        // The VIP indicator pulses only while the VIP tutorial step is not yet done.
        if (!GameSync.newbieGuideState.isStepDone(TutorialStep.vip.ordinal()))
            bottomBar.startPulse();
        popup.hide();
    }

    public void layout(CastleAssets data) {
        this.data = data;
        this.rightSprite.setRegions(data.rightFrontRegion, data.sharedBackRegion);
        // The right button's right edge lands 15 units past x = 800, so a width of 100 gives x =
        // 715; the left button likewise starts 20 units left of 0.
        rightSprite.setPosition(800 - rightSprite.getWidth() + 15, 10);
        leftSprite.setRegions(data.leftFrontRegion, data.sharedBackRegion);
        leftSprite.setPosition(-20, 10);

        this.topBar.bind(data);
        // The top bar sits 4 units below y = 480 and 4 units from the left edge.
        topBar.setPosition(4, 480 - topBar.getHeight() - 4);

        bottomBar.init(data.indicatorFrames, data.indicatorIcon, data.indicatorFont);
        bottomBar.setPosition(90, 366);

        this.infoLabel.setPosition(158, 372);

        this.popup.layout2(data);
    }

    public void computeBounds() {
        // Both corners are converted from the button's local space to stage space, so the stored
        // rectangle matches the button under any parent offset or scale.
        leftSprite.localToStageCoordinates(bottomLeft.set(0, 0));
        leftSprite.localToStageCoordinates(topRight.set(leftSprite.getWidth(), leftSprite.getHeight()));
        SceneStage.step1Bounds.set(bottomLeft.x, bottomLeft.y, topRight.x - bottomLeft.x, topRight.y
                - bottomLeft.y);
    }

}
