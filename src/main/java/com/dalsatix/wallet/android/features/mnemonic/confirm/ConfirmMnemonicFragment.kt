/*
 * Runs the mnemonic backup quiz, where the user rebuilds the wallet's twelve words in order by
 * tapping shuffled word buttons. After injection, the fragment asks the presenter to load words
 * for the chosen language. The presenter then calls back showShuffledWords, which draws one button
 * per entry of presenter.shuffledWords. Each tap blanks that button and appends its word to
 * selectedWords, which fills the twelve slots from left to right. Tapping a slot clears it and
 * every later slot, and restores their buttons. Once twelve words are chosen, the list is compared
 * with the presenter's mnemonicWords to show either an error or a success dialog.
 */
package com.dalsatix.wallet.android.features.mnemonic.confirm

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.databinding.FragmentMnemonicConfirmBinding
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.setInvisible
import com.dalsatix.wallet.android.util.extensions.setVisible
import com.dalsatix.wallet.android.util.extensions.showCommonDialog
import java.util.Locale
import javax.inject.Inject

class ConfirmMnemonicFragment : BaseFragment(), ConfirmMnemonicMvpView {
    lateinit var binding: FragmentMnemonicConfirmBinding

    @Inject
    lateinit var presenter: ConfirmMnemonicPresenter

    /**
     * Words picked so far, in tap order; its size is also the index of the next empty slot.
     */
    private val selectedWords = ArrayList<String>(12)

    override fun getBasePresenter(): BasePresenter<*> = presenter

    companion object {
        /**
         * Stores the language code under the "select_language" key, which onViewCreated reads
         * back.
         */
        fun newInstance(language: String): ConfirmMnemonicFragment {
            val fragment = ConfirmMnemonicFragment()
            val args = Bundle()
            args.putString("select_language", language)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mnemonic_confirm, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before attachView and loadWords, because presenter is a lateinit
        // field that is only set here.
        component().inject(this)
        presenter.attachView(this)
        
        // 初始化单词槽位
        binding.layoutSelectedWords.removeAllViews()
        // The twelve slots sit in three columns across the screen width minus 48 dp, and four rows
        // in 190 dp. For example, with a 1080 px screen and 48 dp at 144 px, each slot is 312 px
        // wide.
        val slotWidth = (ViewUtil.getScreenWidth() - 
                        ViewUtil.dpToPx(48f)) / 3
        val slotHeight = ViewUtil.dpToPx(190f) / 4
        
        for (i in 0 until 12) {
            val wordSlot = TextView(activity).apply {
                setTextColor(ContextCompat.getColor(activity!!, R.color.chain_text_grey_1))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                layoutParams = ViewGroup.LayoutParams(slotWidth, slotHeight)
                gravity = Gravity.CENTER
            }
            binding.layoutSelectedWords.addView(wordSlot)
            
            // The slot's index i is captured, so tapping slot 4 clears slots 4 onward; tapping an
            // empty slot past the last picked word changes nothing.
            wordSlot.setOnClickListener {
                clearSelectionFrom(i)
            }
        }
        
        // 加载助记词
        val language = arguments?.getString("select_language") 
            ?: Locale.getDefault().language
        presenter.loadWords(language)
    }
    
    override fun showShuffledWords(words: List<String>) {
        // 计算按钮尺寸 - 每行3个
        val buttonWidth = (ViewUtil.getScreenWidth() - ViewUtil.dpToPx(96f)) / 3
        val buttonHeight = ViewUtil.dpToPx(42f)
        
        binding.layoutShuffleWords.removeAllViews()
        
        // 为每个单词创建按钮
        for (i in words.indices) {
            val wordView = TextView(activity).apply {
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(buttonWidth, buttonHeight)
                setTextColor(ContextCompat.getColor(activity!!, R.color.chain_text_grey_1))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tag = i 
            }
            
            // 初始化按钮样式和点击事件
            populateWordView(wordView, i)
            
            binding.layoutShuffleWords.addView(wordView)
        }
    }
    
    private fun selectWord(word: String) {
        selectedWords.add(word)
        
        // 更新已选择的单词显示
        val wordSlot = binding.layoutSelectedWords.getChildAt(selectedWords.size - 1) as TextView
        wordSlot.text = word
        
        // 检查是否选择完成
        if (selectedWords.size == 12) {
            // List equality also checks order, so all twelve correct words in the wrong order
            // still show the error.
            if (presenter.mnemonicWords != selectedWords) {
                binding.tvConfirmError.setVisible()
                ViewUtil.shake(binding.tvConfirmError)
            } else {
                // 显示备份成功对话框
                showCommonDialog(
                    getString(R.string.backup_success),
                    0,
                    null,
                    getString(R.string.got_it),
                    View.OnClickListener {
                        // Marks the backup done before handing control to the host activity, which
                        // must be a BackupMnemonicActivity.
                        activity?.let { act ->
                            presenter.onBackupConfirmed()
                            (act as BackupMnemonicActivity).onBackupSuccess()
                        }
                    }
                )
            }
        }
    }

    private fun clearSelectionFrom(index: Int) {
        // Returns only when the tapped slot lies beyond the next empty one.
        if (selectedWords.size < index) return
        
        // Walks backwards from the last picked word, so each removeAt drops the tail entry that
        // matches slot i.
        for (i in selectedWords.size - 1 downTo index) {
            val wordSlot = binding.layoutSelectedWords.getChildAt(i) as TextView
            wordSlot.text = ""
            
            val removedWord = selectedWords.removeAt(selectedWords.size - 1)
            // Finds the word's first blanked button in shuffledWords (a mnemonic may hold a word twice).
            val buttonIndex = presenter.shuffledWords.indices.first {
                presenter.shuffledWords[it] == removedWord && (binding.layoutShuffleWords.getChildAt(it) as TextView).text.isEmpty()
            }
            val wordView = binding.layoutShuffleWords.getChildAt(buttonIndex) as TextView
            populateWordView(wordView, buttonIndex)
        }
        // Hides any mismatch error, since the selection is no longer complete.
        binding.tvConfirmError.setInvisible()
    }

    /**
     * Restores a button to its pickable state, with a white background, a grey border, its word
     * and a tap handler.
     */
    private fun populateWordView(view: TextView, index: Int) {
        view.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(activity!!, R.color.white))
            setStroke(1, Color.parseColor("#DDDDE2"))
        }
        view.text = presenter.shuffledWords[index]
        view.setOnClickListener {
            resetWordView(view)
            // Blanking comes first; the empty text marks this button as used for the search in
            // clearSelectionFrom.
            selectWord(presenter.shuffledWords[index])
        }
    }

    private fun resetWordView(view: TextView) {
        view.background = ContextCompat.getDrawable(activity!!, R.drawable.bg_white_dash)
        // Dropping the listener stops a blanked button from being picked twice.
        view.setOnClickListener(null)
        view.text = ""
    }
}
