/*
 * Empty package-private class with no fields, constructors or methods.
 */
package app.ui.window;

class BuildingTypeMap {
}
