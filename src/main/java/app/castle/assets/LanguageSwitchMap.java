/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.castle.assets;

class LanguageSwitchMap {
}
