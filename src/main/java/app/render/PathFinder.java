/*
 * Runs a bounded A* search over a grid of chunk cells, starting at the cell of (intX, intY) and
 * expanding toward the cell of (fromChunkX, fromChunkY). It then turns the resulting parent chain
 * into world-space waypoints and hands them to a PathWalker. The node grid, open heap, closed
 * list, pool and path buffers are static, so every call shares them. findPath resets the best-cell
 * tracking first and returns all nodes to the pool at the end, after the path has been built from
 * the grid's parent links. When the target is not reached within the step limit, the cell seen
 * closest to the target becomes the end of the path.
 */
package app.render;

import app.render.NodeHeap.Node2;
import app.render.NodeHeap.NodePool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

public class PathFinder {

  /**
   * The pool's constructor pre-allocates 1000 nodes, so early searches avoid allocating.
   */
  public static NodePool nodePool = new NodePool();
  /**
   * Indexed [col][row] by chunk cell; a non-null entry means the cell has been visited in the
   * current search, and its state tells open from closed.
   */
  public static NodeHeap.Node2[][] nodeGrid = new NodeHeap.Node2[280][280];

  public static NodeHeap openHeap = new NodeHeap();
  public static Array<NodeHeap.Node2> closedNodes = new Array<NodeHeap.Node2>();

  /**
   * The smallest straight-line distance to the target seen in the current search, with its cell;
   * this is the fallback end cell when no cell meets reachedGoal.
   */
  private static float bestHeuristic = Float.MAX_VALUE;
  private static int bestCol = -1;
  private static int bestRow = -1;

  private static IntArray pathCols = new IntArray();
  private static IntArray pathRows = new IntArray();

  private final static int NODE_OPEN = 0x1;
  private final static int NODE_CLOSED = 0x2;

  // {dx, dy, cost} for each of the eight neighbours
  private static int[][] neighbourOffsets = {
          {-1, 0, 10}, {1, 0, 10}, {0, 1, 10}, {0, -1, 10},
          {1, 1, 14}, {1, -1, 14}, {-1, -1, 14}, {-1, 1, 14}};

  private static IntPoint tmpCell = new IntPoint();
  private static IntPoint goalCell = new IntPoint();
  private static FloatPoint tmpPoint = new FloatPoint();
  private static IntPoint tmpCell2 = new IntPoint();
  private static IntPoint tmpCell3 = new IntPoint();

  private static IntArray scratchCols = new IntArray();
  private static IntArray scratchRows = new IntArray();

  // Scratch cell of the target (allocation-free)
  private static IntPoint gridCell = new IntPoint();


  // intX, intY in world units
  public static PathWalker findPath(byte[][] blockGrid, int intX, int intY, int chunkSize, float fromChunkX, float fromChunkY, float radius, PathWalker walker) {
    // Only bestHeuristic is reset here; bestCol and bestRow are overwritten as soon as the start
    // cell is scored below.
    resetPath(walker);
    final float realRadius = radius;
    // Radius in grid cells
    final int intRadius = Math.round(realRadius / 0.14999999F);

    TileGrid.toChunkCoords(intX, intY, goalCell);
    TileGrid.toGridCoords(fromChunkX, fromChunkY, gridCell);
    // The target world point is converted to grid coordinates, then to chunk coordinates, writing
    // back into the same scratch cell.
    TileGrid.toChunkCoords(gridCell.gridX, gridCell.gridZ, gridCell);

    float heuristic = heuristic(goalCell.gridX, goalCell.gridZ, fromChunkX, fromChunkY);
    if (heuristic < bestHeuristic) {
      bestHeuristic = heuristic;
      bestCol = goalCell.gridX;
      bestRow = goalCell.gridZ;
    }

    int foundCol = -1, foundRow = -1;
    // If the start cell already satisfies the goal test, no node is created; the search loop does
    // not run and the path-building loop ends at once.
    if (reachedGoal(heuristic, realRadius, goalCell.gridX, goalCell.gridZ, gridCell.gridX, gridCell.gridZ)) {
      foundCol = goalCell.gridX;
      foundRow = goalCell.gridZ;
    } else {
      // Get first node from pool
      Node2 startNode = nodePool.obtain();
      startNode.gridX = goalCell.gridX;
      startNode.gridY = goalCell.gridZ;
      startNode.parentX = -1;
      startNode.parentY = -1;
      startNode.state = NODE_OPEN;
      startNode.turnCount = 0;
      startNode.direction = -1;
      startNode.pathCost = 0;
      // The heuristic is the octile distance to the target minus intRadius per axis, so cells
      // inside the radius score 0.
      startNode.heuristicCost = gridDistance(startNode.gridX, startNode.gridY, gridCell.gridX, gridCell.gridZ, intRadius);
      startNode.totalCost = startNode.pathCost + startNode.heuristicCost;
      openHeap.add(startNode);
      nodeGrid[startNode.gridX][startNode.gridY] = startNode;
    }

    Node2 currentNode;
    int newCost;
    int currentCost;
    // step is incremented before the check, so the loop polls at most 48 nodes (step values 2 to
    // 49) before it stops at 50.
    int step = 1;

    /* Search */
    while (openHeap.size > 0 && foundCol == -1 && foundRow == -1) {
      step++;
      if (step >= 50) {
        break;
      }
      currentNode = openHeap.poll();
      currentNode.state = NODE_CLOSED;
      closedNodes.add(currentNode);

      currentCost = currentNode.pathCost;
      final int currentX = currentNode.gridX;
      final int currentY = currentNode.gridY;

      for (int i = 0; i < neighbourOffsets.length; i++) {
        int x = currentX + neighbourOffsets[i][0];
        int y = currentY + neighbourOffsets[i][1];
        // Line 140 is stepped over when crossing it
        if (currentX == 139 && x == 140) x = 141;
        else if (currentX == 141 && x == 140) x = 139;
        if (currentY == 139 && y == 140) y = 141;
        else if (currentY == 141 && y == 140) y = 139;

        // Skip already visited nodes
        if (nodeGrid[x][y] != null && nodeGrid[x][y].state == NODE_CLOSED) continue;

        if (nodeGrid[x][y] == null) {

          // Only new cells are tested for blocking; a cell that is already open was tested when it
          // was created.
          if (!isAreaFree(x, y, chunkSize, blockGrid)) continue;

          Node2 node = nodePool.obtain();
          node.gridX = x;
          node.gridY = y;
          node.parentX = currentX;
          node.parentY = currentY;
          node.state = NODE_OPEN;
          // Cost from previous node to current node position
          node.pathCost = nodeGrid[currentX][currentY].pathCost + neighbourOffsets[i][2];
          node.heuristicCost = gridDistance(x, y, gridCell.gridX, gridCell.gridZ, intRadius);

          node.totalCost = node.pathCost + node.heuristicCost;
          node.direction = i;

          // Get parent dir turns count + current dir turns count
          if (nodeGrid[currentX][currentY].direction == -1)
            node.turnCount = 0;
          else {
            // A turn adds the summed absolute differences of the two directions' offsets. For
            // example, going from direction 0 (-1,0) to direction 4 (1,1) adds |−1−1| + |0−1| = 3,
            // while continuing straight adds nothing. The heap uses this count to break ties in
            // totalCost.
            node.turnCount = nodeGrid[currentX][currentY].turnCount;
            if (nodeGrid[currentX][currentY].direction != node.direction) {
              node.turnCount += Math.abs(neighbourOffsets[nodeGrid[currentX][currentY].direction][0] - neighbourOffsets[node.direction][0]) +
                      Math.abs(neighbourOffsets[nodeGrid[currentX][currentY].direction][1] - neighbourOffsets[node.direction][1]);
            }
          }
          openHeap.add(node);
          nodeGrid[x][y] = node;

          // Remember the node closest to the target
          heuristic = heuristic(x, y, fromChunkX, fromChunkY);
          if (heuristic < bestHeuristic) {
            bestHeuristic = heuristic;
            bestCol = x;
            bestRow = y;
          }
          if (reachedGoal(heuristic, realRadius, x, y, gridCell.gridX, gridCell.gridZ)) {
            foundCol = node.gridX; //or x anyway
            foundRow = node.gridY;
            // This leaves only the neighbour loop; the while condition then ends the search
            // because foundCol is set.
            break;
          }
        } else if (nodeGrid[x][y].state == NODE_OPEN) {
          // Re-parent an open node if this way is cheaper
          Node2 node = nodeGrid[x][y];
          // The new cost goes through the current node, and the turn count is rebuilt from it
          // because the node's parent and direction change.
          newCost = currentCost + neighbourOffsets[i][2];
          if (node.pathCost > newCost) {
            node.parentX = currentX;
            node.parentY = currentY;
            node.pathCost = newCost;
            node.totalCost = node.pathCost + node.heuristicCost;
            node.direction = i;

            if (nodeGrid[currentX][currentY].direction == -1)
              node.turnCount = 0;
            else {
              node.turnCount = nodeGrid[currentX][currentY].turnCount;
              if (nodeGrid[currentX][currentY].direction != node.direction) {
                node.turnCount += Math.abs(neighbourOffsets[nodeGrid[currentX][currentY].direction][0] - neighbourOffsets[node.direction][0]) +
                        Math.abs(neighbourOffsets[nodeGrid[currentX][currentY].direction][1] - neighbourOffsets[node.direction][1]);
              }
            }
            // The cost only drops here, so update sifts the node toward the root.
            openHeap.update(node, node.totalCost);
          }
        }
      }
    }

    // Find best available position if no exact one found
    if (foundCol == -1 || foundRow == -1) {
      // bestCol/bestRow hold the cell with the smallest heuristic, which may be the start cell
      // itself, giving a path with no grid steps.
      foundCol = bestCol;
      foundRow = bestRow;
    }
    // BUILD PATH
    while (foundCol != goalCell.gridX || foundRow != goalCell.gridZ) {
      // Parents are followed from the end cell back to the start cell, so waypoints are collected
      // in reverse and later flipped. Each cell is stored as the world position from
      // chunkCoordsToWorld.
      TileGrid.chunkCoordsToWorld(foundCol, foundRow, tmpCell);

      pathCols.add(tmpCell.gridX);
      pathRows.add(tmpCell.gridZ);

      // Follow parent node chain
      int tmpMapColumn = nodeGrid[foundCol][foundRow].parentX;
      foundRow = nodeGrid[foundCol][foundRow].parentY;
      foundCol = tmpMapColumn;
    }
    // After the loop, peek is the cell next to the start cell. The added point is the start cell's
    // world position shifted 7 units on each axis where that cell differs, with the sign opposite
    // to the cell's offset. For example, a neighbour at goal row − 1 adds (x, z + 7).
    if (pathCols.size >= 1 && pathRows.size >= 1) {
      // isCornerCell(23, 8) is true because 23 % 15 = 8 and 8 % 15 = 8; Math.abs makes negative
      // inputs match the same way.
      if (!isCornerCell(intX, intY)) {
        TileGrid.toChunkCoords(pathCols.peek(), pathRows.peek(), tmpCell);
        TileGrid.chunkCoordsToWorld(goalCell.gridX, goalCell.gridZ, tmpCell2);
        if (tmpCell.gridX == goalCell.gridX && tmpCell.gridZ == goalCell.gridZ - 1) {
          pathCols.add(tmpCell2.gridX);
          pathRows.add(tmpCell2.gridZ + 7);

        } else if (tmpCell.gridX == goalCell.gridX && tmpCell.gridZ == goalCell.gridZ + 1) {
          pathCols.add(tmpCell2.gridX);
          pathRows.add(tmpCell2.gridZ - 7);
        } else if (tmpCell.gridX == goalCell.gridX - 1 && tmpCell.gridZ == goalCell.gridZ) {
          pathCols.add(tmpCell2.gridX + 7);
          pathRows.add(tmpCell2.gridZ);
        } else if (tmpCell.gridX == goalCell.gridX + 1 && tmpCell.gridZ == goalCell.gridZ) {
          pathCols.add(tmpCell2.gridX - 7);
          pathRows.add(tmpCell2.gridZ);
        } else if (tmpCell.gridX == goalCell.gridX + 1 && tmpCell.gridZ == goalCell.gridZ + 1) {
          pathCols.add(tmpCell2.gridX - 7);
          pathRows.add(tmpCell2.gridZ - 7);
        } else if (tmpCell.gridX == goalCell.gridX + 1 && tmpCell.gridZ == goalCell.gridZ - 1) {
          pathCols.add(tmpCell2.gridX - 7);
          pathRows.add(tmpCell2.gridZ + 7);
        } else if (tmpCell.gridX == goalCell.gridX - 1 && tmpCell.gridZ == goalCell.gridZ + 1) {
          pathCols.add(tmpCell2.gridX + 7);
          pathRows.add(tmpCell2.gridZ - 7);
        } else if (tmpCell.gridX == goalCell.gridX - 1 && tmpCell.gridZ == goalCell.gridZ - 1) {
          pathCols.add(tmpCell2.gridX + 7);
          pathRows.add(tmpCell2.gridZ + 7);
        }
      }
    } else {
      if (!isCornerCell(intX, intY)) {
        // Snap the start point to its cell
        TileGrid.toChunkCoords(intX, intY, tmpCell);
        TileGrid.chunkCoordsToWorld(tmpCell.gridX, tmpCell.gridZ, tmpCell);
        pathCols.add(tmpCell.gridX);
        pathRows.add(tmpCell.gridZ);
      }
    }

    // The raw start point goes last, so after reversing it becomes the first waypoint.
    pathCols.add(intX);
    pathRows.add(intY);
    pathCols.reverse();
    pathRows.reverse();

    walker.addPoints(pathCols, pathRows);

    // This must run after the path is built, because building reads the parent links in nodeGrid,
    // which it clears.
    clearSearch();
    return walker;
  }

  private static boolean isCornerCell(int intX, int intY) {
    return (Math.abs(intX) % 15) == 8 && (Math.abs(intY) % 15) == 8;
  }

  private static void resetPath(PathWalker pathWalker) {
    bestHeuristic = Float.MAX_VALUE;
    pathWalker.reset();
  }

  private static void clearSearch() {
    pathCols.clear();
    pathRows.clear();

    // Every node of this search is either still in the heap or in closedNodes, so both walks
    // together return all of them to the pool and empty the grid for the next call.
    NodeHeap.Node2[] nodes =  openHeap.getNodes();
    for (int i = 0; i < openHeap.size; i++) {
      Node2 node = nodes[i];
      nodeGrid[node.gridX][node.gridY] = null;
      nodePool.free(node);
    }
    openHeap.clear();

    for (int i = 0; i < closedNodes.size; i++) {
      Node2 node = closedNodes.get(i);
      nodeGrid[node.gridX][node.gridY] = null;
      nodePool.free(node);
    }
    closedNodes.clear();
  }

  private static float heuristic(int col, int row, float fromChunkX, float fromChunkY) {
    // Distance is measured from the cell's world point, converted by intToPoint, to the target
    // position.
    TileGrid.chunkCoordsToWorld(col, row, tmpCell);
    TileGrid.intToPoint(tmpCell.gridX, tmpCell.gridZ, tmpPoint);
    float dx = tmpPoint.posX - fromChunkX;
    float dy = tmpPoint.posY - fromChunkY;
    return (float) Math.sqrt(dx * dx + dy * dy);
  }

  private static boolean reachedGoal(float realDx, float realRadius, int aCol, int aRow, int bCol, int bRow) {
    if (MathUtils.isEqual(realRadius, 0)) {
      // interactable without radii
      return aCol == bCol && aRow == bRow;
    } else {
      // With a non-zero radius, the distance must be at least 0.01 inside it. For example, with
      // radius 1.0, a distance of 0.995 fails against the threshold of 0.99.
      return realDx <= realRadius - 0.01F;
    }
  }

  /**
   * Octile distance after removing maxRadius from each axis. For example, dx = 5, dy = 2 and
   * maxRadius = 1 give 4 and 1, so one diagonal step plus three straight steps is 14 + 30 = 44.
   */
  private static int gridDistance(int col, int row, int tgtCol, int tgtRow, int maxRadius) {
    int dx = Math.abs(col - tgtCol);
    int dy = Math.abs(row - tgtRow);
    int clampedDx = dx > maxRadius ? dx - maxRadius : 0;
    int clampedDy = dy > maxRadius ? dy - maxRadius : 0;
    int diagonalSteps = Math.min(clampedDx, clampedDy);
    int straightSteps = Math.max(clampedDx, clampedDy) - diagonalSteps;
    return diagonalSteps * 14 + straightSteps * 10;
  }

  private static boolean isAreaFree(int chunkGridX, int chunkGridY, int chunkSize, byte[][] blockGrid) {
    TileGrid.chunkCoordsToWorld(chunkGridX, chunkGridY, tmpCell);
    // computeOrigin writes static originX/originY, which must be read right after it and before
    // any other TileGrid call changes them.
    TileGrid.computeOrigin(tmpCell.gridX, tmpCell.gridZ, chunkSize);
    int originX = TileGrid.originX;
    int originY = TileGrid.originY;
    for (int x = 0; x < chunkSize; x++) {
      int gridX = originX + x;
      for (int y = 0; y < chunkSize; y++) {
        int gridY = originY + y;
        // Any non-zero byte in the chunkSize × chunkSize block marks the cell as blocked.
        if (blockGrid[gridX][gridY] != 0) return false;
      }
    }
    return true;
  }
}
