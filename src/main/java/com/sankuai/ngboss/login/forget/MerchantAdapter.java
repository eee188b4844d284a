package com.sankuai.ngboss.login.forget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.login.R;
import com.sankuai.ngboss.login.forget.model.bean.MerchantItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitleBinding3;

/**
 * Lists merchants, one row each (name, and the merchant's number below it), and reports the row
 * tapped to its listener.
 */
public class MerchantAdapter extends RecyclerView.Adapter<MerchantAdapter.MerchantHolder> {

    /**
     * Told which merchant was tapped.
     */
    public interface OnItemClickListener {
        void onMerchantSelected(MerchantItem item, int position);
    }

    private final LayoutInflater inflater;
    private final List<MerchantItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public MerchantAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the given merchants in place of the current ones; null shows none.
     */
    public void setData(List<MerchantItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MerchantHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MerchantHolder(DataBindingUtil.inflate(inflater, R.layout.ng_item_merchants, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MerchantHolder holder, int position) {
        final MerchantItem item = items.get(position);
        holder.binding.executePendingBindings();
        holder.binding.titleText.setText(item.getName());
        holder.binding.subtitleText.setText(item.getId());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMerchantSelected(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MerchantHolder extends RecyclerView.ViewHolder {
        final TitleBinding3 binding;

        MerchantHolder(TitleBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
