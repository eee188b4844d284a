/*
 * Drives the sub-account registration form: username, password, confirmation, mobile, nickname and
 * a country code picker. The register button is enabled only while all five text fields hold text,
 * computed reactively from their text changes. A throttled click runs stricter local validation
 * and then calls the presenter. Results come back through the RegisterSubAccountView methods. Each
 * checks that the activity is usable and lets the sub-account callback from CallbackManager handle
 * the event before falling back to a toast or closing the activity. countryCode is shared by the
 * picker and the registration request.
 */
package com.meituan.epassport.libcore.modules.registersubaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.constants.PhoneInterCodes;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.utils.EpassportLogger;
import com.meituan.epassport.base.widgets.ListPopupHelper;
import com.meituan.epassport.base.widgets.PopupListAdapter;
import com.meituan.epassport.constants.CountryCodes;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.subaccount.registersubaccount.RegisterSubAccountPresenterImpl;
import com.meituan.epassport.subaccount.registersubaccount.RegisterSubAccountView;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import unnamed.ActivityUtils2;
import com.meituan.epassport.utils.PhoneUtils;
import unnamed.ResourceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class EPassportRegisterSubAccountFragment extends BaseFragment implements
        RegisterSubAccountView {

    private EditText usernameInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText mobileInput;
    private EditText nicknameInput;
    private Button registerButton;
    private SimpleActionBar actionBar;
    /**
     * Created in onCreate, so it exists before view setup, lifecycle forwarding and result
     * callbacks use it.
     */
    private RegisterSubAccountPresenterImpl presenter;

    private TextView countryCodeText;
    private ImageView countryCodeArrow;
    private ListPopupHelper<Integer> countryCodePopup;

    /**
     * Starts at the default code, then is overwritten by the popup's initial selection and by each
     * pick; submitRegister reads it through getCountryCode.
     */
    private int countryCode = CountryCodes.getDefaultCode();

    public static EPassportRegisterSubAccountFragment newInstance() {
        return new EPassportRegisterSubAccountFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RegisterSubAccountPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_register_sub_account, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        usernameInput = (EditText) view.findViewById(R.id.login_et);
        passwordInput = (EditText) view.findViewById(R.id.password_et);
        confirmPasswordInput = (EditText) view.findViewById(R.id.confirm_password_et);
        mobileInput = (EditText) view.findViewById(R.id.mobile_et);
        nicknameInput = (EditText) view.findViewById(R.id.nickname_et);
        registerButton = (Button) view.findViewById(R.id.register_btn);
        countryCodeArrow = (ImageView) view.findViewById(R.id.international_code_arrow);
        countryCodeText = (TextView) view.findViewById(R.id.international_code_tv);

        // Must follow the lookups of countryCodeText and countryCodeArrow, which the popup
        // listener and the initial sync write to.
        showCountryCodePopup(view.findViewById(R.id.mobile_container));

        // clicks are throttled to one per second
        RxView.clicks(view.findViewById(R.id.international_code_container)).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(v -> onCountryCodeContainerClick());

        RxView.clicks(registerButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> onRegisterClick());
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        // Back finishes the host activity unless ActivityUtils2 reports it unusable.
        actionBar.setLeftClickListener(this::onBackClick);
        bindInputs();
    }

    private void onCountryCodeContainerClick() {
        dismissCountryCodePopup();
    }

    private void onRegisterClick() {
        submitRegister();
    }

    private void onBackClick(@SuppressWarnings("UnusedParameters") View v) {
        if (!ActivityUtils2.isActivityUnusable(getActivity())) {
            getActivity().finish();
        }
    }

    // enables the register button only while every input is non-empty
    private void bindInputs() {
        // combineLatest emits only after every source has emitted once; textChanges emits the
        // current text on subscription, so the button state is computed at once, before any
        // typing.
        List<Observable<CharSequence>> textViewList = new ArrayList<>();
        textViewList.add(RxTextView.textChanges(usernameInput));
        textViewList.add(RxTextView.textChanges(passwordInput));
        textViewList.add(RxTextView.textChanges(confirmPasswordInput));
        textViewList.add(RxTextView.textChanges(mobileInput));
        textViewList.add(RxTextView.textChanges(nicknameInput));
        Observable.combineLatest(textViewList, EPassportRegisterSubAccountFragment::areAllInputsFilled)
                .subscribe(this::updateRegisterButton);
    }

    /**
     * Returns false for any empty value or any value that is not a CharSequence. Example: ["a",
     * "", "b", "c", "d"] gives false, and five non-empty strings give true.
     */
    private static Boolean areAllInputsFilled(Object[] objects) {
        for (Object o : objects) {
            if (o instanceof CharSequence) {
                if (TextUtils.isEmpty((CharSequence) o)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Logs each recomputed state before applying it to the button.
     */
    private void updateRegisterButton(Boolean enabled) {
        EpassportLogger.log("enable", "is enable:" + enabled);
        registerButton.setEnabled(enabled);
    }

    private void submitRegister() {
        if (validateInputs()) {
            // The nickname is sent without any check beyond the button's non-empty gate; the last
            // argument is always null here.
            presenter.register(getUsername(), getPassword(), getCountryCode(), getMobile(),
                    getNickname(), null);
        }
    }

    /**
     * Checks run in order and stop at the first failure with one toast. Example: a valid username
     * and password with a different confirmation shows the mismatch message, and the mobile is not
     * examined.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(getUsername())) {
            showToast(R.string.epassport_login_can_not_be_null);
            return false;
        }
        if (!PhoneUtils.isValidUsername(getUsername())) {
            showToast(R.string.epassport_username_rule);
            return false;
        }
        if (!PhoneUtils.isValidPassword(getPassword())) {
            showToast(R.string.epassport_password_rule);
            return false;
        }
        if (!TextUtils.equals(getPassword(), getConfirmPassword())) {
            showToast(R.string.epassport_confirm_password_not_same);
            return false;
        }
        if (!PhoneUtils.isValidMobile(getMobile())) {
            showToast(R.string.epassport_mobile_illegle);
            return false;
        }
        return true;
    }

    /**
     * Forwards the container click to the popup's showPopup(true); it does nothing if the popup
     * was never created.
     */
    private void dismissCountryCodePopup() {
        if (countryCodePopup != null) {
            countryCodePopup.showPopup(true);
        }
    }


    /**
     * The helper is created once and reused, but the listener is replaced on every call. Returns
     * early, leaving countryCodePopup null, when the activity is unusable.
     */
    private void showCountryCodePopup(View anchor) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (countryCodePopup == null) {
            countryCodePopup = new ListPopupHelper<Integer>(getActivity());
        }
        countryCodePopup.setListener(new ListPopupHelper.SelectPopupListener<Integer>() {

            @Override
            public void onShow() {
                countryCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            }

            @Override
            public void onItemSelected(PopupListAdapter.Item<Integer> popupItem) {
                // A null item or data is ignored, keeping the previous code and label.
                if (popupItem == null || popupItem.getData() == null) {
                    return;
                }
                countryCodeText.setText(String.format(Locale.getDefault(),
                        "+%d", popupItem.getData()));
                countryCode = popupItem.getData();
            }

            @Override
            public void onDismiss() {
                countryCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        });
        countryCodePopup.showAt(anchor, PhoneInterCodes.phoneInterCodes, R.layout.epassport_poplist_item);
        // The initial selection is a text entry: the label gets it with its region suffix
        // stripped, and countryCode gets the number parsed from it.
        countryCodeText.setText(PhoneInterCodes.stripRegionSuffix(countryCodePopup.getSelectedText()));
        countryCode = PhoneInterCodes.parseCountryCode(countryCodePopup.getSelectedText());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy is forwarded to presenter.hide().
        presenter.hide();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden flag is passed to presenter.setLoading.
        presenter.setLoading(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is forwarded to presenter.show().
        presenter.show();
    }

    private String getUsername() {
        return ViewUtils.getTextString((TextView) usernameInput);
    }

    private String getPassword() {
        return ViewUtils.getTextString((TextView) passwordInput);
    }

    private String getConfirmPassword() {
        return ViewUtils.getTextString((TextView) confirmPasswordInput);
    }

    private String getMobile() {
        return ViewUtils.getTextString((TextView) mobileInput);
    }

    private String getNickname() {
        return ViewUtils.getTextString((TextView) nicknameInput);
    }

    private int getCountryCode() {
        // Value last set by the popup, or the default code if no pick happened.
        return countryCode;
    }

    @Override
    public void onRegisterSuccess(SubAccountModel subAccountBean) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // A true return means the host callback handled success; otherwise this fragment shows the
        // success toast and closes the activity.
        if (!CallbackManager.getInstance().getSubAccountCallback().onRegisterSuccess(getHostActivity(), subAccountBean)) {
            showToast(ResourceHelper.getString(R.string.epassport_sub_account_register_success));
            getActivity().finish();
        }
    }

    @Override
    public void onRegisterError(Throwable error) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // The converted exception may be null; the failure callback still receives it, and the
        // message is toasted only when the callback declines and the exception is marked for
        // display.
        EpassportException ex = ErrorHandler.getInstance().handle(error);
        if (!CallbackManager.getInstance().getSubAccountCallback().onRegisterFailure(getActivity(), ex)) {
            if (ex != null) {
                if (ex.isShow()) {
                    showToast(ex.getShowMessage());
                }
            }
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        // May return null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void showLoading() {
        // Loading state is delegated to BaseFragment.setLoading.
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }
}
