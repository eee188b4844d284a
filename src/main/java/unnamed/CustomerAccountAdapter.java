/*
 * Lists customer accounts under a single header row, with at most one account selected. Position 0
 * is the header (view type 1), and position p shows account p-1 (type 2). Each item view carries
 * its account index as a tag. A click sets selectedPosition to that index and redraws the list,
 * and getAccountInfo returns the selected account or null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.ArrayList;
import java.util.List;

public class CustomerAccountAdapter extends AccountInfoAdapter<BasicViewHolder> {
    /**
     * Filled by copying the constructor argument, so later changes to the caller's list do not
     * show here.
     */
    private final List<CustomerAccountInfo.AccountInfo> accounts = new ArrayList<>();
    private final String headerText;
    private int selectedPosition = -1; // -1 when nothing is selected

    @Nullable
    @Override
    public CustomerAccountInfo.AccountInfo getAccountInfo() {
        // Covers both no selection (-1) and an index past the end of the list.
        if (selectedPosition < 0 || selectedPosition >= accounts.size()) {
            return null;
        }
        return accounts.get(selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull BasicViewHolder holder, int position) {
        int t = getItemViewType(position);
        if (t == 2) {
            int pos = position - 1;
            holder.itemView.findViewById(R.id.select_icon).setSelected(pos == selectedPosition);
            ((TextView) holder.itemView.findViewById(R.id.name)).setText(accounts.get(pos).getCustomerName());
            // The tag is the account index, not the adapter position; onItemClick reads it back.
            holder.itemView.setTag(pos);
        }
    }

    @NonNull
    @Override
    public BasicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_account_list_dialog_header, parent, false);
            ((TextView) headerView.findViewById(R.id.header)).setText(headerText);
            return new BasicViewHolder(headerView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_account_list_dialog_item, parent, false);
            itemView.setOnClickListener(v -> onItemClick(v));
            return new BasicViewHolder(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty account list still shows the header.
        return accounts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    public CustomerAccountAdapter(List<CustomerAccountInfo.AccountInfo> accounts, String headerText) {
        this.accounts.addAll(accounts);
        this.headerText = headerText;
    }

    private void onItemClick(View itemView) {
        int position = (Integer) itemView.getTag();
        // Tapping the selected account again changes nothing, and no path here clears a selection.
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
}
