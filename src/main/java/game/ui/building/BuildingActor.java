/*
 * Base actor for a building placed on the city grid. It holds four child groups, each painted by
 * its own draw method (drawGround, drawBody, drawRoof, drawDetail), plus the grid size and span
 * origin used to position it on screen and to mark or test cells in ScreenGrid. The constructor
 * adds the four groups, then calls createSprites, createEffects, createLabels and createActors.
 * Subclass overrides therefore run before the subclass's field initializers and constructor body.
 * attach performs the asset setup once and in a fixed order; progress and busy are a counter and a
 * flag driven from outside.
 */
package game.ui.building;

import app.city.hud.SoundPlayer;
import app.castle.assets.CastleAssets;
import app.city2.ScreenGrid;
import app.ui.building.ZoneScope;
import app.input.touch.ScalableGroup;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class BuildingActor extends ScalableGroup {
    /**
     * cols and rows are set by setGridSize; occupyCells and checkOccupancy cover rows × cols cells
     * starting at (spanX, spanY).
     */
    protected int cols;
    protected CastleAssets owner;
    /**
     * Set by setGridPosition; placeAtGrid copies these into spanX and spanY.
     */
    protected int gridX;
    protected int gridY;
    protected boolean ready;
    /**
     * Raised by incrementProgress and cleared by resetProgress; isComplete turns true once it
     * reaches rows.
     */
    protected int progress;
    protected boolean busy;
    protected int rows;
    private int spanX;
    private int spanY;
    protected ZoneScope type;
    /**
     * Scratch vector that placeAtGrid reuses for the grid-to-screen conversion; being public, it
     * keeps the last converted point.
     */
    public Vector2 position = new Vector2();
    protected boolean pressed = false;
    protected ScalableGroup groundLayer;
    protected ScalableGroup bodyLayer;
    protected ScalableGroup roofLayer;
    protected ScalableGroup detailLayer;
    /**
     * Guards attach so the asset setup runs at most once per actor.
     */
    private boolean initialized = false;

    public abstract void createActors();

    public abstract void createEffects();

    public abstract void createLabels();

    public abstract void createSprites();

    public abstract void deselect();

    public abstract Actor hitChildren(float f, float f2, boolean z);

    public abstract Actor hitTouchArea(float f, float f2, boolean z);

    public abstract void applyLevelLayout(CastleAssets castleAssets);

    public abstract void applyStyles(CastleAssets castleAssets);

    public abstract void applyTextures(CastleAssets castleAssets);

    public abstract void loadTextures(CastleAssets castleAssets);

    public BuildingActor() {
        // The four groups are added in ground, body, roof, detail order, so they already exist
        // when the create hooks below add actors to them.
        this.groundLayer = new ScalableGroup();
        addActor(this.groundLayer);
        this.bodyLayer = new ScalableGroup();
        addActor(this.bodyLayer);
        this.roofLayer = new ScalableGroup();
        addActor(this.roofLayer);
        this.detailLayer = new ScalableGroup();
        addActor(this.detailLayer);
        // These hooks run inside this constructor, before a subclass's field initializers. A
        // subclass field assigned in them must have no initializer, or it is reset once they
        // return.
        createSprites();
        createEffects();
        createLabels();
        createActors();
    }

    public void placeAtGrid() {
        // The stored grid position becomes the span origin, which later calls to occupyCells,
        // checkOccupancy and getFootprint read.
        setSpanX(this.gridX);
        setSpanY(this.gridY);
        ScreenGrid.gridToScreen(this.position.set(this.gridX, this.gridY));
        // Shifts left 55 per column and down 39 per row plus column; with rows 3 and cols 3 that
        // is 165 left and 234 down.
        setPosition(this.position.x - this.cols * 110.0f / 2.0f, this.position.y - (this.rows + this.cols) * 78.0f / 2.0f);
        SoundPlayer.play("audio/generic_button.ogg");
    }

    public void incrementProgress() {
        this.progress++;
    }

    public void resetProgress() {
        this.progress = 0;
    }

    public void markIdle() {
        this.busy = false;
    }

    public void markBusy() {
        this.busy = true;
    }

    public void occupyCells() {
        int spanX2 = getSpanX();
        int spanY2 = getSpanY();
        // Walks rows × cols cells from the far corner back to (spanX, spanY). With span (4, 7),
        // rows 2 and cols 1 it marks (5, 7), then (4, 7). Zero rows or cols marks nothing.
        for (int i = (this.rows + spanX2) - 1; i >= spanX2; i--) {
            for (int i2 = (this.cols + spanY2) - 1; i2 >= spanY2; i2--) {
                ScreenGrid.occupy(i, i2);
            }
        }
    }

    public void addGroundActor(Actor actor) {
        this.groundLayer.addActor(actor);
    }

    public void addBodyActor(Actor actor) {
        this.bodyLayer.addActor(actor);
    }

    public void addRoofActor(Actor actor) {
        this.detailLayer.addActor(actor);
    }

    public void addDetailActor(Actor actor) {
        this.roofLayer.addActor(actor);
    }

    public void removeGroundActor(Actor actor) {
        this.groundLayer.removeActor(actor);
    }

    public void removeBodyActor(Actor actor) {
        this.bodyLayer.removeActor(actor);
    }

    public void removeDetailActor(Actor actor) {
        this.roofLayer.removeActor(actor);
    }

    public boolean isPressed() {
        return this.pressed;
    }

    // Returns the first cell result other than 1, or 1 if every covered cell passes.
    public int checkOccupancy() {
        int spanX2 = getSpanX();
        int spanY2 = getSpanY();
        ZoneScope type2 = getType();
        // Starting at 1 makes an empty footprint (rows or cols 0) return 1. Cells are visited in
        // the same order as occupyCells, so the first failing cell from the far corner decides the
        // result.
        int result = 1;
        for (int i = (this.rows + spanX2) - 1; i >= spanX2; i--) {
            for (int i2 = (this.cols + spanY2) - 1; i2 >= spanY2; i2--) {
                result = ScreenGrid.checkCell(i, i2, type2);
                if (result != 1) {
                    return result;
                }
            }
        }
        return result;
    }

    public ZoneScope getType() {
        return this.type;
    }

    public int getRows() {
        return this.rows;
    }

    public int getSpanX() {
        return this.spanX;
    }

    public int getSpanY() {
        return this.spanY;
    }

    public int getCols() {
        return this.cols;
    }

    public int getFootprint() {
        // The span origin counts twice: span (3, 4) with rows and cols 2 gives 6 + 2 + 8 + 2 = 18.
        return (this.spanX * 2) + this.rows + (this.spanY * 2) + this.cols;
    }

    public int getRowCount() {
        return this.rows;
    }

    public boolean isComplete() {
        // With rows 0 this is true from the start.
        return this.progress >= this.rows;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isBusy() {
        return this.busy;
    }

    private void drawLayer(Actor actor, Batch spriteBatch, float f) {
        // The layer is drawn with this group's alpha times the alpha passed in.
        float parentAlpha = getColor().a * f;
        if (isTransform()) {
            if (actor.isVisible()) {
                actor.draw(spriteBatch, parentAlpha);
            }
            // Flushing sends the layer's sprites while the transform the caller applied is still
            // on the batch; the caller resets it right after.
            spriteBatch.flush();
            return;
        }
        // Without a transform the layer is drawn offset by this group's position.
        float x = getX();
        float y = getY();
        // This group's position is zeroed during the draw and restored after, and the child's own
        // offset is restored too, so the temporary shift leaves neither actor moved.
        setX(0.0f);
        setY(0.0f);
        if (actor.isVisible()) {
            float x2 = actor.getX();
            float y2 = actor.getY();
            actor.setX(x + x2);
            actor.setY(y + y2);
            actor.draw(spriteBatch, parentAlpha);
            actor.setX(x2);
            actor.setY(y2);
        }
        setX(x);
        setY(y);
    }

    public void setGridSize(int rows2, int cols2) {
        this.rows = rows2;
        this.cols = cols2;
        float f = (float) (rows2 + cols2);
        // Width is 55 × (rows + cols) and height 39 × (rows + cols); rows 5 and cols 1 give 330 ×
        // 234.
        setSize(55.0f * f, 39.0f * f);
    }

    /**
     * Empty by default; subclasses that need assets call attach from their override.
     */
    public void onInit(CastleAssets assets) {
    }

    public void setGridPosition(int grid_x, int grid_y) {
        this.gridX = grid_x;
        this.gridY = grid_y;
    }

    public void drawGround(Batch spriteBatch, float f) {
        // The transform flag is recomputed from needsTransform on every call, and the batch
        // transform is applied before and reset after only when it is set. drawBody, drawRoof and
        // drawDetail repeat these steps for their own groups.
        if (needsTransform()) {
            setTransform(true);
        } else {
            setTransform(false);
        }
        if (isTransform()) {
            applyTransform(spriteBatch, computeTransform());
        }
        drawLayer(this.groundLayer, spriteBatch, f);
        if (isTransform()) {
            resetTransform(spriteBatch);
        }
    }

    public void drawBody(Batch spriteBatch, float f) {
        if (needsTransform()) {
            setTransform(true);
        } else {
            setTransform(false);
        }
        if (isTransform()) {
            applyTransform(spriteBatch, computeTransform());
        }
        drawLayer(this.bodyLayer, spriteBatch, f);
        if (isTransform()) {
            resetTransform(spriteBatch);
        }
    }

    public void attach(CastleAssets assets) {
        // Later calls are ignored even with different assets, so owner keeps the first assets
        // passed.
        if (!this.initialized) {
            this.initialized = true;
            this.owner = assets;
            // Subclasses can rely on this order: textures, level layout, styles, and loadTextures
            // last.
            applyTextures(assets);
            applyLevelLayout(assets);
            applyStyles(assets);
            loadTextures(assets);
        }
    }

    public void drawRoof(Batch spriteBatch, float f) {
        if (needsTransform()) {
            setTransform(true);
        } else {
            setTransform(false);
        }
        if (isTransform()) {
            applyTransform(spriteBatch, computeTransform());
        }
        drawLayer(this.roofLayer, spriteBatch, f);
        if (isTransform()) {
            resetTransform(spriteBatch);
        }
    }

    public void setSpanX(int spanX2) {
        this.spanX = spanX2;
    }

    public void setSpanY(int spanY2) {
        this.spanY = spanY2;
    }

    public void drawDetail(Batch spriteBatch, float f) {
        if (needsTransform()) {
            setTransform(true);
        } else {
            setTransform(false);
        }
        if (isTransform()) {
            applyTransform(spriteBatch, computeTransform());
        }
        drawLayer(this.detailLayer, spriteBatch, f);
        if (isTransform()) {
            resetTransform(spriteBatch);
        }
    }

    public void setType(ZoneScope type2) {
        this.type = type2;
    }
}
