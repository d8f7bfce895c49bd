package app.ui.window;

import app.ui.button.LabelButton2;

/**
 * LabelButton2 with a no-op press() override.
 */
class NoOpDialogBase extends LabelButton2 {
	final RegionMapScreen owner;

	NoOpDialogBase(RegionMapScreen owner) {
		this.owner = owner;
	}

	/**
	 * Pressing this button does nothing; owner has no effect here.
	 */
	@Override
	public void press() {}
}
