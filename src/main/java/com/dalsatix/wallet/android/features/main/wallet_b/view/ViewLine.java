/*
 * Draws one filled shape across the whole view. In the default mode it is a white rectangle with
 * only the bottom-left corner rounded. Otherwise it is a fixed-size quadratic curve near the
 * bottom edge that joins a straight line out to the right edge.
 */
package com.dalsatix.wallet.android.features.main.wallet_b.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalsatix.wallet.android.util.ViewUtil;

public class ViewLine extends View {


    private Paint paint;
    private float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    private int widthDp = ViewUtil.INSTANCE.dpToPx(70.0F);
    private int heightDp = ViewUtil.INSTANCE.dpToPx(30.0F);
    private int cornerDp = ViewUtil.INSTANCE.dpToPx(8.0F);
    private int strokeDp = ViewUtil.INSTANCE.dpToPx(1.0F);

    int pathType= 0;//0圆角 1贝塞尔曲线


    public ViewLine(Context context) {
        this(context, null);
    }

    public ViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 创建画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔颜色
        paint.setColor(Color.parseColor("#F4F4F6"));
        // 设置画笔样式
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path mPath = new Path();
        if (pathType==0){
            // Indices 6 and 7 are the x and y radii of the bottom-left corner in addRoundRect's
            // eight-value array, so only that corner gets rounded.
            radii[6] = 310.0F;
            radii[7] = 310.0F;
            paint.setColor(Color.parseColor("#FFFFFFFF"));
            mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()) , radii , Path.Direction.CW);
        }else{
            // The offsets are fixed pixels. On a 300px-tall view the curve starts at (0, 90),
            // bends toward (60, 275) and ends at (220, 299). Filling closes the path back to the
            // start point.
            mPath.moveTo(0, this.getHeight() - 210);
            mPath.quadTo(60, this.getHeight() - 25, 220, this.getHeight() - 1);
            mPath.lineTo(getWidth(), this.getHeight() - 1);
        }
        canvas.drawPath(mPath, paint);
    }



}
