/*
 * Completes a block-list hide by setting the layout to GONE when the hide animation ends.
 */
package com.syvalia.android.panels;

import android.view.View;
import android.view.animation.Animation;

import com.syvalia.android.BlockListLayout;

class HideAnimationListener implements Animation.AnimationListener {
	final BlockListToggleRunnable owner;
	final BlockListLayout layout;

	HideAnimationListener(final BlockListToggleRunnable owner,
			final BlockListLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Visibility changes only after the animation, so the panel stays on screen while it
		// animates out; GONE then sends the next toggle to the show branch.
		layout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
