/*
 * Hosts a web page in a child CommonFragment below its own title bar, with back and more icons.
 * initViews reads the url and title arguments, creates or reuses the child and loads it into
 * fl_container. ReTitleEvents arriving on RxBus update the title text and whether the back icon is
 * shown. The back icon steps back through the page history. The popup menu opens the current URL
 * externally, copies it, reloads the page or clears its cache. Key events go to the child, and the
 * RxBus subscription is held in disposables and cleared in onDestroyView.
 */
package com.dalsatix.wallet.android.features.web

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.PopupMenu
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dalsatix.wallet.android.features.dapp.ReTitleEvent
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.getFragmentCurrentUrl
import com.dalsatix.wallet.base.RxBus
import com.mlb.wallet.android.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_web_common_h5.*
import me.yokeyword.fragmentation.SupportFragment
import timber.log.Timber

class CommonH5Fragment : SupportFragment(), FragmentKeyDown {

    /**
     * Set once in initViews. The ReTitleEvent handler and handleKeyDown cast it directly to
     * CommonFragment.
     */
    var currentFragment: SupportFragment? = null
        private set
    private var popupMenu: PopupMenu? = null

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        RxBus
                .toObservable(ReTitleEvent::class.java)
                .compose(RxUtil.applySchedulers(disposables))
                .subscribe(Consumer<ReTitleEvent> {
                    // Only events flagged as H5 are handled. The title changes only while loading
                    // has not ended, but the back icon is refreshed on every such event.
                    if (it.isH5) {
                        if (!it.isLoadEnd) {
                            tv_title.text = it.title
                        }

                        // The back icon is visible only while the web history allows going back.
                        var g = (currentFragment as CommonFragment).canGoBack()
                        iv_back.visibility = if (g) View.VISIBLE else View.INVISIBLE
                    }
                },
                        Consumer<Throwable> { t -> Timber.d(t, "MainActivity") })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.dalsatix.wallet.android.R.layout.activity_web_common_h5, container, false)
    }

    private fun initViews() {
        // Both arguments are required; a missing url or title makes !! throw NullPointerException.
        val url = arguments?.getString("url")!!
        val title = arguments?.getString("title")!!
        currentFragment =
                createFragment(CommonFragment::class.java, url, title, true, true)
        iv_more.visibility = View.VISIBLE
        iv_back.visibility = View.INVISIBLE
        tv_title.visibility = View.VISIBLE
        iv_back.setOnClickListener(clickListener)
        iv_more.setOnClickListener(clickListener)
        loadRootFragment(com.dalsatix.wallet.android.R.id.fl_container, currentFragment)
    }

    private fun <T : SupportFragment> createFragment(clazz: Class<T>, url: String, title: String, showTitle: Boolean, isH5: Boolean): T {
        // If an instance of this class already exists, it is returned as is, and the url, title
        // and flags passed in are not applied to it.
        var fragment = findFragment(clazz)
        if (fragment == null) {
            try {
                // Reflection needs a public no-argument constructor. If instantiation throws, the
                // exception is only printed and fragment stays null.
                fragment = clazz.newInstance()
                val bundle = Bundle()
                bundle.putString("url", url)
                bundle.putString("title", title)
                bundle.putBoolean("showTitle", showTitle)
                bundle.putBoolean("isH5", isH5)
                fragment!!.arguments = bundle
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        return fragment as T
    }

    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            // This only moves back in the page history; it never closes this fragment.
            R.id.iv_back -> {
                if (currentFragment is CommonFragment) {
                    val commonFragment = currentFragment as CommonFragment
                    val canGoBack = commonFragment.canGoBack()
                    if (canGoBack) {
                        commonFragment.goBack()
                    }
                }
            }
            R.id.iv_more -> showPopupMenu(v)
        }
    }

    private fun openUrl(url: String) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("file://")) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            // An ACTION_VIEW intent with the parsed URI lets the system choose the app that opens
            // it.
            startActivity(intent)
        } else {
            Toast.makeText(_mActivity, url + " 该链接无法使用浏览器打开。", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showPopupMenu(view: View) {
        if (popupMenu == null) {
            // Built lazily on the first tap, anchored to that view, and reused on later taps.
            popupMenu = PopupMenu(_mActivity, view)
            popupMenu!!.inflate(com.dalsatix.wallet.android.R.menu.toolbar_menu)
            popupMenu!!.setOnMenuItemClickListener(menuItemClickListener)
            val menu = popupMenu!!.menu
            val menuItem = menu.findItem(com.dalsatix.wallet.android.R.id.share_website)
            // The share item from the menu resource is always hidden here.
            menuItem?.isVisible = false
        }
        popupMenu!!.show()
    }

    private val menuItemClickListener = PopupMenu.OnMenuItemClickListener { item ->
        val url = currentFragment!!.getFragmentCurrentUrl()
        val id = item.itemId
        // The returned value tells PopupMenu whether the click was handled: true for the four
        // known ids, false for any other.
        var resumeToRefresh = true
        if (id == com.dalsatix.wallet.android.R.id.default_browser) {
            openUrl(url)
        } else if (id == com.dalsatix.wallet.android.R.id.copy) {
            copyToClipboard(_mActivity, url)
        } else if (id == com.dalsatix.wallet.android.R.id.refresh) {
            resumeToRefresh = true
            if (currentFragment is CommonFragment) {
                val agentWebFragment = currentFragment as CommonFragment
                agentWebFragment.reload()
            } else if (currentFragment is HotbedFragment) {
                (currentFragment as HotbedFragment).refresh()
            }
        } else if (id == com.dalsatix.wallet.android.R.id.clean_cache) {
            if (currentFragment is CommonFragment) {
                (currentFragment as CommonFragment).clearCache()
            }
        } else {
            resumeToRefresh = false
        }
        resumeToRefresh
    }

    override fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key event is delegated to the web fragment, and its result tells the caller
        // whether the event was consumed.
        val mAgentWebFragment = currentFragment as CommonFragment
        return mAgentWebFragment.handleKeyEvent(keyCode, event)
    }

    private fun copyToClipboard(context: Context, content: String) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is stored as plain text with no label.
        cmb.primaryClip = ClipData.newPlainText(null, content)
    }

    override fun onDestroyView() {
        // clear disposes the subscriptions so ReTitleEvents stop touching the views, and it leaves
        // the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Initialised at construction, so it exists before onViewCreated passes it to applySchedulers.
     */
    private val disposables = CompositeDisposable()
}
