package com.youyi.yyviewsdklibrary.View.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * stubs/: stand-in for the YY UI SDK (com.youyi.yyviewsdklibrary), written from this app's calls.
 * An ImageView that draws its picture with rounded corners.
 */
public class RoundedImageView extends ImageView {
    private final Path mClip = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        mClip.reset();
        mClip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(mClip);
        super.onDraw(canvas);
    }
}
