package com.syvalia.android;

import android.view.animation.Animation;

import com.badlogic.gdx.Gdx;

/**
 * Completes closing the mail layout once its exit animation ends.
 */
class MailLayoutAnimationListener implements Animation.AnimationListener {
    final MailLayout layout;

    MailLayoutAnimationListener(MailLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 8 is View.GONE. The layout is hidden only after the animation finishes; the kept (fillAfter)
        // animation is cleared, as a hidden view that keeps one still takes touches. The window close
        // then runs on the game thread.
        this.layout.clearAnimation();
        this.layout.setVisibility(8);
        Gdx.app.postRunnable(new CloseWindowTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
