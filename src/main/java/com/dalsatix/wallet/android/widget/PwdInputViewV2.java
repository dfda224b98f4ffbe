/*
 * Turns an EditText into a row of PIN-style cells: a background, then either a bordered grid or
 * one underline per cell, a mask (text or bitmap) for each entered character, and a blinking
 * cursor. The cell count comes from getMaxLength, which reads the limit of an
 * InputFilter.LengthFilter by reflection. onTextChanged stores the text length in filledCount and
 * starts a short Animation whose every frame calls postInvalidate, so onDraw repaints the cells. A
 * Timer started on attach and cancelled on detach flips cursorVisible, which drawCursor checks
 * together with the enabled, hidden and focus flags. onMeasure makes the height equal to the width
 * divided by maxLength, so each cell is square.
 */
package com.dalsatix.wallet.android.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.util.CtxUtil;
import com.dalsatix.wallet.android.util.ViewUtil;
import com.just.agentweb.LogUtils;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class PwdInputViewV2 extends AppCompatEditText {
    private Paint strokePaint;
    private Paint backgroundPaint;
    private Paint textPaint;
    /**
     * Number of characters entered; cells with an index below it get the active underline colour
     * and a mask.
     */
    private int filledCount;
    /**
     * Cached once in initView; onDraw and drawCursor divide the measured width by it to place
     * cells.
     */
    private int maxLength;
    private PaintLastArcAnim lastArcAnim;
    private int cellWidth;
    /**
     * Read only by the AT_MOST branch of onMeasure.
     */
    private int cellSpacing = ViewUtil.INSTANCE.dpToPx(4);
    /**
     * Set by onMeasure; onDraw and drawCursor declare a local of the same name computed from the
     * measured width instead.
     */
    private int halfCellWidth;
    private int numTextSize;
    /**
     * Drawn once per filled cell; when null, onDraw draws the typed character at that index.
     */
    private String maskText = "•";
    /**
     * -1 means no bitmap; any other id makes onDraw decode that drawable and draw it in place of
     * maskText.
     */
    private int maskBitmapResId = -1;
    private int activeColor = Color.parseColor("#FF377BEF");
    private int inactiveColor = Color.parseColor("#FFE9EBED");
    private int textColor = Color.parseColor("#FF377BEF");

    /**
     * Written from the timer thread and read on the UI thread in drawCursor.
     */
    private boolean cursorVisible = false;
    private boolean cursorEnabled = true;
    private boolean cursorHidden = false;
    private long blinkPeriod = 500;

    private TimerTask blinkTask;
    private Timer blinkTimer;

    private Paint cursorPaint;
    private int animDuration = 200;
    /**
     * Chooses in onDraw between a bordered grid with dividers and one underline per cell.
     */
    private boolean gridBackground = false;

    private int cursorX = 0;

    public PwdInputViewV2(Context context) {
        this(context, null);
    }

    public PwdInputViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first toggle runs at once, then repeats every blinkPeriod ms (500 by default) on the
        // timer thread.
        // A cancelled Timer and a scheduled TimerTask can't be used again, so each attach makes
        // its own.
        blinkTimer = new Timer();
        blinkTask = new TimerTask() {
            @Override
            public void run() {
                cursorVisible = !cursorVisible;
                postInvalidate();
            }
        };
        blinkTimer.scheduleAtFixedRate(blinkTask, 0, blinkPeriod);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the toggles so the timer thread no longer posts invalidations for a detached view.
        blinkTimer.cancel();
    }

    public PwdInputViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // By now the super constructor has applied XML attributes such as android:maxLength as a
        // LengthFilter, so getMaxLength can find it.
        initView();

        // Consuming the long press keeps EditText's own long-press handling, such as the selection
        // menu, from running.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        if (cursorPaint == null) {
            cursorPaint = new Paint();
            cursorPaint.setStrokeWidth(ViewUtil.INSTANCE.dpToPx(2));
            cursorPaint.setColor(CtxUtil.INSTANCE.getColor( R.color.chain_text_blue));
            cursorPaint.setStyle(Paint.Style.FILL);
        }

    }

    protected void initView() {
        this.maxLength = getMaxLength();
        lastArcAnim = new PaintLastArcAnim();
        lastArcAnim.setDuration(animDuration);
        // 22dp converted to pixels, because Paint.setTextSize takes pixels.
        this.numTextSize = dpToPx(22);
        this.filledCount = 0;
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.GRAY);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.WHITE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1.画背景
        RectF backRf = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRect(backRf, backgroundPaint);

        int cy = getMeasuredHeight() / 2;
        // The divisions are integer divisions before the cast: width 605 with 6 cells gives 605 /
        // 6 = 100, then 50.
        float halfCellWidth = getMeasuredWidth() / maxLength / 2;

        //2.绘制外边框和分隔线
        if(gridBackground) {
            int strokeWidth = dpToPx(1);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(inactiveColor);
            // Insetting by half the stroke keeps the whole 1dp border inside the view rather than
            // half of it clipped at the edges.
            RectF strokeRf = new RectF(strokeWidth / 2, strokeWidth / 2, getMeasuredWidth() - strokeWidth / 2, getMeasuredHeight() - strokeWidth / 2);
            canvas.drawRect(strokeRf, strokePaint);

            //画分隔线
            for (int index = 0; index < maxLength; index++) {
                // Multiplying before dividing keeps precision: width 600 and 6 cells give dividers
                // at 0, 100, 200 up to 500, the first lying on the left border.
                float startX = getMeasuredWidth() * index / maxLength;
                canvas.drawLine(startX, 0, startX, getMeasuredHeight(), strokePaint);
            }
        } else {
            strokePaint.setStrokeWidth(dpToPx(2));
            for (int index = 0; index < maxLength; index++) {
                //绘制下划线
                float cx = getMeasuredWidth() * index / maxLength + halfCellWidth;
                cursorX = (int) cx;
                strokePaint.setColor(index < filledCount ? activeColor : inactiveColor);
                // Each underline spans 5/6 of the cell, leaving gaps between neighbours; at centre
                // 250 and half-width 50 it runs from about 208.3 to 291.7, three quarters of the
                // way down.
                float distance = halfCellWidth * 5 / 6;
                canvas.drawLine(cx - distance, getMeasuredHeight() - getMeasuredHeight() / 4, cx + distance, getMeasuredHeight() - getMeasuredHeight() / 4, strokePaint);
            }
        }

        Bitmap bitmap = null;

        //绘制密码输入文字
        textPaint.setColor(textColor);
        textPaint.setTextSize(numTextSize);
        for (int index = 0; index < filledCount; index++) {
            float cx = getMeasuredWidth() * index / maxLength + halfCellWidth;
            if (maskBitmapResId != -1) {
                float halfWidth = halfCellWidth;
                float halfHeight = 1f;
                // The drawable is decoded and scaled only for the first filled cell; later cells
                // in the same pass reuse that bitmap.
                if (bitmap == null) {
                    Bitmap bp = BitmapFactory.decodeResource(getContext().getResources(), maskBitmapResId);
                    halfHeight = bp.getHeight()/bp.getWidth();
                    bitmap = scaleBitmap(bp, (int) halfCellWidth, halfHeight);
                }
                canvas.drawBitmap(bitmap, cx - halfWidth/2, cy - halfHeight*halfWidth/2, textPaint);

            } else {
                String strMaskText = maskText;
                // index is below filledCount, which equals the text length, so charAt stays in
                // range.
                if (strMaskText == null) {
                    strMaskText = String.valueOf(getText().toString().charAt(index));
                }
                float maskWidth = measureTextWidth(textPaint, strMaskText);
                float maskHeight = measureTextHeight(textPaint, strMaskText);
                // Text bounds centre the glyph: x moves left by half its width and the baseline
                // drops by half its height below the row centre.
                canvas.drawText(strMaskText, cx - maskWidth / 2, cy + maskHeight / 2, textPaint);
            }
        }

        // 绘制光标
        drawCursor(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int length = getMaxLength();
        // Example: width 360, no padding, spacing 12px and 6 cells give (360 - 60) / 6 = 50px per
        // cell.
        if (widthMode == MeasureSpec.AT_MOST) {
            // wrap_content
            cellWidth = (widthSize - getPaddingLeft() - getPaddingRight() - cellSpacing * (length - 1)) / length;
        } else if (widthMode == MeasureSpec.EXACTLY) {
            // 用户使用dp修改了值，如：150dp
            cellWidth = ViewUtil.INSTANCE.dpToPx(40);
        } else {
            // 未指定宽度时使用屏幕宽度减去边距
            widthSize = ViewUtil.INSTANCE.getScreenWidth() - dpToPx(20);
        }

        // Uses the maxLength field from initView rather than the local length: width 600 with 6
        // cells gives a height of 100.
        setMeasuredDimension(widthSize, widthSize / maxLength);

        // In the unspecified-width branch cellWidth keeps its earlier value, 0 before the first
        // measure.
        halfCellWidth = cellWidth / 2;
    }

    /**
     * 绘制光标
     * 光标闪烁处于显示阶段、已启用、未隐藏且控件有焦点时绘制
     * @param canvas canvas
     */
    private void drawCursor(Canvas canvas) {
        boolean isHasText = !cursorVisible && cursorEnabled && !cursorHidden && hasFocus();
        if (isHasText) {
            float halfCellWidth = getMeasuredWidth() / maxLength / 2;
            float distance = halfCellWidth * 5 / 6;
            // Example: width 600 and maxLength 6 give halfCellWidth 50 and distance about 41.7; with 2
            // filled cells startX is about 200 + 50 - 41.7 = 208.3.
            float startX = getMeasuredWidth() * filledCount / maxLength + halfCellWidth - distance;
            // With height 100 the underline sits at y 75, so the cursor runs from y 35 to 55,
            // slanting 10px to the right.
            float startY = getMeasuredHeight() - getMeasuredHeight() / 4 - 40;
            float stopX = startX + 10;
            float stopY = getMeasuredHeight() - getMeasuredHeight() / 4 - 20;
            LogUtils.e("drawCursor", "startX " + startX + " startY " + startY + "  stopX " + stopX + " stopY " + stopY);
            canvas.drawLine(startX, startY, stopX, stopY, cursorPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        this.filledCount = text.toString().length();
        // clearAnimation resets any running animation, so each keystroke restarts the 200 ms
        // redraw window.
        if (filledCount <= getMaxLength()) {
            // TextView's constructor can deliver onTextChanged before initView has created
            // lastArcAnim, so a null animation falls back to a single invalidate.
            if (lastArcAnim != null) {
                this.clearAnimation();
                this.startAnimation(lastArcAnim);
            } else {
                invalidate();
            }
        }
    }


    /**
     * 获取输入到EditText中最大长度
     *
     * @return 最大长度，未设置时为10
     */
    public int getMaxLength() {
        // Returned when no LengthFilter is present or the reflection throws.
        int maxLength = 10;
        try {
//                反射android.text.InputFilter$LengthFilter设置的长度来获取。
            InputFilter[] fArray = getFilters();
            for (InputFilter filter : fArray) {
                Class<?> clazz = filter.getClass();
                // Matching the exact class name skips subclasses of LengthFilter.
                if (clazz.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] declaredFields = clazz.getDeclaredFields();
                    for (Field field : declaredFields) {
                        // mMax is private, hence setAccessible; with several LengthFilters the
                        // last one wins.
                        if (field.getName().equals("mMax")) {
                            field.setAccessible(true);
                            maxLength = (int) field.get(filter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return maxLength;
    }


    public int dpToPx(float dp) {
        Resources resources = this.getContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Adding 0.5 before truncating rounds to nearest: 4dp at density 2.625 is 10.5, which
        // becomes 11.
        return (int) (dp * displayMetrics.density + 0.5F);
    }


    public float measureTextWidth(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        // Uses the tight ink bounds, not the advance width, so a small glyph such as the bullet is
        // centred by what is actually drawn.
        return rect.width();
    }

    public float measureTextHeight(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    private Bitmap scaleBitmap(Bitmap origin, int newWidth, float halfHeight) {
        // The target height is the width times the ratio, truncated to whole pixels.
        return Bitmap.createScaledBitmap(origin, newWidth, (int) (newWidth*halfHeight), true);
    }

    /**
     * Applies no transformation; each frame of its run only posts a redraw, so the cells repaint
     * for its duration.
     */
    private class PaintLastArcAnim extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            postInvalidate();
        }
    }

    public void setNumTextSize(int sizeInDp) {
        // Stored as given and passed straight to Paint.setTextSize on the next draw; nothing is
        // invalidated here.
        this.numTextSize = sizeInDp;
    }

    public void setGridBackground(boolean gridBackground) {
        // Invalidating makes the next frame switch between the grid and the underlines.
        this.gridBackground = gridBackground;
        this.invalidate();
    }
}
