package com.syvalia.android;

import android.view.animation.Animation;

import com.badlogic.gdx.Gdx;

/**
 * Completes hiding the map label chooser after its close animation.
 */
class HideMapLabelAnimationListener implements Animation.AnimationListener {
    final MapLabelChooseLayout layout;
    final HideMapLabelChooseTask owner;

    HideMapLabelAnimationListener(HideMapLabelChooseTask owner, MapLabelChooseLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden (GONE) only at animation end so the animation stays visible; the kept (fillAfter)
        // animation is cleared, as a hidden view that keeps one still takes touches. The chat close
        // check then runs on the game thread.
        this.layout.clearAnimation();
        this.layout.setVisibility(8);
        Gdx.app.postRunnable(new CloseWindowIfNoPendingTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
