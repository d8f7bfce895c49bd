package com.syvalia.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import app.city.hud.SoundPlayer;

/**
 * Button that wraps every click listener set on it in a SoundClickListener along with itself. It
 * holds the sound path that playSound hands to SoundPlayer.
 */
public class SoundButton extends Button {
    /**
     * Default sound until setSound replaces it.
     */
    private String soundPath = "audio/generic_button.ogg";

    public SoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Even a null listener is wrapped, so the button always gets a SoundClickListener.
        super.setOnClickListener(new SoundClickListener(this, l));
    }

    public void setSound(String soundPath) {
        this.soundPath = soundPath;
    }

    final void playSound() {
        SoundPlayer.play(this.soundPath);
    }
}
