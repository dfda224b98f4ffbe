package com.dalsatix.wallet.android.features.mnemonic.show

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity
import javax.inject.Inject

/**
 * Shows the wallet's 12 words, numbered, to be written down; "next" goes on to confirming them.
 */
class ShowMnemonicFragment : BaseFragment(), ShowMnemonicMvpView {

    @Inject lateinit var presenter: ShowMnemonicPresenter
    private lateinit var grid: GridLayout

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        val tip = TextView(activity)
        tip.setText(R.string.mnemonic_show_tip)
        grid = GridLayout(activity)
        grid.columnCount = 3
        val next = Button(activity)
        next.setText(R.string.mnemonic_next)
        next.setOnClickListener { (activity as BackupMnemonicActivity).confirmMnemonic(presenter.language) }
        root.addView(tip)
        root.addView(grid)
        root.addView(next)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component().inject(this)
        presenter.attachView(this)
        presenter.loadWords()
    }

    override fun showWords(words: List<String>) {
        grid.removeAllViews()
        val width = resources.displayMetrics.widthPixels / 3
        words.forEachIndexed { i, word ->
            val text = TextView(activity)
            text.gravity = Gravity.CENTER
            text.text = "${i + 1}. $word"
            grid.addView(text, ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
