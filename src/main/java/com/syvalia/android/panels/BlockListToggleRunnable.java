/*
 * Toggles the block-list panel on the UI thread. A hidden panel becomes visible with a show
 * animation and is reloaded; a visible panel plays a hide animation and is set GONE when that
 * animation ends.
 */
package com.syvalia.android.panels;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.syvalia.android.BlockListLayout;
import com.syvalia.zombie.R;

final class BlockListToggleRunnable implements Runnable {
	final Activity activity;

	BlockListToggleRunnable(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final BlockListLayout layout = (BlockListLayout) activity
				.findViewById(R.id.block_layout);
		// Only GONE counts as hidden, so an INVISIBLE panel takes the hide branch.
		if (layout.getVisibility() == View.GONE) {
			if (BlockListAnimator.showAnimation == null) {
				BlockListAnimator.showAnimation = AnimationUtils.loadAnimation(
						activity, R.anim.layout_show);
			}
			layout.startAnimation(BlockListAnimator.showAnimation);
			layout.setVisibility(View.VISIBLE);
			layout.reload();
		} else {
			if (BlockListAnimator.hideAnimation == null) {
				BlockListAnimator.hideAnimation = AnimationUtils.loadAnimation(
						activity, R.anim.layout_shut);
				// The listener is attached once, with the first layout found, so later hides set
				// that same view GONE.
				BlockListAnimator.hideAnimation
						.setAnimationListener(new HideAnimationListener(this, layout));
			}
			layout.startAnimation(BlockListAnimator.hideAnimation);
		}
	}
}
