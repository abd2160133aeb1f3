/*
 * Static UI helpers that need only a Context and the application singleton. They show a feedback
 * dialog whose confirm path copies the contact address and opens a mail composer prefilled with
 * device details, and they start the in-app web view, an app-store page, any activity, or the
 * browser. The class can also render a View off-screen into a bitmap sized from the screen size
 * stored on the application, and split elapsed milliseconds into a clock string and a hundredths
 * string.
 */
package com.pelletro.flopdecision.Handle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.pelletro.flopdecision.FlopDecisionApplication;
import com.pelletro.flopdecision.R;
import com.pelletro.flopdecision.Utils.PhoneUtil;
import com.pelletro.flopdecision.WebViewActivity;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

public class HandleFunction01 {

    /**
     * 跳转到反馈
     */

    public static void feedback(Context context) {
        // Only the confirm button does anything; it leads to sendMail. The cancel listener is
        // empty, so cancelling just closes the dialog.
        YYSDK.getInstance().showSure(context, "联系我们", "我们的邮箱：" + "feedback@contact.example",
                "取消", "现在去发邮件", true, true,
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        sendMail(context);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }
        );

    }

    /**
     * 发送邮件
     */
    private static void sendMail(Context context) {
        // The clipboard copy and toast come before the intent, so the address is already copied
        // even if no mail app can take the intent and the catch shows the warning.
        try {
            FlopDecisionApplication.getInstance().CopyToClipboard("feedback@contact.example");
            ToastUtil.success("邮箱地址复制成功！");
            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String data = "【手机品牌】" + PhoneUtil.getModel() + "\n" +
                    "【手机版本】: " + "Android" + PhoneUtil.getSystemVersion() + "\n" + FlopDecisionApplication.getContext().getString(R.string.qsn);

            intent.setData(Uri.parse("mailto:"+"feedback@contact.example"));
            // The subject is the app name wrapped in 《》 by the private getString below, followed
            // by the phone brand.
            intent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name) + PhoneUtil.getBrand());
            intent.putExtra(Intent.EXTRA_TEXT,data);
            // NEW_TASK lets this start from a non-Activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            ToastUtil.warning("出错了");
            e.printStackTrace();
        }
    }
    /**
     * Wraps a string resource in book-title brackets, e.g. a name "X" becomes "《X》".
     */
    private static String getString(int id){
        return "《"+ FlopDecisionApplication.getContext().getString(id) + "》";
    }
    /**
     * 跳转到网页
     */
    public static void Jump_web(Context context, String title, String url) {
        // No NEW_TASK flag is added here, unlike Jump_Common, so this should be called with an
        // Activity context.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }


    public static void go_new(Context context){
        /**
         * 先判断是不是小米
         */
        if(YYPerUtils.isXiaoMi()){
            try {
                String url = "market://search?q=" + context.getString(R.string.app_name);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }else {
            try {
                String url = "market://details?id=" + context.getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtil.err("搜索失败");

            }
        }

    }

    public static <T> void Jump_Common(Context context, Class<T> tClass){
        Intent intent = new Intent(context, tClass);
        // Only non-Activity contexts need NEW_TASK; an Activity starts the new screen in its own
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 将View转换为bitmap
     */
    public static Bitmap loadBitmapFromView(View view) {
        // The view may never have been attached or measured, so it is laid out at screen size
        // first and the width and height read below come from that pass.
        layoutView(view);

        int w = view.getWidth();
        int h = view.getHeight();

        // A width or height of 0 makes createBitmap throw, for example when the screen size fields
        // were never set.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmp);
        cv.drawColor(Color.TRANSPARENT);
        view.layout(0, 0, w, h);
        view.draw(cv);

        return bmp;
    }

    private static void layoutView(View v) {

        int screenWidth=FlopDecisionApplication.mWidth;
        int screenHeight=FlopDecisionApplication.mHeight;


        // The view is laid out at full screen, then measured at exactly the screen width and at
        // most 10000 px tall, then laid out at that measured size. On a 1080 px wide screen with
        // content 2400 px tall the bitmap becomes 1080×2400; taller content is capped at 10000.
        v.layout(0, 0, screenWidth, screenHeight);

        v.measure(View.MeasureSpec.makeMeasureSpec( screenWidth,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                10000, View.MeasureSpec.AT_MOST));

        // 这里确定子View布局
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

    }



    /**
     * 将图片转换为bitmap data
     */

    public static Bitmap convertBitmapTo(String ImagePath){
        // decodeFile returns null when the path is missing or cannot be decoded, and that null is
        // passed straight back.
        Bitmap bitmap = BitmapFactory.decodeFile(ImagePath);
        return bitmap;
    }


    /**
     * 打开网页
     */

    public static void openUrlInBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no app can handle the URI, nothing starts and no message is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }



    /**
     * Returns [clock, hundredths]. For 3,723,456 ms: sec = 3723 % 60 = 3, minute = 62 % 60 = 2,
     * hour = 1, and 372345 % 100 = 45, giving "01:02:03" and "45". Hours are not wrapped, so 100
     * hours or more prints three digits.
     */
    public static StringBuilder[] getTimeFormat(long time) {
        int sec = (int) (time / 1000 % 60);
        int minute = (int) (time / 1000 / 60) % 60;
        int hour = (int) (time / 1000 / 60 / 60);
        // Despite the name, this is hundredths of a second (time/10 mod 100), so it is always two
        // digits after padding.
        int millisecond = (int) (time / 10 % 100);

        StringBuilder[] stringBuilders = new StringBuilder[2];
        stringBuilders[0] = new StringBuilder();//当前时分秒
        stringBuilders[1] = new StringBuilder();//当前毫秒

        // Each field is zero-padded to two digits; values of 10 or more are appended as they are.
        if (hour < 10) {
            stringBuilders[0].append('0');
            stringBuilders[0].append(String.valueOf(hour));
        } else {
            stringBuilders[0].append(String.valueOf(hour));
        }

        stringBuilders[0].append(':');

        if (minute < 10) {
            stringBuilders[0].append('0');
            stringBuilders[0].append(String.valueOf(minute));
        } else {
            stringBuilders[0].append(String.valueOf(minute));
        }

        stringBuilders[0].append(':');

        if (sec < 10) {
            stringBuilders[0].append('0');
            stringBuilders[0].append(String.valueOf(sec));
        } else {
            stringBuilders[0].append(String.valueOf(sec));
        }

        if (millisecond < 10) {
            stringBuilders[1].append('0');
            stringBuilders[1].append(millisecond);
        } else {
            stringBuilders[1].append(millisecond);
        }

        return stringBuilders;
    }
}
