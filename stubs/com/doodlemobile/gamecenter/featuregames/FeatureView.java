// Stand-in for the DoodleMobile game-center FeatureView: an empty view that features no games.
package com.doodlemobile.gamecenter.featuregames;

import android.content.Context;
import android.view.View;

public class FeatureView extends View {
    public static int state = 0;

    public FeatureView(Context context) {
        super(context);
    }

    public void prepare() {
    }

    public void start() {
    }
}
