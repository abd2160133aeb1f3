package com.pelletro.mylibrary.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * stubs/: stand-in for the maker's UI library (com.pelletro.mylibrary), written from this app's
 * calls. An on/off switch: a tap flips it, redraws it (green track with the knob on the right
 * when on, grey with the knob on the left when off) and tells the listener.
 */
public class MySwitchView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mChecked;
    private onItemClickListener mListener;

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setChecked(!mChecked);
            if (mListener != null) {
                mListener.onChecked(mChecked);
                mListener.onItemClick(v);
            }
        });
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float radius = getHeight() / 2f;
        mPaint.setColor(mChecked ? 0xFF43A047 : 0xFFBDBDBD);
        canvas.drawRoundRect(0, 0, width, getHeight(), radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mChecked ? width - radius : radius, radius, radius - 3, mPaint);
    }

    public interface onItemClickListener {
        void onChecked(boolean isChecked);

        void onItemClick(View view);
    }
}
