package com.sankuai.ngboss.mainfeature.im.view

import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.databinding.NgImSessionListBinding
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionTO
import com.sankuai.ngboss.mainfeature.im.viewmodel.ImOpenSessionUtil
import com.sankuai.ngboss.mainfeature.im.viewmodel.ImViewModel

/**
 * 全部会话列表Fragment: the IM home page's first tab. It lists every session, a page of 20 more
 * each time the end is reached, through the parent page's view model.
 */
class ImAllListFragment : BaseStateFragment<ImViewModel>() {

    private lateinit var binding: NgImSessionListBinding

    private var adapter: ImChatListAdapter? = null

    /** Total number of sessions requested; grows by 20 when the last fetch filled the page. */
    private var pageSize: Int = 20

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitleBarVisibility(false)
        binding = DataBindingUtil.inflate(inflater, R.layout.ng_im_all_list_fragment, container, false)
        binding.setLifecycleOwner(this)
        binding.setFragment(this)
        adapter = ImChatListAdapter(requireContext())
        binding.sessionList.layoutManager = LinearLayoutManager(context)
        binding.sessionList.adapter = adapter
        adapter?.setItemClickCallback(object : ImChatListAdapter.ItemClickCallback {
            override fun onSessionClick(session: ImSessionTO) {
                ImOpenSessionUtil.openSession(session, context)
            }
        })
        binding.sessionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (isLoading() || layoutManager.findLastVisibleItemPosition() != layoutManager.itemCount - 1) {
                    return
                }
                if (canLoadMore()) {
                    pageSize += 20
                }
                getViewModel().fetchNotReadSessions(pageSize, false)
            }
        })
        // The list loads once the store's takeaway shop is known and logged in to IM.
        getViewModel().poiReady.observe(this) { ready ->
            if (ready == true) {
                getViewModel().fetchNotReadSessions(pageSize, false)
            }
        }
        getViewModel().notReadSessions.observe(this) { list ->
            val empty = list == null || CollectionUtils.isEmpty(list.chats)
            binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
            binding.sessionList.visibility = if (empty) View.GONE else View.VISIBLE
            list?.let { adapter?.updateSessions(it, canLoadMore()) }
        }
        return binding.root
    }

    private fun canLoadMore(): Boolean {
        return pageSize <= (adapter?.chats?.size ?: 0)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isAdded && isVisibleToUser) {
            getViewModel().fetchNotReadSessions(pageSize, false)
        }
    }

    /** Shares the parent page's view model; null when this fragment is not nested. */
    override fun obtainViewModel(): ImViewModel? {
        return parentFragment?.let { ViewModelProviders.of(it).get(ImViewModel::class.java) }
    }

    companion object Factory {
        @JvmStatic
        fun create(): ImAllListFragment {
            return ImAllListFragment()
        }
    }
}
