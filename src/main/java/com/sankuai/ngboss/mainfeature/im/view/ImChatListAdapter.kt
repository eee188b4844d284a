package com.sankuai.ngboss.mainfeature.im.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import android.databinding.DataBindingUtil
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.mainfeature.im.model.to.ImSession
import com.sankuai.ngboss.mainfeature.im.model.to.ImSessionTO
import unnamed.ImListItemContentBinding

class ImChatListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val IM_TYPE_CONTENT = 0;
        private const val IM_TYPE_FOOTER = 1;
    }

    var chats = mutableListOf<ImSessionTO>()
        private set
    private var callback: ItemClickCallback? = null

    interface ItemClickCallback {
        fun onSessionClick(session: ImSessionTO)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            IM_TYPE_CONTENT -> {
                SessionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ng_im_list_item_content, parent, false))
            }
            IM_TYPE_FOOTER -> {
                FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ng_im_list_item_footer, parent, false))
            }
            else -> {
                SessionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ng_im_list_item_content, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == IM_TYPE_CONTENT) {
            val sessionHolder = holder as SessionViewHolder
            chats[position]?.let { sessionHolder.bind(it) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The last item of a non-empty list is the footer
        return if (CollectionUtils.isEmpty(chats) || position != chats.size - 1) {
            IM_TYPE_CONTENT
        } else {
            IM_TYPE_FOOTER
        }

    }

    override fun getItemCount(): Int {
        return chats.size
    }

    inner class SessionViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val binding: ImListItemContentBinding = DataBindingUtil.bind(view)!!

        fun bind(session: ImSessionTO) {
            ELog.info("IM_ImChatListAdapter", "session = $session")
            bindIcons(session)
            binding.ngImTitle.text = session.title
            if (session.unreadCount == 0) {
                binding.root.visibility = View.GONE
            } else if ((session.unreadCount ?: 0) > 99) {
                binding.root.visibility = View.VISIBLE
                binding.root.text = "99+"
            } else {
                binding.root.visibility = View.VISIBLE
                binding.root.text = session.unreadCount.toString()
            }
            binding.ngImContent.text = session.lastMsg
            binding.ngImTime.text = session.lastMsgCts?.let {
                DateLabelFormatter.formatTimestamp(it)
            }

            binding.view0.setOnClickListener {
                callback?.onSessionClick(session)
            }
        }

        private fun bindIcons(to: ImSessionTO) {
            if (to.conversationType != 2) {
                binding.ngSingleChatAvatar.visibility = View.VISIBLE
                binding.ngThreeRightAvatar.visibility = View.GONE
                binding.ngThreeTopAvatar.visibility = View.GONE
                binding.ngThreeLeftAvatar.visibility = View.GONE
                Glide.with(context).load(to.icon?.get(0)).error(R.drawable.ng_im_icon_custom_default).into(binding.ngSingleChatAvatar)
            } else {
                binding.ngSingleChatAvatar.visibility = View.GONE
                if (to.hasRider == true) {
                    binding.ngThreeLeftAvatar.visibility = View.VISIBLE
                    binding.ngThreeRightAvatar.visibility = View.VISIBLE
                    binding.ngThreeTopAvatar.visibility = View.VISIBLE

                    Glide.with(context).load(to.icon?.get(0)).error(R.drawable.ng_im_icon_custom_default).placeholder(R.drawable.ng_im_icon_custom_default).into(binding.ngThreeLeftAvatar)
                    Glide.with(context).load(to.icon?.get(1)).error(R.drawable.ng_im_icon_boss_default).placeholder(R.drawable.ng_im_icon_boss_default).into(binding.ngThreeTopAvatar)
                    Glide.with(context).load(to.icon?.get(2)).error(R.drawable.ng_im_icon_custom_default).placeholder(R.drawable.ng_im_icon_custom_default).into(binding.ngThreeRightAvatar)
                } else {
                    binding.ngThreeLeftAvatar.visibility = View.VISIBLE
                    binding.ngThreeRightAvatar.visibility = View.VISIBLE
                    binding.ngThreeTopAvatar.visibility = View.GONE

                    Glide.with(context).load(to.icon?.get(0)).error(R.drawable.ng_im_icon_custom_default).placeholder(R.drawable.ng_im_icon_custom_default).into(binding.ngThreeLeftAvatar)
                    binding.ngThreeTopAvatar.visibility = View.GONE
                    Glide.with(context).load(to.icon?.get(1)).error(R.drawable.ng_im_icon_custom_default).placeholder(R.drawable.ng_im_icon_custom_default).into(binding.ngThreeRightAvatar)
                }
            }
        }
    }

    inner class FooterViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    }

    fun updateSessions(data: ImSession, end: Boolean) {
        if (data.chats != null && !(data.chats != null && data.chats!!.size == 0)) {
            chats = data.chats!!
        }

        if (!end) {
            chats.add(ImSessionTO(IM_TYPE_FOOTER))
        }
        notifyDataSetChanged()
    }

    fun setItemClickCallback(callback: ItemClickCallback) {
        this.callback = callback
    }
}
