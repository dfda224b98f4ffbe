// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_web_common_h5
// (kotlinx.android.synthetic.main.activity_web_common_h5): the layout's views of a fragment's view.
package kotlinx.android.synthetic.main.activity_web_common_h5

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import com.dalsatix.wallet.android.R

val Fragment.iv_back: ImageView get() = view!!.findViewById(R.id.iv_back)

val Fragment.iv_more: ImageView get() = view!!.findViewById(R.id.iv_more)

val Fragment.tv_title: TextView get() = view!!.findViewById(R.id.tv_title)
