package com.pelletro.mylibrary.ToolsView;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * stubs/: stand-in for the maker's UI library (com.pelletro.mylibrary), written from this app's
 * calls. A loading dialog over one screen; asking for another screen gives a new one.
 */
public class Chu_Loading {
    private static Chu_Loading instance;
    private final Context mContext;
    private ProgressDialog mDialog;

    private Chu_Loading(Context context) {
        mContext = context;
    }

    public static Chu_Loading getInstance(Context context) {
        if (instance == null || instance.mContext != context) {
            if (instance != null) {
                instance.dismiss();
            }
            instance = new Chu_Loading(context);
        }
        return instance;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = ProgressDialog.show(mContext, null, "加载中");
        } else {
            mDialog.show();
        }
    }

    /** Harmless when nothing is showing. */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
