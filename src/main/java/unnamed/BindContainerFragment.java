/*
 * Hosts two child fragments in one container and swaps between them, with onConfirm showing the
 * primary one and onCancel the secondary one. Each swap is skipped when its target is already
 * visible. Both children are built before the layout is inflated and get the same code from the
 * arguments. Because onStart calls onConfirm, the primary fragment is the one shown at start. The
 * phone number is reported only while the secondary fragment is on screen.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BindContainerFragment extends LoginFragment2 implements ConfirmListener {

    private ForgetPasswordFragment primaryFragment;

    private PhoneLoginFragment secondaryFragment;

    private String code = "";

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments or a missing key leave code as the empty string.
            code = bundle.getString("code", "");
        }
        // Runs on every content-view creation, so each recreation builds fresh child fragments
        // that call back into this class through setListener.
        primaryFragment = ForgetPasswordFragment.newInstance(getWechatPresenter(), getMobilePresenter(), getViewModel());
        primaryFragment.setListener(this);
        primaryFragment.setWxCode(code);
        secondaryFragment = PhoneLoginFragment.newInstance(getWechatPresenter(), getMobilePresenter(), getViewModel());
        secondaryFragment.setListener(this);
        secondaryFragment.setAuthCode(code);
    }

    @Override
    public void onConfirm() {
        // 防止fragment重复
        if (primaryFragment.isVisible()) {
            return;
        }
        primaryFragment.replaceFragment(ContainerIds.ng_bind_container, this);
    }

    @Override
    public void onCancel() {
        if (secondaryFragment.isVisible()) {
            return;
        }
        secondaryFragment.replaceFragment(ContainerIds.ng_bind_container, this);
    }

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        initView();
        return inflater.inflate(FragmentLayouts.ng_fragment_bind, container, false);
    }

    /**
     * Every start shows the primary fragment, and if it is still visible from before, onConfirm
     * returns without replacing it.
     */
    @Override
    public void onStart() {
        super.onStart();
        onConfirm();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setTitle("");
        this.setRightVisibility(false);
        this.setTitleBarVisibility(true);
    }

    @Override
    public String getMobileNo() {
        // Returns an empty string while the secondary fragment is hidden, so the primary view
        // never supplies a phone number.
        return secondaryFragment.isVisible() ? secondaryFragment.getPhone() : "";
    }

    @Override
    public void onComplete() {
        // Completion goes only to the secondary fragment, whichever child is showing.
        secondaryFragment.onSendCodeSuccess();
    }
}
