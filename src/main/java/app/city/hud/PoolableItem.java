/*
 * Defines a reset hook whose body is empty, so it clears nothing.
 */
package app.city.hud;

class PoolableItem {
	void reset() {
	}
}
