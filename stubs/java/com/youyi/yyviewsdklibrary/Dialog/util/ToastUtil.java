package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.widget.Toast;

/**
 * stubs/: stand-in for the YY UI SDK (com.youyi.yyviewsdklibrary), written from this app's calls.
 * Short toasts; the app hands in its context at start.
 */
public class ToastUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void info(String text) {
        show(text);
    }

    public static void warning(String text) {
        show(text);
    }

    public static void success(String text) {
        show(text);
    }

    public static void err(String text) {
        show(text);
    }

    private static void show(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }
}
