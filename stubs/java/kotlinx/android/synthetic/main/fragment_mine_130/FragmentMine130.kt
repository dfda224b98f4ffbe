// Stand-in for the Kotlin Android Extensions synthetic properties of layout fragment_mine_130
// (kotlinx.android.synthetic.main.fragment_mine_130): the layout's views of a fragment's view.
package kotlinx.android.synthetic.main.fragment_mine_130

import android.support.v4.app.Fragment
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.widget.LSettingItem

val Fragment.item_switch_currency: LSettingItem get() = view!!.findViewById(R.id.item_switch_currency)
