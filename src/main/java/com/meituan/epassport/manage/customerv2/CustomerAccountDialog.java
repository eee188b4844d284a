/*
 * Bottom dialog that lists accounts and reports the one the user confirms. The list must be given
 * through setAccounts, showAccounts or selectAndShow before the first show. onCreate runs at that
 * first show, hands the current list to a new CustomerAccountAdapter, wires the buttons and sizes
 * the window; later calls only replace the field. Confirm passes the selected account to the
 * listener and leaves the dialog open, while cancel dismisses it.
 */
package com.meituan.epassport.manage.customerv2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.epassport.base.utils.ToastUtils;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.List;

public class CustomerAccountDialog extends Dialog {
    private View contentView;
    private RecyclerView recyclerView;
    private CustomerAccountAdapter adapter;

    private TextView confirmButton;
    private TextView cancelButton;

    private List<CustomerAccountInfo.AccountInfo> accounts;
    private AccountSelectListener selectListener;

    private Activity activity;

    public CustomerAccountDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.customer_find_account_list_dialog_layout, null);
        setContentView(contentView);
        bindViews(contentView);
        setupRecycler(contentView);
        applyWindowLayout();
    }

    public void setSelectListener(AccountSelectListener listener) {
        this.selectListener = listener;
    }

    private void bindViews(View contentView) {
        confirmButton = contentView.findViewById(R.id.confirm_btn);
        cancelButton = contentView.findViewById(R.id.cancel_btn);
        recyclerView = contentView.findViewById(R.id.recycle_view);

        bindClickListeners();
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener((v) -> onConfirmClicked(v));
        cancelButton.setOnClickListener((v) -> onCancelClicked(v));
    }

    private void onConfirmClicked(View view) {
        CustomerAccountInfo.AccountInfo accountInfo = adapter.getSelectedAccount();
        // With no row selected, a toast asks for a choice and the dialog stays open.
        if (accountInfo == null) {
            ToastUtils.showToast(activity, "请选择要修改的账号", contentView);
            return;
        }
        // The listener is optional. Either way the dialog is not dismissed here, so the caller
        // hides it when done.
        if (selectListener != null) {
            selectListener.onAccountSelected(accountInfo);
        }
    }

    private void onCancelClicked(View view) {
        hideDialog();
    }

    private void setupRecycler(View contentView) {
        recyclerView = contentView.findViewById(R.id.recycler_view);
        // The adapter takes the list held at this moment, so setAccounts must come before the
        // first show for the rows to appear.
        adapter = new CustomerAccountAdapter(getContext(), accounts);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void applyWindowLayout() {
        Window window = getWindow();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        // Full screen width and 60% of the height, anchored to the bottom edge; for example, a
        // 1080 by 1920 pixel screen gives 1080 by 1152.
        lp.height = (int) (dm.heightPixels * 0.6);
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Only stores the list; the dialog appears through showDialog.
     */
    public void showAccounts(List<CustomerAccountInfo.AccountInfo> accounts) {
        setAccounts(accounts);
    }

    /**
     * Flags the item at index, which must be within the list, then stores the list. The adapter
     * adopts that flag as its selection when the row binds, and showing is still left to
     * showDialog.
     */
    public void selectAndShow(List<CustomerAccountInfo.AccountInfo> accounts, int index) {
        CustomerAccountInfo.AccountInfo accountInfo = accounts.get(index);
        accountInfo.setSelect(true);
        setAccounts(accounts);
    }

    public void setAccounts(List<CustomerAccountInfo.AccountInfo> accounts) {
        this.accounts = accounts;
    }

    /**
     * The isShowing checks make repeated show and hide calls harmless.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface AccountSelectListener {
        void onAccountSelected(CustomerAccountInfo.AccountInfo info);
    }
}
