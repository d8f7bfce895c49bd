// Stand-in for the DoodleMobile game-center MoreGamesLayout: an empty layout that lists no games.
package com.doodlemobile.gamecenter.moregames;

import android.content.Context;
import android.widget.RelativeLayout;

public class MoreGamesLayout extends RelativeLayout {
    public MoreGamesLayout(Context context) {
        super(context);
    }
}
