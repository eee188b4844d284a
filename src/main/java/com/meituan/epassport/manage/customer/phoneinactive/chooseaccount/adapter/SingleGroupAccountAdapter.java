/*
 * Lists accounts as plain rows with no header and tracks the one the user tapped. Adapter
 * positions map directly to indices in accounts. A tap stores that index and rebinds the whole
 * list so that only the tapped row shows as selected.
 */
package com.meituan.epassport.manage.customer.phoneinactive.chooseaccount.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo.AccountInfo;
import com.meituan.epassport.manage.customer.phoneinactive.chooseaccount.AccountViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SingleGroupAccountAdapter extends AccountAdapter<AccountViewHolder> {

    /**
     * An index into accounts; -1 until the first tap.
     */
    private int selectedPosition = -1;
    private final List<AccountInfo> accounts = new ArrayList<>();

    public SingleGroupAccountAdapter(List<AccountInfo> accountInfos) {
        accounts.addAll(accountInfos);
    }


    public AccountViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row is an account row, so view type is not checked.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_account_list_dialog_item, parent, false);
        view.setOnClickListener(this::onItemClick);
        return new AccountViewHolder(view);
    }

    private void onItemClick(View view) {
        // The tag is the position written by bindAccountItem.
        int position = (int) view.getTag();
        if (selectedPosition != position) {
            selectedPosition = position;
            // Rebinding every row clears the selected state on the previously selected row.
            notifyDataSetChanged();
        }
    }

    public void bindAccountItem(AccountViewHolder holder, int position) {
        // No header here, so the adapter position is the account index as it stands.
        holder.itemView.findViewById(R.id.select_icon).setSelected(position == selectedPosition);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(accounts.get(position).getCustomerName());
        holder.itemView.setTag(position);
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        bindAccountItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public AccountInfo getSelectedAccount() {
        // Returns null both before any tap and for an index outside the list.
        if (selectedPosition < 0 || selectedPosition >= accounts.size()) {
            return null;
        }
        return accounts.get(selectedPosition);
    }
}
