/*
 * Binds one row of a dish sales ranking list. Each Element fills the row's name, description and
 * proportion text, and its rank shows as text or, in rank mode 1, as a medal image for ranks 1 to
 * 3. The rank mode is read from DishesSaleRankViewBinder on every bind, so rows bound after a mode
 * change follow the new mode.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseView;
import unnamed.DishSaleRankClassifyItemBinding;
import unnamed.DrawableRes3;

public final class RankItemAdapter extends BaseItemViewBinder<Element, RankItemAdapter.RankItemViewHolder> {

    @NotNull
    @Override
    protected RankItemViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater,
            @NotNull ViewGroup parent) {
        DishSaleRankClassifyItemBinding binding =
                DishSaleRankClassifyItemBinding.inflate(inflater, parent, false);
        return new RankItemViewHolder(binding);
    }

    public RankItemAdapter(@NotNull BaseView hostView) {
        super(hostView);
    }

    @Override
    protected void onBindViewHolder(@NotNull RankItemViewHolder holder, @NotNull Element item) {
        holder.bind(item);
    }

    public final class RankItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Generated view binding whose root is the row view handed to the ViewHolder.
         */
        private final @NotNull DishSaleRankClassifyItemBinding binding;

        public RankItemViewHolder(@NotNull DishSaleRankClassifyItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        /**
         * The nested checks pick the drawable. Rank 2 shows ng_ic_rank_2 and hides the text, while
         * rank 4, or any rank outside mode 1, hides the image and shows "4". A null rank shows the
         * text "null", since String.valueOf receives a null Integer.
         */
        public final void bind(@NotNull Element item) {
            // In rank mode 1 the top three ranks are shown as medal images
            if (DishesSaleRankViewBinder.Companion.getRankMode() == 1) {
                Integer rank = item.getRank();
                if (((rank == null) || (rank.intValue() != 1))) {
                    if (((rank == null) || (rank.intValue() != 2))) {
                        if (((rank == null) || (rank.intValue() != 3))) {
                            binding.classifyImage.setVisibility(View.GONE);
                            binding.saleText.setVisibility(View.VISIBLE);
                            binding.saleText.setText(String.valueOf(item.getRank()));
                        } else {
                            binding.classifyImage.setImageResource(DrawableRes3.ng_ic_rank_3);
                            binding.classifyImage.setVisibility(View.VISIBLE);
                            binding.saleText.setVisibility(View.GONE);
                        }
                    } else {
                        binding.classifyImage.setImageResource(DrawableRes3.ng_ic_rank_2);
                        binding.classifyImage.setVisibility(View.VISIBLE);
                        binding.saleText.setVisibility(View.GONE);
                    }
                } else {
                    binding.classifyImage.setImageResource(DrawableRes3.ng_ic_rank_1);
                    binding.classifyImage.setVisibility(View.VISIBLE);
                    binding.saleText.setVisibility(View.GONE);
                }
            } else {
                binding.classifyImage.setVisibility(View.GONE);
                binding.saleText.setVisibility(View.VISIBLE);
                binding.saleText.setText(String.valueOf(item.getRank()));
            }
            // rankText shows the description and countText shows the proportion; the rank itself
            // appears only in saleText or the image.
            binding.nameText.setText(item.getName());
            binding.rankText.setText(item.getDescription());
            binding.countText.setText(item.getProportion());
        }
    }
}
