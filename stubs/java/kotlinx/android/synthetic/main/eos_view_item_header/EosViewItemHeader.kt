// Stand-in for the Kotlin Android Extensions synthetic properties of layout eos_view_item_header
// (kotlinx.android.synthetic.main.eos_view_item_header.view): the layout's views under a view.
package kotlinx.android.synthetic.main.eos_view_item_header.view

import android.view.View
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.common.NotificationView

val View.nv_notification: NotificationView get() = findViewById(R.id.nv_notification)
