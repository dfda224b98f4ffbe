// Stand-in for the Kotlin Android Extensions synthetic properties of layout fragment_asset_1
// (kotlinx.android.synthetic.main.fragment_asset_1): the layout's views of a fragment's view.
package kotlinx.android.synthetic.main.fragment_asset_1

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalsatix.wallet.android.R

/**
 * Each property here throws once the fragment has no view, as before onCreateView or after
 * onDestroyView; the plugin's property gives null there. Each access also searches again, where
 * the plugin caches found views per fragment.
 */
val Fragment.toolbar: RelativeLayout get() = view!!.findViewById(R.id.toolbar)
val Fragment.tv_title: TextView get() = view!!.findViewById(R.id.tv_title)
val Fragment.img_top_scan: ImageView get() = view!!.findViewById(R.id.img_top_scan)
val Fragment.img_top_msg: ImageView get() = view!!.findViewById(R.id.img_top_msg)
val Fragment.img_top_more: ImageView get() = view!!.findViewById(R.id.img_top_more)
val Fragment.layout_asset_header: LinearLayout get() = view!!.findViewById(R.id.layout_asset_header)
val Fragment.layout_asset_top_header: LinearLayout get() = view!!.findViewById(R.id.layout_asset_top_header)
val Fragment.layout_top_funcbar: LinearLayout get() = view!!.findViewById(R.id.layout_top_funcbar)
val Fragment.btn_top_send: ImageView get() = view!!.findViewById(R.id.btn_top_send)
val Fragment.btn_top_receive: ImageView get() = view!!.findViewById(R.id.btn_top_receive)
val Fragment.btn_top_replace: ImageView get() = view!!.findViewById(R.id.btn_top_replace)
val Fragment.btn_top_scan: ImageView get() = view!!.findViewById(R.id.btn_top_scan)
val Fragment.btn_top_msg: ImageView get() = view!!.findViewById(R.id.btn_top_msg)
val Fragment.layout_bottom_bg: View get() = view!!.findViewById(R.id.layout_bottom_bg)
val Fragment.layout_send: LinearLayout get() = view!!.findViewById(R.id.layout_send)
val Fragment.img_send: ImageView get() = view!!.findViewById(R.id.img_send)
val Fragment.tv_send: TextView get() = view!!.findViewById(R.id.tv_send)
val Fragment.layout_receive: LinearLayout get() = view!!.findViewById(R.id.layout_receive)
val Fragment.img_receive: ImageView get() = view!!.findViewById(R.id.img_receive)
val Fragment.tv_receive: TextView get() = view!!.findViewById(R.id.tv_receive)
val Fragment.layout_replace: LinearLayout get() = view!!.findViewById(R.id.layout_replace)
val Fragment.img_replace: ImageView get() = view!!.findViewById(R.id.img_replace)
val Fragment.tv_replace: TextView get() = view!!.findViewById(R.id.tv_replace)
val Fragment.layout_scan: LinearLayout get() = view!!.findViewById(R.id.layout_scan)
val Fragment.img_scan: ImageView get() = view!!.findViewById(R.id.img_scan)
val Fragment.tv_scan: TextView get() = view!!.findViewById(R.id.tv_scan)
val Fragment.ly_top_bg: LinearLayout get() = view!!.findViewById(R.id.ly_top_bg)
val Fragment.layout_refresh: SwipeRefreshLayout get() = view!!.findViewById(R.id.layout_refresh)
val Fragment.layout_state: FrameLayout get() = view!!.findViewById(R.id.layout_state)
val Fragment.ly_loading: LinearLayout get() = view!!.findViewById(R.id.ly_loading)
val Fragment.ly_error: LinearLayout get() = view!!.findViewById(R.id.ly_error)
