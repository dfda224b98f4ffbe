/*
 * Paints a filled curved wedge in the bottom-left corner of the view. When pathType is 1 it also
 * draws a thin border curve along the bottom edge. The three-argument constructor, to which the
 * others delegate, reads the fill color, curve size and border mode from XML. onDraw resolves the
 * fill color and rebuilds both paths from the current height on every draw.
 */
package com.dalsatix.wallet.android.features.main.wallet_b.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.util.CtxUtil;
import com.dalsatix.wallet.android.util.ViewUtil;

public class ViewTop extends View {


    private Paint fillPaint; // 用于填充背景色
    private Paint strokePaint; // 用于绘制边框
    private float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    private int bgColorRes = R.color.chain_wallet_home_item_route_nor;
    /**
     * Zero means no XML color was given, so onDraw falls back to the bgColorRes resource.
     */
    private int solidColor = 0;
    private float curveHeight = ViewUtil.INSTANCE.dpToPx(70.0F);
    private float curveWidth = ViewUtil.INSTANCE.dpToPx(3.0F);
    private float curveDepth = ViewUtil.INSTANCE.dpToPx(1.0F);
    int pathType = 0; // 0: 不绘制边框, 1: 绘制边框


    public ViewTop(Context context) {
        this(context, null);
    }

    public ViewTop(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ViewTop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 创建填充画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE); // 默认为填充模式
        fillPaint.setStrokeWidth(0);
        fillPaint.setAntiAlias(true); //抗锯齿使边缘平滑
        // 创建描边画笔
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#F4F4F6")); // 默认描边色
        strokePaint.setStrokeWidth(3); // 设置线宽
        strokePaint.setStyle(Paint.Style.STROKE); // 描边模式

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.chain_layout_top);
        // 从自定义属性中获取属性值
        solidColor = typedArray.getColor(R.styleable.chain_layout_top_chainTop0SolidColor, 0);
        // Dimensions from XML arrive already in pixels; without the attribute the dp-based
        // defaults above stay.
        curveHeight = typedArray.getDimension(R.styleable.chain_layout_top_chainTop2CurveHeight, curveHeight); // 获取curveHeight值
        curveWidth = typedArray.getDimension(R.styleable.chain_layout_top_chainTop3CurveWidth, curveWidth); // 获取curveWidth值
        pathType = typedArray.getInt(R.styleable.chain_layout_top_chainTop1PathType, 0); // 获取pathType值
        typedArray.recycle();

    }


    public int getBgColor() {
        return bgColorRes;
    }

    /**
     * Only stores the resource id. It does not call invalidate, so the color appears on the next
     * redraw triggered elsewhere.
     */
    public void setBgColor(int bgColor) {
        this.bgColorRes = bgColor;
    }

    public int getPathType() {
        return pathType;
    }

    public void setPathType(int pathType) {
        this.pathType = pathType;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (solidColor != 0) {
            fillPaint.setColor(solidColor);
        } else {
            fillPaint.setColor(CtxUtil.INSTANCE.getColor(bgColorRes));
        }

        Path fillPath = new Path();

        // With the default sizes the wedge reaches about 73dp from the left. The float fields keep
        // fractional dimension values.
        float endX = curveHeight + curveWidth;
        fillPath.moveTo(0, this.getHeight() - curveHeight);
        // The control point sits on the left edge curveDepth above the bottom, so the curve hugs
        // the left side before sweeping to endX. The fill closes back to the start point.
        fillPath.quadTo(0, this.getHeight() - curveDepth, endX, this.getHeight() + 0);
        fillPath.lineTo(0, this.getHeight() + 0);
        canvas.drawPath(fillPath, fillPaint);

        // 绘制边框（如果需要）
        if (pathType == 1) {
            Path strokePath = new Path();
            // The border starts only curveWidth above the bottom and uses the bottom-left corner
            // as its control point. It then runs along the bottom edge to the right side, so it
            // stays within the lowest curveWidth pixels.
            strokePath.moveTo(0, this.getHeight() - curveWidth);
            strokePath.quadTo(0, this.getHeight() + 0, endX, this.getHeight() + 0);
            strokePath.lineTo(getWidth(), this.getHeight() + 0);
            canvas.drawPath(strokePath, strokePaint);
        }
    }
}
