package com.dalsatix.wallet.android.features.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CtxUtil

/**
 * 通用状态视图创建辅助类
 * 用于创建加载中、空视图、错误视图等通用组件
 */
object CommonViewHelper {

    /**
     * 创建错误视图 默认背景为bg_white
     * @param viewGroup 父容器
     * @param onRetryListener 重试点击监听器
     * @return 错误视图
     */
    fun createErrorView(viewGroup: ViewGroup, onRetryListener: View.OnClickListener?): View {
        // Only the error variants pass a listener, so tapping the text or icon triggers a retry.
        return inflateEmptyTemplate(
            viewGroup, R.string.sys_error_retry, R.mipmap.ic_error,
            onRetryListener, CtxUtil.getColor(R.color.bg_white)
        )
    }

    /**
     * 创建空视图（通用）
     * @param viewGroup 父容器
     * @return 空视图
     */
    fun createEmptyView(viewGroup: ViewGroup): View {
        return inflateEmptyTemplate(viewGroup, R.string.base_sys_no_records, R.mipmap.ic_no_record, null, CtxUtil.getColor(R.color.bg_white))
    }

    /**
     * 创建空视图（用于交易页面）
     * @param viewGroup 父容器
     * @return 空视图
     */
    fun createTradeEmptyView(viewGroup: ViewGroup): View {
        return inflateEmptyTemplate(
            viewGroup, R.string.base_sys_no_records, R.mipmap.sys_no_trade_records_center,
            null, CtxUtil.getColor(R.color.white)
        )
    }


    /**
     * 创建错误视图 背景为white
     * @param viewGroup 父容器
     * @param onRetryListener 重试点击监听器
     * @return 错误视图
     */
    fun createErrorViewWithBackground(viewGroup: ViewGroup, onRetryListener: View.OnClickListener?): View {
        return inflateEmptyTemplate(
            viewGroup, R.string.sys_error_retry, R.mipmap.ic_error,
            onRetryListener, CtxUtil.getColor(R.color.white)
        )
    }

    /**
     * 创建空视图（可指定背景颜色）
     * @param viewGroup 父容器
     * @param backgroundColor 背景颜色
     * @return 空视图
     */
    fun createEmptyViewWithColor(viewGroup: ViewGroup, backgroundColor: Int): View {
        // Takes the caller's color and uses different text and icon resources than
        // createEmptyView.
        return inflateEmptyTemplate(viewGroup, R.string.sys_no_records, R.mipmap.ic_no_records, null, backgroundColor)
    }

    /**
     * 创建消息空视图
     * @param viewGroup 父容器
     * @return 消息空视图
     */
    fun createMessageEmptyView(viewGroup: ViewGroup): View {
        return inflateEmptyTemplate(viewGroup, R.string.sys_no_message, R.mipmap.ic_no_message, null, CtxUtil.getColor(R.color.bg_white))
    }

    /**
     * 创建地址空视图
     * @param viewGroup 父容器
     * @return 地址空视图
     */
    fun createAddressEmptyView(viewGroup: ViewGroup): View {
        return inflateEmptyTemplate(viewGroup, R.string.sys_no_address, R.mipmap.ic_no_address, null, CtxUtil.getColor(R.color.bg_white))
    }

    /**
     * 加载空视图模板
     * @param viewGroup 父容器
     * @param textResId 文本资源ID
     * @param iconResId 图标资源ID
     * @param onClickListener 点击监听器
     * @param backgroundColor 背景颜色
     * @return 空视图
     */
    fun inflateEmptyTemplate(
        viewGroup: ViewGroup,
        textResId: Int,
        iconResId: Int,
        onClickListener: View.OnClickListener? = null,
        backgroundColor: Int = CtxUtil.getColor(R.color.bg_white)
    ): View {
        val inflater = LayoutInflater.from(viewGroup.context)
        // attachToRoot is false, so the parent's layout params are used but the view is not added;
        // the caller decides where to put it, e.g. as a list's empty view.
        val emptyView = inflater.inflate(R.layout.view_empty_template, viewGroup, false)
        val emptyText = emptyView.findViewById<TextView>(R.id.tv_empty_text)
        val emptyIcon = emptyView.findViewById<ImageView>(R.id.iv_empty_icon)
        // The color is set on the template root, so it fills the whole area given to the view.
        emptyView.setBackgroundColor(backgroundColor)
        // 设置文本
        emptyText.setText(textResId)
        // 设置图标
        emptyIcon.setImageResource(iconResId)
        // 设置点击事件
        if (onClickListener != null) {
            emptyText.setOnClickListener(onClickListener)
            emptyIcon.setOnClickListener(onClickListener)
        }
        return emptyView
    }

    /**
     * 创建加载视图
     * @param viewGroup 父容器
     * @return 加载视图
     */
    fun createLoadingView(viewGroup: ViewGroup): View {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Not attached to the parent, same as the empty templates.
        return inflater.inflate(R.layout.base_view_loading, viewGroup, false)
    }
    /**
     * 创建带图标的加载视图
     * @param viewGroup 父容器
     * @return 加载视图
     */
    fun createLoadingIconView(viewGroup: ViewGroup): View {
        val inflater = LayoutInflater.from(viewGroup.context)
        return inflater.inflate(R.layout.base_view_loading_icon, viewGroup, false)
    }


}
