/*
 * Renders CustomerBottomInfo titles as a single-choice RecyclerView list and tracks the picked row
 * in selectedPosition. A tap records the row's adapter position, passes that item to the
 * registered listener and triggers a full rebind. During the rebind only the row at
 * selectedPosition whose item also reports isSelect() is drawn in the highlight color with its
 * check icon; every other row reverts to the default color with the icon hidden.
 */
package com.meituan.epassport.manage.customer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.model.CustomerBottomInfo;

import java.util.List;

public class CustomerBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * -1 means nothing has been picked yet, so no row matches it in onBindViewHolder until the
     * first tap.
     */
    private int selectedPosition = -1;
    private Context context;
    private List<CustomerBottomInfo> items;
    private OnItemClickListener listener;

    public CustomerBottomAdapter(Context context, List<CustomerBottomInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.customer_bottom_dialog_item, parent, false);
        CustomerBottomViewHolder mVh = new CustomerBottomViewHolder(view);
        // The handler reads the holder's adapter position at tap time instead of capturing the
        // bind position, so it stays correct after rows shift.
        mVh.itemView.setOnClickListener(v -> onItemClicked(mVh, v));
        return mVh;
    }

    private void onItemClicked(CustomerBottomViewHolder mVh, View v) {
        int position = mVh.getAdapterPosition();
        // NO_POSITION is reported while the holder is being removed or the data is mid-update;
        // returning here skips the lookup into items.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        selectedPosition = position;
        if (listener != null) {
            listener.onclick(items.get(selectedPosition));
        }
        mVh.checkIcon.setVisibility(View.VISIBLE);
        // The full rebind is what clears the highlight from the previously picked row;
        // onBindViewHolder then overrides the visibility set just above.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (items == null || items.size() <= position) {
            return;
        }

        CustomerBottomInfo entity = items.get(position);
        CustomerBottomViewHolder mVh = (CustomerBottomViewHolder) holder;
        mVh.title.setText(entity.getTitle());
        // A row is highlighted only when it sits at the picked position and its item's isSelect
        // flag is true; items built from a map by the dialog all have the flag set.
        if (position == selectedPosition && entity.isSelect()) {
            mVh.title.setTextColor(context.getResources().getColor(R.color.color_1890FF));
            mVh.checkIcon.setVisibility(View.VISIBLE);

        } else {
            mVh.title.setTextColor(context.getResources().getColor(R.color.color_D9000000));
            mVh.checkIcon.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onclick(CustomerBottomInfo customerBottomInfo);
    }

    static class CustomerBottomViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ImageView checkIcon;

        public CustomerBottomViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.customer_title_tv);
            checkIcon = (ImageView) itemView.findViewById(R.id.custom_select_iv);
        }
    }
}
