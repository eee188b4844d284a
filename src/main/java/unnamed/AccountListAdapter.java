/*
 * Shows customer accounts in a RecyclerView list where one account can be picked. Each row shows
 * the login and, if present, the phone. Tapping the row or its select image marks that account,
 * clears the previous one, and redraws every row. The choice is kept in two places that must
 * agree: the select flag on each account and selectedPosition. getSelectedAccount reads the choice
 * through selectedPosition.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CustomerAccountInfo.AccountInfo> accounts;

    /**
     * Index of the chosen account, or -1 when none is chosen; selectPosition and onBindViewHolder
     * keep it equal to the index of the account whose flag is set.
     */
    private int selectedPosition = -1;

    public AccountListAdapter(Context context, List<CustomerAccountInfo.AccountInfo> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    private void onItemClick(int position, View view) {
        selectPosition(position);
        // A full redraw is needed because two rows change: the newly chosen one and the one that
        // lost its mark.
        notifyDataSetChanged();
    }

    private void onSelectClick(int position, View view) {
        selectPosition(position);
        notifyDataSetChanged();
    }

    /**
     * Updates the item flags and selectedPosition together.
     */
    private void selectPosition(int position) {
        // With nothing chosen (-1) there is no old flag to clear. Example: with account 0 chosen,
        // choosing 2 sets item 0's flag false, sets item 2's true, and leaves selectedPosition at
        // 2.
        if (selectedPosition >= 0){
            accounts.get(selectedPosition).setSelect(false);
        }
        accounts.get(position).setSelect(true);
        selectedPosition = position;
    }

    /**
     * Returns null while nothing is selected. Otherwise it returns the selected row.
     */
    public CustomerAccountInfo.AccountInfo getSelectedAccount(){
        if (selectedPosition < 0){
            return null;
        }
        return accounts.get(selectedPosition);
    }



    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips binding when there is no list or the position lies past its end.
        if (accounts == null || accounts.size() <= position) {
            return;
        }
        CustomerAccountInfo.AccountInfo item = accounts.get(position);
        AccountViewHolder viewHolder = (AccountViewHolder) holder;
        viewHolder.loginText.setText(item.getLogin());
        if (TextUtils.isEmpty(item.getPhone())){
            viewHolder.phoneText.setVisibility(View.GONE);
        }else {
            viewHolder.phoneText.setText(item.getPhone());
            viewHolder.phoneText.setVisibility(View.VISIBLE);
        }
        // Both listeners capture the position passed at bind time, and every click redraws all
        // rows, so the captured positions are refreshed.
        viewHolder.itemView.setOnClickListener(view -> onItemClick(position,view));

        viewHolder.selectImage.setOnClickListener(view -> onSelectClick(position,view));
        if (item.isSelect()){
            viewHolder.selectImage.setSelected(true);
            // selectedPosition is also assigned here. It follows the item flags.
            selectedPosition = position;
        }else {
            viewHolder.selectImage.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the row positions.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(LayoutRes2.customer_find_account_list_dialog_item, parent, false);
        AccountViewHolder holder = new AccountViewHolder(view);
        return holder;
    }

    /**
     * Looks up the three row views once per inflated row, so rebinding does not search the view
     * tree again.
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {

        TextView loginText;
        TextView phoneText;
        ImageView selectImage;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);

            loginText = itemView.findViewById(IdRes4.account_name);
            phoneText = itemView.findViewById(IdRes4.account_phone);
            selectImage = itemView.findViewById(IdRes4.account_select);
        }
    }
}
