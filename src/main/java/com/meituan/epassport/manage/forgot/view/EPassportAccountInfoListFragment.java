/*
 * Lists the accounts found during password recovery and lets the user pick one. The list comes
 * from the host activity through EPassportFindPasswordActivity.getAccInfo. Tapping a row stores
 * that account's ticket back into the activity, then calls the host's
 * StepNavigationListener.onNext to move to the next step. launchType, read from the arguments,
 * selects the page id and key reported to StatisticsUtils on create, start and stop.
 */
package com.meituan.epassport.manage.forgot.view;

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

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.model.AccountExData;
import com.meituan.epassport.base.widgets.AdditionalInformationText;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.forgot.model.AccInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocalizedStrings;
import unnamed.StatisticsUtils;
import unnamed.FindPasswordStatistics;
import com.meituan.epassport.manage.customerv2.StepNavigationListener;

/**
 * 忘记密码，找回帐号列表
 *
 */
public class EPassportAccountInfoListFragment extends BaseFragment {
  private RecyclerView recyclerView;
  private AccountListAdapter adapter;
  private StepNavigationListener listener;
  /**
   * Defaults to 2 when the fragment has no arguments or the key is absent.
   */
  private int launchType = 2;
  
  /**
   * launchType is passed through the arguments Bundle, so it is read back in onCreate rather than
   * set on a field directly.
   */
  public static EPassportAccountInfoListFragment newInstance(final int launchType) {
    EPassportAccountInfoListFragment fragment = new EPassportAccountInfoListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("launch_type", launchType);
    fragment.setArguments(bundle);
    return fragment;
  }
  
  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    // listener stays null when the host context does not implement StepNavigationListener.
    if (context instanceof StepNavigationListener) {
      listener = (StepNavigationListener) context;
    }
  }
  
  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      launchType = getArguments().getInt("launch_type", 2);
    }
    // The same launchType and step value 1 feed onPageCreate, onPageStart and onPageStop, so all
    // three events refer to one page.
    StatisticsUtils.onPageCreate(FindPasswordStatistics.getPageId(launchType, 1));
  }

  @Override
  public void onStart() {
    super.onStart();
    StatisticsUtils.onPageStart(FindPasswordStatistics.getPageId(launchType, 1), FindPasswordStatistics.getPageKey(launchType, 1));
  }

  @Override
  public void onStop() {
    super.onStop();
    StatisticsUtils.onPageStop(FindPasswordStatistics.getPageId(launchType, 1), FindPasswordStatistics.getPageKey(launchType, 1));
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater,
                           @Nullable final ViewGroup container,
                           @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.epassport_fragment_account_info_list, container, false);
  }
  
  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    recyclerView = view.findViewById(R.id.info_rv);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter's list comes from the activity's AccInfo. If getList returns null, getItemCount
    // reports 0 and the list is empty.
    adapter = new AccountListAdapter(EPassportFindPasswordActivity.getAccInfo(getActivity()).getList(),
            EPassportAccountInfoListFragment.this::selectAccount);
    recyclerView.setAdapter(adapter);
  }

  private void selectAccount(AccInfo.Account account) {
    // The ticket is stored before onNext so the following step can read it. The reset-password
    // step reads it through getTicket when its launchType is not 1.
    EPassportFindPasswordActivity.setTicket(getActivity(), account.ticket);
    listener.onNext();
  }

  private interface AccountClickListener {
    void onAccountSelected(AccInfo.Account account);
  }

  private static class AccountViewHolder extends RecyclerView.ViewHolder {
    TextView accountText;
    AdditionalInformationText infoText;
    View divider;
    
    AccountViewHolder(final View itemView) {
      super(itemView);
      accountText = itemView.findViewById(R.id.account_tv);
      infoText = itemView.findViewById(R.id.additional_information_text);
      divider = itemView.findViewById(R.id.line);
    }
  }

  private static class AccountListAdapter extends RecyclerView.Adapter<AccountViewHolder> {
    private final AccountClickListener listener;
    private List<AccInfo.Account> accounts;

    AccountListAdapter(final List<AccInfo.Account> accounts, AccountClickListener listener) {
      this.accounts = accounts;
      this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final AccountViewHolder holder, final int position) {
      // Extra info lines are built in a fixed order: merchant name, then last login time, then the
      // account's own exData. Empty name or time values are skipped.
      final AccInfo.Account account = accounts.get(position);
      holder.accountText.setText(account.login);
      final List<AccountExData> accData = new ArrayList<>();
      if (!TextUtils.isEmpty(account.name)) {
        accData.add(new AccountExData(LocalizedStrings.getString("ep_sdk_merchant_name", "商户名称"),
                account.name));
      }

      if (!TextUtils.isEmpty(account.lastLoginTime)) {
        accData.add(new AccountExData(LocalizedStrings.getString("ep_sdk_last_login", "上次登录"),
                account.lastLoginTime));
      }

      if (account.exData != null) {
        accData.addAll(account.exData);
      }

      // With no extra lines, the info text and its divider are both hidden. Both branches set
      // visibility because holders are recycled.
      if (accData.size() > 0) {
        holder.infoText.setData(accData);
        holder.infoText.setVisibility(View.VISIBLE);
        holder.divider.setVisibility(View.VISIBLE);
      } else {
        holder.infoText.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
      }

      // The lambda captures the account bound at this position, so a tap selects the row the user
      // sees.
      holder.itemView.setOnClickListener(view -> onItemClick(account, view));
    }

    private void onItemClick(AccInfo.Account account, View view) {
      if (listener!= null){
        listener.onAccountSelected(account);
      }
    }

    @Override
    public AccountViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
      return new AccountViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.epassport_item_account_info, parent, false));
    }
    
    @Override
    public int getItemCount() {
      // A null account list is treated as empty.
      if (accounts == null) {
        return 0;
      }
      return accounts.size();
    }
  }
}
