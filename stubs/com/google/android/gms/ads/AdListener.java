// Stand-in for Google Mobile Ads AdListener (b() is the obfuscated "ad closed" callback).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void b() {
    }
}
