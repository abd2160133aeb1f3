package com.youyi.yyviewsdklibrary;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * stubs/: stand-in for the YY UI SDK (com.youyi.yyviewsdklibrary), written from this app's calls.
 * One loading dialog at a time, with a text.
 */
public class LoadingDialog {
    private static ProgressDialog sDialog;

    public static void show(Context context, DialogType type, boolean cancelable, String text) {
        hidden();
        sDialog = ProgressDialog.show(context, null, text, true, cancelable);
    }

    public static void hidden() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }

    public enum DialogType {
        CENTER
    }
}
