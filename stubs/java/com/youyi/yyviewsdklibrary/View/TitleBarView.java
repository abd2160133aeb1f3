package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.R;

/**
 * stubs/: stand-in for the YY UI SDK (com.youyi.yyviewsdklibrary), written from this app's calls.
 * A title bar: a back button, a title and a menu button, their words set from the layout
 * (app:barBack, app:barTitle, app:barMenu); a button with no word is hidden.
 */
public class TitleBarView extends LinearLayout {
    private final TextView mTitle;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1F43B3);
        TypedArray words = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        TextView back = addText(words.getString(R.styleable.TitleBarView_barBack), 0);
        mTitle = addText(words.getString(R.styleable.TitleBarView_barTitle), 1);
        TextView menu = addText(words.getString(R.styleable.TitleBarView_barMenu), 0);
        words.recycle();
        back.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onBackClick(v);
            }
        });
        mTitle.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTitleClick(v);
            }
        });
        menu.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMenuClick(v);
            }
        });
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(17);
        view.setText(text);
        view.setVisibility(weight == 0 && TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }
}
