/*
 * Shows a dialog that lists a customer's accounts, lets the user pick one and reports the choice
 * to an AccountSelectListener. newInstance stores the CustomerAccountInfo in the fragment
 * arguments under "data". onViewCreated reads it back in bindAccounts, splits the accounts by
 * business line and picks one of three AccountAdapter subclasses for the RecyclerView. On confirm,
 * the dialog asks that adapter for its selected account and passes it to the listener before
 * dismissing; with no selection it shows a toast instead. setListener must be called before the
 * user can confirm.
 */
package com.meituan.epassport.manage.customer.phoneinactive.chooseaccount;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import unnamed.EngineHolder2;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo.AccountInfo;
import com.meituan.epassport.manage.customer.phoneinactive.chooseaccount.adapter.AccountAdapter;
import com.meituan.epassport.manage.customer.phoneinactive.chooseaccount.adapter.HeaderAccountAdapter;
import com.meituan.epassport.manage.customer.phoneinactive.chooseaccount.adapter.MixedAccountAdapter;
import com.meituan.epassport.manage.customer.phoneinactive.chooseaccount.adapter.SingleGroupAccountAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseAccountDialog extends DialogFragment {

    /**
     * Set only through setListener; unlike the account data, it is a plain field and is not kept
     * in the arguments bundle.
     */
    private AccountSelectListener listener;
    /**
     * Stays null when bindAccounts returns early, and onConfirmClicked checks for that.
     */
    private AccountAdapter<AccountViewHolder> adapter;

    private final View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> clampHeight(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

    // Keeps the list no taller than 60% of the screen height.
    private void clampHeight(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // For a display 2000 px tall the cap is (int) (2000 * 0.6) = 1200. A list laid out at 1500
        // px gets a fixed height of 1200. The next layout pass sees 1200, which is not above the
        // cap, so the clamp stops there.
        int maxViewHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
        if (v.getHeight() > maxViewHeight) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // A fixed pixel height replaces whatever height the layout file gave, so later growth
            // of the list stays within the cap.
            lp.height = maxViewHeight;
            v.setLayoutParams(lp);
        }
    }

    public static ChooseAccountDialog newInstance(CustomerAccountInfo customerAccountInfo) {
        ChooseAccountDialog dialog = new ChooseAccountDialog();
        Bundle bundle = new Bundle();
        // The key "data" must match the one bindAccounts reads back.
        bundle.putSerializable("data", customerAccountInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(AccountSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_account_list_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindAccounts(view);

        view.findViewById(R.id.btn_confirm).setOnClickListener(this::onConfirmClicked);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClicked);

        view.findViewById(R.id.btn_confirm).setBackgroundColor(EngineHolder2.instance.getThemeColor());
    }

    private void onConfirmClicked(View view) {
        // A null adapter (no arguments, no data or no accounts) is treated the same as no
        // selection and leads to the toast.
        AccountInfo accountInfo = adapter != null ? adapter.getSelectedAccount() : null;
        if (accountInfo != null) {
            // The listener is called without a null check, so setListener must already have been
            // called; the callback runs before the dialog is dismissed.
            listener.onSelectAcct(accountInfo);
            dismiss();
        } else {
            Toast.makeText(getContext(), getString(R.string.customer_select_one_customer_alert), Toast.LENGTH_SHORT).show();
        }
    }

    private void onCancelClicked(View view) {
        dismiss();
    }


    private void bindAccounts(View view) {
        if (getArguments() == null) {
            return;
        }

        // Reads the object stored by newInstance under the same "data" key.
        CustomerAccountInfo customerAccountInfo = (CustomerAccountInfo) getArguments().getSerializable("data");
        if (customerAccountInfo == null) {
            return;
        }
        List<AccountInfo> acctInfos = customerAccountInfo.getCustomerAcctInfos();
        // With no accounts the list gets no adapter or layout manager, and confirming can only
        // show the toast.
        if (acctInfos == null || acctInfos.size() == 0) {
            return;
        }

        // Accounts are grouped by business line "1" and "2"; any other line falls back to a plain list.
        List<AccountInfo> canAccts = new ArrayList<>();
        List<AccountInfo> zongAccts = new ArrayList<>();
        List<AccountInfo> otherAccts = new ArrayList<>();
        for (AccountInfo accountInfo : acctInfos) {
            String lineId = accountInfo.getBizLine();
            if (TextUtils.equals(lineId, "1")) {
                canAccts.add(accountInfo);
            } else if (TextUtils.equals(lineId, "2")) {
                zongAccts.add(accountInfo);
            } else {
                otherAccts.add(accountInfo);
            }
        }

        // Any account outside lines "1" and "2" switches to a single list of all accounts; the
        // line "1" and "2" accounts are then shown as well.
        if (otherAccts.size() != 0) {
            // The single list takes the whole acctInfos in its original order rather than the
            // grouped lists.
            adapter = new SingleGroupAccountAdapter(acctInfos);
        } else if (canAccts.size() > 0 && zongAccts.size() == 0) {
            // Only line "1" accounts are present, so one header titled with customer_account_can
            // sits above them.
            adapter = new HeaderAccountAdapter(canAccts, getString(R.string.customer_account_can));
        } else if (canAccts.size() == 0 && zongAccts.size() > 0) {
            adapter = new HeaderAccountAdapter(zongAccts, getString(R.string.customer_account_zong));
        } else {
            // Reached only when both groups are non-empty. otherAccts is empty here and acctInfos
            // is not, so canAccts and zongAccts cannot both be empty. For example, lines "1", "2",
            // "1" give two accounts under the first header and one under the second.
            adapter = new MixedAccountAdapter(canAccts, zongAccts, getString(R.string.customer_account_can), getString(R.string.customer_account_zong));
        }

        RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
        // The clamp runs on every layout of the list, so it also applies after the rows are first
        // laid out.
        recycleView.addOnLayoutChangeListener(layoutChangeListener);
    }

}
