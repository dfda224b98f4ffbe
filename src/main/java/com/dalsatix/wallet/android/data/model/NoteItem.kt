package com.dalsatix.wallet.android.data.model

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A tab: its title and its selected/unselected icons (0 for none).
 */
data class NoteItem(val title: String, val selectedIcon: Int, val unSelectedIcon: Int) : CustomTabEntity {
    override fun getTabTitle(): String = title
    override fun getTabSelectedIcon(): Int = selectedIcon
    override fun getTabUnselectedIcon(): Int = unSelectedIcon
}
