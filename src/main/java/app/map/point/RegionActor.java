/*
 * Base sprite actor for isometric map points. setPosition stores a map position, derives a
 * perspective scale from its y through IsoMath, and hands the position to IsoMath.isoToScreen; a
 * false result marks the actor offscreen. draw and hit then place an atlas region centered on that
 * position, moved by the region's packing offsets and the anchor offset, all scaled by depthScale
 * divided by refDepth. Hidden, region-less or offscreen actors neither draw nor hit.
 */
package app.map.point;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.map.view.IsoMath;
import app.support.Point2F;

public abstract class RegionActor extends Actor {

    protected TextureRegion region;

    protected float anchorX;
    protected float anchorY;
    protected float originX;
    protected float originY;
    /**
     * Divisor of the perspective scale: with depthScale 1, the default of 2 draws at half size and
     * 1 draws at full size.
     */
    public float refDepth = 2;
    /**
     * Set only by setPosition, from the perspective scale of y.
     */
    protected float depthScale;
    protected float rotation;

    /**
     * Starts true so nothing draws or hits before the first setPosition.
     */
    protected boolean offscreen = true;
    protected boolean shown = true;
    /**
     * Added to the drawn position after scaling, in unscaled screen units; hit ignores it.
     */
    protected float shiftX, shiftY;
    protected Point2F position = new Point2F(0, 0);

    public RegionActor() {
        rotation = 0;
    }

    public void setOffset(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setShift(float x, float y) {
        this.shiftX = x;
        this.shiftY = y;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(!shown) return;
        if (region == null) return;
        if (offscreen) return;

        Point2F screenPosition = position;
        float depthScale = this.depthScale / refDepth;
        float actorScaleX = getScaleX() * depthScale;
        float actorScaleY = getScaleY() * depthScale;
        // region must be an AtlasRegion; any other TextureRegion fails this cast.
        TextureAtlas.AtlasRegion atlasRegion = (TextureAtlas.AtlasRegion)region;

        Color actorColor = getColor();

        batch.setColor(actorColor.r, actorColor.g, actorColor.b, actorColor.a * parentAlpha);

        // Centers the untrimmed size on position, then adds the packing offset and anchor. For
        // example, position.x 200, originalWidth 100, offsetX 10 and anchorX 20 at scale 0.5 gives
        // 200 - 25 + 5 + 10 = 190. The origin is the untrimmed center plus the pivot, and the
        // scale arguments are 1 because scale is already applied to the size.
        batch.draw(atlasRegion,
                /** x */
                screenPosition.x -
                        atlasRegion.originalWidth * actorScaleX / 2 +
                        atlasRegion.offsetX * actorScaleX +
                        anchorX * actorScaleX +
                        shiftX,
                /** y */
                screenPosition.y -
                        atlasRegion.originalHeight * actorScaleY / 2 +
                        atlasRegion.offsetY * actorScaleY +
                        anchorY * actorScaleY +
                        shiftY,
                /** origin x */
                atlasRegion.originalWidth * actorScaleX / 2 -
                        atlasRegion.offsetX * actorScaleX + originX * actorScaleX,
                /** origin y */
                atlasRegion.originalHeight * actorScaleY / 2 -
                        atlasRegion.offsetY * actorScaleY + originY * actorScaleY,
                /** w */
                region.getRegionWidth() * actorScaleX,
                /** h */
                region.getRegionHeight() * actorScaleY,
                1.0f, 1.0f,
                rotation
        );

    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if(!shown) return null;
        if (region == null) return null;
        if (offscreen) return null;
        Point2F screenPosition = position;
        // Uses the same box as draw, but scaled by depthScale over refDepth alone, without the
        // actor's own scale or shift. The comparisons are strict, so points exactly on an edge
        // miss.
        float depthScale = this.depthScale / refDepth;
        TextureAtlas.AtlasRegion atlasRegion = (TextureAtlas.AtlasRegion)region;
        if (x >
                screenPosition.x -
                        atlasRegion.originalWidth * depthScale / 2 +
                        atlasRegion.offsetX * depthScale +
                        anchorX * depthScale &&
                x <
                        screenPosition.x - atlasRegion.originalWidth * depthScale / 2 +
                                atlasRegion.offsetX * depthScale +
                                region.getRegionWidth() * depthScale +
                                anchorX * depthScale
                ) {
            if (y >
                    screenPosition.y -
                            atlasRegion.originalHeight * depthScale / 2 +
                            atlasRegion.offsetY * depthScale +
                            anchorY * depthScale &&
                    y <
                            screenPosition.y - atlasRegion.originalHeight * depthScale / 2 +
                                    atlasRegion.offsetY * depthScale +
                                    region.getRegionHeight() * depthScale +
                                    anchorY * depthScale
                    ) {
                return this;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public float getAlpha() {
        return getColor().a;
    }

    public void setAlpha(float alpha) {
        // Keeps RGB and replaces only alpha.
        setColor(getColor().r, getColor().g, getColor().b, alpha);
    }

    public boolean isOffscreen() {
        return offscreen;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // Depth is taken from the map y before the position goes to isoToScreen, and that call's
        // result decides offscreen.
        this.depthScale = IsoMath.perspectiveScale(y);
        position.set(x, y);
        offscreen = !IsoMath.isoToScreen(position);
    }

    @Override
    public void setRotation(float degrees) {
        rotation = degrees;
    }

    @Override
    public void moveBy(float dx, float dy) {
        // Routed through setPosition so depthScale and offscreen are refreshed.
        setPosition(getX() + dx, getY() + dy);
    }

    public void setPivot(float x, float y) {
        // The pivot is scaled with the sprite and added to its center origin for rotation.
        originX = x;
        originY = y;
    }

    public void setRegion(TextureRegion tr) {
        this.region = tr;
    }

}
