/*
 * Fades a texture region in and out through a four-state machine. show and hide check the state,
 * start an alpha action through fadeIn or fadeOut and mark SHOWING or HIDING; the last step of
 * each action runs StateRunner, which settles the state to SHOWN or HIDDEN with full or zero
 * alpha. Each new fade removes the opposite action first, so a fade reversed halfway starts from
 * the current alpha instead of competing with the old one. One of the use methods must pick
 * currentRegion before anything is drawn or setPositionAbove runs.
 */
package app.ui.building;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FadeActor extends Actor {
    static final int STATE_SHOWN = 0;
    static final int STATE_SHOWING = 1;
    static final int STATE_HIDING = 2;
    static final int STATE_HIDDEN = 3;

    /**
     * Holds one of the four STATE_ constants; StateRunner reads it when a fade ends.
     */
    public int state;
    private TextureRegion baseRegion;        // default region
    private TextureRegion shortRegion;
    private TextureRegion tallRegion;
    private TextureRegion wideRegion;
    private TextureRegion currentRegion;   // currently used region
    private Action hideAction;
    private Action showAction;
    /**
     * One-shot flag: the next fadeIn waits 0.15 s and then clears it.
     */
    private boolean delayed;

    private float fadeDuration;
    /**
     * Shared by both fade sequences; what it does depends on the state at the moment a sequence
     * ends.
     */
    private Runnable onFinished  = new StateRunner(this);

    /**
     * Default constructor.
     */
    public FadeActor() {
        // Starts hidden and fully transparent, and never takes touch.
        setHiddenState();
        setTouchable(Touchable.disabled);
    }

    /**
     * Sets the same region for all region slots.
     */
    public void setRegion(TextureAtlas.AtlasRegion region) {
        // Default region options
        this.baseRegion = region;
        this.shortRegion = region;
        this.tallRegion = region;
        this.wideRegion = region;
        // After this every use method selects the same region; scale 2 means draw takes the scaled
        // path.
        setScale(2.0f);
    }

    /** Fades in this actor in the time specified in setFadeDuration. */
    public void fadeIn() {
        removeAction(hideAction);
        // Duration scales with the alpha still missing: alpha 0.4 with fadeDuration 0.5 gives 0.6
        // * 0.5 = 0.3 s.
        float time = Math.abs(1 - getColor().a) * fadeDuration;
        float delay = 0;
        if (delayed) {
            delay = 0.15f;
            delayed = false;
        }
        // Visibility turns on before alpha rises so the fade can be seen; the runnable then
        // settles the state.
        showAction = Actions.sequence(
            Actions.delay(delay), Actions.visible(true), Actions.alpha(1, time),
            Actions.run(onFinished)
        );
        addAction(showAction);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Tint alpha is multiplied by the parent's alpha so fades of enclosing groups apply too.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        float scaleX = getScaleX();
        float scaleY = getScaleY();
        float rotation = getRotation();

        // Fast path when nothing is scaled or rotated; otherwise the region is drawn around the
        // origin, and nothing is drawn at all while currentRegion is unset.
        if (scaleX == 1.0f && scaleY == 1.0f && rotation == 0.0f) {
            if (currentRegion != null) batch.draw(currentRegion, getX(), getY(), getWidth(),
                getHeight());
        } else {
            if (currentRegion != null) batch.draw(currentRegion, getX(), getY(), getOriginX(),
                getOriginY(), getWidth(), getHeight(), scaleX, scaleY, rotation);
        }
    }


    /**
     * Fades this actor out in the time specified with
     * setFadeDuration, then runs the state runnable.
     */
    public void fadeOut() {
        removeAction(showAction);
        // Example: alpha 0.6 with fadeDuration 0.5 fades out in 0.3 s; visibility goes off only
        // once alpha reaches 0.
        float time = Math.abs(0 - getColor().a) * fadeDuration;
        hideAction = Actions.sequence(
            Actions.alpha(0, time), Actions.visible(false),
            Actions.run(onFinished)
        );
        addAction(hideAction);
    }

    /**
     * Fades this actor out in the time specified with
     * setFadeDuration. 
     */
    public void hide() {
        // HIDING matches no case, so repeated hide calls do not restart a fade already running.
        switch (state) {
            case STATE_HIDDEN:
                break;
            case STATE_SHOWN:
            case STATE_SHOWING:
                fadeOut();
                // The state is set after the action is queued but before it can finish, so
                // StateRunner sees HIDING at the end.
                setHidingState();
                break;
        }
    }

    public void setShownState() {
        state = FadeActor.STATE_SHOWN;
        setVisible(true);
        setColor(1, 1, 1, 1);
    }

    public void setShowingState() {
        state = FadeActor.STATE_SHOWING;
    }

    public void setHiddenState() {
        this.state = FadeActor.STATE_HIDDEN;
        setVisible(false);
        setColor(1, 1, 1, 0);
    }

    public void setHidingState() {
        this.state = FadeActor.STATE_HIDING;
    }

     /**
     * Use wide region for subsequent rendering.
     */
    public void useWideRegion() {
        currentRegion = wideRegion;
        // Size follows the region's pixel size; the actor's scale is applied on top when drawing.
        setSize(currentRegion.getRegionWidth(), currentRegion.getRegionHeight());
    }

    /**
     * Use base region for subsequent rendering.
     */
    public void useBaseRegion() {
        currentRegion = baseRegion;
        setSize(currentRegion.getRegionWidth(), currentRegion.getRegionHeight());
    }

    /**
     * Use tall region for subsequent rendering.
     */
    public void useTallRegion() {
        currentRegion = tallRegion;
        setSize(currentRegion.getRegionWidth(), currentRegion.getRegionHeight());
    }

    /**
     * Use short region for subsequent rendering.
     */
    public void useShortRegion() {
        currentRegion = shortRegion;
        setSize(currentRegion.getRegionWidth(), currentRegion.getRegionHeight());
    }


    public void show() {
        // SHOWN and SHOWING are left alone; a HIDING actor is turned around from its current
        // alpha.
        switch (state) {
            case STATE_SHOWN:
            case STATE_SHOWING:
                break;
            case STATE_HIDDEN:
            case STATE_HIDING:
                fadeIn();
                setShowingState();
                break;
        }
    }

    public void setPositionAbove(float toX, float toY) {
        // Centres the region on toX and puts its top 20 px above toY; the width is halved with
        // integer division, so width 51 and toX 100 give x = 100 - 25 = 75.
        setX(toX - (currentRegion.getRegionWidth() / 2));
        setY(toY - (currentRegion.getRegionHeight()) + 20);
        // Origin at top centre keeps the top edge and horizontal centre in place when the scale is
        // applied.
        setOrigin(getWidth() / 2f, getHeight());
    }

    public void setFadeDuration(float fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

}
