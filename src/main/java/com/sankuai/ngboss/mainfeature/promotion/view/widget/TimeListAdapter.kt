/*
 * Shows a list of time strings and reports edit and delete taps to listeners with the row position
 * and time. The adapter owns a private copy of the list, and setTimes, addTime, removeTime and
 * updateTime each change it and issue the matching notify calls. While editable, the edit control
 * shows only when more than one time exists, so going to two times or down to one also rebinds row
 * 0.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.widget

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.databinding.TimeItemBinding

class TimeListAdapter : RecyclerView.Adapter<TimeListAdapter.TimeViewHolder>() {
    private val times = mutableListOf<String>()
    private var editListener: TimeItemClickListener? = null
    private var deleteListener: TimeItemClickListener? = null
    /**
     * When false, bindTime leaves the edit view's visibility as the layout set it.
     */
    var editable = true
    inner class TimeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val binding = TimeItemBinding.bind(itemView)
        init {
            binding.editView.setOnClickListener {
                // adapterPosition is read at click time, so it reflects moves since binding; a
                // null bound time is sent as an empty string.
                editListener?.onTimeItemAction(adapterPosition, binding.time ?: "")
            }
            binding.deleteView.setOnClickListener {
                deleteListener?.onTimeItemAction(adapterPosition, binding.time ?: "")
            }
        }
        fun bindTime(time:String) {
            binding.time = time
            if(editable) {
                if(times.size > 1) {
                    binding.editView.visibility = View.VISIBLE
                } else {
                    binding.editView.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.ng_promotion_time_list_item,parent,false)
        return TimeViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return times.size
    }

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        holder.bindTime(times[position])
    }

    /**
     * A null list is ignored and the current times are kept.
     */
    fun setTimes(times: List<String>?) {
        times?.let {
            this.times.clear()
            this.times.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun addTime(time: String) {
        times.add(time)
        notifyItemInserted(itemCount - 1)
        // Row 0 was bound while alone, with its edit view hidden, so it is rebound to show it.
        if(times.size == 2) {
            notifyItemChanged(0)
        }
    }

    fun removeTime(time: String) {
        val index = times.indexOf(time)
        notifyItemRemoved(index)
        times.remove(time)
        // With one time left, row 0 is rebound to hide its edit view.
        if(times.size == 1) {
            notifyItemChanged(0)
        }
    }

    fun updateTime(index: Int, time: String) {
        times[index] = time
        notifyItemChanged(index)
    }

    fun setEditListener(listener: TimeItemClickListener) {
        editListener = listener
    }
    fun setDeleteListener(listener: TimeItemClickListener) {
        deleteListener = listener
    }
}
