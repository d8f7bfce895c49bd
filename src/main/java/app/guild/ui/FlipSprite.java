/*
 * Poolable actor that draws a frame texture from the castle assets, with an optional overlay and
 * badge on top. setFrame's parity picks one of two frame regions. The frame is drawn in one of
 * three layouts: stretched once (setFullWidth), mirrored whole (setFlipped), or, with neither set,
 * as a pair whose right half mirrors the left. Each mirrored draw flips the region in place and
 * flips it back afterwards, so the region's orientation is the same after every draw. reset
 * restores the layout and visibility flags for reuse from a Pool, but keeps the textures and the
 * chosen frame.
 */
package app.guild.ui;

import app.castle.assets.CastleAssets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

public class FlipSprite extends Actor implements Pool.Poolable{
    private TextureRegion frame;
    private TextureRegion secondFrame;
    private TextureRegion overlay;
    private TextureRegion badge;
    private boolean useSecondFrame;
    private boolean showOverlay;
    private boolean showBadge;
    private boolean fullWidth;
    private boolean flipped;
    /**
     * When false, draw sets the batch tint and then returns without drawing anything.
     */
    public boolean enabled = true;

    public FlipSprite() {
    }

    public void setTextures(CastleAssets assets) {
        this.frame = assets.flipFrameRegion;
        this.secondFrame = assets.flipSecondFrameRegion;
        this.overlay = assets.flipOverlayRegion;
        this.badge = assets.flipBadgeRegion;
    }

    /**
     * Even numbers select the second frame and odd ones the first, e.g. 4 gives the second and 7
     * the first. Negative numbers follow the same low-bit test.
     */
    public void setFrame(final int frame) {
        if ((frame & 0x1) == 0x0) {
            this.setSecondFrame(true);
        }
        else {
            this.setSecondFrame(false);
        }
    }

    public void setOverlayVisible(final boolean overlay) {
        this.showOverlay = overlay;
    }

    public void setBadgeVisible(final boolean badge) {
        this.showBadge = badge;
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        final Color color = this.getColor();
        // The tint is the actor color with its alpha multiplied by the parent alpha, e.g. alpha
        // 0.5 under parent 0.8 draws at 0.4.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        final float x = this.getX();
        final float y = this.getY();
        final float width = this.getWidth();
        final float height = this.getHeight();
        if (!this.enabled) {
            return;
        }
        if (this.useSecondFrame) {
            if (this.secondFrame != null) {
                if (this.fullWidth) {
                    batch.draw(this.secondFrame, x, y, width, height);
                }
                else if (this.flipped) {
                    // Flip, draw, then flip back. The region object is shared, so leaving it
                    // flipped would mirror every later draw of it.
                    this.secondFrame.flip(true, false);
                    batch.draw(this.secondFrame, x, y, width, height);
                    this.secondFrame.flip(true, false);
                }
                else {
                    // left half as is, right half mirrored
                    batch.draw(this.secondFrame, x, y, width / 2.0f, height);
                    // With width 100, the unflipped copy covers x to x+50 and the mirrored copy
                    // covers x+50 to x+100, giving a symmetric frame.
                    this.secondFrame.flip(true, false);
                    batch.draw(this.secondFrame, x + width / 2.0f, y, width / 2.0f, height);
                    this.secondFrame.flip(true, false);
                }
            }
        }
        else if (this.frame != null) {
            if (this.fullWidth) {
                batch.draw(this.frame, x, y, width, height);
            }
            else if (this.flipped) {
                this.frame.flip(true, false);
                batch.draw(this.frame, x, y, width, height);
                this.frame.flip(true, false);
            }
            else {
                batch.draw(this.frame, x, y, width / 2.0f, height);
                this.frame.flip(true, false);
                batch.draw(this.frame, x + width / 2.0f, y, width / 2.0f, height);
                this.frame.flip(true, false);
            }
        }
        // The overlay is always stretched once over the full bounds, whatever layout the frame
        // uses.
        if (this.showOverlay && this.overlay != null) {
            batch.draw(this.overlay, x, y, width, height);
        }
        // The badge is always drawn as a mirrored pair and ignores fullWidth and flipped.
        if (this.showBadge && this.badge != null) {
            batch.draw(this.badge, x, y, width / 2.0f, height);
            this.badge.flip(true, false);
            batch.draw(this.badge, x + width / 2.0f, y, width / 2.0f, height);
            this.badge.flip(true, false);
        }
    }

    /**
     * fullWidth and flipped are kept mutually exclusive by these two setters. With neither flag
     * set, draw uses the mirrored-halves layout.
     */
    public void setFullWidth() {
        this.fullWidth = true;
        this.flipped = false;
    }

    public void setFlipped() {
        this.flipped = true;
        this.fullWidth = false;
    }

    @Override
    public void reset() {
        this.showBadge = false;
        this.showOverlay = false;
        this.fullWidth = false;
        this.flipped = false;
        this.enabled = true;
    }

    public void setSecondFrame(final boolean useSecondFrame) {
        this.useSecondFrame = useSecondFrame;
    }
}
