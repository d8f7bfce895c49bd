// Stand-in for the DoodleMobile game-center MoreGamesActivity: shows no games and closes.
package com.doodlemobile.gamecenter.moregames;

import android.app.Activity;
import android.os.Bundle;

public class MoreGamesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
