/*
 * Modal tutorial overlay stage. A full-screen background actor with a modal touch listener sits
 * beneath one highlight panel per step. Each show method empties the root, re-adds the background
 * and places a single panel from a shared static rectangle. Steps 2, 5 and 7 also add an invisible
 * touch zone above their panel, and showPolygon uses a polygon-hit actor instead of a rectangle.
 * The rectangles and the vertex array are public statics, so callers fill them before the matching
 * show, layout or updateFloats call. touchDown reports touches that land on a highlight panel as
 * unhandled.
 */
package app.city.hud;

import app.castle.assets.CastleAssets;
import app.city.GameConfig;
import app.patrol.HitPolygonActor;
import app.patrol.TutorialView;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class SceneStage extends Stage
{
    /**
     * Shared by every instance and read afresh on each show call, so changing a rectangle and
     * calling its show method again moves the panel; all begin as empty rectangles from the static
     * block.
     */
    public static final Rectangle step1Bounds;
    /**
     * Placement of the step-2 touch zone, kept apart from step2Bounds so the tappable area can
     * differ from the drawn highlight.
     */
    public static final Rectangle step2TouchBounds;
    public static final Rectangle step2Bounds;
    public static final Rectangle step3Bounds;
    public static final Rectangle step4Bounds;
    /**
     * Tappable area for step 5, independent of the step5Bounds highlight.
     */
    public static final Rectangle step5TouchBounds;
    public static final Rectangle step5Bounds;
    public static final Rectangle step6Bounds;
    /**
     * Tappable area for step 7, independent of the step7Bounds highlight.
     */
    public static final Rectangle step7TouchBounds;
    public static final Rectangle step7Bounds;
    public static final Rectangle step8Bounds;
    public static final Rectangle step9Bounds;
    public static final Rectangle step10Bounds;
    public static final Rectangle step11Bounds;
    public static final Rectangle step12Bounds;
    public static final Rectangle step13Bounds;
    public static final Rectangle step14Bounds;
    public static final Rectangle step15Bounds;
    public static final Rectangle step16Bounds;
    public static final Rectangle step17Bounds;
    public static final Rectangle step18Bounds;
    public static final Rectangle step19Bounds;
    public static final Rectangle step20Bounds;
    public static final Rectangle step21Bounds;
    public static final Rectangle step22Bounds;
    public static final Rectangle step23Bounds;
    public static final Rectangle step24Bounds;
    public static final Rectangle step25Bounds;
    public static final Rectangle craftButtonBounds;
    public static final Rectangle recipeBounds;
    public static final Rectangle itemHintBounds;
    public static final Rectangle backHintBounds;
    /**
     * Not final, so the whole array can be replaced; the polygon panel only sees an array when
     * updateFloats hands it over.
     */
    public static float[] polygonVertices;
    /**
     * Scratch vector reused by touchDown for coordinate conversion, avoiding an allocation per
     * touch; its contents are overwritten on every touch.
     */
    private final Vector2 stageCoords;
    /**
     * Full-screen catcher added first by every show method, so it draws beneath the panel and
     * receives any touch that no panel or zone takes.
     */
    private Actor background;
    private TutorialView step1Panel;
    /**
     * Invisible plain Actor; its listener is SecondaryModalTouchListener rather than the modal
     * listener used by the background.
     */
    private Actor step2TouchZone;
    private TutorialView step2Panel;
    private TutorialView step3Panel;
    /**
     * Zones for steps 5 and 7 carry listeners whose touchDown always returns true, so any touch
     * inside them is marked handled.
     */
    private Actor step5TouchZone;
    private TutorialView step5Panel;
    private TutorialView step4Panel;
    /**
     * Highlight whose hit area comes from polygonVertices rather than rectangle bounds; no bounds
     * are set on it anywhere here.
     */
    private HitPolygonActor polygonPanel;
    private TutorialView step6Panel;
    private Actor step7TouchZone;
    private TutorialView step7Panel;
    private TutorialView step8Panel;
    private TutorialView step9Panel;
    private TutorialView step10Panel;
    private TutorialView step11Panel;
    private TutorialView step12Panel;
    private TutorialView step13Panel;
    private TutorialView step14Panel;
    private TutorialView step15Panel;
    private TutorialView step16Panel;
    private TutorialView step17Panel;
    private TutorialView step18Panel;
    private TutorialView step19Panel;
    private TutorialView step20Panel;
    private TutorialView step21Panel;
    private TutorialView step22Panel;
    private TutorialView step23Panel;
    private TutorialView step24Panel;
    private TutorialView step25Panel;

    /**
     * Builds every actor once so step changes only rearrange existing objects. Every panel,
     * including the polygon one, draws the black pixel region; the touch zones are plain Actors
     * and draw nothing.
     */
    public SceneStage(SpriteBatch batch, CastleAssets assets)
    {
        super(new StretchViewport(GameConfig.designWidth, GameConfig.designHeight), batch);
        stageCoords = new Vector2();
        background = new Actor();
        // Spans the whole design area, from 0 to designWidth and 0 to designHeight, so a touch
        // that misses every panel and zone lands here.
        background.setBounds(0, 0, GameConfig.designWidth, GameConfig.designHeight);
        background.addListener(new ModalTouchListener(this));
        step1Panel = new TutorialView();
        step1Panel.setRegion(assets.blackPixel);
        step2TouchZone = new Actor();
        step2TouchZone.addListener(new SecondaryModalTouchListener(this));
        step2Panel = new TutorialView();
        step2Panel.setRegion(assets.blackPixel);
        step3Panel = new TutorialView();
        step3Panel.setRegion(assets.blackPixel);
        step5TouchZone = new Actor();
        step5TouchZone.addListener(new ConsumeTouchAListener(this));
        step5Panel = new TutorialView();
        step5Panel.setRegion(assets.blackPixel);
        step4Panel = new TutorialView();
        step4Panel.setRegion(assets.blackPixel);
        polygonPanel = new HitPolygonActor();
        polygonPanel.setRegion(assets.blackPixel);
        step6Panel = new TutorialView();
        step6Panel.setRegion(assets.blackPixel);
        step7TouchZone = new Actor();
        step7TouchZone.addListener(new ConsumeTouchBListener(this));
        step7Panel = new TutorialView();
        step7Panel.setRegion(assets.blackPixel);
        step8Panel = new TutorialView();
        step8Panel.setRegion(assets.blackPixel);
        step9Panel = new TutorialView();
        step9Panel.setRegion(assets.blackPixel);
        step10Panel = new TutorialView();
        step10Panel.setRegion(assets.blackPixel);
        step11Panel = new TutorialView();
        step11Panel.setRegion(assets.blackPixel);
        step12Panel = new TutorialView();
        step12Panel.setRegion(assets.blackPixel);
        step13Panel = new TutorialView();
        step13Panel.setRegion(assets.blackPixel);
        step14Panel = new TutorialView();
        step14Panel.setRegion(assets.blackPixel);
        step15Panel = new TutorialView();
        step15Panel.setRegion(assets.blackPixel);
        step16Panel = new TutorialView();
        step16Panel.setRegion(assets.blackPixel);
        step17Panel = new TutorialView();
        step17Panel.setRegion(assets.blackPixel);
        step18Panel = new TutorialView();
        step18Panel.setRegion(assets.blackPixel);
        step19Panel = new TutorialView();
        step19Panel.setRegion(assets.blackPixel);
        step20Panel = new TutorialView();
        step20Panel.setRegion(assets.blackPixel);
        step21Panel = new TutorialView();
        step21Panel.setRegion(assets.blackPixel);
        step22Panel = new TutorialView();
        step22Panel.setRegion(assets.blackPixel);
        step23Panel = new TutorialView();
        step23Panel.setRegion(assets.blackPixel);
        step24Panel = new TutorialView();
        step24Panel.setRegion(assets.blackPixel);
        step25Panel = new TutorialView();
        step25Panel.setRegion(assets.blackPixel);
    }

    /**
     * Child order matters: background, then panel, then touch zone. Hit testing walks children
     * from last to first, so where they overlap the zone wins over the panel and both win over the
     * background.
     */
    public void showStep7()
    {
        // clearChildren removes only the actors and keeps any actions or listeners on the root
        // itself.
        this.getRoot().clearChildren();
        this.addActor(this.background);
        // Example: with step7Bounds at (100, 200, 300, 80) the panel covers x 100..400 and y
        // 200..280 in design units, which the StretchViewport scales to the window.
        this.step7Panel.setBounds(SceneStage.step7Bounds.x, SceneStage.step7Bounds.y, SceneStage.step7Bounds.width, SceneStage.step7Bounds.height);
        this.addActor(this.step7Panel);
        this.step7TouchZone.setBounds(SceneStage.step7TouchBounds.x, SceneStage.step7TouchBounds.y, SceneStage.step7TouchBounds.width, SceneStage.step7TouchBounds.height);
        this.addActor(this.step7TouchZone);
    }

    /**
     * Call after filling or replacing polygonVertices and before showPolygon. Reassigning the
     * static field alone leaves the panel with whatever array it was last given.
     */
    public void updateFloats()
    {
        this.polygonPanel.setHitVertices(SceneStage.polygonVertices);
    }

    /**
     * Only repositions the step-3 panel and leaves the actor tree alone, so it can refresh an
     * already shown step 3 after step3Bounds changes; both step-3 show methods use it.
     */
    public void layoutStep3()
    {
        this.step3Panel.setBounds(SceneStage.step3Bounds.x, SceneStage.step3Bounds.y, SceneStage.step3Bounds.width, SceneStage.step3Bounds.height);
    }

    /**
     * Leaves only the background, so the whole screen sits under the modal listener with no
     * highlight.
     */
    public void showBackground()
    {
        this.getRoot().clearChildren();
        this.addActor(this.background);
    }

    /**
     * Uses Group.clear, which besides removing children also drops the root's own actions and
     * listeners. Steps 10 to 25 and resetAndShowStep3 use clear, while steps 1 to 9,
     * showBackground and showPolygon use clearChildren.
     */
    public void showStep25()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step25Panel.setBounds(SceneStage.step25Bounds.x, SceneStage.step25Bounds.y, SceneStage.step25Bounds.width, SceneStage.step25Bounds.height);
        this.addActor(this.step25Panel);
    }

    /**
     * Copies the rectangle's four fields into the panel, so a later change to step1Bounds needs
     * another call before it shows.
     */
    public void showStep1()
    {
        this.getRoot().clearChildren();
        this.addActor(this.background);
        this.step1Panel.setBounds(SceneStage.step1Bounds.x, SceneStage.step1Bounds.y, SceneStage.step1Bounds.width, SceneStage.step1Bounds.height);
        this.addActor(this.step1Panel);
    }

    /**
     * Matches resetAndShowStep3 except that it uses clearChildren, so listeners and actions on the
     * root survive.
     */
    public void showStep3()
    {
        this.getRoot().clearChildren();
        this.addActor(this.background);
        this.layoutStep3();
        this.addActor(this.step3Panel);
    }

    /**
     * The zone is added after the panel so it is hit first; taps inside step2TouchBounds reach
     * SecondaryModalTouchListener instead of the background's handler.
     */
    public void showStep2()
    {
        this.getRoot().clearChildren();
        this.addActor(this.background);
        this.step2Panel.setBounds(SceneStage.step2Bounds.x, SceneStage.step2Bounds.y, SceneStage.step2Bounds.width, SceneStage.step2Bounds.height);
        this.addActor(this.step2Panel);
        this.step2TouchZone.setBounds(SceneStage.step2TouchBounds.x, SceneStage.step2TouchBounds.y, SceneStage.step2TouchBounds.width, SceneStage.step2TouchBounds.height);
        this.addActor(this.step2TouchZone);
    }

    /**
     * Single-panel step: background plus the step-4 highlight placed from step4Bounds.
     */
    public void showStep4()
    {
        this.getRoot().clearChildren();
        this.addActor(this.background);
        this.step4Panel.setBounds(SceneStage.step4Bounds.x, SceneStage.step4Bounds.y, SceneStage.step4Bounds.width, SceneStage.step4Bounds.height);
        this.addActor(this.step4Panel);
    }

    /**
     * Clearing the root with clear also removes its listeners and actions before step 3 is rebuilt
     * exactly as showStep3 builds it.
     */
    public void resetAndShowStep3()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.layoutStep3();
        this.addActor(this.step3Panel);
    }

    /**
     * A tap inside step5TouchBounds hits the zone, whose listener claims it, so touchDown returns
     * true. A tap on the panel outside the zone returns false under the TutorialView rule, and a
     * tap elsewhere reaches the background.
     */
    public void showStep5()
    {
        this.getRoot().clearChildren();
        this.addActor(this.background);
        this.step5Panel.setBounds(SceneStage.step5Bounds.x, SceneStage.step5Bounds.y, SceneStage.step5Bounds.width, SceneStage.step5Bounds.height);
        this.addActor(this.step5Panel);
        this.step5TouchZone.setBounds(SceneStage.step5TouchBounds.x, SceneStage.step5TouchBounds.y, SceneStage.step5TouchBounds.width, SceneStage.step5TouchBounds.height);
        this.addActor(this.step5TouchZone);
    }

    /**
     * Passes the Rectangle object itself to setRectangle instead of its four numbers, as steps 22
     * and 24 also do.
     */
    public void showStep23()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step23Panel.setRectangle(SceneStage.step23Bounds);
        this.addActor(this.step23Panel);
    }

    /**
     * Same single-panel pattern as the other later steps, including the root clear that drops root
     * listeners.
     */
    public void showStep16()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step16Panel.setBounds(SceneStage.step16Bounds.x, SceneStage.step16Bounds.y, SceneStage.step16Bounds.width, SceneStage.step16Bounds.height);
        this.addActor(this.step16Panel);
    }

    /**
     * Places the panel through setRectangle with step22Bounds rather than through setBounds.
     */
    public void showStep22()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step22Panel.setRectangle(SceneStage.step22Bounds);
        this.addActor(this.step22Panel);
    }

    /**
     * Uses setRectangle like steps 22 and 23; the rectangle must be filled before this call.
     */
    public void showStep24()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step24Panel.setRectangle(SceneStage.step24Bounds);
        this.addActor(this.step24Panel);
    }

    /**
     * Highlight for step 20, placed from step20Bounds as they stand at call time.
     */
    public void showStep20()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step20Panel.setBounds(SceneStage.step20Bounds.x, SceneStage.step20Bounds.y, SceneStage.step20Bounds.width, SceneStage.step20Bounds.height);
        this.addActor(this.step20Panel);
    }

    /**
     * Highlight for step 21; calling it again after editing step21Bounds moves the panel.
     */
    public void showStep21()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step21Panel.setBounds(SceneStage.step21Bounds.x, SceneStage.step21Bounds.y, SceneStage.step21Bounds.width, SceneStage.step21Bounds.height);
        this.addActor(this.step21Panel);
    }

    /**
     * Highlight for step 19, built on top of the freshly re-added background.
     */
    public void showStep19()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step19Panel.setBounds(SceneStage.step19Bounds.x, SceneStage.step19Bounds.y, SceneStage.step19Bounds.width, SceneStage.step19Bounds.height);
        this.addActor(this.step19Panel);
    }

    /**
     * Highlight for step 18; an untouched step18Bounds gives the panel zero size.
     */
    public void showStep18()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step18Panel.setBounds(SceneStage.step18Bounds.x, SceneStage.step18Bounds.y, SceneStage.step18Bounds.width, SceneStage.step18Bounds.height);
        this.addActor(this.step18Panel);
    }

    /**
     * Highlight for step 17, shown alone above the background.
     */
    public void showStep17()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step17Panel.setBounds(SceneStage.step17Bounds.x, SceneStage.step17Bounds.y, SceneStage.step17Bounds.width, SceneStage.step17Bounds.height);
        this.addActor(this.step17Panel);
    }

    /**
     * Highlight for step 11, built after a full root clear.
     */
    public void showStep11()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step11Panel.setBounds(SceneStage.step11Bounds.x, SceneStage.step11Bounds.y, SceneStage.step11Bounds.width, SceneStage.step11Bounds.height);
        this.addActor(this.step11Panel);
    }

    /**
     * Highlight for step 10, the first of the steps that use clear instead of clearChildren.
     */
    public void showStep10()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step10Panel.setBounds(SceneStage.step10Bounds.x, SceneStage.step10Bounds.y, SceneStage.step10Bounds.width, SceneStage.step10Bounds.height);
        this.addActor(this.step10Panel);
    }

    /**
     * Highlight for step 14, placed from step14Bounds.
     */
    public void showStep14()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step14Panel.setBounds(SceneStage.step14Bounds.x, SceneStage.step14Bounds.y, SceneStage.step14Bounds.width, SceneStage.step14Bounds.height);
        this.addActor(this.step14Panel);
    }

    /**
     * Overrides input routing only for the return value; the event is dispatched to the hit actor
     * in every case.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        // The vector is reused for the conversion. Screen y grows downward while stage y grows
        // upward, and the viewport scales both axes: a 1600-wide window over an 800-wide design
        // maps screen x 400 to stage x 200.
        this.screenToStageCoordinates(this.stageCoords.set((float) screenX, (float) screenY));
        // Passing true skips actors that are not touchable, matching how the stage itself picks
        // the touch target.
        final Actor target = this.hit(this.stageCoords.x, this.stageCoords.y, true);

        // Touches on a highlight panel are still delivered but reported as unhandled
        if (target instanceof TutorialView)
        {
            // Dispatch still runs so the panel and its ancestors see the event, but returning
            // false lets any input processor chained after this stage, such as the next one in an
            // InputMultiplexer, also receive the touch.
            super.touchDown(screenX, screenY, pointer, button);
            return false;
        }
        else
        {
            // Background, touch zones or nothing at all return the stage's own handled flag; the
            // zones' listeners make it true inside their bounds.
            return super.touchDown(screenX, screenY, pointer, button);
        }
    }

    /**
     * Highlight for step 12, placed from step12Bounds after a full root clear.
     */
    public void showStep12()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step12Panel.setBounds(SceneStage.step12Bounds.x, SceneStage.step12Bounds.y, SceneStage.step12Bounds.width, SceneStage.step12Bounds.height);
        this.addActor(this.step12Panel);
    }

    /**
     * Highlight for step 15, placed from step15Bounds after a full root clear.
     */
    public void showStep15()
    {
        this.getRoot().clear();
        this.addActor(this.background);
        this.step15Panel.setBounds(SceneStage.step15Bounds.x, SceneStage.step15Bounds.y, SceneStage.step15Bounds.width, SceneStage.step15Bounds.height);
        this.addActor(this.step15Panel);
    }

    /**
     * Adds the polygon panel without setting bounds, because its hit area comes from the vertices
     * passed in updateFloats, which runs first.
     */
    public void showPolygon()
    {
        this.getRoot().clearChildren();
        this.addActor(this.background);
        this.addActor(this.polygonPanel);
    }

    /**
     * Highlight for step 8; the root is emptied with clearChildren, so root listeners stay.
     */
    public void showStep8()
    {
        this.getRoot().clearChildren();
        this.addActor(this.background);
        this.step8Panel.setBounds(SceneStage.step8Bounds.x, SceneStage.step8Bounds.y, SceneStage.step8Bounds.width, SceneStage.step8Bounds.height);
        this.addActor(this.step8Panel);
    }

    /**
     * Highlight for step 6, placed from step6Bounds with the background beneath.
     */
    public void showStep6()
    {
        this.getRoot().clearChildren();
        this.addActor(this.background);
        this.step6Panel.setBounds(SceneStage.step6Bounds.x, SceneStage.step6Bounds.y, SceneStage.step6Bounds.width, SceneStage.step6Bounds.height);
        this.addActor(this.step6Panel);
    }

    /**
     * Highlight for step 9, the last of the steps that keep root listeners through clearChildren.
     */
    public void showStep9()
    {
        this.getRoot().clearChildren();
        this.addActor(this.background);
        this.step9Panel.setBounds(SceneStage.step9Bounds.x, SceneStage.step9Bounds.y, SceneStage.step9Bounds.width, SceneStage.step9Bounds.height);
        this.addActor(this.step9Panel);
    }

    /**
     * Runs once when the class loads and creates every shared rectangle empty, with all fields
     * zero, so any show call made before its rectangle is filled gives the panel zero size.
     */
    static
    {
        step1Bounds = new Rectangle();
        step2TouchBounds = new Rectangle();
        step2Bounds = new Rectangle();
        step3Bounds = new Rectangle();
        step4Bounds = new Rectangle();
        step5TouchBounds = new Rectangle();
        step5Bounds = new Rectangle();
        step6Bounds = new Rectangle();
        step7TouchBounds = new Rectangle();
        step7Bounds = new Rectangle();
        step8Bounds = new Rectangle();
        step9Bounds = new Rectangle();
        step10Bounds = new Rectangle();
        step11Bounds = new Rectangle();
        step12Bounds = new Rectangle();
        step13Bounds = new Rectangle();
        step14Bounds = new Rectangle();
        step15Bounds = new Rectangle();
        step16Bounds = new Rectangle();
        step17Bounds = new Rectangle();
        step18Bounds = new Rectangle();
        step19Bounds = new Rectangle();
        step20Bounds = new Rectangle();
        step21Bounds = new Rectangle();
        step22Bounds = new Rectangle();
        step23Bounds = new Rectangle();
        step24Bounds = new Rectangle();
        step25Bounds = new Rectangle();
        craftButtonBounds = new Rectangle();
        recipeBounds = new Rectangle();
        itemHintBounds = new Rectangle();
        backHintBounds = new Rectangle();
        // The length is fixed at eight floats; updateFloats passes whichever array the field holds
        // when it is called.
        polygonVertices = new float[8];
    }
}
