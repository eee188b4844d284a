/*
 * Shows a dialog for choosing one customer account from the account info passed to newInstance.
 * newInstance stores that info in the fragment arguments. onViewCreated reads it back through
 * setupRecyclerView, which sorts the accounts by bizLine, picks one of three adapter types and
 * caps the list height. The confirm button reads the chosen account back from that adapter and
 * hands it to the listener set through setCallback. With no accounts the list stays empty and
 * confirm only shows an alert toast.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选客商编号 弹窗
 */
public class AccountSelectDialog extends DialogFragment {

    /**
     * Set only through setCallback. confirmSelection calls select on it without a null check, so
     * it has to be set before the user can press confirm.
     */
    private OnAccountSelectListener listener;
    /**
     * Null until setupRecyclerView finds accounts to show. After that it holds one of three
     * adapter types, and confirmSelection reads the picked account from it through getAccountInfo.
     */
    private AccountInfoAdapter<BasicViewHolder> adapter;

    /**
     * When nothing is picked, or there is no adapter, it shows the one-customer alert and leaves
     * the dialog as it is. Otherwise it passes the picked account to the listener first and only
     * then calls k4.
     */
    private void confirmSelection(View v) {

        // the adapter is only set up when there is account data to show
        CustomerAccountInfo.AccountInfo selected = adapter != null ? adapter.getAccountInfo() : null;

        if (selected != null) {

            listener.select(selected);

            k4();
        } else {
            Toast.makeText(getContext(), getString(R.string.customer_select_one_customer_alert), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The account info goes into the fragment arguments under the key "data", which is the key
     * setupRecyclerView reads back. The info therefore stays with the fragment when it is
     * recreated from its arguments. A null accountInfo stops setupRecyclerView at its null check.
     */
    public static AccountSelectDialog newInstance(CustomerAccountInfo accountInfo) {
        AccountSelectDialog dialog = new AccountSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", accountInfo);
        dialog.setArguments(bundle);

        return dialog;
    }


    /**
     * Returns before any adapter is made when the arguments, the info object or its account list
     * is missing or empty. Otherwise it splits the entries by bizLine: "1" goes to usefulList, "2"
     * to totalList, and anything else, including null, to otherList.
     */
    private void setupRecyclerView(View view) {
        Bundle args = getArguments();
        if (args == null) return;
        CustomerAccountInfo customerInfo = (CustomerAccountInfo) args.getSerializable("data");
        if (customerInfo == null) return;
        List<CustomerAccountInfo.AccountInfo> data = customerInfo.getCustomerAcctInfos();
        if (data == null || data.size() == 0) return;

        List<CustomerAccountInfo.AccountInfo> usefulList = new ArrayList<>();
        List<CustomerAccountInfo.AccountInfo> totalList = new ArrayList<>();
        List<CustomerAccountInfo.AccountInfo> otherList = new ArrayList<>();
        for (CustomerAccountInfo.AccountInfo accountInfo : data) {
            String bizLine = accountInfo.getBizLine();
            if (TextUtils.equals(bizLine, "1")) {
                usefulList.add(accountInfo);
            } else if (TextUtils.equals(bizLine, "2")) {
                totalList.add(accountInfo);
            } else {
                otherList.add(accountInfo);
            }
        }

        // Any entry with another bizLine switches to the plain adapter. The whole list is handed
        // to it, so entries with "1" or "2" are shown as well in that case.
        if (otherList.size() != 0) {
            adapter = new SimpleAccountAdapter(data);
        } else if (usefulList.size() > 0 && totalList.size() == 0) {
            // Only "1" entries are present, for example bizLine values [1, 1], so there is a
            // single list under the customer_account_can title.
            adapter = new CustomerAccountAdapter(usefulList, getString(R.string.customer_account_can));
        } else if (usefulList.size() == 0 && totalList.size() > 0) {
            // Only "2" entries are present, so there is a single list under the
            // customer_account_zong title.
            adapter = new CustomerAccountAdapter(totalList, getString(R.string.customer_account_zong));
        } else {
            // Reached only when both lists are non-empty, because data is non-empty and otherList
            // is empty here. For example, [1, 2, 1] gives two entries in the first section and one
            // in the second.
            adapter = new SectionedAccountAdapter(usefulList, totalList, getString(R.string.customer_account_can), getString(R.string.customer_account_zong));
        }
        RecyclerView recycleView = view.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(adapter);
        // The height cap runs after each layout pass. It is registered only when an adapter was
        // created.
        recycleView.addOnLayoutChangeListener(layoutChangeListener);
    }

    private final View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> adjustHeight(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

    // keeps the list at most 60% of the screen height
    private void adjustHeight(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // On a screen 2000 pixels high the cap is 1200. A list laid out at 1500 is set to 1200,
        // while one at 900 is left alone. The height is only ever lowered here, never restored.
        int targetHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
        if (v.getHeight() > targetHeight) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = targetHeight;
            v.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built before the buttons are wired.
        setupRecyclerView(view);
        view.findViewById(R.id.btn_confirm).setOnClickListener(x -> confirmSelection(x));
        view.findViewById(R.id.btn_cancel).setOnClickListener(x -> onCancel(x));
        // The confirm button takes its background from EngineHolder's theme color, which replaces
        // whatever the layout sets.
        view.findViewById(R.id.btn_confirm).setBackgroundColor(EngineHolder.instance.getThemeColor());
    }

    /**
     * Cancel calls k4 without calling the listener.
     */
    private void onCancel(View view) {
        k4();
    }

    public void setCallback(OnAccountSelectListener listener) {
        this.listener = listener;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment itself adds the returned view to its
        // container.
        return inflater.inflate(R.layout.customer_account_list_dialog_layout, container, false);
    }
}
