/*
 * Draws a three-by-three grid of prize cells on a Canvas and runs a spin that lights one outer
 * cell after another until it stops on a randomly chosen cell. onSizeChanged builds the nine cell
 * rectangles, and onDraw paints the backgrounds, then wraps and centres the texts. onTouchEvent
 * starts a spin when a press both begins and ends inside the centre cell. A ValueAnimator steps
 * mCurrentPosition round the eight outer cells, and mShouldStartNextTurn blocks a new spin until
 * the current one ends, when the end listener receives the final position and its text.
 */
package com.pelletro.flopdecision.Customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LuckyView extends View{
    private Paint mPaint;
    private float mStrokeWidth = 5;//画笔宽度
    /**
     * Side of one square cell in pixels, a third of the view's shorter side, set in onSizeChanged.
     */
    private int mRectSize;//item大小
    /**
     * Index order is fixed by initNineRect: 0 to 7 run clockwise round the ring from the top-left
     * cell, and 8 is the centre cell used as the start button.
     */
    private List<RectF> mRectFs;//大宫格中的每一个item
    private int mRepeatCount = 5;//转的圈数
    private boolean mShouldStartNextTurn = true;//一次抽奖结束之后才能开始下一次抽奖
    private int mStartLuckPosition = 0;//开始抽奖的位置
    /**
     * -1 means no cell is highlighted; during a spin it holds 0 to 7.
     */
    private int mCurrentPosition = -1;//当前位置
    /**
     * startAnim draws this as 0 to 7, so a spin always stops on a ring cell, never the centre.
     */
    private int mLuckNum = 3;//开奖结果的位置
    /**
     * Read as index % 2, so it needs at least two entries.
     */
    private int[] mItemColor = new int[]{//item背景色
            Color.parseColor("#1F43B3"),
            Color.parseColor("#1F43B3"),
    };
    /**
     * drawNineText reads indices 0 to 8, so this array must hold at least nine entries; the ninth
     * is replaced by a fixed label when drawn.
     */
    private String[] mPrizeDescription = new String[]{
            "满20减1元券", "满10减1元券", "满30减2元券",
            "满5减1元券", "免单", "满300减40元券",
            "满100减10元券", "满500减50元券", "开始"
    };
    /**
     * Fixed-size list over the default array; setData(List) replaces it with a nine-item sublist.
     */
    private List<String> cellTexts = Arrays.asList(mPrizeDescription);
    private OnLuckAnimationEndListener mLuckAnimationEndListener;
    /**
     * True only while a touch that began inside the centre cell is still in progress.
     */
    private boolean mShouldStartFlag;
    private float top;
    private float left;

    public LuckyView(Context context) {
        this(context, null);
    }

    public LuckyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mStrokeWidth);
        mRectFs = new ArrayList<>();
    }

    public void setLuckAnimationEndListener(OnLuckAnimationEndListener luckAnimationEndListener) {
        mLuckAnimationEndListener = luckAnimationEndListener;
    }

    /**
     * 获取结果
     * @return
     */
    public int getLuckNum() {
        return mLuckNum;
    }

    /**
     * 设置结果
     * @param luckNum
     */
    public void setLuckNum(int luckNum) {
        mLuckNum = luckNum;
    }

    /**
     * 设置item的内容
     * @param list
     */
    public void setData(List<String> list) {
        // Shuffles the caller's list in place, so the caller sees the new order too.
        Collections.shuffle(list);
        if(list.size() >= 9) {
            // subList is a view backed by the caller's list; the toArray copy below is what
            // drawing reads.
            cellTexts = list.subList(0, 9);
        }
        // If the list has fewer than nine entries, the previous cellTexts is reused; before any
        // full list that is the default cells.
        this.mPrizeDescription = cellTexts.toArray(new String[0]);
        invalidate();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: w = 300 and h = 400 give 100; integer division drops the remainder, so up to
        // two pixels stay empty.
        mRectSize = w > h ? h / 3 : w / 3;

        // Cleared first so a resize rebuilds the nine cells instead of appending nine more.
        this.mRectFs.clear();

        initNineRect();
    }

    /**
     * 初始化item的rect对象
     */
    private void initNineRect() {
        float width = mRectSize * 3;
        for (int i = 0; i < 3; i++) {
            // Top row, indices 0 to 2; each cell is inset 5 px on its left and top to leave a gap.
            // With a size of 100, cell 0 is (5, 5, 100, 100).
            RectF rectF = new RectF(mRectSize * i + 5, 5, mRectSize * (i + 1), mRectSize);

            mRectFs.add(rectF);
        }
        // Index 3, the right cell of the middle row.
        RectF rectF = new RectF(width - mRectSize + 5, mRectSize + 5, width, mRectSize * 2);
        mRectFs.add(rectF);
        // Bottom row from right to left, indices 4 to 6: i = 3 gives left = width - size + 5 and i
        // = 1 gives left = 5, so the ring keeps going clockwise.
        for (int i = 3; i > 0; i--) {
            rectF = new RectF(width - mRectSize * (4 - i) + 5, mRectSize * 2 + 5, width - mRectSize * (3 - i), mRectSize * 3);
            mRectFs.add(rectF);
        }
        // Index 7 closes the ring on the left side.
        rectF = new RectF(5, mRectSize  + 5, mRectSize, mRectSize *2);
        mRectFs.add(rectF);
        // Index 8, the centre; it must be added last because the drawing and touch code treat
        // index 8, the last cell, as the start button.
        rectF = new RectF(mRectSize  + 5, mRectSize  + 5, mRectSize *2, mRectSize *2);
        mRectFs.add(rectF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Backgrounds go first so the text drawn afterwards sits on top of them.
        drawNineRect(canvas);

        drawNineBitmaps(canvas);

        drawNineText(canvas);
    }

    /**
     * 画图片
     * @param canvas
     */
    private void drawNineBitmaps(Canvas canvas) {
        for (int i = 0; i < mRectFs.size(); i++) {
            RectF rectF = mRectFs.get(i);

             // Offsets a quarter cell into each rectangle and stores them in fields; each pass
             // overwrites the previous values.
             left = rectF.left + (mRectSize / 4);//计算位置
             top = rectF.top + (mRectSize / 4);
        }
    }

    /**
     * 画文字，居中对齐
     * @param canvas
     */
    private void drawNineText(Canvas canvas) {
        for (int i = 0; i < mRectFs.size(); i++) {
            RectF rectF = mRectFs.get(i);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(27);
            String prizeDescription = mPrizeDescription[i];
            float measureText = mPaint.measureText(prizeDescription);
            // The usable area leaves a 10 px margin on each side.
            float textWidth = rectF.width() - 20;
            float textHeight = rectF.height() - 20;
            float startX = rectF.left + ((rectF.width() - measureText) / 2);
            Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
            //垂直居中情况下纵坐标
            int startY = (int) ((rectF.bottom + rectF.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
            // The last cell, the centre, always shows a fixed label instead of its prize text.
            if (i == mRectFs.size() - 1) {
                mPaint.setColor(Color.parseColor("#1F43B3"));
                canvas.drawText("点击决定",rectF.left + ((rectF.width() - mPaint.measureText("点击决定")) / 2), startY, mPaint);
            } else {
                mPaint.setColor(Color.parseColor("#FFFFFFFF"));
                // Zero when the text is narrower than the usable width, so it fits on one line.
                int lineCount = (int) (measureText / textWidth);
                if (lineCount == 0) {
                    canvas.drawText(prizeDescription,startX, startY, mPaint);
                } else {//还有折行绘制
                    // Characters per line, taking each character as about 28 px wide. Example: a
                    // 100 px cell gives 80 / 28 = 2.
                    int textSize = (int) (textWidth / 28);
                    int length = prizeDescription.length();
                    int lineMax;
                    // Ceiling of length / textSize: six characters at two per line need three
                    // lines.
                    if (length % textSize == 0) {
                        lineMax = length / textSize;
                    } else {
                        lineMax = (length / textSize) + 1;
                    }
                    // Lines that fit at 28 px each; an 80 px height allows 2, so in the example
                    // only the first four characters are drawn.
                    int measureLine = (int) (textHeight / 28);
                    if (lineMax > measureLine) {
                        length = measureLine * textSize; // 说明有部分文字显示不完
                        // 多于最大行数
                        lineMax = measureLine;
                    }
                    lineCount = lineMax;
                    if (lineMax == 0) {
                        canvas.drawText(prizeDescription,startX, startY, mPaint);
                        return;
                    }
                    //需要重绘y
                    startY = (int) (startY - (lineMax * 15));//计算多行文本的纵向偏移 以便 使其居中
                    // Start index of the next line's substring.
                    int subminLen = 0;
                    for (int line = 0; line < lineMax; line++) {
                        String substring = "";
                        // The last line ends at length, which may have been cut down above, so the
                        // overflowing text is dropped.
                        if (line == (lineMax - 1)) {
                            substring = prizeDescription.substring(subminLen, length);
                        } else {
                            substring = prizeDescription.substring(subminLen, (line+1)
                                    * (textSize));
                        }
                        subminLen = ((line+1) * textSize);
                        float measureText2 = mPaint.measureText(substring);
                        float lineStartX = (rectF.left + ((rectF.width() - measureText2) / 2)); //横向居中
                        // Lines are 30 px apart, twice the 15 px per line shifted up above, which
                        // roughly centres the block in the cell.
                        int lineStartY = startY + (line * 30);
                        canvas.drawText(substring, lineStartX, lineStartY, mPaint);
                    }
                }
                Log.d("测试","测试在此ww"+lineCount);
            }
        }
    }

    /**
     * 绘制矩形
     * @param canvas
     */
    private void drawNineRect(Canvas canvas) {
        for (int i = 0; i < mRectFs.size(); i++) {
            RectF rectF = mRectFs.get(i);
            // The centre cell stays white; mCurrentPosition is only ever 0 to 7 during a spin, so
            // the centre never takes the highlight.
            if (i == 8) {
                mPaint.setColor(Color.WHITE);
            } else if (mCurrentPosition == i) {//改变item的背景
                mPaint.setColor(Color.parseColor("#edcea9"));
            } else {
                mPaint.setColor(mItemColor[i % 2]);
            }

            canvas.drawRect(rectF, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        // Returning true for the press is what makes the view receive the matching ACTION_UP.
        if (action == MotionEvent.ACTION_DOWN) {
            mShouldStartFlag = mRectFs.get(8).contains(event.getX(), event.getY());
            return true;
        }

        // A click counts only when both the press and the release fall inside the centre cell;
        // dragging in from outside, or out to elsewhere, does nothing.
        if (action == MotionEvent.ACTION_UP && mShouldStartFlag) {
            if (mRectFs.get(8).contains(event.getX(), event.getY())) {
                // 调用点击的回调接口
                if (onClickListener != null) {
                    onClickListener.onClickLuck();
                }
                //点击开始抽奖
                startAnim();
            }

            // Reset after every release so a later stray ACTION_UP cannot start a spin.
            mShouldStartFlag = false;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 动画改变item位置
     */
    private void startAnim() {
        if (!mShouldStartNextTurn) {
            return;
        }

        // Picks the stop cell first, because the animator's end value is computed from it.
        setLuckNum(new Random().nextInt(8));

        // Counts from the last stop position through five full laps to the new result. Example:
        // start 0 and result 3 count 0 to 43 over five seconds.
        ValueAnimator startValue = ValueAnimator.ofInt(mStartLuckPosition, mRepeatCount * 8 + mLuckNum )
                .setDuration(5000);

        startValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int intValue = (int) animation.getAnimatedValue();

                //循环显示
                setCurrentPosition(intValue % 8);

                // Cleared on each frame so startAnim returns early while the spin runs.
                mShouldStartNextTurn = false;
            }
        });

        startValue.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mShouldStartNextTurn = true;

                // The next spin begins where this one stopped, so the highlight does not jump back
                // to cell 0.
                mStartLuckPosition = mLuckNum;

                if (mLuckAnimationEndListener != null) {
                    // mCurrentPosition is 43 % 8 = 3 in the example, the same as mLuckNum.
                    mLuckAnimationEndListener.onLuckAnimationEnd(mCurrentPosition, mPrizeDescription[mCurrentPosition]);
                }
            }
        });

        startValue.start();
    }

    private void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        invalidate();
    }

    /**
     * 设置item的内容
     *
     * @param data
     */
    public void setData(String[] data) {
        // Stored as given; drawNineText needs at least nine entries.
        mPrizeDescription = data;
        invalidate();
    }
    private int selectPos;
    private String[] id;
    /**
     * 设置选中的id并开始抽奖
     *
     * @param selectId
     */
    public void setSelectId(final int selectId){

        // Ids are compared as decimal strings; with duplicates the last matching index wins, and
        // with no match selectPos keeps its old value.
        String s = ""+selectId;
        if (id != null && id.length != 0) {
            for (int i = 0; i < id.length; i++) {
                if (id[i].equals(s)) {
                    selectPos = i;
                }
            }
        }
        // The stop cell is still drawn at random inside startAnim.
        startAnim();
    }

    private String[] luckyName;

    /**
     * Called once per finished spin with the stop index, 0 to 7, and that cell's text.
     */
    public interface OnLuckAnimationEndListener {
        void onLuckAnimationEnd(int position, String data);
    }
    /**
     * 点击回调
     */
    private  OnClickListener onClickListener;

    /**
     * Notified on a release inside the centre cell before startAnim runs, even when a spin is
     * already under way.
     */
    public interface OnClickListener{
        void onClickLuck();
    }

    public void click(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

}
