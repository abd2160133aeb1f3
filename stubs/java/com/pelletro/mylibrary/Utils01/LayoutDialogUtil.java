package com.pelletro.mylibrary.Utils01;

import android.app.Dialog;
import android.content.Context;

/**
 * stubs/: stand-in for the maker's UI library (com.pelletro.mylibrary), written from this app's
 * calls.
 */
public class LayoutDialogUtil {
    /** A dialog that shows the layout; the caller shows it. */
    public static Dialog createDialog(Context context, int layoutRes) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layoutRes);
        return dialog;
    }
}
