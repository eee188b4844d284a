/*
 * Shows customer accounts as selectable rows with login and phone, and fades accounts that already
 * have a pending change request. A row click goes through handleItemClick. It rejects a pending
 * account with a toast; otherwise it records selectedPosition, passes the account to the
 * ItemClickListener and refreshes every row. onBindViewHolder then highlights only the row at
 * selectedPosition. clearSelection sets selectedPosition back to -1, which matches no row. The
 * list is kept by reference, so the caller's list decides getItemCount and what each row binds.
 */
package com.meituan.epassport.manage.customer.find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.base.utils.ToastUtils;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo.AccountInfo;

import java.util.List;

public class CustomerAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter index of the chosen row. -1 means nothing is chosen, because no bound position can
     * equal it.
     */
    private int selectedPosition = -1;
    private ItemClickListener itemClickListener;
    private Context context;
    private List<AccountInfo> accounts;

    public CustomerAccountAdapter(Activity context, List<AccountInfo> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public void clearSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate
                (R.layout.customer_account_list_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        // The listener is attached once per holder and reads the holder's position at click time,
        // so a recycled holder reports the row it now shows.
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, v));
        return holder;
    }

    private void handleItemClick(ItemViewHolder holder, View v) {
        // A holder that is detached or whose row was just removed has no position, so the click is
        // ignored.
        final int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // 有待审核变更申请的账号不可重复提交
        if (accounts.get(position) != null
                && accounts.get(position).isSubmit()) {
            ToastUtils.show(context, "该账号有待审核的变更申请，请勿重复提交");
            return;
        }
        // The selection is stored before notifyDataSetChanged, so the rebind highlights this row
        // and hides the icon on the previously selected one.
        selectedPosition = position;
        if (itemClickListener != null) {
            itemClickListener.onclick(accounts.get(position));
        }
        holder.selectIcon.setVisibility(View.VISIBLE);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Guards against a null list or a stale position past the end; the holder then keeps
        // whatever it showed before.
        if (accounts == null || accounts.size() <= position) {
            return;
        }
        AccountInfo accountInfo = accounts.get(position);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // title
        holder.titleView.setText(accountInfo.getLogin());
        holder.phoneView.setText(accountInfo.getPhone());
        // A selectedPosition that points at a pending account is still drawn as unselected.
        if (position == selectedPosition && !accountInfo.isSubmit()) {
            holder.container.setSelected(true);
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.container.setSelected(false);
            holder.selectIcon.setVisibility(View.GONE);
        }

        // Pending accounts get alpha 100 of 255 on all three labels; active accounts get full
        // alpha.
        this.applyTextState(holder.titleView, !accountInfo.isSubmit());
        this.applyTextState(holder.phoneView, !accountInfo.isSubmit());
        this.applyTextState(holder.bindPhoneView, !accountInfo.isSubmit());
    }

    private void applyTextState(TextView label, boolean isActivate) {
        // Keeps the label's RGB and replaces only the alpha. For example, 0xFF333333 becomes
        // 0x64333333 when inactive and returns to 0xFF333333 when active, so repeated binds on a
        // recycled view never fade it further.
        int currentTextColor = label.getCurrentTextColor();
        if (isActivate) {
            label.setTextColor(Color.argb(255, Color.red(currentTextColor), Color.green(currentTextColor), Color.blue(currentTextColor)));
        } else {
            label.setTextColor(Color.argb(100, Color.red(currentTextColor), Color.green(currentTextColor), Color.blue(currentTextColor)));
        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids follow row order, not the account.
        return position;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView phoneView;
        TextView bindPhoneView;
        ImageView selectIcon;
        ConstraintLayout container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.custom_item);
            titleView = itemView.findViewById(R.id.item_title);
            phoneView = itemView.findViewById(R.id.phone_number);
            selectIcon = itemView.findViewById(R.id.select_icon);
            // bindPhoneView only has its alpha changed by the adapter; the adapter never sets its
            // text.
            bindPhoneView = itemView.findViewById(R.id.bind_phone_title);
        }
    }

    public interface ItemClickListener {
        /**
         * Receives the clicked account; it is called only for rows that are not pending.
         */
        void onclick(AccountInfo accountInfo);
    }
}
