/*
 * Converts between world positions, 0.01-wide grid cells numbered away from zero, and 15-cell
 * chunks offset by 140, and marks occupied chunks in a byte map. chunkCoordsToWorld and intToPoint
 * convert back from chunks and cells to a world point. Results pass through shared static scratch
 * points and are then copied into the caller's output, which is returned.
 */
package app.render;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class TileGrid
{
    private static IntPoint tmpGridIndex = new IntPoint();
    private static FloatPoint tmpPoint = new FloatPoint();
    private static IntPoint tmpChunk = new IntPoint();
    private static FloatPoint tmpWorldPoint = new FloatPoint();

    static Vector3 boundsMax = new Vector3();
    static Vector3 boundsMin = new Vector3();
    /**
     * Set by computeOrigin on each call.
     */
    public static int originX;
    public static int originY;
    public static FloatPoint worldPoint = new FloatPoint();

    /**
     * Example: 0.0625 becomes 62 thousandths, and 62/10 is 6 with remainder 2, so the cell is 7.
     * -0.0625 gives -7, and 0 is nudged to 0.005 and lands in cell 1, so a result is never 0.
     */
    public static IntPoint toGridCoords(float posX, float posY, IntPoint ret)
    {
        //if zero, pop it up or down to get away from zero line.
        posX = (posX >= 0 && posX <= 0.005f) ? 0.005f: (posX <= 0 && posX >= -0.005f) ? -0.005f : posX;
        posY = (posY >= 0 && posY <= 0.005f) ? 0.005f: (posY <= 0 && posY >= -0.005f) ? -0.005f : posY;

        int x = (int) (posX * 1000); //work in thousandths to keep some of the fraction
        int y = (int) (posY * 1000);

        int dx = x > 0 ? 1 : -1;
        int dy = y > 0 ? 1 : -1;

        tmpGridIndex.gridX = x/10;
        if(x%10 != 0) tmpGridIndex.gridX += dx;  //round away from zero
        tmpGridIndex.gridZ = y/10;
        if(y%10 != 0) tmpGridIndex.gridZ += dy;  //round away from zero

        ret.copyFrom(tmpGridIndex);

        return ret;
    }

    /**
     * Divides grid coordinates into chunks of 15, rounding away from zero,
     * and shifts the result by 140 so it can be used as an array index.
     */
    public static IntPoint toChunkCoords(int posX, int posY, IntPoint tmpChunk)
    {
        int dx = posX > 0 ? 1 : -1;
        int dy = posY > 0 ? 1 : -1;

        tmpGridIndex.gridX = posX/15;
        if(posX%15 != 0) tmpGridIndex.gridX += dx;
        tmpGridIndex.gridZ = posY/15;
        if(posY%15 != 0) tmpGridIndex.gridZ += dy;

        tmpGridIndex.gridX += 140;
        tmpGridIndex.gridZ += 140;

        tmpChunk.copyFrom(tmpGridIndex);

        return tmpChunk;
    }

    public static IntPoint chunkCoordsToWorld(int gridX, int gridZ, IntPoint tmpGridIndex)
    {
        // dx*15/2 is 7 or -7 after integer division, which pulls the result into the chunk's
        // interior: chunk 142 gives 30 - 7 = 23, which toChunkCoords maps back to 142.
        int dx = gridX > 140 ? -1 : 1;
        int dz = gridZ <= 140 ? 1 : -1;

        tmpGridIndex.set((gridX-140)*15 + dx*15/2, (gridZ-140)*15 + dz*15/2);

        return tmpGridIndex;
    }

    public static FloatPoint gridToPoint(int gridX, int gridY, FloatPoint ret)
    {
        IntPoint tmpGridIndex = TileGrid.chunkCoordsToWorld(gridX, gridY, tmpChunk);
        intToPoint(tmpGridIndex.gridX, tmpGridIndex.gridZ, ret);

        return ret;
    }

    public static FloatPoint intToPoint(int gridX, int gridY, FloatPoint ret)
    {
        tmpPoint.posX = gridX * 0.01f;
        tmpPoint.posY = gridY * 0.01f;

        // Stepping 0.005 toward zero lands on the middle of the cell as toGridCoords numbers it:
        // cell 7 becomes 0.065.
        tmpPoint.posX = tmpPoint.posX > 0 ? tmpPoint.posX - 0.005f : tmpPoint.posX + 0.005f;
        tmpPoint.posY = tmpPoint.posY > 0 ? tmpPoint.posY - 0.005f : tmpPoint.posY + 0.005f;

        ret.copyFrom(tmpPoint);

        return ret;
    }

    public static void markBoundsOccupied(BoundingBox bounds, byte[][] worldMap)
    {
        bounds.getMax(boundsMax);
        bounds.getMin(boundsMin);

        // Boxes lying entirely at or below height 0.3, or at or above 1, are skipped. Any other
        // box marks every chunk from its min corner to its max corner inclusive with 2, the same
        // border value fillGridWithBorder uses. Indices outside worldMap throw.
        if (boundsMax.y <= 0.3f || boundsMin.y >= 1f)
        {
            return;
        }

        toGridCoords(boundsMin.x, boundsMin.z, tmpChunk);
        toChunkCoords(tmpChunk.gridX, tmpChunk.gridZ, tmpChunk);
        int minX = tmpChunk.gridX;
        int minZ = tmpChunk.gridZ;
        // tmpChunk is reused for the max corner only after minX and minZ have been copied out of
        // it.
        toGridCoords(boundsMax.x, boundsMax.z, tmpChunk);
        toChunkCoords(tmpChunk.gridX, tmpChunk.gridZ, tmpChunk);
        int maxX = tmpChunk.gridX;
        int maxZ = tmpChunk.gridZ;

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                worldMap[x][z] = 2;
            }
        }
    }

    public static void computeOrigin(int x, int y, int size)
    {
        //origin is the lowest corner of the square of the given size

        IntPoint gridCoords = toChunkCoords(x, y, tmpChunk);

        // An odd size centres the square on the chunk: size 3 at chunk 142 gives 141. An even size
        // picks this chunk when x is more than 7 cells into it (x = 23, remainder 8, origin 142)
        // and the chunk before it otherwise (x = 16 gives 141).
        if ((size & 1) == 1)
        {
            originX = gridCoords.gridX - (size-1)/2;
            originY = gridCoords.gridZ - (size-1)/2;
        }
        else
        {
            int modX = x%15;
            int modY = y%15;

            int xGreatest = x >= 0 ? 1 : -1;
            int yGreatest = y >= 0 ? 1 : -1;

            xGreatest = xGreatest * 7;
            yGreatest = yGreatest * 7;

            originX = modX > xGreatest ? gridCoords.gridX : gridCoords.gridX - 1;
            originY = modY > yGreatest ? gridCoords.gridZ : gridCoords.gridZ - 1;
        }
    }

    /**
     * Needs a non-empty rectangular array, because every row uses the first row's length; the
     * border of 2 is written after the fill, so it replaces val there.
     */
    public static void fillGridWithBorder(byte[][] array, byte val)
    {
        for (int i = 0; i < array.length; i++)
        {
            for (int j = 0; j < array[i].length; j++)
            {
                array[i][j] = val;
            }
        }

        for (int i = 0; i < array.length; i++)
        {
            array[i][0] = 2;
            array[i][array[0].length - 1] = 2;
        }

        for (int i = 0; i < array[0].length; i++)
        {
            array[0][i] = 2;
            array[array.length - 1][i] = 2;
        }
    }
}
