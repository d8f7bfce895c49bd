/*
 * A mutable float pair; set changes both fields and returns this for chaining, and toString prints
 * "[x, y]".
 */
package app.support;

public class Point2F {
	
	public float x;
	public float y;
	
	public Point2F(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public Point2F set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public float getY() {
		return y;
	}

	public String toString() {
		return "[" + x + ", " + y + "]";
	}

	public float getX() {
		return x;
	}
}
