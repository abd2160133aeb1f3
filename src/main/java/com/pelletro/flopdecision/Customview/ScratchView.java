/*
 * Shows a text value under a grey rounded-rectangle cover that the user scratches away by
 * dragging. The cover is an offscreen bitmap; touch events add points to one Path, and each onDraw
 * strokes that whole path onto the cover with DST_OUT so those pixels turn transparent. onDraw
 * then draws the text and the cover bitmap on the view canvas. setValue picks a random text,
 * rebuilds the paints and path through init, and sets newCover so the next onDraw paints a fresh
 * cover.
 */
package com.pelletro.flopdecision.Customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelletro.flopdecision.R;

import java.util.Collections;
import java.util.List;

public class ScratchView extends View {
    /**
     * Holds every stroke since the last init; it is not reset between draws, so the whole scratch
     * history is erased again on each frame.
     */
    private Path mPath;
    private Bitmap mCoverBitmap;
    private Paint mPaint;
    private int mLastX, mLastY;
    private Canvas mCanvas;
    private Paint mCoverPaint;
    private Canvas coverCanvas;
    /**
     * Empty until setValue runs, so the view starts with a cover over no text.
     */
    private String value="";
    private int width;
    private int height;
    private Bitmap mBitmap;
    /**
     * Set by setValue; onDraw repaints the cover once and then clears it.
     */
    private boolean newCover;

    public ScratchView(Context context) {
        super(context);
        init(context);
    }


    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化数据
     * @param context
     */
    private void init(Context context) {
        mPath = new Path();//获取path
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//抗锯齿
        // The 40 px stroke sets how wide each scratch line is.
        mPaint.setStrokeWidth(40);//设置笔的大小
        mPaint.setStyle(Paint.Style.STROKE);
        mCoverPaint = new Paint();
        mCoverPaint.setAntiAlias(true);//抗锯齿
        mCoverPaint.setStrokeWidth(40);//设置笔的大小
        mCoverPaint.setStyle(Paint.Style.STROKE);

        //Bitmap部分
        mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon).copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The cover matches the view size and is rebuilt whenever the size changes, which drops
        // any scratching done so far.
        mCoverBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(mCoverBitmap);
        //画矩形
        mCoverPaint.setStyle(Paint.Style.FILL);
        mCoverPaint.setColor(0xff888888);
        // onDraw leaves the erasing mode on this paint; the new cover must be painted, not erased.
        mCoverPaint.setXfermode(null);
        coverCanvas.drawRoundRect(new RectF(0, 0, width, height),30,30,mCoverPaint);

        mCoverPaint.setDither(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        Log.d("测试","测试在此kkkk");
        //绘制背景文字
        Paint backPaint = new Paint();
        backPaint.setTextSize(66);
        backPaint.setColor(Color.parseColor("#767777"));
        backPaint.setTextAlign(Paint.Align.CENTER);
        backPaint.setLetterSpacing(0);
        // Align.CENTER centres the text on x; y is the baseline, so the text sits slightly above
        // the middle.
        canvas.drawText(value,width/2,height/2, backPaint);

        //画刮奖区域
        if(newCover){
            // No xfermode reset is needed here, because setValue calls init just before setting
            // the flag, and init makes a fresh mCoverPaint.
            mCoverBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(mCoverBitmap);
            //画矩形
            mCoverPaint.setStyle(Paint.Style.FILL);
            mCoverPaint.setColor(0xff888888);
            coverCanvas.drawRoundRect(new RectF(0, 0, width, height),30,30,mCoverPaint);
            mCoverPaint.setDither(true);
            newCover = false;
        }

        mCoverPaint.setStyle(Paint.Style.STROKE);
        // DST_OUT clears the cover's pixels wherever the stroke paints, so the text drawn beneath
        // shows through.
        mCoverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        coverCanvas.drawPath(mPath, mCoverPaint);
        canvas.drawBitmap(mCoverBitmap, 0, 0, null);
    }

    /**
     * 设置奖状内容
     * @param letters
     * @param context
     */
    public void setValue(List<String> letters,Context context) {
        // Shuffles the caller's list in place and takes the first entry; an empty list throws.
        Collections.shuffle(letters);
        this.value = letters.get(0);
        // Rebuilding through init also replaces the path, so earlier scratches are not applied to
        // the new cover.
        init(context);
        newCover = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                // Each press starts a new sub-path, so separate strokes are not joined by a line.
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs(x - mLastX);
                int dy = Math.abs(y - mLastY);
                // Moves of 3px or less in both directions are not added to the path, which keeps
                // jitter out of the stroke; the last point stays, so slow moves add up.
                if (dx > 3 || dy > 3) {
                    mPath.lineTo(x, y);
                    mLastX = x;
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Redraws on every event; returning true keeps the move and release events coming.
        invalidate();
        return true;
    }
}
