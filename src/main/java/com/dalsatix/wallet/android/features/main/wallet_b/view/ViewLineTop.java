/*
 * Paints a curved wedge in the bottom-left corner, filled with a solid color or one of three
 * horizontal two-color gradients. It can also add a thin border that follows the curve and then
 * runs along the bottom edge to the right side. The constructor reads the solid color, border mode
 * and background type from XML attributes, and the setters change them and request a redraw.
 * onDraw rebuilds the shader and paths from these fields each time.
 */
package com.dalsatix.wallet.android.features.main.wallet_b.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.util.CtxUtil;
import com.dalsatix.wallet.android.util.ViewUtil;
import com.just.agentweb.LogUtils;

/**
 * 顶部贝塞尔曲线
 */
public class ViewLineTop extends View {
    private Paint fillPaint; // 用于填充背景色
    private Paint strokePaint; // 用于绘制边框
    private float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Holds a color resource id, not a color value. onDraw resolves it only when bgType is 0 and
     * solidColor is 0.
     */
    private int bgColorRes = R.color.chain_wallet_home_item_route_nor;

    // 渐变色数组
    private int[] gradientColors1 = {CtxUtil.INSTANCE.getColor(R.color.base_blue_hd), Color.parseColor("#0544C2")};
    private int[] gradientColors2 = {CtxUtil.INSTANCE.getColor(R.color.base_blue_cloud), Color.parseColor("#0E3887")};
    private int[] gradientColors3 = {CtxUtil.INSTANCE.getColor(R.color.base_blue_eos), Color.parseColor("#0B1970")};


    /**
     * Zero counts as unset, so a fully transparent color given in XML also falls back to
     * bgColorRes.
     */
    private int solidColor = 0;
    /**
     * The curve starts curveHeight above the bottom. The fill ends at curveHeight plus half of
     * curveWidth, about 71.5dp with the defaults, and the border ends at the full sum, 73dp.
     */
    private int curveHeight = ViewUtil.INSTANCE.dpToPx(70.0F);
    private int curveWidth = ViewUtil.INSTANCE.dpToPx(3.0F);
    private int curveDepth = ViewUtil.INSTANCE.dpToPx(1.0F);
    int pathType = 0; // 0: 不绘制边框, 1: 绘制边框
    int bgType = 0; // 0: 纯色, 1: 渐变色1, 2: 渐变色2, 3: 渐变色3

    public ViewLineTop(Context context) {
        this(context, null);
    }

    public ViewLineTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 创建填充画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE); // 默认为填充模式
        fillPaint.setStrokeWidth(0);
        // 创建描边画笔
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#F4F4F6")); // 默认描边色
        strokePaint.setStrokeWidth(3); // 设置线宽
        strokePaint.setStyle(Paint.Style.STROKE); // 描边模式

        // Attributes are read only here. recycle releases the TypedArray, so it must not be
        // touched afterward.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.chain_layout_top);
        // 从自定义属性中获取solidColor值
        solidColor = typedArray.getColor(R.styleable.chain_layout_top_chainTop0SolidColor, 0);
        pathType = typedArray.getInt(R.styleable.chain_layout_top_chainTop1PathType, 0); // 获取pathType值
        bgType = typedArray.getInt(R.styleable.chain_layout_top_chainTop4BgType, 0); // 获取bgType值
        typedArray.recycle();

    }


    public int getBg_Color() {
        return bgType;
    }

    /**
     * Takes the bgType code from 0 to 3, not a color; invalidate makes the new fill show on the
     * next frame.
     */
    public void setBg_Color(int bg_Color) {
        this.bgType = bg_Color;
        invalidate();
    }

    public int getBgColor() {
        return bgColorRes;
    }

    public void setBgColor(int bgColor) {
        this.bgColorRes = bgColor;
        invalidate();
    }

    public int getPathType() {
        return pathType;
    }

    public void setPathType(int pathType) {
        this.pathType = pathType;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 检查是否需要纯色填充
        if (bgType == 0) {
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            fillPaint.setStrokeWidth(0);
            if (solidColor != 0) {
                fillPaint.setColor(solidColor);
            } else {
                fillPaint.setColor(CtxUtil.INSTANCE.getColor(bgColorRes));
            }
            fillPaint.setShader(null); // 移除可能之前设置的渐变
        } else {
            // 设置渐变色
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setStrokeWidth(1);
            // For any bgType other than 1, 2 or 3 this array stays zero-filled, so the gradient
            // runs between two fully transparent colors.
            int[] gradientColors = new int[2];
            if (bgType == 1) {
                gradientColors = gradientColors1;
            } else if (bgType == 2) {
                gradientColors = gradientColors2;
            } else if (bgType == 3) {
                gradientColors = gradientColors3;
            }

            LogUtils.e("LogUtils","getMeasuredWidth "+getMeasuredWidth()+" width "+getWidth());

            // The gradient runs horizontally from x=0 to the curve's end. CLAMP repeats the end
            // color to the right of that point, and the shader is the same at every height.
            LinearGradient linearGradient = new LinearGradient(
                    0, 0,
                    curveHeight + curveWidth, 0,
                    new int[]{gradientColors[0], gradientColors[1]},
                    null,
                    Shader.TileMode.CLAMP
            );
            fillPaint.setShader(linearGradient);
        }

        // 绘制填充路径
        Path fillPath = new Path();
        // The control point lies on the left edge curveDepth above the bottom, so the curve hugs
        // that side before sweeping to the bottom edge. The lineTo and the implicit close when
        // filling form the wedge. Integer division halves curveWidth; 9px gives 4.
        fillPath.moveTo(0, this.getHeight() - curveHeight);
        fillPath.quadTo(0, this.getHeight() - curveDepth, curveHeight + curveWidth / 2, this.getHeight() - 0);
        fillPath.lineTo(0, this.getHeight() - 0);
        canvas.drawPath(fillPath, fillPaint);

        // 绘制边框（如果需要）
        if (pathType == 1 && curveDepth != 0) {
            Path strokePath = new Path();
            strokePath.moveTo(0, this.getHeight() - curveHeight);
            strokePath.quadTo(0, this.getHeight() - curveDepth, curveHeight + curveWidth, this.getHeight() - 0);
            strokePath.lineTo(getWidth(), this.getHeight() - 0);
            canvas.drawPath(strokePath, strokePaint);
        }
    }


}
