/*
 * Shows a full-screen list of the accounts bound to one phone number and logs in with the account
 * the user taps. showFragment builds a fresh instance and hands it the switch response, mobile
 * info, third-party type, phone number and result handler through setData before adding it.
 * onCreate builds the presenter, and onCreateView builds the views and then passes the account
 * list to the presenter. showAccountSwitch turns a received list into an adapter. A tap passes the
 * row position to one of three presenter login calls chosen by thirdPartyType, and the outcome
 * comes back through onLoginSuccess or onLoginFailed.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.login.model.MobileInfoNew;
import com.meituan.epassport.base.network.model.AccountExData;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.NeedAcctSwitch;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.AdditionalInformationText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.meituan.epassport.R;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class AccountChooseFragment extends FullScreenDialogFragment
        implements AccountChooseView {
    private String phoneNumber;
    private MobileLoginPresenter presenter;
    private MobileInfoNew mobileInfo;
    /**
     * setData overwrites this with the caller's value. loginWithAccount treats every value other
     * than "THIRDPARTY_WX" and "THIRDPARTY_NATION" as the default login.
     */
    private String thirdPartyType = "THIRDPARTY_DEFAULT";
    private RecyclerView recyclerView;
    /**
     * Kept only in this field until onCreateView, where initData reads its account list.
     */
    private MobileSwitchResponse switchResponse;
    /**
     * Stays null until showAccountSwitch runs; loginWithAccount reads the tapped row's account
     * from it.
     */
    private AccountAdapter accountAdapter;


    /**
     * Starts as a default instance, and setLoginResultHandler only ever replaces it with a
     * non-null one, so onLoginSuccess can call it without a null check.
     */
    private TokenValidator loginResultHandler = new TokenValidator();

    /**
     * Keeps the first three digits and everything from index 7 on, with four stars in between. For
     * example, "12345678901" becomes "123****8901". Null or strings shorter than 11 characters
     * come back unchanged.
     */
    private static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return String.format("%s****%s", phone.substring(0, 3),
                phone.substring(7));
    }

    /**
     * Returns true only when a new instance was added. A null or destroyed manager, or any
     * throwable along the way, gives false, and the throwable case also shows a localized toast.
     */
    public static boolean showFragment(android.support.v4.app.FragmentManager manager, Bundle bundleExtras,
                                       MobileInfoNew mobileInfo, MobileSwitchResponse switchResponse,
                                       String partyType, String phoneNumber, TokenValidator resultHandler) {

        if (manager == null || manager.isDestroyed()) {
            return false;
        }

        try {
            // Runs queued transactions first, so an instance added by an earlier call but not yet
            // committed can be found by its tag and removed.
            manager.executePendingTransactions();
            AccountChooseFragment instance = (AccountChooseFragment) manager
                    .findFragmentByTag(AccountChooseFragment.class.getSimpleName());
            if (instance != null) {
                manager.beginTransaction().remove(instance).commit();
            }
            // Handler, arguments and data are set before the add is committed, so they are already
            // in place when onCreate and onCreateView run.
            instance = AccountChooseFragment.class.newInstance();
            instance.setLoginResultHandler(resultHandler);
            instance.setArguments(bundleExtras);
            instance.setData(switchResponse, mobileInfo, partyType, phoneNumber);

            // Tagged with the class's simple name, which is the tag the lookup above uses to find
            // and replace an older instance.
            manager.beginTransaction().add(instance, AccountChooseFragment.class.getSimpleName()).commit();
            return true;
        } catch (Throwable e) {
            ToastUtil2.showSafely(EPassportSdkManager.getContext(),
                    LocalizedStrings.getText("ep_sdk_data_abnormal_voice_verification_code_sending_failed", ResourceUtils.getString(StringIds4.epassport_open_voice_code_fail)));
        }
        return false;
    }

    private void setData(MobileSwitchResponse switchResponse, MobileInfoNew mobileInfo, String thirdPartyType, String phoneNumber) {

        this.switchResponse = switchResponse;
        this.mobileInfo = mobileInfo;
        this.phoneNumber = phoneNumber;
        this.thirdPartyType = thirdPartyType;
    }

    /**
     * Does nothing when there is no switch response or its account list is null or empty. In that
     * case the recycler view gets no adapter and stays blank.
     */
    private void initData() {
        if (switchResponse != null) {
            if (switchResponse.getNeedAcctSwitch() != null && !switchResponse.getNeedAcctSwitch()
                    .isEmpty()) {

                // Runs after initView, so recyclerView exists when the presenter answers via
                // showAccountSwitch.
                presenter.handleAccountSwitch(switchResponse.getNeedAcctSwitch());
            }
        }
    }

    /**
     * Sets up the title bar, whose back button only dismisses this dialog, and the recycler view's
     * vertical layout manager. It then fills in the hint text with the masked phone. When
     * mobileInfo is null the phone is the empty string.
     */
    private void initView(View view) {
        SimpleActionBar actionBar = view.findViewById(R.id.title_bar);
        actionBar.setupBackButton();
        actionBar.setTitle(
                LocalizedStrings.getText("ep_sdk_select_account", ResourceUtils.getString(StringIds4.epassport_account_choose_title)));
        actionBar.setLeftClickListener(this::onTitleBarBack);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        TextView nameTips = view.findViewById(R.id.account_name_tips);
        String phone = "";
        if (mobileInfo != null) {
            phone = maskPhone(mobileInfo.getMobile());
        }
        // The "phoneNumber" key fills the localized template. The Chinese fallback string embeds
        // the same masked number through String.format.
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        nameTips.setText(LocalizedStrings.getFormattedString("ep_sdk_multiple_accounts_bind_phone_number", params,
                String.format("您的手机号 %s 绑定了多个账号，请选择需要登录的账号", phone)));
    }

    /**
     * The position comes from the adapter's click callback and selects which account's ticket is
     * sent. The WeChat and nation logins also pass the raw phoneNumber, while the default login
     * passes only mobile info and ticket.
     */
    private void loginWithAccount(int position) {
        if (thirdPartyType.equals("THIRDPARTY_WX")) {
            presenter.loginByWeChat(mobileInfo, accountAdapter.getAccount(position).getTicket(), phoneNumber);
        } else if (thirdPartyType.equals("THIRDPARTY_NATION")) {
            presenter.loginByNation(mobileInfo, accountAdapter.getAccount(position).getTicket(), phoneNumber);
        } else {
            presenter.loginByDefault(mobileInfo, accountAdapter.getAccount(position).getTicket());
        }
    }

    @Override
    public void onLoginSuccess(TokenBaseModel result) {
        // When isValid returns true, nothing more happens here. Otherwise a success toast is
        // shown, anchored on the recycler view, and the host activity is finished.
        if (loginResultHandler.isValid(result)) {
            return;
        }
        ToastUtil2.showSafelyWithView(getActivity2(),
                LocalizedStrings.getText("ep_sdk_login_successful", ResourceUtils.getString(StringIds4.epassport_login_success)),
                recyclerView);
        getActivity2().finish();
    }

    @Override
    public void showAccountSwitch(List<NeedAcctSwitch> accounts) {
        // Each call builds a new adapter from the given list and replaces any earlier one, so row
        // positions always refer to the latest list.
        accountAdapter = new AccountAdapter(accounts);
        accountAdapter.setOnItemClickListener(this::loginWithAccount);
        recyclerView.setAdapter(accountAdapter);
    }

    @Override
    public void onLoginFailed(Throwable error) {
        // A ServerException shows its own message; any other error shows the generic localized
        // login-failure text.
        if (error instanceof ServerException) {
            ToastUtil2.showSafelyWithView(getActivity2(), ((ServerException) error).message, recyclerView);
        } else {
            ToastUtil2.showSafelyWithView(getActivity2(),
                    LocalizedStrings.getText("epassport_login_fail", ResourceUtils.getString(StringIds4.epassport_login_fail)), recyclerView);
        }
    }

    /**
     * The bind, loading and nation callbacks of AccountChooseView are left empty; this screen only
     * reacts to the account list and to login outcomes.
     */
    @Override
    public void onWeChatBindSuccess() {
    }

    @Override
    public void onWeChatBindFailed(Throwable error) {
    }

    @Override
    public FragmentActivity getActivity2() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it already exists when onCreateView calls initData, which uses it.
        presenter = new MobileLoginPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epassport_fragment_choose_account, container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards the lifecycle event so the presenter can release its own work when the fragment
        // goes away.
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the raw flag, which is true when the fragment becomes hidden.
        presenter.onVisibilityChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    private void onTitleBarBack(View view) {
        dismiss();
    }

    public void setLoginResultHandler(TokenValidator loginResultHandler) {
        if (loginResultHandler == null) {
            return;
        }
        this.loginResultHandler = loginResultHandler;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading2() {
    }

    @Override
    public void onNationBindSuccess() {

    }

    @Override
    public void onNationBindFailed(Throwable e) {

    }

    /**
     * Holds one account row. bind fills it in, and the adapter installs the click listener again
     * on every bind, because holders are recycled.
     */
    private static class AccountViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View divider;
        private LinearLayout tagContainer;
        private AdditionalInformationText additionalInfo;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            divider = itemView.findViewById(R.id.line);
            tagContainer = itemView.findViewById(R.id.tag_container);
            additionalInfo = itemView.findViewById(R.id.additional_information_text);
        }

        /**
         * Builds one business-line tag with 4/2/4/1 dp padding, gray 12sp text and the tag
         * background drawable.
         */
        private TextView createTagView(String tagName) {
            TextView view = new TextView(itemView.getContext());
            view.setText(tagName);
            view.setBackgroundResource(R.drawable.epassport_choose_account_tag_bg);
            view.setPadding(dp(4), dp(2), dp(4), dp(1));
            view.setTextColor(Color.parseColor("#555555"));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.f);
            return view;
        }

        /**
         * Holders are reused, so the earlier row's tags are removed before new ones are added.
         * Extra info is listed as merchant name, then last login, then the server's extra data,
         * and empty names or times are skipped. For example, a name, no login time and two extra
         * items give three rows. With none, the info block and the divider are both hidden.
         */
        public void bind(NeedAcctSwitch account) {
            nameView.setText(account.getLogin());

            tagContainer.removeAllViews();
            if (account.getBizLines() != null) {
                for (int i = 0; i < account.getBizLines().size(); ++i) {
                    // Each business-line entry is cast to String, so a non-string element would
                    // throw here.
                    TextView view = createTagView((String) account.getBizLines().get(i));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                                    .LayoutParams.WRAP_CONTENT);
                    // The first tag gets no left margin and each later tag gets 5 dp, which spaces
                    // the tags without indenting the first one.
                    if (i != 0) {
                        layoutParams.leftMargin = dp(5);
                    }
                    tagContainer.addView(view, layoutParams);
                }
            }

            List<AccountExData> accountExDataList = new ArrayList<>();
            if (!TextUtils.isEmpty(account.getName())) {
                accountExDataList.add(new AccountExData(LocalizedStrings.getText("ep_sdk_merchant_name", "商户名称"),
                        account.getName()));
            }
            if (!TextUtils.isEmpty(account.getLasLoginTime())) {
                accountExDataList.add(new AccountExData(LocalizedStrings.getText("ep_sdk_last_login", "上次登录"),
                        account.getLasLoginTime()));
            }
            if (account.getExData() != null) {
                accountExDataList.addAll(account.getExData());
            }
            if (accountExDataList.size() > 0) {
                additionalInfo.setAdditionalInfo(accountExDataList);
                additionalInfo.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            } else {
                additionalInfo.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }

        /**
         * Converts a dp value to pixels using the context of this row's view.
         */
        private int dp(int input) {
            return DisplayUtils.dp2px(itemView.getContext(), input);
        }

        public void setOnItemClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }

    /**
     * Copies the given list into its own list, so later changes to the caller's list do not change
     * the rows shown.
     */
    private static class AccountAdapter
            extends RecyclerView.Adapter<AccountViewHolder> {
        private List<NeedAcctSwitch> accounts = new ArrayList<>();
        private OnItemClickListener onItemClickListener;

        private AccountAdapter(List<NeedAcctSwitch> accounts) {
            this.accounts.addAll(accounts);
        }

        public NeedAcctSwitch getAccount(int position) {
            return accounts.get(position);
        }

        @Override
        public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AccountViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.epassport_choose_account_item, parent, false));
        }

        @Override
        public void onBindViewHolder(AccountViewHolder holder, int position) {
            holder.bind(getAccount(position));
            // The lambda keeps the position it was bound with and is replaced on every bind. A
            // click with no listener set does nothing.
            holder.setOnItemClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }
    }

}
