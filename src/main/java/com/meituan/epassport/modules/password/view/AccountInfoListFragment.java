/*
 * Shows the accounts found for the find-password flow as a tappable list and hands the chosen one
 * back to the host step listener. The host passes in a shared parameter map through setParams.
 * onResume asks the presenter to load accounts with that map, and the presenter answers through
 * showAccounts or showError. Tapping a row writes its login and part_key into the same map, then
 * either advances with onNext or, for launch type 3, ends the flow with onFinish. The launch type
 * also picks the title, whether the hint is shown and the analytics page ids.
 */
package com.meituan.epassport.modules.password.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.modules.password.contract.FindPasswordStepListener;
import com.meituan.epassport.modules.password.contract.AccountInfoContract;
import com.meituan.epassport.manage.forgot.model.AccInfo;
import com.meituan.epassport.modules.password.presenter.AccountInfoPresenter;
import com.meituan.epassport.modules.password.PasswordTracking;
import com.meituan.epassport.track.AnalyticsTracker;

import java.util.List;
import java.util.Map;

/**
 * 这个页面负责：
 * 找回密码模块中选择租户的页面
 */
public class AccountInfoListFragment extends BaseFragment implements AccountInfoContract.AccountInfoView {

    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView hintView;
    private AccountAdapter adapter;
    private AccountInfoPresenter presenter;
    private FindPasswordStepListener listener;
    /**
     * Map shared with the host and the other steps; the selection is written into it in place so
     * later readers see it.
     */
    private Map<String, String> params;
    /**
     * Defaults to 2 when no arguments were supplied; onCreate replaces it with the stored value.
     */
    private int launchType = 2;

    public static AccountInfoListFragment newInstance(int launchType) {
        AccountInfoListFragment fragment = new AccountInfoListFragment();
        Bundle args = new Bundle();
        args.putInt("launch_type", launchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt falls back to 2 when the key is missing, the same as the field default.
            launchType = getArguments().getInt("launch_type", 2);
        }
        // The presenter takes the launch type, so it is created only after the arguments have been
        // read.
        presenter = new AccountInfoPresenter(this, launchType);
        AnalyticsTracker.trackPageCreate(PasswordTracking.getPageCid(launchType, 1));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.epassport_v2_fragment_account_info_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title_tv);
        hintView = view.findViewById(R.id.hint_tv);
        recyclerView = view.findViewById(R.id.info_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // On first creation adapter is still null and showAccounts attaches it later; when the
        // view is recreated, this line reattaches the existing adapter.
        recyclerView.setAdapter(adapter);
        // Launch type 3 uses the tenant-selection title and hides the hint; every other type shows
        // the choose-account title and the hint.
        titleView.setText(launchType == 3 ?
                R.string.epassport_v2_find_password_select_tenant_title : R.string.epassport_choose_account);
        hintView.setVisibility(launchType == 3 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showAccounts(AccInfo accInfo) {
        if (adapter == null) {
            // The first result creates the adapter with onAccountSelected as its click callback;
            // later results only swap the list.
            adapter = new AccountAdapter(accInfo.getList(), this::onAccountSelected);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setAccounts(accInfo.getList());
        }
    }

    private void onAccountSelected(AccInfo.Account account) {
        // Both values go into the shared map, so the host's onFinish can return them as "login"
        // and "tenant", or the next step can read them.
        params.put("login", account.login);
        params.put("part_key", account.part_key);
        if (listener != null) {
            // Launch type 3 stops after account selection; other types continue to the reset step.
            if (launchType == 3) {
                listener.onFinish();
            } else {
                listener.onNext();
            }
        }
    }


    @Override
    public void showError(Throwable error) {
        handleError(error);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackPageView(PasswordTracking.getPageCid(launchType, 1),
                PasswordTracking.getPageKey(launchType, 1));
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsTracker.trackPageDisappear(PasswordTracking.getPageCid(launchType, 1),
                PasswordTracking.getPageKey(launchType, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading waits until the host has set params, and it runs on every resume, so coming back
        // to this page fetches the list again.
        if (params != null) {
            presenter.loadAccounts(params);
        }
    }

    @Override
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    public void setListener(FindPasswordStepListener listener) {
        this.listener = listener;
    }

    private static class AccountAdapter extends RecyclerView.Adapter {

        private List<AccInfo.Account> accounts;
        private OnAccountClickListener listener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((AccountViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        AccountAdapter(List<AccInfo.Account> accounts, OnAccountClickListener listener) {
            this.accounts = accounts;
            this.listener = listener;
        }

        void setAccounts(List<AccInfo.Account> accounts) {
            this.accounts = accounts;
            // notifyDataSetChanged rebinds every row, because the whole list reference is
            // replaced.
            notifyDataSetChanged();
        }

        public AccountViewHolder createHolder(ViewGroup parent, int viewType) {
            return new AccountViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.epassport_v2_item_account_info, parent, false));
        }

        public void bindHolder(AccountViewHolder holder, int position) {
            AccInfo.Account account = accounts.get(position);
            Resources resources = holder.itemView.getResources();
            String partKey = account.part_key;
            // A missing or "0" part_key means no tenant is shown. For example, with login "abc"
            // and part_key "0", only the tenant text view is visible and it holds the
            // account-format text for "abc". Otherwise the account line shows the login and the
            // tenant line shows the part_key.
            if (TextUtils.isEmpty(partKey) || TextUtils.equals("0", partKey)) {
                holder.accountText.setVisibility(View.GONE);
                holder.tenantText.setText(resources.getString(R.string.epassport_v2_find_password_account_format, account.login));
            } else {
                holder.accountText.setVisibility(View.VISIBLE);
                holder.accountText.setText(resources.getString(R.string.epassport_v2_find_password_account_format, account.login));
                holder.tenantText.setText(resources.getString(R.string.epassport_v2_find_password_tenant_format, account.part_key));
            }
            // The click listener is set on every bind, so a recycled row reports the account at
            // its current position.
            holder.itemView.setOnClickListener(view -> onItemClick(account, view));
        }

        private void onItemClick(AccInfo.Account account, View view) {
            if (listener != null) {
                listener.onClick(account);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of failing.
            return accounts != null ? accounts.size() : 0;
        }
    }

    private interface OnAccountClickListener {
        void onClick(AccInfo.Account account);
    }

    private static class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView tenantText;
        TextView accountText;

        AccountViewHolder(View itemView) {
            super(itemView);
            tenantText = itemView.findViewById(R.id.tenant_tv);
            accountText = itemView.findViewById(R.id.account_tv);
        }
    }
}
