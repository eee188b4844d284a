/*
 * Shows the customer's accounts in a dialog list and hands the picked account to the listener set
 * through setCallback. newInstance stores the CustomerAccountInfo under the "data" argument, and
 * loadAccounts reads it back when the view is created. loadAccounts splits the accounts by
 * business line and picks one of three adapter kinds. A layout listener caps the list height, and
 * confirm passes the adapter's selection on and dismisses the dialog, or asks the user to choose
 * when nothing is selected.
 */
package com.meituan.epassport.manage.customer.phoneinactive.chooseaccount;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.ArrayList;
import java.util.List;

import com.meituan.epassport.manage.customer.phoneinactive.chooseaccount.AccountViewHolder;
import unnamed.GroupedAccountAdapter;
import unnamed.OnAccountSelectedListener;
import unnamed.OtherAccountAdapter;
import unnamed.SelectableAccountAdapter;
import unnamed.SingleBizAccountAdapter;
import unnamed.EngineHolder2;

public class ChooseAccDialogFragment extends DialogFragment {

    private OnAccountSelectedListener callback;
    /**
     * Stays null when the arguments hold no accounts. In that case confirm always shows the
     * selection alert.
     */
    private SelectableAccountAdapter<AccountViewHolder> adapter;

    /**
     * Kept as one field so the same listener instance is the one registered on the list.
     */
    private final View.OnLayoutChangeListener layoutChangeListener =
            (v, left, top, right, bottom,
                    oldLeft, oldTop, oldRight, oldBottom) -> adjustHeight(v, left, top, right, bottom,
                    oldLeft, oldTop, oldRight, oldBottom);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_account_list_dialog_layout, container, false);
    }

    @SuppressWarnings("unchecked")
    private void loadAccounts(View view) {
        // Each early return leaves adapter null and the list empty.
        if (getArguments() == null) {
            return;
        }
        CustomerAccountInfo accountInfo = (CustomerAccountInfo) getArguments()
                .getSerializable("data");
        if (accountInfo == null) {
            return;
        }
        List<CustomerAccountInfo.AccountInfo> customerAcctInfos =
                accountInfo.getCustomerAcctInfos();
        if (customerAcctInfos == null || customerAcctInfos.size() == 0) {
            return;
        }

        List<CustomerAccountInfo.AccountInfo> mtAccounts = new ArrayList<>();
        List<CustomerAccountInfo.AccountInfo> cfdAccounts = new ArrayList<>();
        List<CustomerAccountInfo.AccountInfo> otherAccounts = new ArrayList<>();

        // A null or unknown business line falls through to the other group, because
        // TextUtils.equals does not match it to "1" or "2".
        for (CustomerAccountInfo.AccountInfo item : customerAcctInfos) {
            String line = item.getBizLine();
            if (TextUtils.equals(line, "1")) {
                mtAccounts.add(item);
            } else if (TextUtils.equals(line, "2")) {
                cfdAccounts.add(item);
            } else {
                otherAccounts.add(item);
            }
        }

        // If any account has another business line, all accounts are listed in one list, lines
        // "1" and "2" included.
        if (otherAccounts.size() != 0) {
            adapter = new OtherAccountAdapter(customerAcctInfos);
        } else if (mtAccounts.size() > 0 && cfdAccounts.size() == 0) {
            adapter = new SingleBizAccountAdapter(mtAccounts, getString(R.string.customer_account_can));
        } else if (mtAccounts.size() == 0 && cfdAccounts.size() > 0) {
            adapter = new SingleBizAccountAdapter(cfdAccounts, getString(R.string.customer_account_zong));
        } else {
            adapter = new GroupedAccountAdapter(mtAccounts,
                    cfdAccounts,
                    getString(R.string.customer_account_can),
                    getString(R.string.customer_account_zong));
        }

        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    private void adjustHeight(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop,
            int oldRight, int oldBottom) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int heightPixels = dm.heightPixels;
        // Example: a 2000px-high screen gives maxHeight 1200. Once the height is set to that cap,
        // later layouts report exactly maxHeight, which is not greater, so resizing stops.
        int maxHeight = (int) (heightPixels * 0.6);

        int actualViewHeight = v.getHeight();
        if (actualViewHeight > maxHeight) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = maxHeight;
            v.setLayoutParams(lp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAccounts(view);
        int btn_confirm_id = R.id.btn_confirm;
        view.findViewById(btn_confirm_id).setOnClickListener(this::onConfirmClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        view.findViewById(btn_confirm_id).setBackgroundColor(EngineHolder2.instance.getThemeColor());
    }

    private void onCancelClick(View view) {
        // dismissAllowingStateLoss still dismisses after the host's state has been saved, instead
        // of throwing.
        dismissAllowingStateLoss();
    }

    private void onConfirmClick(View view) {
        CustomerAccountInfo.AccountInfo selectedAccount =
                adapter == null ? null : adapter.getSelectedAccount();
        if (selectedAccount != null) {
            // setCallback must be called before a selection can be confirmed. The callback is a
            // plain field and is not part of the arguments.
            callback.onAccountSelected(selectedAccount);

            dismissAllowingStateLoss();
        } else {
            Toast.makeText(getContext(), getString(R.string.customer_select_one_customer_alert),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static ChooseAccDialogFragment newInstance(CustomerAccountInfo accountInfo) {
        ChooseAccDialogFragment fragment = new ChooseAccDialogFragment();
        Bundle bundle = new Bundle();
        // The key must match the one loadAccounts reads.
        bundle.putSerializable("data", accountInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallback(OnAccountSelectedListener callback) {
        this.callback = callback;
    }
}
