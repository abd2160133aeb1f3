/*
 * Static helpers that show popup menus and input dialogs and report the outcome through callback
 * interfaces. The menu helpers call the listener with false and no item when there is nothing to
 * show or the icon and item counts differ; in that case no menu appears. Otherwise a tapped item
 * is passed back with true. The dialog helpers inflate one shared layout and call back only from
 * the confirm button, handing over the typed text and the dialog itself, so closing it after
 * confirm is the caller's job.
 */
package com.pelletro.flopdecision.Tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelletro.flopdecision.R;
import com.pelletro.mylibrary.Utils01.LayoutDialogUtil;

import java.lang.reflect.Method;
import java.util.List;

public class Pop_tools {

    public static void showPopupMenu(final Context context, final View view,  String[] iteams, int gravity, final OnPopListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        // Items defined in chu_popmenu01 come first, and the given strings are appended after them
        // in array order.
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.chu_popmenu01, popupMenu.getMenu());
        for (int i = 0; i <iteams.length; i++) {
            popupMenu.getMenu().add( iteams[i]);
        }
        // An empty array is reported as a failure even if chu_popmenu01 itself defines items.
        if (iteams.length ==0) {
            listener.result(false,null);
            return;
        }

        popupMenu.setGravity(gravity);//设置popmenu位置
        popupMenu.show();
        // The click listener is attached after show(); taps arrive later on the UI thread, so none
        // are missed.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.result(true,menuItem);
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    public static void showPopupMenu(final Context context, final View view, List<String> iteams, final OnPopListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        // Unlike the other two overloads, this one does not inflate chu_popmenu01, so the menu
        // holds only the given strings.
        if (iteams.size() ==0) {
            listener.result(false,null);
            return;
        }
        for (String s : iteams) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.result(true,menuItem);
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {

            }
        });
    }

    public static void showPopupMenu(final Context context, final View view, final List<String> iteams, final int[] drawable, final OnPopListener listener) {//图标数需与选项数一致
        final PopupMenu popupMenu = new PopupMenu(context, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.chu_popmenu01, popupMenu.getMenu());

        // Icons pair with items by index, so the counts must match: three items with two icons
        // returns false and shows nothing.
        if (drawable.length != iteams.size()) {
            listener.result(false,null);
            return;
        }
        // Since the counts already match here, this also rejects an empty item list.
        if (drawable.length ==0) {
            listener.result(false,null);
            return;
        }

        for (int i = 0; i < drawable.length; i++) {
            MenuItem item = popupMenu.getMenu().add(iteams.get(i));
            item.setIcon(drawable[i]);
        }
        // Popup menus hide item icons by default; without this call the icons set above would not
        // be drawn.
        setIconEnable(popupMenu.getMenu(), true);

        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.result(true,menuItem);
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }

    //通过反射让菜单显示图标
    private static void setIconEnable(Menu menu, boolean enable) {

        // Reaches the hidden MenuBuilder method by name. Any failure, such as the class or method
        // being absent, is caught and printed, and the menu still shows, just without icons.
        try {
            Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = clazz.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            m.invoke(menu, enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showInput(Context context, String title, String hinttitle, int inputlx, final OnInputListener listener) {

        final Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.show_parm);
        dialog.show();
        TextView mShowpopCenterTitle = (TextView) dialog.findViewById(R.id.show_pop_center_title);
        final EditText mShowpopCenterInput = (EditText) dialog.findViewById(R.id.show_pop_center_input);
        Button mShowpopCenterCancle = (Button) dialog.findViewById(R.id.show_pop_center_cancle);
        Button mShowpopCenterSure = (Button) dialog.findViewById(R.id.show_pop_center_sure);
        mShowpopCenterTitle.setText(title);
        mShowpopCenterInput.setHint(hinttitle);
        // inputlx is an InputType flag set, such as InputType.TYPE_CLASS_NUMBER, applied as given.
        mShowpopCenterInput.setInputType(inputlx);
        mShowpopCenterCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the listener is not told.
                dialog.dismiss();
            }
        });
        mShowpopCenterSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = mShowpopCenterInput.getText().toString();
                // The dialog is left open, so the listener decides whether to dismiss it, for
                // example after checking the input.
                listener.result(true, input, dialog);
            }
        });

    }

    public static void showCenter(Context context, String title, String hinttitle, int inputlx, int gra, final OnInputListener listener) {

        final Dialog dialog = LayoutDialogUtil.createDialog(context, R.layout.show_parm);
        dialog.show();
        TextView mShowpopCenterTitle = (TextView) dialog.findViewById(R.id.show_pop_center_title);
        final EditText mShowpopCenterInput = (EditText) dialog.findViewById(R.id.show_pop_center_input);
        Button mShowpopCenterCancle = (Button) dialog.findViewById(R.id.show_pop_center_cancle);
        Button mShowpopCenterSure = (Button) dialog.findViewById(R.id.show_pop_center_sure);
        // Differs from showInput in the black title, the title gravity taken from gra, and in not
        // setting an input type, so the field keeps the layout's type.
        mShowpopCenterTitle.setTextColor(Color.BLACK);
        mShowpopCenterTitle.setText(title);
        mShowpopCenterInput.setHint(hinttitle);
        mShowpopCenterTitle.setGravity(gra);
        mShowpopCenterCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mShowpopCenterSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = mShowpopCenterInput.getText().toString();
                listener.result(true, input, dialog);
            }
        });

    }


    public interface OnListner {
        void result(String infoId, String cardId);
    }

    public interface OnPopListener {
        void result(boolean success, MenuItem item);
    }

    public interface OnInputListener {
        void result(boolean success, String input, Dialog dialog);
    }
}
