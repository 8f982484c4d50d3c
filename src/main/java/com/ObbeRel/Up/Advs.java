/*
 * Carries the three ad unit ids fetched for this app, banner, interstitial and native, as mutable
 * strings with a getter and setter each; none is validated, so any may be null or empty.
 */
package com.ObbeRel.Up;

public class Advs {
    String mBanner;
    String mInter;
    String mNative;

    public String getmBanner() {
        return mBanner;
    }

    public void setmBanner(String mBanner) {
        this.mBanner = mBanner;
    }

    public String getmNative() {
        return mNative;
    }

    public void setmNative(String mNative) {
        this.mNative = mNative;
    }

    public String getmInter() {
        return mInter;
    }

    public void setmInter(String mInter) {
        this.mInter = mInter;
    }
}
