/*
 * Drives a form step in which the user completes and verifies legal-person details, and then
 * submits the flow. After the view is built, the presenter loads the stored name, which prefills
 * its first and last characters, and the user types the middle part, the ID card number and the
 * phone number. Each time one of the three inputs loses focus, the current values are saved as a
 * snapshot and sent to the presenter for verification. A successful result sets infoValid and
 * stores a response code. The next button submits only when the privacy box is ticked and the
 * snapshot still matches the fields and has verified. Navigation results go to the host activity
 * through navigator.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.model.LegalPersonInfo;
import com.meituan.epassport.manage.customer.model.LegalPersonResultInfo;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;
import com.meituan.epassport.manage.customer.viewModel.CustomerViewModelHelper;

import java.util.HashMap;
import java.util.Map;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;

public class CustomerAuthenticationFragment extends LoadingFragment implements CustomerAuthView {

  private TextView surnameView;
  private TextView lastNameView;
  private EditText nameEdit;
  private CustomerFormEditText idCardEdit;
  private CustomerFormEditText phoneEdit;

  private TextView preButton;
  private TextView nextButton;

  /**
   * Snapshot of the values last sent for verification; submitVerification compares the live fields
   * against these to tell whether infoValid still applies to what is on screen.
   */
  private String idCardNumber;
  private String fullName;
  private String phoneNumber;

  /**
   * Host activity, cast in onAttach; it receives the onBegin, onSuccess and onError calls made by
   * this fragment.
   */
  private LoadCallback3 navigator;
  private CustomerAuthPresenter presenter;

  private CheckBox privacyCheckBox;

  private TextView privacyTextView;
  /**
   * Set from the last successful verification and also written to the view-model helper, which is
   * where submitVerification reads it back.
   */
  private String responseCode;

  /**
   * True only after onResultSuccess; a failed verification or a changed field sets it back to
   * false.
   */
  private boolean infoValid = false;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view =
        inflater.inflate(LayoutRes2.customer_operator_authentication_layout, container, false);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.getActivity().setTitle("运营商认证");
    // Order matters: initViews must find the views first, because initData writes into
    // privacyTextView and bindListeners attaches to the inputs; the presenter already exists from
    // onCreate.
    initViews(view);
    initData();
    bindListeners();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The customer id is nested under "custom", while the check type sits at the top level of the
    // tracking params.
    Map<String, Object> params = new HashMap<>();
    Map<String, Object> custom = new HashMap<>();
    custom.put("customer_ID", CustomerViewModelHelper.getCustomerId(this.getActivity()));
    params.put("type", CustomerViewModelHelper.getCheckType(this.getActivity()));
    params.put("custom", custom);

    StatUtil
        .trackPageStart("42163124", "c_merchant_ubb2yxsy", params);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      this.getActivity().setTitle("运营商认证");
    }
  }

  private void bindListeners() {
    // When the name input loses focus, the full name is rebuilt from the prefilled first
    // character, the trimmed typed part and the prefilled last character, and spaces are stripped
    // from the ID and phone; the values are saved and, if none is empty, verified; the two other
    // focus handlers repeat the same steps.
    nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          return;
        }

        // For example, surname "A", typed " B " and last name "C" give "ABC"; the typed part is
        // trimmed, but the prefilled parts are not.
        String fullName = surnameView.getText() + nameEdit.getText().toString().trim() + lastNameView.getText();
        String idCardNumber = idCardEdit.getText().replaceAll(" ", "");
        String phoneNumber = phoneEdit.getText().replace(" ", "");

        // The snapshot is saved even when the empty check below fails, so submitVerification sees
        // unchanged values and does not start a second check for the same incomplete input.
        CustomerAuthenticationFragment.this.fullName = fullName;
        CustomerAuthenticationFragment.this.idCardNumber = idCardNumber;
        CustomerAuthenticationFragment.this.phoneNumber = phoneNumber;

        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())
            || TextUtils.isEmpty(CustomerAuthenticationFragment.this.phoneNumber)
            || TextUtils.isEmpty(idCardNumber)) {
          ToastUtil2.showToast(getContext(), "请完善法人信息");
          return;
        }

        submitInfo();
      }
    });

    idCardEdit.setOnEditTextFocusChangeListener(this::onIdCardFocusChanged);
    phoneEdit.setOnEditTextFocusChangeListener(this::onPhoneFocusChanged);
    preButton.setOnClickListener(this::onPreClick);
    nextButton.setOnClickListener(this::onNextClick);
  }

  private void initViews(View view) {
    preButton = view.findViewById(IdRes4.pre_btn);
    nextButton = view.findViewById(IdRes4.next_btn);

    preButton.setTextColor(EngineHolder2.instance.getPrimaryColor());
    nextButton.getBackground().setColorFilter(EngineHolder2.instance.getPrimaryColor(), PorterDuff.Mode.SRC_IN);

    surnameView = view.findViewById(IdRes4.person_surname_tv);
    lastNameView = view.findViewById(IdRes4.person_last_name_tv);
    nameEdit = view.findViewById(IdRes4.person_name_et);
    idCardEdit = view.findViewById(IdRes4.person_id_card_edit);
    phoneEdit = view.findViewById(IdRes4.person_phone_edit);
    privacyCheckBox = view.findViewById(IdRes4.cb_privacy_check);
    privacyTextView = view.findViewById(IdRes4.tv_privacy_check_text);
  }

  /**
   * Same steps as the name handler; submitVerification also calls this with false to force a fresh
   * check when the fields differ from the snapshot.
   */
  private void onIdCardFocusChanged(boolean hasFocus) {
    if (hasFocus) {
      return;
    }

    String fullName = surnameView.getText() + nameEdit.getText().toString().trim() + lastNameView.getText();
    String idCardNumber = idCardEdit.getText().replaceAll(" ", "");
    String phoneNumber = phoneEdit.getText().replace(" ", "");

    CustomerAuthenticationFragment.this.fullName = fullName;
    CustomerAuthenticationFragment.this.idCardNumber = idCardNumber;
    CustomerAuthenticationFragment.this.phoneNumber = phoneNumber;

    if (TextUtils.isEmpty(nameEdit.getText().toString().trim())
        || TextUtils.isEmpty(CustomerAuthenticationFragment.this.phoneNumber)
        || TextUtils.isEmpty(idCardNumber)) {
      ToastUtil2.showToast(getContext(), "请完善法人信息");
      return;
    }

    submitInfo();
  }

  private void onPhoneFocusChanged(boolean hasFocus) {
    if (hasFocus) {
      return;
    }
    String fullName = surnameView.getText() + nameEdit.getText().toString().trim() + lastNameView.getText();
    String idCardNumber = idCardEdit.getText().replaceAll(" ", "");
    String phoneNumber = phoneEdit.getText().replace(" ", "");

    CustomerAuthenticationFragment.this.fullName = fullName;
    CustomerAuthenticationFragment.this.idCardNumber = idCardNumber;
    CustomerAuthenticationFragment.this.phoneNumber = phoneNumber;

    if (TextUtils.isEmpty(nameEdit.getText().toString().trim())
        || TextUtils.isEmpty(CustomerAuthenticationFragment.this.phoneNumber)
        || TextUtils.isEmpty(idCardNumber)) {
      ToastUtil2.showToast(getContext(), "请完善法人信息");
      return;
    }
    submitInfo();
  }

  private void onPreClick(View view) {
    if (navigator != null) {
      navigator.onBegin();
    }
  }

  private void onNextClick(View view) {
    submitVerification();
  }

  /**
   * If any field differs from the snapshot, infoValid is cleared and a new verification is
   * started; unless onResultSuccess has run before the check below, this click ends with the
   * invalid-info toast.
   */
  private void submitVerification() {
    String fullName = surnameView.getText() + nameEdit.getText().toString().trim() + lastNameView.getText();
    String idCardNumber = idCardEdit.getText().replaceAll(" ", "");
    String phoneNumber = phoneEdit.getText().replace(" ", "");
    if (!fullName.equals(this.fullName) || !idCardNumber.equals(this.idCardNumber) || !phoneNumber.equals(this.phoneNumber)) {
      infoValid = false;
      onIdCardFocusChanged(false);
    }

    // The privacy agreement is checked before validity, so an unticked box produces its own toast
    // even when the details are valid.
    if (!privacyCheckBox.isChecked()) {
      ToastUtil2.showToast(getContext(), "请阅读《账号绑定手机号变更协议》");
      return;
    }

    // infoValid is set only by onResultSuccess. It is cleared by onVerifyFailed, or above when a
    // field changed since the last check.
    if (!infoValid) {
      ToastUtil2.showToast(getContext(), "法人信息有误");
      return;
    }

    // The response code comes from the helper, where onResultSuccess stored it; the last argument
    // is true only when the flow mode is FORGET_PASSWORD.
    presenter.submitInfo(CustomerViewModelHelper.getAccountId(getActivity())
        , CustomerViewModelHelper.getRequestCode(getActivity())
        , CustomerViewModelHelper.getResponseCode(getActivity())
        , CustomerViewModelHelper.getCheckType(getActivity())
        , CustomerViewModelHelper.getWorkType(getActivity()) == CustomerFlowMode.FORGET_PASSWORD);
  }

  private void submitInfo() {
    // Sends the saved snapshot fields, not the live inputs, so callers must update the snapshot
    // first, as all three focus handlers do.
    presenter.verifyLegalPersonInfo(CustomerViewModelHelper.getRequestCode(getHostActivity()), fullName, idCardNumber, phoneNumber);
  }

  private void initData() {
    // The span runs from index 4 to 17, end exclusive, which covers the bracketed agreement title;
    // tapping it starts a VIEW intent that carries the agreement page URL as an extra.
    SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读《帐号绑定手机号变更协议》并同意全部条款");
    builder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("yoda://www.meituan.com/knbview"));
        intent.putExtra("url", "https://page.example/html/agreement/index.html");
        // Limits the intent to this app's own package, so only an activity inside the app can
        // handle it.
        intent.setPackage(CustomerAuthenticationFragment.this.getActivity().getPackageName());
        CustomerAuthenticationFragment.this.getActivity().startActivity(intent);
      }

      // The override does not call super, so the span only sets the link colour and does not turn
      // on underlining.
      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#148AFF"));
      }
    }, 4, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Without LinkMovementMethod the TextView passes no taps to the ClickableSpan.
    privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    privacyTextView.setText(builder);

    // Requests the stored name; the result arrives in showLegalPersonInfo, or in onLoadFailed if
    // the load fails.
    presenter.getLegalPersonInfo(CustomerViewModelHelper.getRequestCode(getHostActivity()));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement LoadCallback3, or this cast throws
    // ClassCastException.
    navigator = (LoadCallback3) context;
  }

  @Override
  public FragmentActivity getHostActivity() {
    return getActivity();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter takes this fragment as its view and is released in onDestroy; onViewCreated
    // depends on it already existing.
    presenter = new CustomerAuthPresenterImpl(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override
  public void showLoading() {
    setLoadingVisible(true);
  }

  @Override
  public void hideLoading() {
    setLoadingVisible(false);
  }

  @Override
  public void onRequestError(Throwable throwable) {
    // Server errors reach the navigator; other failures show a toast here.
    if (throwable instanceof ServerException) {
      if (navigator != null) {
        navigator.onError(throwable);
      }
    } else {
      ToastUtil2.showToast(getContext(), "网络异常，请稍后重试");
    }
  }

  @Override
  public void onLoadFailed(Throwable error) {
    // When the stored name cannot be loaded, the name row is hidden, a server message is shown if
    // there is one, and the navigator is told to begin again.
    surnameView.setVisibility(View.GONE);
    nameEdit.setVisibility(View.GONE);
    lastNameView.setVisibility(View.GONE);
    if (error instanceof ServerException) {
      ToastUtil2.showToast(getContext(), ((ServerException) error).getErrorMessage());
    }

    if (navigator != null) {
      navigator.onBegin();
    }
  }

  @Override
  public void showLegalPersonInfo(LegalPersonInfo info) {
    // An empty name leaves the views unchanged. Examples: "ABCD" gives first "A", last "D" and 2
    // editable characters; "AB" gives first "A", no last character and 1 editable character; "A"
    // gives an empty first part and 1 editable character.
    String name = info.getName();
    if (!TextUtils.isEmpty(name)) {
      if (name.length() < 2) {
        ToastUtil2.showToast(getContext(), name.length() + "");
      }

      surnameView.setText(name.length() < 2 ? "" : String.valueOf(name.charAt(0)));

      int filterCount;

      if (name.length() <= 2) {
        lastNameView.setText("");
        lastNameView.setVisibility(View.GONE);
        filterCount = 1;
      } else {
        lastNameView.setText(String.valueOf(name.charAt(name.length() - 1)));
        // The first and last characters are shown, so only the middle ones are typed: a length of
        // 5 gives 3.
        filterCount = name.length() - 2;
        lastNameView.setVisibility(View.VISIBLE);
      }

      // Below 5 characters, the input is 30dp wide per character and capped to that length, so 2
      // characters give 60dp; at 5 or more it is a fixed 150dp and no length filter is set here.
      if (filterCount < 5) {
        nameEdit.setWidth(DisplayUtils.dp2px(getContext(), 30 * filterCount));
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(filterCount)});
      } else {
        nameEdit.setWidth(DisplayUtils.dp2px(getContext(), 150f));
      }

      surnameView.setVisibility(View.VISIBLE);
      nameEdit.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onResultSuccess(LegalPersonResultInfo result) {
    // The code is stored both here and in the helper; submitVerification reads the helper copy.
    responseCode = result.getResponseCode();
    CustomerViewModelHelper.setResponseCode(getActivity(), responseCode);

    infoValid = true;
  }

  @Override
  public void onVerifyFailed(Throwable throwable) {
    // Clears validity, so the next button refuses to submit until a later verification succeeds.
    infoValid = false;
    if (throwable instanceof ServerException) {
      ToastUtil2.showToast(getContext(), ((ServerException) throwable).getErrorMessage());
    } else {
      ToastUtil2.showToast(getContext(), "网络异常，请稍后重试");
    }
  }

  @Override
  public void showCheckingFragment() {
    if (navigator != null) {
      // Forwards the next step to the host by the name "CheckingFragment".
      navigator.onSuccess("CheckingFragment");
    }
  }
}
