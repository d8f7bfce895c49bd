/*
 * Package-private class with no fields, methods or other members.
 */
package app.ui.window;

class WindowTypeSwitchMap2 {
}
