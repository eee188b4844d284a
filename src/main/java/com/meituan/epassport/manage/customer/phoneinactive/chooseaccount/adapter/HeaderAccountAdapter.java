/*
 * Lists one group of accounts below a single header row and tracks which account the user tapped.
 * Adapter position 0 is the header and each later position is shifted down by one to index into
 * accounts. A tap stores that account index, and the whole list is rebound so only the tapped row
 * shows as selected.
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

public class HeaderAccountAdapter extends AccountAdapter<AccountViewHolder> {

    /**
     * Holds an index into accounts, not an adapter position; -1 means nothing is selected yet.
     */
    private int selectedPosition = -1;
    private final List<AccountInfo> accounts = new ArrayList<>();
    private final String header;

    public HeaderAccountAdapter(List<AccountInfo> accountInfos, String header) {
        accounts.addAll(accountInfos);
        this.header = header;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Only the first row is a header; every other position is an account row.
            return 1; // Header
        } else {
            return 2; // Item
        }
    }

    public AccountViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The header text is set once when the view is created, because this adapter has only
            // one header.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_account_list_dialog_header, parent, false);
            ((TextView) view.findViewById(R.id.header)).setText(header);
            return new AccountViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_account_list_dialog_item, parent, false);
            // Only item rows get the click listener, so a header tap never changes the selection.
            view.setOnClickListener(this::onItemClick);
            return new AccountViewHolder(view);
        }
    }

    private void onItemClick(View view) {
        // The tag is the account index written by bindAccountItem.
        int position = (int) view.getTag();
        if (selectedPosition != position) {
            selectedPosition = position;
            // Rebinding every row clears the selected state on the previously selected row.
            notifyDataSetChanged();
        }
    }

    public void bindAccountItem(AccountViewHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            // Skips the header: adapter position 3 becomes account index 2.
            position = position - 1;
            holder.itemView.findViewById(R.id.select_icon).setSelected(position == selectedPosition);
            ((TextView) holder.itemView.findViewById(R.id.name)).setText(accounts.get(position).getCustomerName());
            holder.itemView.setTag(position);
        }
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
        // The header row is always counted, so an empty list still shows one row.
        return accounts.size() + 1;
    }

    @Override
    public AccountInfo getSelectedAccount() {
        // Covers both "nothing selected" and an index outside the list.
        if (selectedPosition < 0 || selectedPosition >= accounts.size()) {
            return null;
        }
        return accounts.get(selectedPosition);
    }
}
