/*
 * Shows a paged list of message-center entries for one message category, fetched from the remote
 * API twenty at a time. onCreate builds the adapter and pull-to-refresh, reads the category from
 * the launch intent, then loads page 1. Scrolling to the end calls loadMessages(false), which
 * advances the shared page counter, while a refresh resets it to 1. Every response goes through
 * renderMessages, which replaces or appends the adapter data and ends load-more when a page comes
 * back empty. Tapping an item opens a detail dialog only when the message's canMessage flag is
 * set.
 */
package com.dalsatix.wallet.android.features.message

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.dalsatix.wallet.android.BR
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.MessageCenter
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.databinding.ActivityMessageListBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.DBViewHolder
import com.dalsatix.wallet.android.features.common.initEmptyView
import com.dalsatix.wallet.android.features.common.showEmptyView
import com.dalsatix.wallet.android.features.common.showRetryView
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showDialog
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import io.reactivex.functions.Consumer

class MessageListActivity : BaseActivity() {

    companion object {
        /**
         * Enum values are Serializable, so the chosen category travels in the intent under the
         * "messageType" key that onCreate reads back.
         */
        fun start(context: Context, model: MessageModel = MessageModel.MESSAGE_ALL) {
            val intent = Intent(context, MessageListActivity::class.java)
            intent.putExtra("messageType", model)
            context.startActivity(intent)
        }
    }

    override fun getPageTitle() = getString(R.string.mine_message_center)

    private lateinit var adapter: BaseQuickAdapter<MessageCenter.Message, DBViewHolder>

    /**
     * The 1-based number of the last page requested; loadMessages changes it before each request,
     * and a failed next-page request steps it back.
     */
    private var page = 1L

    private var messageModel = MessageModel.MESSAGE_ALL
    lateinit var binding: ActivityMessageListBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_list)
        initAdapter()
        initSwipeRefresh()
        // Read before the first load so that the first request already uses the requested
        // category.
        messageModel = intent.getSerializableExtra("messageType") as MessageModel
        initEmptyView(binding.recyclerView)
        loadMessages(true)

    }

    private fun initAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = object : BaseQuickAdapter<MessageCenter.Message, DBViewHolder>(R.layout.adpater_message_item) {
            override fun convert(helper: DBViewHolder, item: MessageCenter.Message) {
                // The row view is looked up for a data binding; if one exists, it gets the message
                // as its item variable, and pending bindings run at once so a recycled row shows
                // the new message right away.
                val itemBinding = DataBindingUtil.getBinding<ViewDataBinding>(helper.itemView)
                itemBinding?.setVariable(BR.item, item)
                itemBinding?.executePendingBindings()
            }
        }
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        binding.recyclerView.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.base_divider_gray_1)!!)
        binding.recyclerView.addItemDecoration(
            dividerItemDecoration
        )
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val message = adapter.getItem(position) as MessageCenter.Message
                // Taps on messages whose canMessage is false do nothing.
                if (message.canMessage){
                    showDialog(
                        this@MessageListActivity,
                        R.layout.dialog_introduce_coin,
                        11,
                        BaseDialogInfo(
                            null,
                            CtxUtil.getString2(R.string.mine_message_center),
                            "${message.showTitle}\n\n${message.showMessage}\n\n\n反馈时间:${message.createdate}\n回复时间:${message.rTime}"
                        )
                    )
                }
            }
        })
        // Reaching the end of the list requests the next page; the recycler view is passed so the
        // adapter can follow its scrolling.
        adapter.setOnLoadMoreListener({ loadMessages(false) }, binding.recyclerView)
    }

    private fun initSwipeRefresh() {

        binding.swipeRefresh.setColorSchemeColors(CtxUtil.getColor(R.color.chain))
        binding.swipeRefresh.setOnRefreshListener {
            // Load-more is switched off while page 1 reloads, so a scroll cannot fire a next-page
            // request during the refresh; renderMessages turns it back on when the reset page has
            // data.
            adapter.setLoadMoreView(SimpleLoadMoreView())
            binding.swipeRefresh.isRefreshing = true
            adapter.setEnableLoadMore(false)
            page = 1
            loadMessages(true)
        }
    }

    /**
     * With reset true, page 1 is loaded and replaces the list; otherwise page is incremented, so
     * with page 3 shown the request is for page 4, and on failure page returns to 3.
     */
    private fun loadMessages(reset: Boolean) {
        if (reset) {
            page = 1
        } else {
            page++
        }
        // Requests 20 messages per page, filtered by the category's numeric id.
        ChainApi.getMessages(page.toInt(), 20,messageModel.id).compose(RxUtil.applySchedulers())
            .subscribe(
                Consumer { messages -> renderMessages(reset, messages) },
                Consumer { throwable ->
                    if (reset) {
                        binding.swipeRefresh.isRefreshing = false
                        // A failed first page shows a retry view whose click starts over from page
                        // 1.
                        showRetryView(binding.recyclerView, View.OnClickListener { loadMessages(true) })
                    } else {
                        // the failed page is requested again on retry
                        page--
                        adapter.loadMoreFail()
                    }
                }
            )

    }

    private fun renderMessages(reset: Boolean, messages: MessageCenter) {
        // Every successful response, empty or not, passes 0 to updateRedDot for the
        // "key_1_mine"/"key_2_message" keys.
        ChainApp.getInstance().getApplicationComponent().getSettingManager().updateRedDot("key_1_mine", "key_2_message", "", 0)

        if (!messages.list.isEmpty()) {
            if (reset) {
                adapter.setNewData(messages.list)
                adapter.setEnableLoadMore(true)
            } else {
                adapter.addData(messages.list)
            }
            adapter.loadMoreComplete()
        } else {
            if (reset) {
                showEmptyView(binding.recyclerView)
            }
            // An empty page ends load-more; for a reset load, the empty view has already replaced
            // the list.
            adapter.loadMoreEnd(reset)
        }
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * id is the value sent to getMessages; MESSAGE_ALL, with id 0, is the default category used by
     * start.
     */
    enum class MessageModel(val id: Int,val desc: String) {
        MESSAGE_ALL(0,"all"),
        MESSAGE_HD(1,"hd"),
        MESSAGE_CLOUD(2,"cloud"),
        MESSAGE_EOS(3,"eos")
    }
}
