/*
 * Mutable integer point. set and copyFrom change it in place and return the same object so calls
 * can be chained.
 */
package app.support;

public class Point2i {
    public int x;
    public int y;

    public Point2i(int _x, int _y) {
        x = _x;
        y = _y;
    }

    public Point2i set(int _x, int _y) {
        x = _x;
        y = _y;
        return this;
    }

    public Point2i copyFrom(Point2i other) {
        this.x = other.x;
        this.y = other.y;
        return this;
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + "]";
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    /**
     * Compares coordinates rather than identity; a null argument throws NullPointerException.
     */
    public boolean isSamePoint(Point2i p) {
        return p.x == x && p.y == y;
    }
}
