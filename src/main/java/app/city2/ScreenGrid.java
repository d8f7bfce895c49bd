package app.city2;

import app.ui.building.ZoneScope;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

/**
 * The city's isometric cell grid. A cell is a diamond 110 wide and 78 high; its screen point is
 * the diamond's top corner, with cell 0,0 at the centre of the stage. The first grid axis runs
 * down to the left, the second down to the right. Occupied cells are kept in a table.
 */
public class ScreenGrid {
    private static final float HALF_WIDTH = 55.0F;
    private static final float HALF_HEIGHT = 39.0F;
    private static final float MAP_HALF_WIDTH = 2048.0F;
    private static final float MAP_HALF_HEIGHT = 1536.0F;
    private static final int RADIUS = 40;
    private static final boolean[][] occupied = new boolean[RADIUS * 2 + 1][RADIUS * 2 + 1];
    private static final Vector2 tmp = new Vector2();
    private static float originX;
    private static float originY;
    public static final GridPoint2 placement = new GridPoint2();

    public static void setScreenSize(float width, float height) {
        originX = width / 2.0F;
        originY = height / 2.0F;
    }

    /**
     * Replaces the grid cell in position with its screen point.
     */
    public static Vector2 gridToScreen(Vector2 position) {
        float gridX = position.x;
        float gridY = position.y;
        position.x = originX + (gridY - gridX) * HALF_WIDTH;
        position.y = originY - (gridX + gridY) * HALF_HEIGHT;
        return position;
    }

    /**
     * Replaces the screen point in position with its grid cell, unrounded.
     */
    public static Vector2 screenToGrid(Vector2 position) {
        float across = (position.x - originX) / HALF_WIDTH;
        float down = (originY - position.y) / HALF_HEIGHT;
        position.x = (down - across) / 2.0F;
        position.y = (down + across) / 2.0F;
        return position;
    }

    public static void reset() {
        for (int i = 0; i < occupied.length; i++) {
            for (int j = 0; j < occupied[i].length; j++) {
                occupied[i][j] = false;
            }
        }
    }

    public static void occupy(int x, int y) {
        if (isOnGrid(x, y)) {
            occupied[x + RADIUS][y + RADIUS] = true;
        }
    }

    /**
     * 1 when the cell is free, 2 when another building holds it, 3 when it lies off the map, 4 when
     * an InnerCity building would leave the inner city, the cells CityView's grid holds.
     */
    public static int checkCell(int x, int y, ZoneScope scope) {
        if (!isOnGrid(x, y) || !isOnMap(x, y)) {
            return 3;
        }
        if (scope == ZoneScope.InnerCity && (x < -18 || x > 8 || y < -18 || y > 22)) {
            return 4;
        }
        if (occupied[x + RADIUS][y + RADIUS]) {
            return 2;
        }
        return 1;
    }

    /**
     * Looks for free cells in the zone for a width by height footprint, from the cell under the
     * camera outwards. 0 with placement set to the found cell, or 1 with placement at the camera cell.
     */
    public static int findPlacement(OrthographicCamera camera, int width, int height, ZoneScope scope) {
        screenToGrid(tmp.set(camera.position.x, camera.position.y));
        int centerX = MathUtils.round(tmp.x);
        int centerY = MathUtils.round(tmp.y);
        for (int ring = 0; ring <= RADIUS * 2; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dy = -ring; dy <= ring; dy++) {
                    if (Math.max(Math.abs(dx), Math.abs(dy)) == ring && fits(centerX + dx, centerY + dy, width, height, scope)) {
                        placement.set(centerX + dx, centerY + dy);
                        return 0;
                    }
                }
            }
        }
        placement.set(centerX, centerY);
        return 1;
    }

    private static boolean fits(int x, int y, int width, int height, ZoneScope scope) {
        for (int i = x; i < x + width; i++) {
            for (int j = y; j < y + height; j++) {
                if (checkCell(i, j, scope) != 1) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isOnGrid(int x, int y) {
        return x >= -RADIUS && x <= RADIUS && y >= -RADIUS && y <= RADIUS;
    }

    private static boolean isOnMap(int x, int y) {
        float across = (y - x) * HALF_WIDTH;
        float down = (x + y) * HALF_HEIGHT;
        return Math.abs(across) <= MAP_HALF_WIDTH && Math.abs(down) <= MAP_HALF_HEIGHT;
    }
}
