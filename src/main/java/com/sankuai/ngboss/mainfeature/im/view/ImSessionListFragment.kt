/*
 * Shows the not-replied IM sessions held by the parent fragment's ImViewModel and keeps them up to
 * date as the user scrolls and as sessions change. Every fetch calls fetchNotReplySessions with
 * pageSize. pageSize starts at 20 and grows by 20 when the user reaches the bottom and the last
 * result filled the page. observeSessions switches between the empty view and the list, and passes
 * each result to the adapter. While the fragment is visible it is registered as a session
 * listener, so any session change refetches with the current pageSize.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.databinding.NgImSessionListBinding
import com.sankuai.ngboss.mainfeature.im.manager.ImManager
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionTO
import com.sankuai.ngboss.mainfeature.im.viewmodel.ImOpenSessionUtil
import com.sankuai.ngboss.mainfeature.im.viewmodel.ImViewModel
import com.sankuai.xm.im.IMClient
import com.sankuai.xm.im.session.entry.SessionEntry

/**
 * 会话列表Fragment
 */
class ImSessionListFragment : BaseStateFragment<ImViewModel>(), IMClient.OnSessionChangeListener {

    /**
     * Set in onInitBusinessView before setupRecyclerView and observeSessions run, because both of
     * them read it.
     */
    private lateinit var binding: NgImSessionListBinding

    private var adapter: ImChatListAdapter? = null

    /**
     * Inflation must come first, because setupRecyclerView and observeSessions both read binding.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitleBarVisibility(false)
        binding = NgImSessionListBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.setFragment(this)
        setupRecyclerView()
        observeSessions()
        return binding.root
    }

    private fun setupRecyclerView() {
        adapter = ImChatListAdapter(requireContext())
        val linearLayoutManager = LinearLayoutManager(context)
        binding.sessionList.layoutManager = linearLayoutManager
        binding.sessionList.adapter = adapter

        adapter?.setItemClickCallback(object : ImChatListAdapter.ItemClickCallback {
            override fun onSessionClick(session: ImSessionTO) {
                // Only conversation types 1 and 2 open a session from here; any other type shows a
                // toast and stays on the list.
                if (session.conversationType != 2 && session.conversationType != 1) {
                    showToast("无法跳转，请在外卖消息列表中查看")
                    return
                } else {
                    ImOpenSessionUtil.openSession(session, context)
                }
            }
        })

        binding.sessionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast holds because setupRecyclerView installs a LinearLayoutManager on this
                // list.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstItem = (layoutManager).findLastVisibleItemPosition()
                val visibleItemCount = (layoutManager).itemCount - 1
                // While a load is running, further scroll events at the bottom start no new fetch,
                // so requests do not stack up.
                if (isLoading()) {
                    return
                }
                // This is true when the last visible position is the last adapter index, for
                // example position 19 with 20 items.
                if (firstItem == visibleItemCount) {
                    // Example: with pageSize 20 and 20 chats loaded, 40 are requested. With only
                    // 15 loaded, pageSize stays 20 and the same size is fetched again.
                    if (canLoadMore()) {
                        pageSize += 20
                    }
                    (getViewModel() as ImViewModel).fetchNotReplySessions(pageSize)
                }
            }
        })
    }

    /**
     * pageSize only grows and is never reset. Scroll, visibility and session-change fetches all
     * use it, so a refetch keeps every row loaded so far.
     */
    private var pageSize: Int = 20
    private fun canLoadMore(): Boolean {
        // True when the adapter already holds at least pageSize chats, meaning the last page came
        // back full.
        return pageSize <= adapter?.chats?.size!!
    }

    private fun observeSessions() {
        (getViewModel() as ImViewModel).notReplySessions.observe(this) { list ->
            if (list == null || CollectionUtils.isEmpty(list.chats)) {
                binding.emptyView.visibility = View.VISIBLE
                binding.sessionList.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.GONE
                binding.sessionList.visibility = View.VISIBLE
            }
            list?.let {
                // The second argument tells the adapter whether more may follow. It uses the same
                // rule as canLoadMore, applied to the new list, and null chats count as 0.
                adapter?.updateSessions(it, pageSize <= (it.chats?.size ?: 0))
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // ViewPager-style hosts can call this before the fragment is attached, and getViewModel
        // depends on the parent fragment.
        if (!isAdded) {
            return
        }
        if (isVisibleToUser) {
            (getViewModel() as ImViewModel).fetchNotReplySessions(pageSize)
            ImManager.instance.registerSessionListener(this)
        } else {
            ImManager.instance.unregisterSessionListener(this)
        }
    }

    /**
     * Refetches at the current pageSize so the rows already loaded stay in the list.
     */
    override fun onSessionChanged(list: MutableList<SessionEntry>?) {
        (getViewModel() as ImViewModel).fetchNotReplySessions(pageSize)
    }

    override fun onSessionDeleted(list: MutableList<SessionEntry>?) {
    }

    override fun onDestroy() {
        // Also unregisters here, which covers a fragment destroyed while still visible.
        ImManager.instance.unregisterSessionListener(this)
        super.onDestroy()
    }

    companion object Factory {
        @JvmStatic
        fun create(): ImSessionListFragment {
            return ImSessionListFragment()
        }
    }

    override fun obtainViewModel(): ImViewModel? {
        return obtainParentViewModel()
    }

    /**
     * The view model is scoped to the parent fragment, so sibling fragments share it. Without a
     * parent this returns null.
     */
    protected fun obtainParentViewModel(): ImViewModel? {
        if (parentFragment != null) {
            return ViewModelProviders.of(parentFragment!!).get(ImViewModel::class.java)
        }
        return null
    }
}
