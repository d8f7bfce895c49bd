package app.render;

import com.badlogic.gdx.utils.Pool;

/** Binary min-heap of path nodes, ordered by totalCost and then by turnCount.
 *  The root always holds the node with the lowest cost.
 */
public class NodeHeap {
   /** the default size */
   private final static int ALLOC_SIZE = 16;
   
    /** the number of nodes in the heap */
    public int size;

    /** the underlying array of the heap which is the source of the nodes */
    private Node2[] nodes;

    /**
     * Removes and returns the item with the lowest totalCost from the heap.
     * The heap must not be empty.
     *
     * @return The smallest item.
     */
    public Node2 poll () {
        return removeAt(0);
    }   

    /**
     * Adds the item to the heap.
     *
     * @param item the item to be added into the heap
     */
    public Node2 add (Node2 item) {
        Node2[] nodes = this.nodes;
        int size = this.size;
        // When the array is full it doubles, 16 to 32 for example. Entries keep their slots, so
        // every stored heapIndex stays valid.
        if (size == nodes.length) {
            Node2[] newNodes = new Node2[size << 1];
            System.arraycopy(nodes, 0, newNodes, 0, size);
            this.nodes = nodes = newNodes;
        }
        item.heapIndex = size;
        nodes[size] = item;
        this.size = size + 1;
        // Here size still holds the old count, which is the slot the new item was written to.
        siftUp(size);
        return item;
    }

    /**
     * Removes an item from the heap.
     *
     * @param index The index of the node to be removed.
     * @return the reference to the item.
     */
    private Node2 removeAt (int index) {
        Node2[] nodes = this.nodes;
        Node2 removed = nodes[index];
        // The last item fills the removed slot and the count shrinks by one. The hole is repaired
        // by sifting that item down only.
        nodes[index] = nodes[--size];
        // The vacated tail slot is nulled, so only the first size entries of the array are ever
        // non-null.
        nodes[size] = null;
        // When the removed slot was the last one there is nothing left to sift.
        if (size > 0 && index < size)
            siftDown(index);
        return removed;
    }

    /**
     * Removes all nodes from the heap. The nodes themselves are not freed.
     */
    public void clear () {
        Node2[] nodes = this.nodes;
        for (int i = 0, n = size; i < n; i++) {
            nodes[i] = null;
        }
        size = 0;
    }

   
    /**
     * Changes the value and adjusts the position of the item on the heap.
     *
     * @param item the item to be modified 
     * @param cost new value for this item
     */
    public void update (Node2 item, int cost) {
        // The item must already sit in this heap at item.heapIndex. It moves up only for a lower
        // cost; an equal or higher cost sifts down.
        float oldCost = item .totalCost;
        item.totalCost = cost;
        if (cost < oldCost)
            siftUp(item.heapIndex);
        else
            siftDown(item.heapIndex);
    }

    /**
     * Structures the heap by moving elements up the heap until a node with equal or smaller totalCost is found or the root is reached.
     *
     * @param index starting deep index (leaf) that will be used to siftUp().
     */
    private void siftUp (int index) {

        Node2[] nodes = this.nodes;
        Node2 node = nodes[index];

        // On equal totalCost the node with fewer turns ranks first.
        float value = node.totalCost;
        int turnCount = node.turnCount;
        // Parents are shifted down into the hole and the node is written once at the end, instead
        // of swapping at every level.
        while (index > 0) {
            // The parent of slot i is (i - 1) / 2, so 5 and 6 both map to 2.
            int parentIndex = (index - 1) >> 1;
            Node2 parent = nodes[parentIndex];          
            if (value < parent.totalCost || (value == parent.totalCost && turnCount < parent.turnCount)) {
                // parent has larger value, move it down
                nodes[index] = parent;
                parent.heapIndex = index;
                index = parentIndex;
            } else
                break;
        }

        nodes[index] = node;
        node.heapIndex = index;
    }

    
    /** Returns the nodes of the heap */
    public Node2[] getNodes() {
      // This is the backing array itself, not a copy. Only indices below size are valid.
      return nodes;
    }
    
    
    /**
     * Structures the heap by moving elements down the heap until a larger node is found or the bottom is reached.
     *
     * @param index The index of the item at the top of the working area that will be swapped.
     */
    private void siftDown (int index) {
        Node2[] nodes = this.nodes;
        int size = this.size;
        Node2 node = nodes[index];
        final float value = node.totalCost;
        final int turnCount = node.turnCount;
        while (true) {
            // The children of slot i are 2i + 1 and 2i + 2, so slot 2 has children 5 and 6.
            int leftIndex = 1 + (index << 1);
            if (leftIndex >= size)
                break;
            int rightIndex = leftIndex + 1;
            Node2 left = nodes[leftIndex];
            float leftCost = left.totalCost;

            Node2 right;
            float rightCost;
          
            // A missing right child gets Float.MAX_VALUE. Every int totalCost is below that, so
            // the left child wins at the next test and right.turnCount is never read while right
            // is null.
            if (rightIndex >= size) {
              right = null;
              rightCost  = Float.MAX_VALUE;
            } else {
                right = nodes[rightIndex];
                rightCost = right.totalCost;
            }
            
          
            // Pick the smaller child. On a tie in both cost and turns the left child is preferred.
            if (leftCost < rightCost || (leftCost == rightCost && left.turnCount <= right.turnCount)) {
                if (leftCost < value || (leftCost == value && left.turnCount < turnCount)) {
                    nodes[index] = left;
                    left.heapIndex = index;
                    index = leftIndex;
                } else
                    break;
            } else if (rightCost < value || (rightCost == value && right.turnCount < turnCount)) {
                nodes[index] = right;
                right.heapIndex = index;
                index = rightIndex;
            } else
                break;
        }
        // Every node that moved has its heapIndex rewritten, so update() can locate items.
        nodes[index] = node;
        node.heapIndex = index;
    }

   
    /** Pathfinding node for A* algorithm */
    public static class Node2 {
        public int gridX;
      
        public int gridY;
      
        public int parentX;
        public int parentY;
      
        public int pathCost;
      
        public int heuristicCost;
      
        public int totalCost;      // total cost (pathCost + heuristicCost)
        public int direction;      // movement direction
        public int heapIndex;      // index in heap
        public int state;          // node state (open or closed)
        public int turnCount;      // number of turns in path     
    }    

    
    /** Pool for reusing Node objects to reduce garbage collection overhead */
    public static class NodePool extends Pool<Node2> {
        
        /**
         * 1000 nodes are placed in the free list up front, so early searches obtain nodes without
         * allocating.
         */
        public NodePool() {
            super();
            // Pre-allocate some nodes
            for (int i = 1; i <= 1000; i++) {
                Node2 node = new Node2();
                this.free(node);
            }
        }
        
        @Override
        protected Node2 newObject() {
            // Used only once the pre-filled nodes have all been handed out.
            return new Node2();
        }
    }

    public NodeHeap() {
      // The default capacity is 16; add() grows it as needed.
      this(ALLOC_SIZE);
    }
    
    public NodeHeap(int capacity) {
      nodes = new Node2[capacity];
    }
  
    @Override
    public String toString(){
      if (size == 0)
         return "[]";
      Node2[] items = this.nodes;
      com.badlogic.gdx.utils.StringBuilder buffer = new com.badlogic.gdx.utils.StringBuilder(32);
      buffer.append('[');
      buffer.append(items[0].totalCost);
      for (int i = 1; i < size; i++) {
         buffer.append(", ");
         buffer.append(items[i].totalCost);
      }
      buffer.append(']');
      return buffer.toString();
    }      
}
