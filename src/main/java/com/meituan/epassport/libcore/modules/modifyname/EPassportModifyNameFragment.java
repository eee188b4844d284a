/*
 * Lets the user change the account's contact name and acts as the view half of
 * ModifyNamePresenter. The fragment shows the current contact from AccountStore and keeps the
 * submit button enabled only while the field holds text. A non-empty name is handed to the
 * presenter, which reports back through onModifySuccess or onModifyError. In both of those, a
 * registered modify-name callback first gets the chance to handle the result before the default
 * toast and close. Pause, destroy and hidden changes are forwarded so the presenter can follow the
 * fragment's lifecycle.
 */
package com.meituan.epassport.libcore.modules.modifyname;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.libcore.ui.fastui.BaseToolBar;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import unnamed.EngineHolder2;
import com.meituan.epassport.base.datastore.AccountStore;
import unnamed.ActivityUtils2;
import com.meituan.epassport.base.widgets.EPassportFormEditText;

import java.util.concurrent.TimeUnit;

public class EPassportModifyNameFragment extends BaseFragment implements ModifyNameView {

    /**
     * Created in onCreate, so it exists before any view callback or lifecycle forward reaches it.
     */
    private ModifyNamePresenter presenter;

    /**
     * Assigned in onViewCreated; submitName reads the entered name from it.
     */
    private EPassportFormEditText nameEditText;

    /**
     * Takes no arguments; everything the screen shows comes from AccountStore and the layout.
     */
    public static EPassportModifyNameFragment newInstance() {
        return new EPassportModifyNameFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its ModifyNameView and calls back into it with
        // results and loading state.
        presenter = new ModifyNamePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_change_name, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseToolBar baseToolBar = view.findViewById(R.id.change_name_tool_bar);
        TextView originNameView = view.findViewById(R.id.origin_account_name);
        nameEditText = view.findViewById(R.id.ep_name_edit);

        // Blank spacer 30 pixels wide and 1 high, added to the left of the input to inset its
        // text.
        View v1 = new View(getContext());

        int marginWidth = 30;

        v1.setLayoutParams(new ViewGroup.LayoutParams(marginWidth, 1));
        nameEditText.addLeftView(v1);

        baseToolBar.addTitleView();

        baseToolBar.getLeftIconView().setOnClickListener(this::onBackClick);
        baseToolBar.setTitleText("修改联系人姓名");
        originNameView.setText("原联系人姓名：" + AccountStore.getContact());

        Button commitButton = view.findViewById(R.id.new_name_complete_button);
        commitButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());

        commitButton.setOnClickListener(this::onCompleteClick);
        // Only the first click in each one-second window gets through, so a quick double tap sends
        // one request.
        RxView.clicks(commitButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onCompleteRxClick);

        // Each text change is mapped to whether the field is non-empty and drives the button's
        // enabled state; textChanges also emits the current text on subscribe, so an empty field
        // starts with the button disabled.
        RxTextView.textChanges(nameEditText.getEditText()).map(EPassportModifyNameFragment::isTextNotEmpty)
                .subscribe(commitButton::setEnabled);
    }

    private void onBackClick(View v) {
        // Nothing to close when ActivityUtils2 reports the host activity unusable.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        getActivity().finish();
    }

    private void onCompleteClick(View view) {
        submitName();
    }

    private void onCompleteRxClick(Void __) {
        submitName();
    }

    /**
     * Static so it can serve directly as the map function; a null or empty sequence yields false.
     */
    private static Boolean isTextNotEmpty(CharSequence editModel) {
        return !TextUtils.isEmpty(editModel);
    }

    /**
     * Guards against empty input with a toast instead of calling the presenter, whichever click
     * handler got here.
     */
    private void submitName() {
        if (!TextUtils.isEmpty(nameEditText.getText())) {
            presenter.modifyName(nameEditText.getText());
        } else {
            showToast("新联系人姓名不可为空");
        }
    }

    @Override
    public void onModifySuccess() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }

        // A modify-name callback that returns true takes over; only when it returns false are the
        // default success toast and finish run.
        if (!CallbackManager.getInstance().getModifyNameCallback().onSuccess(getActivity())) {
            showToast(R.string.epassport_name_changed);
            getActivity().finish();
        }
    }

    @Override
    public void onModifyError(Throwable t) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }

        // ErrorHandler turns the throwable into an EpassportException, which may be null; the
        // callback sees it first, and a true return skips the default toast.
        EpassportException e = ErrorHandler.getInstance().handle(t);
        if (CallbackManager.getInstance().getModifyNameCallback().onFailure(getActivity(), e)) {
            return;
        }

        // Only an exception that exists and is flagged for display is toasted; anything else ends
        // silently.
        if (e != null && e.isShow()) {
            showToast(e.getShowMessage());
        }
    }

    /**
     * Lets the presenter reach the host activity; getActivity returns null once the fragment is
     * detached.
     */
    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    /**
     * This override and the two after it forward the same event to the presenter after the
     * framework's own handling.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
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
}
