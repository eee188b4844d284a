/*
 * Shows a dialog that lists the accounts bound to one phone number and logs in with the account
 * the user taps. show removes any earlier instance found by tag, passes in the switch response,
 * mobile info, login type, extra parameter and callback, and then adds the new fragment. onCreate
 * creates the presenter. onCreateView sets up the header and asks the presenter to load the
 * accounts, and onAccountsLoaded installs an adapter whose row clicks lead to loginWithAccount.
 * The presenter reports results through the IChooseAccountView methods: a success is first offered
 * to the callback, and a failure shows a toast.
 */
package com.meituan.epassport.base.login.chooseaccount;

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

import com.meituan.epassport.base.CommonDialogFragment;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.R;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.AccountExData;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.NeedAcctSwitch;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.AdditionalInformationText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ChooseAccountCallback;
import unnamed.ChooseAccountPresenter;
import unnamed.DensityUtils3;
import unnamed.IChooseAccountView;
import unnamed.LocalizedStrings;
import unnamed.ResourceHelper;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class EPassportChoseAccountFragment extends CommonDialogFragment implements IChooseAccountView {

    /**
     * Created in onCreate and used by initData, loginWithAccount and the lifecycle overrides, so
     * all of those rely on onCreate having run.
     */
    @Nullable
    private ChooseAccountPresenter presenter;

    /**
     * Picks the presenter call in loginWithAccount. Any value other than "THIRDPARTY_WX" or
     * "THIRDPARTY_NATION", this default included, uses the plain ticket login.
     */
    private String loginType = "THIRDPARTY_DEFAULT";

    private MobileInfoNew mobileInfo;

    private String extraParam;

    /**
     * Starts as a default instance so onLoginSuccess always has a callback to ask;
     * setLoginCallback ignores null so that this default stays in place.
     */
    private ChooseAccountCallback loginCallback = new ChooseAccountCallback();

    /**
     * Set by show through setSwitchInfo and read once, in initData, when the view is created.
     */
    private MobileSwitchResponse switchResponse;

    private AccountAdapter accountAdapter;


    private RecyclerView recyclerView;

    private void initViews(View view) {
        SimpleActionBar titleBar = view.findViewById(R.id.title_bar);
        titleBar.showLeftButton();
        titleBar.setTitle(LocalizedStrings.getString("ep_sdk_select_account", ResourceHelper.getString(R.string.epassport_account_choose_title)));
        // The back button only dismisses the dialog; no login is attempted.
        titleBar.setLeftButtonClickListener(this::onCloseClicked);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        TextView textView = view.findViewById(R.id.account_name_tips);

        // Without mobile info the masked number is empty, so the tip text is shown with a blank
        // where the number would be.
        final String maskedPhoneNumber = mobileInfo != null ? maskPhone(mobileInfo.getMobile()) : "";

        final HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber", maskedPhoneNumber);

        // The masked number is supplied both as the phoneNumber parameter and inside the literal
        // Chinese text passed as the last argument.
        textView.setText(LocalizedStrings.getFormattedString("ep_sdk_multiple_accounts_bind_phone_number", params, String.format("您的手机号 %s 绑定了多个账号，请选择需要登录的账号", maskedPhoneNumber)));
    }

    private void initData() {
        // Loading starts only when the response carries a non-empty account list; otherwise no
        // adapter is ever set and the list stays empty.
        if (switchResponse != null && switchResponse.getNeedAcctSwitch() != null && !switchResponse.getNeedAcctSwitch().isEmpty()) {
            presenter.loadAccounts(switchResponse.getNeedAcctSwitch());
        }
    }

    /**
     * position is the adapter index of the clicked row, and that account's ticket is sent. The WX
     * and NATION logins also pass extraParam, while the plain ticket login does not.
     */
    private void loginWithAccount(int position) {
        if (loginType.equals("THIRDPARTY_WX")) {
            presenter.loginByWxTicket(mobileInfo, accountAdapter.getAccount(position).getTicket(), extraParam);
        } else if (loginType.equals("THIRDPARTY_NATION")) {
            presenter.loginByNationTicket(mobileInfo, accountAdapter.getAccount(position).getTicket(), extraParam);
        } else {
            presenter.loginByTicket(mobileInfo, accountAdapter.getAccount(position).getTicket());
        }
    }

    // 隐藏手机号中间四位
    private String maskPhone(String input) {
        // Null and anything shorter than 11 characters come back unchanged. For "12345678901" the
        // code keeps indices 0-2 and from 7 onward, giving "123****8901". Longer input keeps
        // everything from index 7, so only indices 3-6 are hidden.
        if (input != null && input.length() >= 11) {
            return String.format("%s****%s", input.substring(0, 3), input.substring(7));
        } else {
            return input;
        }
    }

    @Override
    public void onLoginSuccess(TokenBaseModel loginInfo) {
        // 回调未处理时，提示登录成功并关闭页面
        if (!loginCallback.interceptLoginSuccess(loginInfo)) {
            ToastUtils.showToastOnView(getFragmentActivity(), LocalizedStrings.getString("ep_sdk_login_successful", ResourceHelper.getString(R.string.epassport_login_success)), recyclerView);
            // Finishes the whole host activity, not only this dialog.
            getFragmentActivity().finish();
        }
    }

    @Override
    public void onLoginFailure(Throwable e) {
        // A server error shows the server's own message; any other throwable shows the generic
        // login-failure text.
        if (e instanceof ServerException) {
            ToastUtils.showToastOnView(getFragmentActivity(), ((ServerException) e).message, recyclerView);
        } else {
            ToastUtils.showToastOnView(getFragmentActivity(), LocalizedStrings.getString("epassport_login_fail", ResourceHelper.getString(R.string.epassport_login_fail)), recyclerView);
        }


    }

    @Override
    public void onSwitchError(Throwable e) {

    }

    @Override
    public void onSwitchStart() {

    }

    @Override
    public void onTicketError(Throwable e) {

    }

    public void setLoginCallback(ChooseAccountCallback loginCallback) {
        if (loginCallback == null) {
            return;
        }
        this.loginCallback = loginCallback;
    }

    @Override
    public void onAccountsLoaded(List<NeedAcctSwitch> needAcctSwitch) {
        // A new adapter is built for each load, and it copies the list, so later changes to
        // needAcctSwitch do not change the rows shown.
        accountAdapter = new AccountAdapter(needAcctSwitch);
        accountAdapter.setOnItemClickListener(this::loginWithAccount);
        recyclerView.setAdapter(accountAdapter);
    }

    @Override
    public void onSwitchFinish() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Holds the views of one account row. Holders are reused, so bind must reset everything it
     * sets.
     */
    private static class AccountViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        private View lineView;

        private LinearLayout tagContainer;

        private AdditionalInformationText extraInfoText;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            lineView = itemView.findViewById(R.id.line);
            tagContainer = itemView.findViewById(R.id.tag_container);
            extraInfoText = itemView.findViewById(R.id.additional_information_text);
        }

        private TextView createTagView(String text) {
            TextView textView = new TextView(itemView.getContext());
            textView.setText(text);
            textView.setBackgroundResource(R.drawable.epassport_choose_account_tag_bg);
            // Padding of 4 dp left and right, 2 dp top and 1 dp bottom, converted to pixels for
            // the current screen density.
            textView.setPadding(dpToPx(4), dpToPx(2), dpToPx(4), dpToPx(1));

            textView.setTextColor(Color.parseColor("#555555"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            return textView;
        }

        private int dpToPx(int dp) {
            return DensityUtils3.dp2px(itemView.getContext(), dp);
        }

        public void setItemClickListener(View.OnClickListener itemClickListener) {
            itemView.setOnClickListener(itemClickListener);
        }

        public void bind(NeedAcctSwitch data) {
            nameView.setText(data.getLogin());
            // Clearing first matters because a reused holder still shows the previous account's
            // tags; without this, tags would pile up while scrolling.
            tagContainer.removeAllViews();
            if (data.getBizLines() != null) {
                for (int i = 0; i < data.getBizLines().size(); i++) {
                    TextView view = createTagView(data.getBizLines().get(i));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // The 5 dp gap goes only between tags, so the first tag lines up with the
                    // container's edge.
                    if (i != 0) {
                        params.leftMargin = dpToPx(5);
                    }
                    tagContainer.addView(view, params);
                }
            }

            // Rows are listed in a fixed order: merchant name, then last login time, then any
            // extra entries the server supplies.
            List<AccountExData> exDataList = new ArrayList<>();

            if (!TextUtils.isEmpty(data.getName())) {
                exDataList.add(new AccountExData(LocalizedStrings.getString("ep_sdk_merchant_name", "商户名称"), data.getName()));
            }
            if (!TextUtils.isEmpty(data.getLasLoginTime())) {
                exDataList.add(new AccountExData(LocalizedStrings.getString("ep_sdk_last_login", "上次登录"), data.getLasLoginTime()));
            }

            if (data.getExData() != null) {
                exDataList.addAll(data.getExData());
            }

            // The divider line and the extra-info text are shown or hidden together. Hiding both
            // when the list is empty keeps a reused row from showing the previous account's data.
            if (exDataList.size() > 0) {
                extraInfoText.setData(exDataList);
                extraInfoText.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            } else {
                extraInfoText.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }
    }

    private static class AccountAdapter extends RecyclerView.Adapter<AccountViewHolder> {

        private List<NeedAcctSwitch> accounts = new ArrayList<>();

        private OnItemClickListener listener;

        public NeedAcctSwitch getAccount(int index) {
            return accounts.get(index);
        }

        @NonNull
        @Override
        public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.epassport_choose_account_item, parent, false);
            return new AccountViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
            holder.bind(getAccount(position));
            // The click listener keeps the position from bind time and passes it through
            // dispatchItemClick to the fragment's loginWithAccount.
            holder.setItemClickListener((view) -> dispatchItemClick(position, view));
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * A click with no listener set does nothing; the view argument is not used.
         */
        private void dispatchItemClick(int index, View view) {
            if (listener != null) {
                listener.onItemClick(index);
            }
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        /**
         * Copies the given accounts into the adapter's own list, which getAccount and getItemCount
         * then read.
         */
        private AccountAdapter(List<NeedAcctSwitch> accounts) {
            this.accounts.addAll(accounts);
        }

        public interface OnItemClickListener {
            void onItemClick(int index);
        }

    }

    private void onCloseClicked(View view) {
        this.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epassport_fragment_choose_account, container, false);

        // initViews runs first so that recyclerView is assigned before the presenter can report
        // loaded accounts to onAccountsLoaded.
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChooseAccountPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    /**
     * Called by show before the fragment is added, so these fields are set before onCreateView and
     * initData read them.
     */
    private void setSwitchInfo(MobileSwitchResponse switchResponse,
                               MobileInfoNew loginInfo,
                               String loginType,
                               String extraParam) {
        this.switchResponse = switchResponse;
        this.mobileInfo = loginInfo;
        this.extraParam = extraParam;
        this.loginType = loginType;
    }

    public static boolean show(FragmentManager manager,
                               Bundle bundle,
                               MobileInfoNew loginInfo,
                               MobileSwitchResponse switchResponse,
                               String loginType,
                               String extraParams,
                               ChooseAccountCallback callback) {
        // Returns false without showing anything when there is no manager or it is already
        // destroyed.
        if (manager == null || manager.isDestroyed()) {
            return false;
        }
        try {
            // Running pending transactions first lets findFragmentByTag see a dialog whose add has
            // not executed yet. Removing it keeps at most one instance under this tag.
            manager.executePendingTransactions();
            EPassportChoseAccountFragment chooseAccountFragment = (EPassportChoseAccountFragment) manager.findFragmentByTag(EPassportChoseAccountFragment.class.getSimpleName());
            if (chooseAccountFragment != null) {
                manager.beginTransaction().remove(chooseAccountFragment).commitAllowingStateLoss();
            }
            // If creating, configuring or committing the fragment throws, the catch below shows a
            // toast and returns false.
            chooseAccountFragment = EPassportChoseAccountFragment.class.newInstance();
            chooseAccountFragment.setLoginCallback(callback);
            chooseAccountFragment.setArguments(bundle);
            chooseAccountFragment.setSwitchInfo(switchResponse, loginInfo, loginType, extraParams);
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved.
            manager.beginTransaction().add(chooseAccountFragment, EPassportChoseAccountFragment.class.getSimpleName()).commitAllowingStateLoss();
            return true;
        } catch (Throwable throwable) {
            ToastUtils.showToast(EPassportSdkManager.getContext(), LocalizedStrings.getString("ep_sdk_data_abnormal_voice_verification_code_sending_failed", ResourceHelper.getString(R.string.epassport_open_voice_code_fail)));
            return false;
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }
}
