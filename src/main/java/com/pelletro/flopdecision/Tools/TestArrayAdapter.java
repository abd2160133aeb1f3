/*
 * Spinner adapter over a string array that applies one text colour and size to every row. The
 * closed spinner shows the chosen string centred with a down arrow on its right. The open list
 * shows each string on a colorPrimary background.
 */
package com.pelletro.flopdecision.Tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelletro.flopdecision.R;

public class TestArrayAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private String[] mStringArray;


    private int color;

    private float size;

    public TestArrayAdapter(Context context, String[] strings, int color, float textsize) {
        super(context, android.R.layout.simple_spinner_item, strings);
        mContext = context;
        mStringArray = strings;
        this.color = color;
        this.size = textsize;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when the spinner offers no view to reuse; a reused row gets its
        // text, size and colour set again below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setText(mStringArray[position]);
        // setTextSize with a bare float takes the size in sp.
        tv.setTextSize(size);
        tv.setTextColor(color);

        convertView.setBackgroundResource(R.color.colorPrimary);//设置展开后下拉项的背景
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        }

        final TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setText(mStringArray[position]);
        tv.setTextSize(size);
        tv.setTextColor(color);//设置已选项的文字颜色
        tv.setGravity(Gravity.CENTER);//居中显示
        tv.setPadding(30, 0, 15, 0);

        //右侧显示下拉箭头图标
        Drawable nav_up = mContext.getResources().getDrawable(R.drawable.down);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first; with empty bounds the arrow would draw at zero size.
        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
        tv.setCompoundDrawables(null, null, nav_up, null);

        return convertView;
    }
}
