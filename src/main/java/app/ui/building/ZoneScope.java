/*
 * Defines three zone scope constants: InnerCity, OutsideCity and All.
 */
package app.ui.building;

public enum ZoneScope {
    InnerCity,
    OutsideCity,
    All
}
