/*
 * Lays out, draws and hit-tests a fixed pool of 111 diamond tiles that form a window onto a
 * wrapping grid of map cells, each cell belonging to a sector. layout(centerSector, tx, ty) is the
 * entry point: it finds the grid cell under (tx, ty), gives every pooled tile a cell and a sector,
 * and stepping the sector when a row or column wraps past the map edge. It then positions each
 * tile and rebuilds the cell-keyed lookup used by getTile. Positioning a tile resets its color and
 * recomputes its vertex quad and any red border strips, so draw and drawTiles only submit prebuilt
 * vertex arrays. act advances each tile's color actions, and a color change triggers another
 * vertex rebuild. Hit testing walks the tiles, then prefers content from the host's city layer
 * over the bare tile.
 */
package app.map.view;

import app.castle.assets.WorldScreen;
import app.support.Point2F;
import app.support.Point2i;
import app.ui.worldmap.MapCoords;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.LongMap;

import java.util.ArrayList;

public class WorldMap extends Actor {

    /**
     * Pool built once in the constructor and reassigned by every layout call; list order is also
     * draw order and hit-test priority.
     */
    private ArrayList<MapTile> tiles = new ArrayList<>();
    /**
     * Maps MapCoords.packCell(sector, tileX, tileY) to a tile and is rebuilt on each layout; if
     * two slots land on the same cell, the later slot wins.
     */
    private LongMap<MapTile> tileByKey = new LongMap<>();
    /**
     * Mutated in place by layout, so a reference returned by getOrigin follows later layouts.
     */
    private Point2i origin;

    WorldStage host;
    private int centerIndex;
    private int tileCol;
    private int tileRow;
    TextureAtlas.AtlasRegion floorRegion;
    TextureAtlas.AtlasRegion[] waterRegions;

    public WorldMap(final WorldScreen game, WorldStage host) {
        super();
        origin = new Point2i(0, 0);
        this.host = host;
        // The atlas must already be loaded in the asset manager, since AssetManager.get throws for
        // an asset that is not loaded.
        TextureAtlas atlas = (TextureAtlas) game.getAssets().getAssetManager().get("earth/earth.atlas");
        floorRegion = atlas.findRegion("map/map_floor");
        // Only slots 1 to 15 are filled, matching updateRegion's lookup by negated waterIndex, so
        // a water index of -1 to -15 selects a region.
        waterRegions = new TextureAtlas.AtlasRegion[16];
        for (int i = 1; i < waterRegions.length; i++) {
            waterRegions[i] = atlas.findRegion("map/map_water" + i);
        }
        // Tiles are built after floorRegion is set because each MapTile's field initializer copies
        // it and its constructor reads its texture; 111 is 7 full rows of 9 plus 6 offset rows of
        // 8.
        for (int i = 0; i < 111; i++) {
            this.tiles.add(new MapTile());
        }
    }

    @Override
    public void act(float delta) {
        for (int i = 0; i < tiles.size(); i++) {
            tiles.get(i).act(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Fills only; the border strips go through drawTiles as a separate pass.
        for (int i = 0; i < tiles.size(); i++) {
            tiles.get(i).draw(batch, parentAlpha);
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // The first tile in list order whose diamond contains the point wins; x and y reach tiles
        // unchanged and are compared straight against their stored screen-space corners.
        for (int i = 0; i < tiles.size(); i++) {
            MapTile tile = tiles.get(i);
            Actor hit = tile.hit(x, y, touchable);
            if (hit != null) {
                TileMapLayer.MapTile contentHit;
                // Ordinary tiles look up their own content; a tile whose cell appears in
                // spiralOffsets takes the content at the centre cell of its sector instead.
                if (!tile.isSpecial()) {
                    contentHit = host.getCityLayer().getTile(tile);
                } else {
                    contentHit = host.getCityLayer().getTileAt(tile.sector, MapCoords.centerX, MapCoords.centerY);
                }
                // Content claiming the point takes priority; otherwise the tile itself is the hit.
                if (contentHit != null) {
                    Actor overlayHit = contentHit.hit(x, y, touchable);
                    if (overlayHit != null) return overlayHit;
                }
                return hit;
            }
        }
        return null;
    }

    public Point2i getOrigin() {
        return origin;
    }

    public int getTileCol() {
        return this.tileCol;
    }

    public int getTileRow() {
        return this.tileRow;
    }

    public ArrayList<MapTile> getTiles() {
        return tiles;
    }

    /**
     * Submits only each tile's border strips; all-zero strip buffers are skipped inside drawEdges.
     */
    public void drawTiles(Batch batch, float parentAlpha) {
        for (int i = 0; i < tiles.size(); i++) {
            tiles.get(i).drawEdges(batch, parentAlpha);
        }
    }

    /**
     * Each wrap adds or subtracts the map size once, so the window's reach of 4 columns and 6 rows
     * either side must be smaller than the map.
     */
    public void layout(Point2i centerSector, float tx, float ty) {
        Point2i tilePoint = MapCoords.tileAt(tx, ty);
        this.tileCol = tilePoint.x;
        this.tileRow = tilePoint.y;

        this.centerIndex = MapCoords.spiralIndexOf(centerSector);
        origin.set(centerSector.x, centerSector.y);

        // The point's distance from its cell's grid origin shifts every tile by the same sub-cell
        // remainder.
        float offsetX = tx - MapCoords.gridX(tileCol, tileRow);
        float offsetY = ty - MapCoords.gridY(tileCol, tileRow);

        // Cleared before refilling so cells from the previous layout do not linger.
        tileByKey.clear();

        /* Place the first 63 tiles in rows of 9, the rest in the offset rows of 8, and index each by its cell. */
        int max = tiles.size();
        int i = 0;
        for (i = 0; i < max; i++) {
            MapTile tile = tiles.get(i);
            // Full rows: i = 0..62 gives itx from -4 to 4 and ity from 3 down to -3, with map rows
            // stepping by 2; e.g. i = 10 gives itx -3, ity 2, cell (tileCol - 3, tileRow - 4).
            if (i < 63) {
                int itx = (i % 9) - 4;
                int ity = 3 - (i / 9);
                int mtx = tileCol + itx;
                int mtxinc = 0;
                // E.g. tileCol 2 with itx -4 gives mtx -2, which becomes mapWidth - 2 in the
                // sector one to the left.
                if (mtx < 0) {
                    mtx += MapCoords.mapWidth;
                    mtxinc = -1;
                } else if (mtx >= MapCoords.mapWidth) {
                    mtx -= MapCoords.mapWidth;
                    mtxinc = 1;
                }
                // A larger ity is higher on screen but a smaller row index.
                int mty = tileRow - ity * 2;
                int mtyinc = 0;
                if (mty < 0) {
                    mty += MapCoords.mapHeight;
                    mtyinc = -1;
                } else if (mty >= MapCoords.mapHeight) {
                    mty -= MapCoords.mapHeight;
                    mtyinc = 1;
                }
                // setTile must come before setPosition, because setPosition runs reset and
                // updateVertices, which read the new region and cell for the quad and strips.
                tile.setTile(centerSector.x + mtxinc, centerSector.y + mtyinc, mtx, mty);
                // 100 grid units scale to 2 × 21.213, a diamond's full width, and with zero
                // offsets cell (tileCol, tileRow) lands exactly at (400, 240).
                tile.setPosition((itx * 100 - offsetX) * 21.213F / 50.0F + 400.0F, (ity * 100 + offsetY) * 21.213F / 50.0F + 240.0F);
            } else {
                // Offset rows: partialIndex 0..47 gives itx from -3 to 4, ity from 2 down to -3,
                // and rows tileRow - 1 - 2·ity, the parity the full rows skip; e.g. partialIndex 9
                // gives itx -2, ity 1, row tileRow - 3.
                int partialIndex = i - 63;
                int itx = (partialIndex % 8) - 4 + 1;
                int ity = 3 - (partialIndex / 8) - 1;
                int mtx = tileCol + itx - ((tileRow % 2 == 1) ? 1 : 0);
                int mtxinc = 0;
                if (mtx < 0) {
                    mtx += MapCoords.mapWidth;
                    mtxinc = -1;
                } else if (mtx >= MapCoords.mapWidth) {
                    mtx -= MapCoords.mapWidth;
                    mtxinc = 1;
                }
                int mty = tileRow - 1 - ity * 2;
                int mtyinc = 0;
                if (mty < 0) {
                    mty += MapCoords.mapHeight;
                    mtyinc = -1;
                } else if (mty >= MapCoords.mapHeight) {
                    mty -= MapCoords.mapHeight;
                    mtyinc = 1;
                }
                tile.setTile(centerSector.x + mtxinc, centerSector.y + mtyinc, mtx, mty);
                // Shifted half a diamond left and up so these tiles sit between the full rows.
                tile.setPosition((itx * 100 - offsetX) * 21.213F / 50.0F + 400.0F - 21.213F,
                        (ity * 100 + offsetY) * 21.213F / 50.0F + 240.0F + 21.213F);
            }
            // Keyed by the sector and cell after wrapping, so getTile callers must pass wrapped
            // coordinates.
            tileByKey.put(MapCoords.packCell(tile.sector, tile.tileX, tile.tileY), tile);
        }
    }

    /**
     * Returns null for any cell the latest layout did not place, and for every cell before the
     * first layout.
     */
    public MapTile getTile(int sector, int tx, int ty) {
        return tileByKey.get(MapCoords.packCell(sector, tx, ty));
    }

    /**
     * One pooled diamond holding the cell it currently shows, a prebuilt quad and up to four
     * border strips.
     */
    public class MapTile extends Actor {

        public int sector;
        public int tileX;
        public int tileY;
        /**
         * Negative values select waterRegions[-waterIndex]; zero or positive selects the floor.
         */
        int waterIndex;

        private boolean highlighted;

        /**
         * Left, top, right and bottom corners in that order, converted to screen space in place by
         * updateVertices.
         */
        private Point2F[] corners = new Point2F[4];
        /**
         * Same corners before conversion; fillEdge interpolates from these.
         */
        private Point2F[] wrapCorners = new Point2F[4];
        private Point2F[] edgeCorners = new Point2F[4];
        /**
         * One 20-float quad per map border side; an all-zero array means that strip is not drawn.
         */
        private float[][] edgeData;
        /**
         * Packed color the quad was last built with, so act rebuilds only after a change.
         */
        private float lastColor = Color.WHITE.toFloatBits();
        Vector2 scratchA = new Vector2();
        Vector2 scratchB = new Vector2();
        private TextureRegion region = floorRegion;
        /**
         * Four vertices of x, y, packed color, u, v, the layout Batch.draw(Texture, float[], int,
         * int) takes.
         */
        private float[] vertexData;

        public MapTile() {
            super();

            for (int i = 0; i < 4; i++) {
                corners[i] = new Point2F(0, 0);
                wrapCorners[i] = new Point2F(0, 0);
                edgeCorners[i] = new Point2F(0, 0);
            }

            // UVs are inset by one texel on each side, e.g. U = 0.5 on a 256-wide texture becomes
            // (128 + 1) / 256.
            float textureWidth = region.getTexture().getWidth();
            float textureHeight = region.getTexture().getHeight();

            float u = (region.getU() * textureWidth + 1) / textureWidth;
            float v = (region.getV() * textureHeight + 1) / textureHeight;
            float u2 = (region.getU2() * textureWidth - 1) / textureWidth;
            float v2 = (region.getV2() * textureHeight - 1) / textureHeight;
            // Corners are still zero here; real positions arrive when layout calls setPosition.
            vertexData = new float[]{
                    corners[0].x, corners[0].y, Color.WHITE.toFloatBits(), u, v,
                    corners[1].x, corners[1].y, Color.WHITE.toFloatBits(), u2, v,
                    corners[2].x, corners[2].y, Color.WHITE.toFloatBits(), u2, v2,
                    corners[3].x, corners[3].y, Color.WHITE.toFloatBits(), u, v2
            };

            edgeData = new float[4][];
            for (int i = 0; i < edgeData.length; i++) {
                edgeData[i] = new float[]{
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0};
            }

            // The hit override below uses the diamond corners, not this box.
            setWidth(30.0F);
            setHeight(30.0F);
            addListener(new TileClickListener(this, WorldMap.this));
        }

        /**
         * Rebuilds the quad from position, current color and region, then the strips; if
         * isoToScreen rejects any corner, all vertices are zeroed and no strips are built.
         */
        private void updateVertices() {
            float textureWidth = region.getTexture().getWidth();
            float textureHeight = region.getTexture().getHeight();
            float u = (region.getU() * textureWidth + 1) / textureWidth;
            float v = (region.getV() * textureHeight + 1) / textureHeight;
            float u2 = (region.getU2() * textureWidth - 1) / textureWidth;
            float v2 = (region.getV2() * textureHeight - 1) / textureHeight;
            boolean invalidCorner = false;
            for (int i = 0; i < 4; i++) {
                // Diamond with half-diagonal 21.213 around the position.
                corners[i].x = getX() + 21.213F * ((i == 0 || i == 2) ? (i == 0) ? -1 : 1 : 0);
                corners[i].y = getY() + 21.213F * ((i == 1 || i == 3) ? ((i == 3) ? -1 : 1) : 0);
                // Copied before isoToScreen overwrites corners below.
                wrapCorners[i].x = corners[i].x;
                wrapCorners[i].y = corners[i].y;
                float lu = ((i == 0 || i == 3) ? u : u2);
                float lv = ((i == 0 || i == 1) ? v : v2);
                if (!IsoMath.isoToScreen(corners[i])) {
                    invalidCorner = true;
                    for (int j = 0; j < 4; j++) {
                        vertexData[j * 5] = 0;
                        vertexData[j * 5 + 1] = 0;
                        vertexData[j * 5 + 2] = 0;
                        vertexData[j * 5 + 3] = 0;
                        vertexData[j * 5 + 4] = 0;
                    }
                    break;
                }
                vertexData[i * 5] = corners[i].x;
                vertexData[i * 5 + 1] = corners[i].y;
                vertexData[i * 5 + 2] = getColor().toFloatBits();
                vertexData[i * 5 + 3] = lu;
                vertexData[i * 5 + 4] = lv;
            }
            // Cleared on every rebuild so a tile moved off a border loses its strip.
            for (int i = 0; i < 4; i++) {
                clearData(edgeData[i]);
            }
            if (invalidCorner) return;
            // Column 0 gets a strip only on odd rows and the last column only on even rows, while
            // the first and last rows get one in any column.
            if ((tileX == 0) && (tileY % 2 == 1)) {
                fillEdge(edgeData[0], wrapCorners[3], wrapCorners[0], wrapCorners[1], u, u2, v, v2);
            }
            if ((tileY == 0)) {
                fillEdge(edgeData[1], wrapCorners[0], wrapCorners[1], wrapCorners[2], u, u2, v, v2);
            }
            if ((tileX == MapCoords.mapWidth - 1) && (tileY % 2 == 0)) {
                fillEdge(edgeData[2], wrapCorners[1], wrapCorners[2], wrapCorners[3], u, u2, v, v2);
            }
            if ((tileY == MapCoords.mapHeight - 1)) {
                fillEdge(edgeData[3], wrapCorners[2], wrapCorners[3], wrapCorners[0], u, u2, v, v2);
            }
        }

        /**
         * The new region's UVs take effect at the next updateVertices.
         */
        private void updateRegion() {
            if (waterIndex < 0) {
                region = waterRegions[-waterIndex];
            } else {
                region = floorRegion;
            }
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // Vertex colors are baked into vertexData, so a color action's change forces a
            // rebuild.
            if (lastColor != getColor().toFloatBits()) {
                updateVertices();
                lastColor = getColor().toFloatBits();
            }
        }

        /**
         * Clearing actions stops any earlier pulse; highlighted is set before getTint is read, so
         * the pulse runs green to gray three times at 1.2 seconds per cycle.
         */
        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            clearActions();
            if (highlighted) {
                addAction(Actions.repeat(3, Actions.sequence(Actions.color(Color.GREEN, 0.6f,
                        Interpolation.linear), Actions.color(getTint(), 0.6f, Interpolation.linear))));
            } else {
                // act sees the color change and rebuilds the vertices.
                setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // parentAlpha is not applied; only the vertex colors set alpha.
            batch.draw(region.getTexture(), vertexData, 0, 20);
        }

        @Override
        public Actor hit(float x, float y, boolean touchable) {
            if (this.containsPoint(x,y)) return this;
            return null;
        }

        public Color getTint() {
            return highlighted ? Color.GRAY : Color.WHITE;
        }

        /**
         * Matches only the cell coordinates against spiralOffsets, whatever the sector.
         */
        public boolean isSpecial() {
            for (int[] coord : MapCoords.spiralOffsets) {
                if (tileX == coord[0] && tileY == coord[1]) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Each reposition cancels animations and restores the tint before rebuilding.
         */
        public void reset() {
            clearActions();
            setColor(getTint());
            updateVertices();
        }

        @Override
        public void setPosition(float x, float y) {
            super.setPosition(x, y);
            reset();
        }

        /**
         * The water lookup uses the possibly wrapped sector coordinates; the region changes now,
         * but vertices wait for the next reset.
         */
        public void setTile(int sectorX, int sectorY, int tileX, int tileY) {
            this.sector = MapCoords.spiralIndexOfCell(sectorX, sectorY);
            this.tileX = tileX;
            this.tileY = tileY;
            this.waterIndex = TileRules.waterIndex(sectorX, sectorY, tileX, tileY);
            updateRegion();
        }

        /**
         * Splits the diamond along the left–right diagonal; points on that diagonal count as
         * inside.
         */
        protected boolean containsPoint(float x, float y) {
            if (pointInTriangle(x, y, corners[0], corners[1], corners[2])) return true;
            return pointInTriangle(x, y, corners[2], corners[3], corners[0]);
        }

        private boolean hasData(float[] vertices) {
            for (int i = 0; i < vertices.length; i++) {
                if (vertices[i] != 0.0f) return true;
            }
            return false;
        }

        /**
         * Three cross products from the point to each vertex pair; all non-negative or all
         * non-positive means inside or on an edge, for either winding. E.g. triangle (0,0), (2,0),
         * (0,2) with point (0.5, 0.5) gives 1, 2 and 1, so true.
         */
        private boolean pointInTriangle(float px, float py, Point2F a, Point2F b, Point2F c) {
            scratchA.x = a.x - px;
            scratchA.y = a.y - py;
            scratchB.x = b.x - px;
            scratchB.y = b.y - py;
            float s = scratchA.crs(scratchB);
            scratchA.x = b.x - px;
            scratchA.y = b.y - py;
            scratchB.x = c.x - px;
            scratchB.y = c.y - py;
            float t = scratchA.crs(scratchB);
            scratchA.x = c.x - px;
            scratchA.y = c.y - py;
            scratchB.x = a.x - px;
            scratchB.y = a.y - py;
            float u = scratchA.crs(scratchB);
            if (s >= 0.0f && t >= 0.0f && u >= 0.0f) return true;
            if (s <= 0.0f && t <= 0.0f && u <= 0.0f) return true;
            return false;
        }

        /**
         * Tiles off the map borders hold all-zero strips and submit nothing here.
         */
        public void drawEdges(Batch batch, float parentAlpha) {
            for (int i = 0; i < 4; i++) {
                if (hasData(edgeData[i]))
                    batch.draw(region.getTexture(), edgeData[i], 0, 20);
            }
        }

        /**
         * The band runs parallel to the start–end diagonal; e.g. start (0,0) and mid (19,0) put
         * corners 0 and 1 at (9,0) and (10,0). Points are converted to screen space only after
         * interpolation.
         */
        private void fillEdge(float[] vertices, Point2F start, Point2F mid, Point2F end, float u, float u2, float v, float v2) {
            /* Red quad spanning 9/19 to 10/19 along the edges running from start and from end toward mid. */
            this.edgeCorners[0].x = start.x + (mid.x - start.x) * 9.0f / 19.0f;
            this.edgeCorners[0].y = start.y + (mid.y - start.y) * 9.0f / 19.0f;
            this.edgeCorners[1].x = start.x + (mid.x - start.x) * 10.0f / 19.0f;
            this.edgeCorners[1].y = start.y + (mid.y - start.y) * 10.0f / 19.0f;
            this.edgeCorners[2].x = end.x + (mid.x - end.x) * 10.0f / 19.0f;
            this.edgeCorners[2].y = end.y + (mid.y - end.y) * 10.0f / 19.0f;
            this.edgeCorners[3].x = end.x + (mid.x - end.x) * 9.0f / 19.0f;
            this.edgeCorners[3].y = end.y + (mid.y - end.y) * 9.0f / 19.0f;

            for (int i = 0; i < 4; i++) {
                IsoMath.isoToScreen(edgeCorners[i]);
            }

            // The tile region's inset UVs with a red vertex color tint that texture red.
            vertices[0] = edgeCorners[0].x;
            vertices[1] = edgeCorners[0].y;
            vertices[2] = Color.RED.toFloatBits();
            vertices[3] = u;
            vertices[4] = v;
            vertices[5] = edgeCorners[1].x;
            vertices[6] = edgeCorners[1].y;
            vertices[7] = Color.RED.toFloatBits();
            vertices[8] = u2;
            vertices[9] = v;
            vertices[10] = edgeCorners[2].x;
            vertices[11] = edgeCorners[2].y;
            vertices[12] = Color.RED.toFloatBits();
            vertices[13] = u2;
            vertices[14] = v2;
            vertices[15] = edgeCorners[3].x;
            vertices[16] = edgeCorners[3].y;
            vertices[17] = Color.RED.toFloatBits();
            vertices[18] = u;
            vertices[19] = v2;
        }

        /**
         * Any nonzero float makes hasData report a strip, so every slot is reset.
         */
        private void clearData(float[] vertices) {
            for (int i = 0; i < vertices.length; i++) {
                vertices[i] = 0;
            }
        }
    }
}
