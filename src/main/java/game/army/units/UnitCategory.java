/*
 * Unit categories that key unitsByCategory; None gets empty text from getCategoryName.
 */
package game.army.units;

public enum UnitCategory {
	Infantry,
	Ranged,
	Airforce,
	Siege,
	Defense,
	None,
}
