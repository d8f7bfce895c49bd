// Stand-in for the Facebook Android SDK's AccessToken.
package com.facebook;

public final class AccessToken {
    String token;
    String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
