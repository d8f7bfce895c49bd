// Stand-in for the Facebook Android SDK's LoginResult.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    AccessToken accessToken;

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
