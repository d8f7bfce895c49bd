package com.syvalia.android;

import android.view.View;

class SoundClickListener implements View.OnClickListener {

    final SoundButton soundButton;
    final View.OnClickListener listener;

    SoundClickListener(SoundButton soundButton, View.OnClickListener listener) {
        this.soundButton = soundButton;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The sound plays before the wrapped listener runs. Nothing happens if the wrapped listener is null.
        if (listener == null) {
            return;
        }
        soundButton.playSound();
        listener.onClick(v);
    }
}
