/*
 * Shows, as a dialog fragment, the accounts bound to one phone number and switches login to the
 * one the user taps. The static show method installs a single tagged instance and gives it the
 * switch response, the phone info and optional business key and value. When the view is created, a
 * non-empty account list is passed to the AccountPresenter, which returns it through
 * onAccountsLoaded. A tap sends the chosen account's ticket back to the presenter. Switch results
 * go to an AccountResponseHandler; when it does not handle a success, the fragment shows a toast
 * and finishes the host activity.
 */
package com.meituan.epassport.libcore.modules.chooseaccount;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.EPassportContext;
import com.meituan.epassport.R;
import com.meituan.epassport.libcore.modules.base.CommonDialogFragment;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.NeedAcctSwitch;
import com.meituan.epassport.libcore.utils.DensityUtils;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.utils.ToastUtils;
import com.meituan.epassport.widgets.v2.EPassportTitleBar;

import java.util.ArrayList;
import java.util.List;

public class EPassportChoseAccountFragment extends CommonDialogFragment implements AccountView {
    private RecyclerView recyclerView;
    private MobileSwitchResponse switchResponse;
    private MobileInfoNew mobileInfo;
    private boolean hasExtraParams;
    private String bizKey;
    private String bizValue;
    private AccountPresenter presenter;
    private AccountAdapter adapter;
    /**
     * Default handler, kept when show or setResponseHandler receives null.
     */
    private AccountResponseHandler responseHandler = new AccountResponseHandler();

    public static boolean show(FragmentManager manager, Bundle data, MobileInfoNew mobileInfo, MobileSwitchResponse switchResponse, boolean hasExtraParams, String bizKey, String bizValue, AccountResponseHandler handler) {
        // A null or destroyed manager cannot take a transaction, so show returns false without
        // doing anything.
        if (manager != null && !manager.isDestroyed()) {
            try {
                // Running pending transactions first makes an instance that was just added
                // findable by its tag, so it can be removed below.
                manager.executePendingTransactions();
                EPassportChoseAccountFragment old = (EPassportChoseAccountFragment) manager.findFragmentByTag(EPassportChoseAccountFragment.class.getSimpleName());
                // At most one instance is kept under the class's simple-name tag: an older one is
                // removed before the new one is added.
                if (old != null) {
                    manager.beginTransaction().remove(old).commitAllowingStateLoss();
                }

                EPassportChoseAccountFragment ff = (EPassportChoseAccountFragment) EPassportChoseAccountFragment.class.newInstance();
                ff.setResponseHandler(handler);
                ff.setArguments(data);
                // The switch data is set in fields before the add is committed, so onCreateView
                // can read it when the view is built.
                ff.setSwitchData(switchResponse, mobileInfo, hasExtraParams, bizKey, bizValue);
                manager.beginTransaction().add(ff, EPassportChoseAccountFragment.class.getSimpleName()).commitAllowingStateLoss();
                return true;
            } catch (Throwable throwable) {
                // Any failure while creating or adding the fragment is caught: the user sees a
                // toast built from the global EPassportContext, and show returns false.
                ToastUtils.showToast(EPassportContext.context, EPassportContext.context.getString(R.string.epassport_open_voice_code_fail));
                return false;
            }
        } else {
            return false;
        }
    }

    public void setResponseHandler(AccountResponseHandler handler) {
        // Null is ignored, so responseHandler is never null and onSwitchSuccess can call it
        // without a check.
        if (handler == null) {
            return;
        }
        responseHandler = handler;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccountPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epassport_fragment_choose_account, container, false);
        initViews(view);
        // Called after initViews, so recyclerView is set before onAccountsLoaded attaches the
        // adapter.
        showAccounts();
        return view;
    }

    private void setSwitchData(MobileSwitchResponse switchResponse, MobileInfoNew mobileInfo, boolean val, String key, String bizValue) {
        this.switchResponse = switchResponse;
        this.mobileInfo = mobileInfo;
        bizKey = key;
        this.bizValue = bizValue;
        hasExtraParams = val;
    }

    private void initViews(View view) {
        EPassportTitleBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.setLeftOnClickListener(v -> onBackClick(v));
        recyclerView = view.findViewById(R.id.recycler_view);
        final LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        TextView tv = view.findViewById(R.id.account_name_tips);
        // With no mobile info, the prompt is formatted with an empty string.
        tv.setText(String.format("您的手机号 %s 绑定了多个账号，请选择需要登录的账号", mobileInfo != null ? maskPhone(mobileInfo.getMobile()) : ""));
    }

    private void onBackClick(View v) {
        dismiss();
    }

    private void showAccounts() {
        // A null or empty account list never reaches the presenter, so no adapter is set and the
        // list stays empty.
        if (switchResponse != null && switchResponse.getNeedAcctSwitch() != null
                && !switchResponse.getNeedAcctSwitch().isEmpty()) {
            presenter.loadAccounts(switchResponse.getNeedAcctSwitch());
        }
    }

    private String maskPhone(String phone) {
        // Null or anything shorter than 11 characters is returned unchanged, so short numbers are
        // shown unmasked.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7 on: "13812345678" gives
        // "138" + "****" + "5678" = "138****5678".
        return String.format("%s****%s", phone.substring(0, 3), phone.substring(7));
    }

    @Override
    public void onAccountsLoaded(List<NeedAcctSwitch> accounts) {
        adapter = new AccountAdapter(accounts);
        adapter.setItemClickListener((index) -> onAccountClicked(index));
        recyclerView.setAdapter(adapter);
    }

    private void onAccountClicked(int index) {
        // The business key and value are sent only when show was called with hasExtraParams true;
        // otherwise only the phone info and the account ticket are sent.
        if (hasExtraParams) {
            presenter.switchAccountWithParams(mobileInfo, adapter.getItem(index).getTicket(), bizKey, bizValue);
        } else
            presenter.switchAccount(mobileInfo, adapter.getItem(index).getTicket());
    }

    @Override
    public void onSwitchSuccess(MobileSwitchResponse switchResponse) {
        // A handler that returns true owns what happens next; on false, the default is a
        // login-success toast and finishing the host activity.
        if (!responseHandler.handleSwitchResponse(switchResponse)) {
            ToastUtils.showToast(getFragmentActivity(), getString(R.string.epassport_login_success));
            getFragmentActivity().finish();
        }
    }

    @Override
    public void onSwitchIgnoredError(Throwable throwable) {
        // do nothing
    }

    @Override
    public void onSwitchError(Throwable throwable) {
        // A ServerException's own message is shown; any other error shows the generic
        // login-failure string.
        if (throwable instanceof ServerException) {
            ServerException ex = (ServerException) throwable;
            ToastUtils.showToast(getFragmentActivity(), ex.message);
        } else {
            ToastUtils.showToast(getFragmentActivity(), getString(R.string.epassport_login_fail));
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        // do nothing
    }

    @Override
    public void hideLoading() {
        // do nothing
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged, onPause and onDestroy are each passed to the presenter after the
        // framework's own handling.
        presenter.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onIdle() {
        // do nothing
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    private static class AccountAdapter extends RecyclerView.Adapter<AccountViewHolder> {
        private List<NeedAcctSwitch> accounts = new ArrayList<>();
        private ItemClickListener itemClickListener;

        private AccountAdapter(List<NeedAcctSwitch> accounts) {
            // Copies the given items into the adapter's own list, so later changes to the caller's
            // list do not change the rows.
            this.accounts.addAll(accounts);
        }

        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(AccountViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public AccountViewHolder inflateItem(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epassport_choose_account_item, parent, false);
            return new AccountViewHolder(view);
        }

        public NeedAcctSwitch getItem(int index) {
            return accounts.get(index);
        }

        public void setItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
        }

        public void bindItem(AccountViewHolder holder, int position) {
            holder.bind(getItem(position));

            // The position captured at bind time is the index passed to the listener, which uses
            // it with getItem to find the account's ticket.
            holder.setOnClickListener((view) -> onItemClicked(position, view));
        }

        private void onItemClicked(int position, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        public static interface ItemClickListener {
            void onItemClick(int index);
        }
    }

    private static class AccountViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private LinearLayout tagContainer;
        private TextView loginTime;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            tagContainer = itemView.findViewById(R.id.tag_container);
            loginTime = itemView.findViewById(R.id.login_time);
        }

        public void bind(NeedAcctSwitch account) {
            name.setText(account.getLogin());

            // Holders are reused for other rows, so the old tags are cleared first; otherwise the
            // previous account's tags would remain alongside the new ones.
            tagContainer.removeAllViews();
            if (account.getBizLines() != null) {
                for (int i = 0; i < account.getBizLines().size(); i++) {
                    TextView tagView = createTagView((String) account.getBizLines().get(i));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Tags after the first get a 5dp left margin, so a row of tags reads tag, gap,
                    // tag, with no gap before the first.
                    if (i != 0) {
                        lp.leftMargin = dpToPx(5);
                    }
                    tagContainer.addView(tagView, lp);
                }
            }

            // An empty or null last-login time hides the line entirely rather than showing the
            // label with nothing after it.
            if (TextUtils.isEmpty(account.getLasLoginTime())) {
                loginTime.setVisibility(View.GONE);
            } else {
                loginTime.setVisibility(View.VISIBLE);
                loginTime.setText(String.format("上次登录：%s", account.getLasLoginTime()));
            }
        }


        public void setOnClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }

        private TextView createTagView(String loginType) {
            TextView textView = new TextView(itemView.getContext());
            textView.setText(loginType);
            textView.setBackgroundResource(R.drawable.epassport_choose_account_tag_bg);
            // Padding is 4dp left and right, 2dp top and 1dp bottom, converted to pixels for this
            // item's context.
            textView.setPadding(dpToPx(4), dpToPx(2), dpToPx(4), dpToPx(1));
            textView.setTextColor(Color.parseColor("#555555"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            return textView;
        }

        /**
         * Converts with the item view's context, so the result follows that context's display
         * density.
         */
        private int dpToPx(int dp) {
            return DensityUtils.dpToPx(itemView.getContext(), dp);
        }
    }
}
