/*
 * Hero tiers that key heroesByTier and feed getSecondaryIds.
 */
package game.army.units;

public enum UnitTier {
	D1, D2, D3, D4, D5;
}
