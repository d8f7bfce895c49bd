/*
 * Show and hide contract, implemented here by ContentPanel.
 */
package app.guild.ui;

public interface Visibility {
	void hide();

	void show();
}
