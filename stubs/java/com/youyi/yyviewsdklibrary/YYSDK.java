package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.widget.EditText;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;

/**
 * stubs/: stand-in for the YY UI SDK (com.youyi.yyviewsdklibrary), written from this app's calls.
 * Its dialogs: a two-button question, an input and the two privacy lists.
 */
public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void showSure(Context context, String title, String message, String cancelText, String sureText,
                         boolean cancelable, boolean cancelOnTouchOutside,
                         OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, (d, which) -> cancelListener.onCancel())
                .setPositiveButton(sureText, (d, which) -> confirmListener.onConfirm())
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    public void showEdit(Context context, String title, String hint, String text, OnInputConfirmListener listener) {
        EditText input = new EditText(context);
        input.setHint(hint);
        input.setText(text);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> listener.onConfirm(input.getText().toString()))
                .show();
    }

    /** The personal information the app reads: the device facts in the feedback mail. */
    public void jumpShareList(Context context) {
        showList(context, "个人信息收集清单", "手机型号：" + Build.MODEL + "\n手机品牌：" + Build.BRAND
                + "\n系统版本：Android " + Build.VERSION.RELEASE + "\n用途：问题反馈邮件");
    }

    /** Every third-party SDK in this build is a stand-in, so nothing is shared. */
    public void jumpShareSDK(Context context) {
        showList(context, "第三方信息共享清单", "本应用未接入任何第三方 SDK，不与第三方共享任何信息。");
    }

    private void showList(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("知道了", null).show();
    }
}
