/*
 * Adds pan, fling and pinch-zoom to a libGDX Stage: every key, mouse and touch event goes first to
 * a GestureInputAdapter driving PanZoomListener, then to normal Stage handling, whose result is
 * returned. The listener keeps zoomLevel, which applyZoom copies to the camera, and turns pans and
 * flings into calls to the abstract moveCamera. act runs the listener's per-frame update, zoom
 * easing and fling decay, before the actors act.
 */
package world.zoomstage;

import app.city.hud.GestureInputAdapter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public abstract class ZoomStage extends Stage {

    /**
     * Shared by the listener's zoom, pan and update code; it only reaches the camera through
     * applyZoom.
     */
    private float zoomLevel = 1.0f;

    /**
     * the stage's camera, updated by zoom
     */
    private OrthographicCamera camera;

    /**
     * the gesture listener
     */
    private PanZoomListener gestures;

    /**
     * the gesture detector that is fed all touch and key events
     */
    private GestureInputAdapter zoomInput;

    public ZoomStage(float width, float height, boolean stretch, SpriteBatch batch) {
        // A true stretch flag selects ExtendViewport and false selects StretchViewport.
        super(stretch ? new ExtendViewport(width, height) : new StretchViewport(width, height), batch);
        // Both viewports create an OrthographicCamera when given none, which makes this cast hold.
        camera = (OrthographicCamera) getCamera();
        gestures = new PanZoomListener();
        zoomInput = new GestureInputAdapter(20, 0.5f, 2, 0.15f, gestures);
    }

    @Override
    public void act(float delta) {
        gestures.update();
        super.act(delta);
    }

    @Override
    public boolean keyDown(int keyCode) {
        zoomInput.keyDown(keyCode);
        // The gesture adapter's result is ignored, so gestures never keep actors from receiving
        // the same event.
        return super.keyDown(keyCode);
    }

    @Override
    public boolean keyTyped(char character) {
        zoomInput.keyTyped(character);
        return super.keyTyped(character);
    }

    @Override
    public boolean keyUp(int keyCode) {
        zoomInput.keyUp(keyCode);
        return super.keyUp(keyCode);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        zoomInput.mouseMoved(screenX, screenY);
        return super.mouseMoved(screenX, screenY);
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        zoomInput.scrolled(amountX, amountY);
        return super.scrolled(amountX, amountY);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        zoomInput.touchDown(screenX, screenY, pointer, button);
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        zoomInput.touchDragged(screenX, screenY, pointer);
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        zoomInput.touchUp(screenX, screenY, pointer, button);
        return super.touchUp(screenX, screenY, pointer, button);
    }

    /**
     * sets the camera's zoom used when the sprites are drawn.
     */
    public void applyZoom() {
        camera.zoom = zoomLevel;
    }

    public abstract void moveCamera(float deltaX, float deltaY);

    /**
     * handles pan and zoom events
     */
    class PanZoomListener implements GestureDetector.GestureListener {

        /**
         * initial zoom level on touch down
         */
        float zoomAtTouch = 1;

        float flingX;
        float flingY;

        public void update() {
            // With no finger down and zoomLevel below 0.5 it eases up toward 0.5: at 0.3 with a
            // 1/60 s frame the step is 0.2 * 6 / 60 = 0.02, giving 0.32; the step never falls
            // below 0.05 per second and the result is capped at 0.5.
            if (!Gdx.input.isTouched() && zoomLevel < .5f) {

                float zoomFactor = (.5f - zoomLevel) * 6f * Gdx.graphics.getDeltaTime();
                if (zoomFactor < Gdx.graphics.getDeltaTime() * .05f) {
                    zoomFactor = Gdx.graphics.getDeltaTime() * .05f;
                }
                zoomLevel += zoomFactor;
                if (zoomLevel > .5f) {
                    zoomLevel = .5f;
                }
                applyZoom();
            }

            if (flinging) {

                // Velocity decays by a fixed 0.85 per update call, so the decay follows the frame
                // rate while the distance moved is scaled by delta time.
                flingX *= 0.85f;
                flingY *= 0.85f;
                moveCamera(-flingX * Gdx.graphics.getDeltaTime(), -flingY * Gdx.graphics.getDeltaTime());

                // Components under 0.5 are snapped to zero, and flinging ends once both are zero.
                if (Math.abs(flingX) < .5f) {
                    flingX = 0;
                }

                if (Math.abs(flingY) < .5f) {
                    flingY = 0;
                }

                if (flingX == flingY && flingY == 0) {
                    flinging = false;
                }
            }
        }

        boolean flinging = false;

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            flinging = true;
            //fling speed is scaled by the current zoom
            flingX = camera.zoom * velocityX * 0.45f / 2.0f;
            flingY = camera.zoom * velocityY * 0.45f / 2.0f;
            return true;
        }

        @Override
        public boolean longPress(float x, float y) {
            Gdx.app.log("GestureDetectorTest", "long press at " + x + ", " + y);
            return false;
        }

        @Override
        public boolean pan(float x, float y, float deltaX, float deltaY) {
            // Deltas are negated so the map follows the finger and scaled by zoomLevel so a drag
            // moves less when zoomed in; the two axes use different divisors.
            moveCamera(-deltaX * zoomLevel / 4.5f, -deltaY * zoomLevel / 3.5f);
            return true;
        }

        @Override
        public boolean panStop(float x, float y, int pointer, int button) {
            return false;
        }

        @Override
        public boolean tap(float x, float y, int count, int button) {
            Gdx.app.log("GestureDetectorTest", "tap at " + x + ", " + y + ", count: " + count);
            return false;
        }

        @Override
        public boolean touchDown(float x, float y, int pointer, int button) {
            // A new touch stops any fling and records the zoom baseline the next pinch is measured
            // against.
            flinging = false;
            zoomAtTouch = zoomLevel;
            return false;
        }

        @Override
        public boolean zoom(float initialDistance, float distance) {
            // Spreading the fingers makes distance grow and the ratio fall, lowering zoomLevel:
            // from 1 with 200 growing to 250 pixels the result is 0.8.
            float ratio = initialDistance / distance;
            zoomLevel = zoomAtTouch * ratio;
            //clamp zoomLevel to 0.6 ~ 1
            if (zoomLevel <= 0.6f) {
                //zoom in
                zoomLevel = 0.6f;
            } else if (zoomLevel >= 1f) {
                //zoom out
                zoomLevel = 1f;
            }

            applyZoom();
            return true;
        }

        @Override
        public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
            return false;
        }

        @Override
        public void pinchStop() {
        }
    }
}
