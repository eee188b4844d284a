/*
 * Shows one bargain stage: its title, an editable sales threshold, a nested list of the stage's
 * goods and a remove icon. The nested MultiTypeAdapter is created once per view holder and
 * refilled from getGoodsItems on each bind. A remove tap is reported through onIndexChanged with
 * the stage position, and the owning fragment decides what happens. The icon is hidden while the
 * current campaign has a single element rule, so the last stage cannot be removed from this row.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.databinding.GoodsPackageStageItemBinding
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

class GoodsPackageStageBinder(val viewModel: GoodsPackageBargainViewModel) :
        ItemViewBinder<GoodsPackageBargainRuleVO,
                GoodsPackageStageBinder.GoodsPackageStageViewHolder>() {

    /**
     * Defaults to doing nothing, so a binder with no listener set ignores remove taps.
     */
    var onIndexChanged: (Int) -> Unit = { _ -> }

    override fun onBindViewHolder(holder: GoodsPackageStageViewHolder, item: GoodsPackageBargainRuleVO) {
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsPackageStageViewHolder {
        val binding = GoodsPackageStageItemBinding.inflate(inflater, parent, false)
        return GoodsPackageStageViewHolder(binding)
    }

    inner class GoodsPackageStageViewHolder(val binding: GoodsPackageStageItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        private val adapter = MultiTypeAdapter()

        init {
            binding.stageGoodsList.apply {
                adapter = this@GoodsPackageStageViewHolder.adapter
                layoutManager = LinearLayoutManager(binding.root.context)
                setHasFixedSize(false)
            }
            adapter.register(GoodsPackageGoodsItem::class.java, GoodsPackageGoodsBinder())

            // Only the digits 0-9 can be typed, so no sign or decimal point reaches the threshold.
            binding.thresholdEdit.keyListener = DigitsKeyListener.getInstance("0123456789")
            binding.thresholdEdit.setInputType(InputType.TYPE_CLASS_NUMBER)
            binding.thresholdEdit.addTextWatcher(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // a lone "0" is not a valid threshold, so the input is cleared
                    if (s.toString() == "0") {
                        // Only the exact text "0" is cleared; "10" stays as typed.
                        binding.thresholdEdit.setText("")
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(s: Editable?) = Unit
            })
        }

        fun bind(item: GoodsPackageBargainRuleVO) {
            with(binding) {
                goodsPackageBargainRuleVO = item
                stageTitle.text = item.getStageLabel()
                // Goods items are rebuilt from the VO on every bind, so the nested list always
                // reflects the current dishList and goodsList.
                adapter.items = item.getGoodsItems()
                adapter.notifyDataSetChanged()
                operateIcon.setOnClickListener {
                    // Sends item.position as it was at bind time; the callback receives that value
                    // even if stages have moved since then.
                    onIndexChanged(item.position)
                }
                // Reads the campaign's rule count at bind time; for example, with two stages both
                // rows show the icon, and after one is removed the remaining row hides it once it
                // is bound again.
                operateIcon.visibility = if (viewModel.getCurrentCampaign().goodsFullSpecialRuleTO.elementRuleList.size == 1){
                    View.GONE
                } else{
                    View.VISIBLE
                }
                executePendingBindings()
            }
        }
    }
}
