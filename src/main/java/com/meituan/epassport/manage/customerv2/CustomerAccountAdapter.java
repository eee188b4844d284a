/*
 * Binds a list of accounts to rows that show the login, the phone when present, and a select icon.
 * The chosen row is tracked twice: as the select flag on each item and as selectedIndex. A click
 * on the row or on the icon calls selectAccount, which moves both the flag and the index.
 * notifyDataSetChanged then rebinds every row so the icons match the flags, and getSelectedAccount
 * lets the dialog read the choice back.
 */
package com.meituan.epassport.manage.customerv2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.List;

public class CustomerAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list is kept as given, so selection changes the select flags of the caller's
     * own items.
     */
    private List<CustomerAccountInfo.AccountInfo> accounts;

    /**
     * -1 means no row selected. It is updated on a click and while binding a row whose flag is set.
     */
    private int selectedIndex = -1;

    public CustomerAccountAdapter(Context context, List<CustomerAccountInfo.AccountInfo> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.customer_find_account_list_dialog_item, viewGroup, false);

        return new AccountViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (accounts == null || accounts.size() <= position) {
            return;
        }
        final CustomerAccountInfo.AccountInfo accountInfo = accounts.get(position);
        AccountViewHolder h = (AccountViewHolder) holder;
        h.nameView.setText(accountInfo.getLogin());

        // Rows with a null or empty phone hide the phone view. The else branch makes it visible
        // again, because a recycled holder may still be hidden.
        if (TextUtils.isEmpty(accountInfo.getPhone())) {
            h.phoneView.setVisibility(View.GONE);
        } else {
            h.phoneView.setText(accountInfo.getPhone());
            h.phoneView.setVisibility(View.VISIBLE);
        }

        // The position is captured at bind time. It stays valid because every selection change
        // rebinds all rows.
        h.itemView.setOnClickListener((view) -> {
            onRowClicked(position, view);
        });
        h.selectView.setOnClickListener((view) -> {
            onSelectClicked(position, view);
        });

        // Binding adopts a flag set beforehand, for example by selectAndShow. With item 3 flagged,
        // selectedIndex becomes 3 only once row 3 is bound, and getSelectedAccount returns null
        // before that.
        if (accountInfo.isSelect()) {
            h.selectView.setSelected(true);
            selectedIndex = position;
        } else {
            h.selectView.setSelected(false);
        }
    }

    private void onRowClicked(int position, View view) {
        selectAccount(position);
        this.notifyDataSetChanged();
    }

    private void onSelectClicked(int position, View view) {
        selectAccount(position);
        this.notifyDataSetChanged();
    }

    /**
     * Clears the previously selected item so at most one flag is set, and updates selectedIndex
     * with it.
     */
    private void selectAccount(int position) {
        // Example: with selectedIndex at 2, a click on row 5 clears item 2's flag, sets item 5's
        // and leaves selectedIndex at 5.
        if (selectedIndex >= 0) {
            accounts.get(selectedIndex).setSelect(false);
        }
        accounts.get(position).setSelect(true);
        selectedIndex = position;
    }

    /**
     * Returns null while nothing is selected, otherwise the selected row.
     */
    public CustomerAccountInfo.AccountInfo getSelectedAccount() {
        return selectedIndex < 0 ? null : accounts.get(selectedIndex);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView phoneView;
        ImageView selectView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.account_name);
            phoneView = itemView.findViewById(R.id.account_phone);
            selectView = itemView.findViewById(R.id.account_select);
        }
    }

}
