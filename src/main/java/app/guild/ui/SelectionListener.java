/*
 * Receives a slot index when selected, and with its state when toggled.
 */
package app.guild.ui;

public interface SelectionListener {
  void onSelect(int slot);
  void onToggle(int slot, boolean toggled);
}
