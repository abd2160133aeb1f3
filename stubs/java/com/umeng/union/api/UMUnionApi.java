package com.umeng.union.api;

import android.app.Activity;

/**
 * stubs/: plain stand-in for the Umeng union ad SDK. It loads and shows no ad and reaches no
 * network, so the close listener is never called.
 */
public class UMUnionApi {
    public static void loadFloatingBannerAd(Activity activity, AdCloseListener listener) {
    }

    public enum AdType {
        FLOATING_BANNER
    }

    public interface AdCloseListener {
        void onClosed(AdType type);
    }
}
