package com.dalsatix.wallet.android.features.common

import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/*
 * State views of a list whose adapter is a BaseQuickAdapter: shown in place of its rows while it
 * has none. Lists with another adapter are left alone.
 */

private fun RecyclerView.setStateView(view: View) {
    (adapter as? BaseQuickAdapter<*, *>)?.setEmptyView(view)
}

/** Loading, until the first rows (or another state) arrive. */
fun showLoadingView(recyclerView: RecyclerView) = recyclerView.setStateView(CommonViewHelper.createLoadingView(recyclerView))

fun bindEmptyView(recyclerView: RecyclerView) = showLoadingView(recyclerView)

fun initEmptyView(recyclerView: RecyclerView) = showLoadingView(recyclerView)

fun initRecyclerView(recyclerView: RecyclerView) = showLoadingView(recyclerView)

fun setupRecyclerView(recyclerView: RecyclerView) = showLoadingView(recyclerView)

fun RecyclerView.setupRecycler() = showLoadingView(this)

/** Nothing to show. */
fun showEmptyView(recyclerView: RecyclerView) = recyclerView.setStateView(CommonViewHelper.createEmptyView(recyclerView))

@JvmName("showEmptyViewOn")
fun RecyclerView.showEmptyView() = showEmptyView(this)

/** Loading failed; tapping the error view calls onRetry. */
fun showErrorView(recyclerView: RecyclerView, onRetry: View.OnClickListener) =
    recyclerView.setStateView(CommonViewHelper.createErrorView(recyclerView, onRetry))

@JvmName("showErrorViewOn")
fun RecyclerView.showErrorView(onRetry: View.OnClickListener) = showErrorView(this, onRetry)

fun showRetryView(recyclerView: RecyclerView, onRetry: View.OnClickListener) = showErrorView(recyclerView, onRetry)

@JvmName("showRetryViewOn")
fun RecyclerView.showRetryView(onRetry: View.OnClickListener) = showErrorView(this, onRetry)

fun setRetryListener(recyclerView: RecyclerView, onRetry: () -> Unit) =
    showErrorView(recyclerView, View.OnClickListener { onRetry() })
