package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/**
 * stubs/: stand-in for the YY UI SDK (com.youyi.yyviewsdklibrary), written from this app's calls.
 */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}
