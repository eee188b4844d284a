/*
 * Lists two groups of accounts, each below its own header, in one RecyclerView with a single
 * selection across both groups. Adapter positions are laid out as: first header, the accounts
 * rows, second header, then the otherAccounts rows. The selection is kept as one combined index:
 * accounts first, then otherAccounts continuing after them. getItemViewType computes the second
 * header's position from accounts.size(), and binding and getSelectedAccount both convert between
 * adapter positions and that combined index.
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

public class MixedAccountAdapter extends AccountAdapter<AccountViewHolder> {

    /**
     * A combined index over accounts followed by otherAccounts; -1 means nothing is selected.
     */
    private int selectedPosition = -1;
    private final List<AccountInfo> accounts = new ArrayList<>();
    private final List<AccountInfo> otherAccounts = new ArrayList<>();
    private String firstHeader;
    private String secondHeader;

    public MixedAccountAdapter(List<AccountInfo> accountInfos1, List<AccountInfo> accountInfos2, String firstHeader, String secondHeader) {
        accounts.addAll(accountInfos1);
        otherAccounts.addAll(accountInfos2);
        this.firstHeader = firstHeader;
        this.secondHeader = secondHeader;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 accounts and 3 otherAccounts, position 0 is the first header, 1-2 are accounts, 3
        // is the second header and 4-6 are otherAccounts.
        int secondHeaderPosition = accounts.size() + 1;

        if (position == 0) {
            return 1; // FirstHeader
        } else if (position == secondHeaderPosition) {
            return 2; // SecondHeader
        } else if (position < secondHeaderPosition) {
            return 3; // Item in first header
        } else {
            return 4; // Item in second header
        }
    }

    public AccountViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Both headers share one layout, and their text is filled in at bind time because the same
        // view type holds either title.
        if (viewType == 1 || viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_account_list_dialog_header, parent, false);
            return new AccountViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_account_list_dialog_item, parent, false);
            view.setOnClickListener(this::onItemClick);
            return new AccountViewHolder(view);
        }
    }

    private void onItemClick(View view) {
        int position = (int) view.getTag();
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public void bindAccountItem(AccountViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            ((TextView) holder.itemView.findViewById(R.id.header)).setText(firstHeader);
        } else if (type == 2) {
            ((TextView) holder.itemView.findViewById(R.id.header)).setText(secondHeader);
        } else if (type == 3) {
            // Skips the first header: adapter position 2 becomes combined index 1, which is
            // accounts index 1.
            position = position - 1;
            holder.itemView.findViewById(R.id.select_icon).setSelected(position == selectedPosition);
            ((TextView) holder.itemView.findViewById(R.id.name)).setText(accounts.get(position).getCustomerName());
            holder.itemView.setTag(position);
        } else if (type == 4) {
            // Skips both headers to get the combined index. With 2 accounts, adapter position 4
            // gives combined index 2, which is otherAccounts index 2 - 2 = 0. The tag stores the
            // combined index, so onItemClick and getSelectedAccount use the same numbering.
            position = position - 2;
            holder.itemView.findViewById(R.id.select_icon).setSelected(position == selectedPosition);
            ((TextView) holder.itemView.findViewById(R.id.name)).setText(otherAccounts.get(position - accounts.size()).getCustomerName());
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
        // Adds the two header rows to both groups.
        return accounts.size() + otherAccounts.size() + 2;
    }

    @Override
    public AccountInfo getSelectedAccount() {
        if (this.selectedPosition >= 0 && this.selectedPosition < accounts.size()) {
            return accounts.get(this.selectedPosition);
        } else if (this.selectedPosition >= accounts.size() && this.selectedPosition < accounts.size() + otherAccounts.size()) {
            return otherAccounts.get(this.selectedPosition - accounts.size());
        }
        return null;
    }
}
