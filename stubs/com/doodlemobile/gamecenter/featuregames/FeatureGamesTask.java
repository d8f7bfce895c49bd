// Stand-in for the DoodleMobile game-center FeatureGamesTask: fetches no feature games.
package com.doodlemobile.gamecenter.featuregames;

import android.os.AsyncTask;

import org.apache.http.NameValuePair;

public class FeatureGamesTask extends AsyncTask<NameValuePair, Integer, String> {
    @Override
    protected String doInBackground(NameValuePair... params) {
        return null;
    }
}
