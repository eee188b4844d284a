package com.sankuai.ngboss.mainfeature.paymethod.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodConfig;

import java.util.List;

/**
 * Rows of the pay-method list: each method's name and whether it is on; a tap goes to the
 * listener.
 */
public class PayMethodAdapter extends RecyclerView.Adapter<PayMethodAdapter.Holder> {

    private final Context context;
    private List<PayMethodConfig> items;
    private final boolean managePoi;
    private OnItemClickListener onItemClickListener;

    public PayMethodAdapter(Context context, List<PayMethodConfig> items, boolean managePoi) {
        this.context = context;
        this.items = items;
        this.managePoi = managePoi;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows the given list.
     */
    public void setData(List<PayMethodConfig> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ng_pay_method_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PayMethodConfig item = items.get(position);
        holder.name.setText(item.displayName != null ? item.displayName : item.getName());
        holder.status.setText(context.getString(item.getStatus() == 1 ? R.string.ng_pay_method_status_open : R.string.ng_pay_method_status_close));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ng_pay_method_item_name);
            status = itemView.findViewById(R.id.ng_pay_method_item_status);
        }
    }

    /**
     * Told when a row is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(@NonNull PayMethodConfig payMethod);
    }
}
