package com.pelletro.flopdecision.AD;

import android.app.Activity;

/**
 * Plain stand-in for the ad SDK wrapper: it reaches no ad network and shows no ad. It holds this
 * build's channel (the statics below, which a test may set to another channel) and the site that
 * serves the privacy and service pages (HOST/appFlag/private.html and server.html).
 */
public class ADSDK {
    public static String HOST = "https://contact.example";
    public static String appFlag = "flopdecision";
    public static String mUploadVersion = "YM";
    public static boolean mIsGDT = false;
    public static String nowCheckVersion = "";
    /**
     * Built once when the class loads, so getInstance always returns this same object and needs no
     * lock.
     */
    private static final ADSDK instance = new ADSDK();

    public static ADSDK getInstance() {
        return instance;
    }

    /** No ad is shown: the listener hears at once that none was watched. */
    public void showAD(Activity activity, boolean b, OnADFinishListener listener) {
        listener.result(false);
    }

    /**
     * Here showAD calls result once with false, so a caller waiting for true never gets it from
     * this class.
     */
    public interface OnADFinishListener {
        void result(boolean b);
    }
}
