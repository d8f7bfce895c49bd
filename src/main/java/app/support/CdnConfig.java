/*
 * Holds the base URL from the game.cdn system property, with a fallback.
 */
package app.support;

public class CdnConfig {
	public static String baseUrl = System.getProperty("game.cdn", "http://cdn.example/gow2/");
}
