package app.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.badlogic.gdx.Gdx;

/**
 * Keeps the overlay's copy of the typed text and tells the game side on its thread.
 */
class DismissTroopWatcher implements TextWatcher {
    final EditTextOverlay host;

    DismissTroopWatcher(EditTextOverlay host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        host.dismissTroopText = s.toString();
        Gdx.app.postRunnable(host.dismissTroopAction);
    }
}
