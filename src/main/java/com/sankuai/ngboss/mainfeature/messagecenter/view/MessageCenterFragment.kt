/*
 * Shows a paged message list backed by MessageCenterViewModel. loadData sends currentPage and
 * pageSize to the view model. The getMessageData observer then advances currentPage, recomputes
 * hasMorePages and refills the adapter, and the errorMessage observer handles failures. Loads
 * start on the first onResume, on the refresh button or empty view, on each push event (page 1, no
 * spinner) and on reaching the list bottom. hasMorePages is cleared before each next-page request
 * and set again only by a response, which keeps the bottom-scroll trigger from sending repeated
 * requests.
 */
package com.sankuai.ngboss.mainfeature.messagecenter.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.common.message.bean.MessageListBean
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils
import com.sankuai.ngboss.databinding.MessageCenterListBinding
import com.sankuai.ngboss.mainfeature.messagecenter.model.MessageCenterPushEvent
import com.sankuai.ngboss.mainfeature.messagecenter.util.MessageJumpHelper
import com.sankuai.ngboss.mainfeature.messagecenter.viewmodel.MessageCenterViewModel
import com.sankuai.ngboss.mainfeature.router.MainRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageCenterFragment : BaseStateFragment() {
    lateinit var binding: MessageCenterListBinding
    lateinit var adapter: MessageCenterAdapter
    /**
     * Gates loadNextPage. It is false until a response reports fewer items than totalCount.
     */
    private var hasMorePages: Boolean = false
    /**
     * The page number to request next. It is reset to 1 on refresh and incremented after each
     * non-null result.
     */
    private var currentPage = 1
    private var pageSize = 20
    private var firstLoad = true

    companion object

    override fun createViewModel() = createMessageCenterViewModel()

    protected fun createMessageCenterViewModel() = ViewModelProviders.of(this).get(MessageCenterViewModel::class.java)

    override fun onCreateContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = MessageCenterListBinding.inflate(inflater, parent, false)
        binding.lifecycleOwner = this
        binding.presenter = this
        initViews()
        return binding.root
    }

    private fun initViews() {
        setTitle(resources.getString(R.string.ng_messagecenter_title))
        setBackVisible(false)
        setRightClickListener(View.OnClickListener { loadData(reset = true, showProgress = true) })
        binding.ngLlMessagecenterRefreshEmptyView.setOnClickListener(View.OnClickListener { loadData(reset = true, showProgress = true) })
        binding.ngRvMessagecenterMain.layoutManager = LinearLayoutManager(context)
        adapter = MessageCenterAdapter(arrayListOf())
        adapter.page = MessageListBean.Page()
        adapter.setOnItemClickListener(object : MessageCenterAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                var msgItem = adapter.getItem(position)
                if (msgItem != null) {
                    (getViewModel() as MessageCenterViewModel).acknowledgeMessage(msgItem.messageId)
                    // Marks the item read (status 2) in the local list and redraws at once,
                    // without waiting for the acknowledge call.
                    msgItem.setReadStatus(2)
                    adapter.notifyDataSetChanged()
                    StatisticTracker.track("b_eco_go6k4z7z_mc", pageName)
                    val jumpUrl = msgItem.jumpUrl
                    // A null or blank jumpUrl falls back to a path built from the message by
                    // MessageJumpHelper.
                    val path = if (jumpUrl.isNullOrBlank()) {
                        MessageJumpHelper().buildJumpUrl(msgItem)
                    } else {
                        jumpUrl
                    }
                    MainRouter.navigate(this@MessageCenterFragment, path)
                }
            }
        })
        binding.ngRvMessagecenterMain.adapter = adapter
        binding.ngRvMessagecenterMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list is at its bottom. Every scroll
                // event there calls loadNextPage, which only proceeds while hasMorePages is true.
                if (!binding.ngRvMessagecenterMain.canScrollVertically(1)) {
                    loadNextPage()
                }
            }
        })

        (getViewModel() as MessageCenterViewModel).getMessageData().observe(this, Observer<MessageListBean> {
            if (isLoading()) {
                dismissLoading()
            }

            it?.let {
                currentPage++
                hasMorePages = (it.messageList.size < it.page.totalCount)
                adapter.page = it.page
                // The adapter's contents are replaced by this response's list rather than appended
                // to.
                adapter.getData().run {
                    clear()
                    addAll(it.messageList)
                }
                adapter.notifyDataSetChanged()
                if (adapter.getData().isEmpty()) {
                    binding.ngLlMessagecenterRefreshEmptyView.visibility = View.VISIBLE
                } else {
                    binding.ngLlMessagecenterRefreshEmptyView.visibility = View.GONE
                }
            } ?: let {
                // A null result shows the empty view, restarts paging at page 1 and allows another
                // next-page request only if the adapter still holds items.
                binding.ngLlMessagecenterRefreshEmptyView.visibility = View.VISIBLE
                hasMorePages = (adapter.getData().isNotEmpty())
                currentPage = 1
            }
        })
        (getViewModel() as MessageCenterViewModel).errorMessage.observe(this, Observer<String> {
            // Null or blank error strings are ignored entirely, including dismissing the spinner.
            it?.takeIf {!it.isBlank()}?.let {
                if (isLoading()) {
                    dismissLoading()
                }
                showToast(it)
                hasMorePages = (adapter.getData().isNotEmpty())
                if (!adapter.getData().isEmpty()) {
                    // Scrolling up 50dp moves the list off its bottom edge. A later scroll back
                    // down then fires onScrolled and can retry loadNextPage, since hasMorePages
                    // was just set true.
                    binding.ngRvMessagecenterMain.scrollBy(0, -DisplayUtils.dp2px(50f))
                } else {
                    binding.ngLlMessagecenterRefreshEmptyView.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun registerEventBus() {
        // Registers only when not already registered, because EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().takeUnless { it.isRegistered(this@MessageCenterFragment) }?.register(this@MessageCenterFragment)
    }

    override fun onResume() {
        super.onResume()
        // Only the first onResume loads, so returning to the fragment keeps the current list.
        if (firstLoad) {
            firstLoad = false
            loadData(reset = true, showProgress = true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getNewPushMessage(handler: MessageCenterPushEvent) {
        loadData(reset = true, showProgress = false)
    }

    fun loadNextPage() {
        if (!hasMorePages) {
            return
        }
        loadData(reset = false, showProgress = true)
        // Cleared after the request so that further bottom-scroll events do nothing until the
        // response sets it again.
        hasMorePages = false
    }

    private fun loadData(reset: Boolean, showProgress: Boolean) {
        if (reset) {
            // A reset always starts again from page 1 and blocks next-page requests until the
            // response arrives.
            currentPage = 1
            hasMorePages = false
        }
        if (showProgress) {
            showLoading()
        }
        (getViewModel() as MessageCenterViewModel).loadMessages(currentPage, pageSize)
    }

    override val pageName: String get() = "c_eco_nohqpo00"

    override fun unregisterEventBus() {
        // Pairs with registerEventBus, so push events stop reaching this fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
