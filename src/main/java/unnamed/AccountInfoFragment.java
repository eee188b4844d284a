/*
 * Shows a list of accounts to pick from during password recovery. When one is picked, its ticket
 * goes to EPassportFindPasswordActivity.u4 and the host moves on through VerifyListener.onNext.
 * The list comes from getList() on the result of EPassportFindPasswordActivity.j4 for the host
 * activity and is handed to AccountAdapter in onViewCreated, after onCreateView has inflated the
 * layout holding R.id.info_rv. The launch_type argument, read in onCreate, selects the tracking id
 * and key that onStart and onStop pass to StatUtil, so page-start and page-end events use the same
 * pair. Clicks flow from a row through AccountAdapter and AccountSelectListener back to
 * onAccountSelected.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.epassport.base.network.model.AccountExData;
import com.meituan.epassport.base.widgets.AdditionalInformationText;
import com.meituan.epassport.manage.forgot.model.AccInfo;
import com.meituan.epassport.manage.forgot.view.EPassportFindPasswordActivity;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoFragment extends LoadingFragment {

    /**
     * Set in onAttach only when the host context implements VerifyListener; otherwise it stays
     * null.
     */
    private VerifyListener verifyListener;

    private RecyclerView recyclerView;
    private AccountAdapter adapter;

    /**
     * Defaults to 2 both here and as the getInt fallback in onCreate, so a fragment built without
     * newInstance, or without the launch_type key, still tracks with 2.
     */
    private int launchType = 2;

    /**
     * Reached through the adapter's AccountSelectListener for the clicked row; u4 receives the
     * account's ticket first, and only then does the host get onNext.
     */
    private void onAccountSelected(AccInfo.Account account) {
        EPassportFindPasswordActivity.u4(getActivity(), account.ticket);
        verifyListener.onNext();
    }

    /**
     * Stores launchType in the arguments Bundle under launch_type, so it survives fragment
     * recreation and is read back in onCreate.
     */
    public static AccountInfoFragment newInstance(int launchType) {
        AccountInfoFragment fragment = new AccountInfoFragment();
        Bundle args = new Bundle();
        args.putInt("launch_type", launchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VerifyListener) {
            verifyListener = (VerifyListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type", 2);
        }
        // Runs after launchType is read, so automatic page tracking is turned off for the id
        // matching this launch type; onStart and onStop then report the page themselves.
        StatUtil.disableAutoPageTrack(ForgetCodes.getTrackingId(launchType, 1));
    }

    @Override
    public void onStart() {
        super.onStart();
        StatUtil.trackPageStartSimple(ForgetCodes.getTrackingId(launchType, 1), ForgetCodes.getTrackingKey(launchType, 1));
    }

    @Override
    public void onStop() {
        super.onStop();
        StatUtil.trackPageEnd(ForgetCodes.getTrackingId(launchType, 1), ForgetCodes.getTrackingKey(launchType, 1));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.info_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The method reference adapts onAccountSelected to AccountSelectListener; if getList()
        // returns null, getItemCount reports 0 and the list shows nothing.
        adapter = new AccountAdapter(EPassportFindPasswordActivity.j4(getActivity()).getList(), this::onAccountSelected);
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.epassport_fragment_account_info_list, container, false);
    }

    /**
     * Caches the three child views of R.layout.epassport_item_account_info so that each bind does
     * not repeat findViewById.
     */
    private static class AccountViewHolder extends RecyclerView.ViewHolder {

        TextView accountView;
        AdditionalInformationText extraInfo;
        View divider;

        AccountViewHolder(View v) {
            super(v);
            accountView = v.findViewById(R.id.account_tv);
            extraInfo = v.findViewById(R.id.additional_information_text);
            divider = v.findViewById(R.id.line);
        }
    }

    private interface AccountSelectListener {
        void onSelect(AccInfo.Account account);
    }

    /**
     * Renders each account as a row with its login and an optional extra-information block, and
     * routes row clicks to the listener.
     */
    private static class AccountAdapter extends RecyclerView.Adapter<AccountViewHolder> {

        private List<AccInfo.Account> accounts;
        private final AccountSelectListener listener;

        AccountAdapter(List<AccInfo.Account> accounts, AccountSelectListener listener) {
            this.accounts = accounts;
            this.listener = listener;
        }

        /**
         * The View argument is unused; a null listener makes the click do nothing.
         */
        private void onItemClick(AccInfo.Account account, View v) {
            if (listener != null) {
                listener.onSelect(account);
            }
        }

        @Override
        public void onBindViewHolder(AccountViewHolder holder, int position) {
            AccInfo.Account account = accounts.get(position);
            holder.accountView.setText(account.login);
            // Extra entries are built fresh on each bind in a fixed order: merchant name, then
            // last login time, then the account's own exData. For example, name "A", an empty
            // lastLoginTime and exData with two items give three entries.
            List<AccountExData> ex = new ArrayList<>();
            // A null or empty name or lastLoginTime is skipped, so only present fields get a
            // labelled row; the labels come from I18n.getString with a literal fallback.
            if (!TextUtils.isEmpty(account.name)) {
                ex.add(new AccountExData(I18n.getString("ep_sdk_merchant_name", "商户名称"), account.name));
            }
            if (!TextUtils.isEmpty(account.lastLoginTime)) {
                ex.add(new AccountExData(I18n.getString("ep_sdk_last_login", "上次登录"), account.lastLoginTime));
            }
            if(account.exData != null){
                ex.addAll(account.exData);
            }
            // Both branches set visibility because holders are recycled: a holder that showed
            // extra info for one account must hide it for an account with none.
            if(ex.size() > 0){
                holder.extraInfo.a(ex);
                holder.extraInfo.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.extraInfo.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }
            // Replaced on every bind so that a recycled row reports the account now bound to it,
            // not the one it showed before.
            holder.itemView.setOnClickListener(v -> onItemClick(account, v));
        }

        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.epassport_item_account_info, parent, false));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items rather than failing.
            return accounts != null ? accounts.size() : 0;
        }
    }
}
