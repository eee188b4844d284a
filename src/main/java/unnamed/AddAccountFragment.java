/*
 * Screen for adding an account: the user types an account and a password, and the login button
 * passes both to the presenter, which answers through the view callbacks below. The presenter is
 * built in onCreate, before onViewCreated wires the button, and is released in onDestroy. Errors
 * and success go to the service locator's handlers first, and the fragment shows its own toasts
 * only when those return false. A checkbox attached to the password field switches it between
 * masked and plain text.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;

public class AddAccountFragment extends LoadingFragment implements AddAccountView {

    private AddAccountPresenter presenter;
    private EPassportFormEditText accountInput, passwordInput;
    private SimpleActionBar actionBar;

    public static AddAccountFragment newInstance() {
        AddAccountFragment fragment = new AddAccountFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.epassport_fragment_add_account, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onViewCreated, so it exists before any click can reach
        // onLoginClicked.
        presenter = new LoginPresenter5(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with onCreate: the presenter is released with the fragment, not with its view.
        presenter.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        actionBar = view.findViewById(IdRes4.action_bar);
        accountInput = view.findViewById(IdRes4.pfet_input_account);
        passwordInput = view.findViewById(IdRes4.pfet_input_password);
        // The toggle starts unchecked, which matches the masked transformation set just below.
        View checkBox = createPasswordToggle();
        passwordInput.addRightView(checkBox);
        passwordInput.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

        actionBar.setupBackButton();
        Button loginBtn = view.findViewById(IdRes4.account_login_btn);
        loginBtn.setOnClickListener(this::onLoginClicked);

        // Both edit texts and the login button are handed to ButtonEnabler, so the button's state
        // follows the two inputs rather than being set here.
        ButtonEnabler.create().addInput(accountInput.getEditText()).addInput(passwordInput.getEditText()).bind(loginBtn);
    }

    private void onLoginClicked(View view) {
        // Reads both fields at click time; the request and its outcome are left to the presenter,
        // whose replies come back through the AddAccountView methods below.
        presenter.login(accountInput.getText(), passwordInput.getText());
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public FragmentActivity getHostActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void showError(Throwable throwable) {
        // Only ServerException is shown, and only when the service locator's handleError returns
        // false. Any other throwable shows a generic failure toast.
        if (throwable instanceof ServerException
                && !ServiceLocator3.getEighthInstance().handleError(getActivity(), throwable)) {
            showToast(((ServerException) throwable).getErrorMessage());
        } else if (!(throwable instanceof ServerException)) {
            showToast("账号添加失败，请稍后重试");
        }
    }

    @Override
    public void onAddAccountSuccess(TokenBaseModel tokenInfo) {
        // When the locator handles the new account itself (returns true), nothing more happens
        // here; otherwise a success toast is shown and the host activity is closed.
        if (!ServiceLocator3.getEighthInstance().handleAddAccount(getActivity(), tokenInfo)) {
            showToast("账号添加成功");
            getActivity().finish();
        }

    }


    private View createPasswordToggle() {
        CheckBox toggle = new CheckBox(getContext());
        // 24 dp converted to pixels and used for both width and height, so the toggle is square.
        int size = DisplayUtils.dpToPx(getContext(), 24.0F);
        toggle.setLayoutParams(new android.view.ViewGroup.LayoutParams(size, size));
        // A transparent button drawable hides the standard check mark, so only the background
        // resource shows the state.
        toggle.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        toggle.setBackgroundResource(DrawableRes5.epassport_login_password_img_bg);
        toggle.setOnCheckedChangeListener(this::onPasswordVisibilityChanged);
        // The box is already unchecked, so this does not fire the listener set above, and the
        // field keeps the masked method from initViews.
        toggle.setChecked(false);
        return toggle;
    }

    private void onPasswordVisibilityChanged(CompoundButton v, boolean isChecked) {
        if (passwordInput != null) {
            EditText editTextView = passwordInput.getEditText();
            if (editTextView != null) {
                if (isChecked) {
                    editTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor to the end after the swap, for example to position 8 for an
                // 8-character password, so typing continues after the last character.
                editTextView.setSelection(editTextView.length());
            }
        }
    }
}
