/*
 * Binds ranking rows: createViewHolder inflates one RankItemBinding per row, and bindViewHolder
 * hands each Element to its RankViewHolder. The holder fills the rank, name, description and
 * proportion views. The rank is shown either as an icon or as plain text, depending on a shop type
 * check and on the rank value.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.databinding.RankItemBinding
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element

 class RankItemDelegate(hostView: PageHost) : BaseItemViewBinder<Element, RankItemDelegate.RankViewHolder>(hostView) {

    override fun bindViewHolder(holder: RankViewHolder, item: Element) {
        holder.bind(item)
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RankViewHolder {
        val binding = RankItemBinding.inflate(inflater, parent, false)
        return RankViewHolder(binding)
    }

    inner class RankViewHolder(private val binding: RankItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Element) {
            // The top three ranks get an icon, all others show the plain number
            if (ShopType.STORE_FLAVOR.value == 1) {
                // Only ranks 1, 2 and 3 map to icons. Any other value, including 0 or a negative
                // rank, falls to the text branch; e.g. rank 4 shows "4".
                when(item.rank){
                    1 ->{
                        binding.rankIcon.setImageResource(R.drawable.ng_ic_rank_1)
                        binding.rankIcon.visibility = View.VISIBLE
                        binding.rankText.visibility = View.GONE
                    }
                    2 -> {
                        binding.rankIcon.setImageResource(R.drawable.ng_ic_rank_2)
                        binding.rankIcon.visibility = View.VISIBLE
                        binding.rankText.visibility = View.GONE
                    }
                    3 -> {
                        binding.rankIcon.setImageResource(R.drawable.ng_ic_rank_3)
                        binding.rankIcon.visibility = View.VISIBLE
                        binding.rankText.visibility = View.GONE
                    }
                    else -> {
                        // Every branch sets both visibilities because holders are reused: a row
                        // that showed the icon for rank 1 may next be bound to rank 7.
                        binding.rankIcon.visibility = View.GONE
                        binding.rankText.visibility = View.VISIBLE
                        binding.rankText.text = "${item.rank}"
                    }
                }
            } else {
                // When the shop type value is not 1, every rank, including 1 to 3, is shown as
                // text.
                binding.rankIcon.visibility = View.GONE
                binding.rankText.visibility = View.VISIBLE
                binding.rankText.text = "${item.rank}"
            }
            binding.nameText.text = item.name
            binding.descriptionText.text = item.description
            binding.proportionText.text = item.proportion

        }
    }
}
