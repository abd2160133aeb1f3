package com.pelletro.flopdecision.Utils;

import android.os.Build;

/**
 * The device facts that the feedback mail names.
 */
public class PhoneUtil {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        // This is the user-facing release string, not the SDK_INT API level.
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
