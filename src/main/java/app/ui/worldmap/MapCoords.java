/*
 * Converts world-map positions between tile, pixel, spiral-index and packed-key forms. Tiles sit
 * on a staggered grid of 100 px per column and 50 px per row, with even rows shifted 50 px right;
 * gridX, gridY, toPixels and tileAt all follow this layout. spiralPoint inverts spiralIndexOfCell.
 * spiralPoint and tileAt each return a shared Point2i, so a caller must copy the result before
 * calling the same method again.
 */
package app.ui.worldmap;

import app.city.GameSync;
import app.support.Point2F;
import app.support.Point2i;

import com.syvalia.protobuf.ArmyData;
import com.syvalia.protobuf.MapletInfo;

import java.util.Random;

public class MapCoords {
    public static int mapWidth = 512;
    public static int mapHeight = 1024;
    public static int cellSize = 16;
    public static int cellCount = 32;
    /**
     * Computed once at class load: 512 px per chunk, 32 chunk columns (512 / 16) and 32 chunk rows
     * (1024 / 32); reassigning the sizes later does not update them.
     */
    public static int chunkWidthPx = cellCount * cellSize;
    public static int chunkColumns = mapWidth / cellSize;
    public static int chunkRows = mapHeight / cellCount;
    public static float maxRange = 51200.0f;
    /**
     * Captured at class load, so it keeps 51200 even if maxRange is reassigned.
     */
    public static float maxRangeCopy = maxRange;
    public static int centerX = 256;
    public static int centerY = 513;
    public static int[][] spiralOffsets;
    private static Random rng;
    private static Point2i scratchPoint;
    private static Point2i scratchPoint2;

    static {
        int[][] offsets = new int[9][];
        offsets[0] = new int[]{256, 511};
        offsets[1] = new int[]{255, 512};
        offsets[2] = new int[]{256, 512};
        offsets[3] = new int[]{255, 513};
        offsets[4] = new int[]{256, 513};
        offsets[5] = new int[]{257, 513};
        offsets[6] = new int[]{255, 514};
        offsets[7] = new int[]{256, 514};
        offsets[8] = new int[]{256, 515};
        spiralOffsets = offsets;
        rng = new Random(123456789L);
        scratchPoint = new Point2i(0, 0);
        scratchPoint2 = new Point2i(0, 0);
    }

    // Inverse of spiralIndexOfCell; returns a shared point, (-1, -1) for index 0.
    public static Point2i spiralPoint(int index) {
        if (index == 0) {
            scratchPoint.set(-1, -1);
            return scratchPoint;
        }
        int ring = 1;
        int parity = 0;
        while (true) {
            int max = ring * ring;
            if (max >= index) {
                int prevSquare = (ring - 1) * (ring - 1);
                int majorCoord = prevSquare + max;
                int sideLen = ring - 1;
                // Ring r covers indices (r-1)^2+1 to r^2; the first half walks one edge, the
                // second half the other, and parity swaps the axes on alternate rings. E.g. index
                // 2: ring 2, halfway point 3, major 1, minor 0, no swap, giving (1, 0).
                int major = index < (majorCoord + 1) / 2 ? sideLen : max - index;
                int minor = index < (majorCoord + 1) / 2 ? index - prevSquare - 1 : sideLen;
                if (parity == 0) {
                    int temp = major;
                    major = minor;
                    minor = temp;
                }
                scratchPoint.set(major, minor);
                return scratchPoint;
            }
            parity ^= 1;
            ring++;
        }
    }

    public static long packCell(long partition, long x, long y) {
        // Row-major, with 512 columns and 1024 rows per partition; e.g. partition 1, x 3, y 2
        // gives 524288 + 1024 + 3 = 525315.
        return partition * mapWidth * mapHeight + y * mapWidth + x;
    }

    public static float gridX(int x, int y) {
        return (float) ((x * 100) + (y % 2 == 0 ? 50 : 0));
    }

    public static int spiralIndexOf(Point2i p) {
        return spiralIndexOfCell(p.x, p.y);
    }

    // Square spiral numbering starting at 1; 0 for negative cells or indices past the partition size.
    public static int spiralIndexOfCell(int x, int y) {
        int result = 0;
        if (x >= 0 && y >= 0) {
            int m = Math.max(x, y);
            int idx = (m + 1) * (m + 1);
            // Ring m ends at (m+1)^2, and the parity of m decides which side is walked first. E.g.
            // (2, 1): m is 2, which is even, and x > y, so 9 - 1 = 8.
            if (m % 2 != 1) {
                idx = x > y ? idx - y : (m * m) + x + 1;
            } else if (x <= y) {
                idx -= x;
            } else {
                idx = (m * m) + y + 1;
            }
            result = idx > GameSync.partitionSize ? 0 : idx;
        }
        return result;
    }

    public static long keyOf(MapletInfo maplet) {
        return packIndex(maplet.partition.intValue(), maplet.mapletx.intValue(), maplet.maplety.intValue());
    }

    public static long packIndex(long partition, long x, long y) {
        // Chunk keys use a 32 x 32 grid per partition; e.g. partition 2, x 5, y 1 gives 2048 + 32
        // + 5 = 2085.
        return partition * chunkColumns * chunkRows + y * chunkColumns + x;
    }

    public static long armyKey(ArmyData army) {
        // Packed on packCell's 512 x 1024 grid, computed in long.
        return packCell(army.armyId.intValue(), army.fromX.intValue(), army.fromY.intValue());
    }

    public static Point2F toPixels(Long mapX, Long mapY) {
        Long px = mapX * 100;
        if (mapY % 2 == 0) {
            px = 50 + mapX * 100;
        }
        return new Point2F(px, mapY * 50);
    }

    // Maps a pixel position to the staggered tile under it; returns a shared point.
    public static Point2i tileAt(float x, float y) {
        // Pixels are split into 50 x 50 boxes, each cut by a diagonal whose direction depends on
        // whether the column and row parities match, and the side of the diagonal picks the tile.
        // E.g. (120, 30): box (2, 0), local (20, 30), same parity, localX <= localY, so tile (1,
        // 1).
        int tx = (int) (x / 50.0f);
        int ty = (int) (y / 50.0f);
        float localX = x - (tx * 50);
        float localY = y - (ty * 50);
        boolean flag1 = tx % 2 == 0;
        boolean flag2 = ty % 2 == 0;
        if (!flag1 && flag2 || flag1 && !flag2) {
            if (50.0f - localY >= localX) {
                scratchPoint2.set(tx / 2, ty);
                return scratchPoint2;
            } else if (flag2) {
                scratchPoint2.set(tx / 2 + 1, ty + 1);
                return scratchPoint2;
            } else {
                scratchPoint2.set(tx / 2, ty + 1);
                return scratchPoint2;
            }
        } else if (localX <= localY) {
            scratchPoint2.set(tx / 2, ty + 1);
            return scratchPoint2;
        } else if (flag2) {
            scratchPoint2.set(tx / 2, ty);
            return scratchPoint2;
        } else {
            scratchPoint2.set(tx / 2 + 1, ty);
            return scratchPoint2;
        }
    }

    public static Long pixelDistance(int x1, int y1, int x2, int y2) {
        Point2F p1 = toPixels(Long.valueOf(x1), Long.valueOf(y1));
        Point2F p2 = toPixels(Long.valueOf(x2), Long.valueOf(y2));
        // Straight-line pixel distance truncated to a whole number; e.g. (0, 0) to (1, 0) is |50 -
        // 150| = 100.
        return (long) Math.sqrt(
                (p1.x - p2.x) * (p1.x - p2.x) +
                (p1.y - p2.y) * (p1.y - p2.y)
        );
    }

    public static float gridY(int x, int y) {
        return (float) (y * 50);
    }
}
