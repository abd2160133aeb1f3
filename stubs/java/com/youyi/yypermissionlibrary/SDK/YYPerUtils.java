package com.youyi.yypermissionlibrary.SDK;

import android.os.Build;

/**
 * stubs/: stand-in for the YY permission SDK (com.youyi.yypermissionlibrary), written from this
 * app's calls.
 */
public class YYPerUtils {
    /** True on a device made by Xiaomi. */
    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
