/*
 * Shows the accounts stored on the host EPassportFindPasswordActivity as a list and lets the user
 * pick one. onViewCreated reads the account list from the activity and hands it to a private
 * adapter. Each row's click goes through AccountClickListener to onAccountSelected, which stores
 * that account's ticket on the activity as the reset token and calls nextStep on the attached
 * VerifyListener. The launch type read from the arguments, paired with the constant 1, gives the
 * StatKeys id and key for the page start and end events sent in onStart and onStop.
 */
package com.meituan.epassport.manage.forgot.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportBaseFragment;
import unnamed.VerifyListener;
import com.meituan.epassport.base.network.model.AccountExData;
import com.meituan.epassport.base.track.TrackUtils;
import com.meituan.epassport.base.utils.LocalizedStringUtils;
import com.meituan.epassport.base.widgets.AdditionalInformationText;
import com.meituan.epassport.manage.R;
import unnamed.StatKeys;
import com.meituan.epassport.manage.forgot.model.AccInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoFragment extends EPassportBaseFragment {

    /**
     * Assigned only in onAttach, and only when the host context implements VerifyListener;
     * otherwise it stays null.
     */
    private VerifyListener listener;

    /**
     * Puts launchType in the arguments bundle so the fragment can be recreated with it; onCreate
     * reads it back under the same key.
     */
    public static AccountInfoFragment newInstance(int launchType) {
        AccountInfoFragment fragment = new AccountInfoFragment();
        Bundle args = new Bundle();
        args.putInt("launch_type", launchType);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView recyclerView;

    private AccountAdapter adapter;

    /**
     * Used when there are no arguments or the key is missing.
     */
    private int launchType = 2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VerifyListener) {
            listener = (VerifyListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            launchType = getArguments().getInt("launch_type", 2);
        }
        // Automatic page tracking is switched off for this id, and page start and end are sent by
        // hand in onStart and onStop instead.
        TrackUtils.disableAutoPageTracking(StatKeys.getTrackingId(launchType, 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_account_info_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.info_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps the list returned by the activity. A null list gives zero rows because
        // getItemCount checks for null.
        adapter = new AccountAdapter(EPassportFindPasswordActivity.getAccInfo(getActivity()).getList(), acc -> onAccountSelected(acc));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Saves the chosen account's ticket on the host activity before moving on, so it is already
     * stored when the next step begins; this relies on listener having been set in onAttach.
     */
    private void onAccountSelected(AccInfo.Account acc) {
        EPassportFindPasswordActivity.setResetToken(getActivity(), acc.ticket);
        listener.nextStep();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Uses the same id and key as onStop, so each page start has a matching page end.
        TrackUtils.sendPageStart(StatKeys.getTrackingId(launchType, 1),StatKeys.getTrackingKey(launchType,1));

    }

    @Override
    public void onStop() {
        super.onStop();
        TrackUtils.sendPageEnd(StatKeys.getTrackingId(launchType, 1),StatKeys.getTrackingKey(launchType,1));
    }

    /**
     * Looks up the row's views once per inflated row, so binding a recycled row does not search
     * the view tree again.
     */
    private static class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView accountText;
        AdditionalInformationText additionalInfo;
        View divider;

        AccountViewHolder(View itemView) {
            super(itemView);
            accountText = (TextView) itemView.findViewById(R.id.account_tv);
            additionalInfo = (AdditionalInformationText) itemView.findViewById(R.id.additional_information_text);
            divider = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Lets the adapter report a tapped account without a reference to the fragment; the fragment
     * passes a lambda that calls onAccountSelected.
     */
    private interface AccountClickListener {
        void onClick(AccInfo.Account account);
    }

    private static class AccountAdapter extends RecyclerView.Adapter<AccountViewHolder> {

        private List<AccInfo.Account> accounts;

        private final AccountClickListener clickListener;

        AccountAdapter(List<AccInfo.Account> accounts, AccountClickListener clickListener) {
            this.accounts = accounts;
            this.clickListener = clickListener;
        }

        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.epassport_item_account_info, parent, false));
        }

        @Override
        public void onBindViewHolder(AccountViewHolder holder, int position) {
            // Builds the extra info lines in a fixed order: merchant name, then last login time,
            // then any extra data the account carries. For example, a name "A", an empty
            // lastLoginTime and two exData entries give three lines.
            AccInfo.Account acc = accounts.get(position);
            holder.accountText.setText(acc.login);
            ArrayList<AccountExData> exData = new ArrayList<>();
            if (!TextUtils.isEmpty(acc.name)) {
                exData.add(new AccountExData(LocalizedStringUtils.getString("ep_sdk_merchant_name", "商户名称"), acc.name));
            }
            if (!TextUtils.isEmpty(acc.lastLoginTime)) {
                exData.add(new AccountExData(LocalizedStringUtils.getString("ep_sdk_last_login", "上次登录"), acc.lastLoginTime));
            }
            if (acc.exData != null) {
                exData.addAll(acc.exData);
            }
            // Rows are recycled, so both branches set visibility explicitly; otherwise a reused
            // row could keep showing the extra info and divider of an earlier account.
            if (exData.size() > 0) {
                holder.additionalInfo.setAdditionalInfo(exData);
                holder.additionalInfo.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.additionalInfo.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }
            // The listener is set again on every bind, so the captured account always matches the
            // row's current position.
            holder.itemView.setOnClickListener(v -> onItemClick(acc, v));
        }

        private void onItemClick(AccInfo.Account acc, View v) {
            if (clickListener != null) {
                clickListener.onClick(acc);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView never calls onBindViewHolder on it.
            return accounts != null ? accounts.size() : 0;
        }


    }
}
