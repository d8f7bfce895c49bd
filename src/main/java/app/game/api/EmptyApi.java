/*
 * Class with no members, of which GameApis still creates one shared instance.
 */
package app.game.api;

public class EmptyApi {
}
