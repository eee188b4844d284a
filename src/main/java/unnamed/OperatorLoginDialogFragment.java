/*
 * Runs a bottom dialog for one-tap operator login. onCreate reads the page, login type and
 * operator arguments. onViewCreated binds the views, picks the agreement text for the operator,
 * wires the listeners and creates a MobileOperatorLoginPresenter with this fragment; after that,
 * the overridden view callbacks show the masked phone number, the loading state, toasts and error
 * dialogs. Leaving through the close button, the background or the back key reports close code 0,
 * 1 or 2 respectively before closeDialog runs. Most clicks and exposures also send analytics keyed
 * by the channel that authService derives from operatorType.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.passport.PassportLinkMovementMethod;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.dialogs.BottomDialogFragment;
import com.meituan.passport.dialogs.ConfirmDialog;
import com.meituan.passport.dialogs.LoadingDialogs;
import com.meituan.passport.utils.SpannableHelper;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.PassportButton;

/**
 * Bottom dialog for operator login. Login starts only with the agreement checkbox ticked, and
 * failures open a ConfirmDialog above it.
 */
public class OperatorLoginDialogFragment extends BottomDialogFragment implements LoadingView4 {
    /**
     * Looked up in onViewCreated and null before it; it maps operatorType to the channel string
     * used by most analytics calls here.
     */
    private PreLoginManager authService;
    /**
     * Host captured in onCreate; the LoginActivity checks and close reports read this field, while
     * a few paths call getActivity() afresh.
     */
    private Activity activity;
    private ImageView portraitImage;
    private TextView phoneNumberText;
    private TextView otherLoginText;
    private PassportButton loginButton;
    private MobileOperatorLoginPresenter presenter;
    private int defaultAvatarResId;
    private View agreementTipView;
    private ImageView closeButton;
    /**
     * Stays 0 when operatorType is not "0", "1" or "2", and then the layout's own agreement text
     * is kept.
     */
    private int privacyAgreementResId;
    private LinearLayout checkboxArea;
    // Cached popup x offset; -1 until computed.
    private int popupOffsetX = -1;
    /**
     * Holds the current operator's name when ConfigManager has one, otherwise the non-empty backup
     * argument; it may stay null.
     */
    private String operatorType;
    private String operatorTypeBackup;
    /**
     * Only the latest tip popup is kept, because showPopupWindow dismisses the previous one before
     * replacing it.
     */
    private PopupWindow popupWindow;
    private LinearLayout checkboxAgreementParent;
    private TextView privacyAgreementText;
    private CheckBox checkBox;
    private String loginType;
    private String catePage;

    /**
     * Adds the navigation bar height, with negative values clamped to 0, to the other-login link's
     * bottom margin. Each call adds it again, so this runs once, from onViewCreated.
     */
    private void adjustBottomMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) otherLoginText.getLayoutParams();
        int bottom = NavigationBarUtils.getNavigationBarHeight(activity);
        if (bottom < 0) {
            bottom = 0;
        }
        layoutParams.bottomMargin += bottom;
        otherLoginText.setLayoutParams(layoutParams);
    }

    /**
     * Sends the phone-number view event only when the view is visible and has text. It is called
     * at the end of onViewCreated, so it sees whatever text is set by then.
     */
    private void reportPhoneShown(final TextView tv) {
        if (tv != null && tv.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tv.getText())) {
            String channel = authService.getOperatorChannel(operatorType);
            Analytics4.reportElementView(channel, AccountManager2.getInstance().getChannelLabel(channel), "手机号");
        }
    }

    /**
     * Sends the login-button exposure event only when the button is visible.
     */
    private void reportExposure(final View v, final String channel) {
        if (v != null && v.getVisibility() == View.VISIBLE) {
            Analytics4.reportLoginButtonEvent(channel, "曝光");
        }
    }

    /**
     * Always dismisses with animation; the extra LoginActivity back press happens only when the
     * display type resolves to 3.
     */
    private void closeDialog() {
        dismissWithAnimation();
        FragmentActivity activity = getActivity();
        if (activity instanceof LoginActivity && DisplayTypeResolver.getDisplayType() == 3) {
            ((LoginActivity) activity).onBackPressed();
        }
    }

    // Computes the popup offset once, showing the tip on the first computation.
    private int computePopupOffset() {
        // Any non-negative cached value is reused. A negative result never counts as cached, so it
        // is recomputed, and the popup shown again, on each call.
        if (popupOffsetX >= 0) {
            return popupOffsetX;
        }
        // Centres the checkbox row on screen, moves to the middle of the checkbox and backs off
        // 21dp. For example, screen 1080px, row 900px, checkbox 60px and 21dp = 63px at density 3
        // give 90 + 30 - 63 = 57. It relies on laid-out widths.
        int offset = (getResources().getDisplayMetrics().widthPixels - checkboxAgreementParent.getWidth()) / 2 + checkBox.getWidth() / 2 - Utils.dpToPx(activity, 21);
        // On the first call the popup appears here, and shakeCheckBox shows it again right after;
        // because showPopupWindow dismisses the old window, only one stays.
        showPopupWindow(agreementTipView, offset);
        popupOffsetX = offset;
        return offset;
    }

    /**
     * Does nothing unless hosted by LoginActivity. It stores the marker string first, then presses
     * back, switches to other login and logs the click.
     */
    private void gotoOtherLogin() {
        if (activity instanceof LoginActivity) {
            CachedStringHolder.getInstance().setValue("operator_login_dialog_to_other");
            ((LoginActivity) activity).onBackPressed();
            OperatorLoginHelper.onSwitchToOtherLogin(activity);
            StatisticsReporter2.recordModelClick(this, "b_group_01zfvewt_mc", "c_edycunb");
            PassportLogger.warn("OperatorLoginDialogFragment.gotoOtherLogin", "", "");
        }
    }

    /**
     * Reads cate_page, type and operatorType. The cid type becomes "0" for the three listed page
     * ids and "1" for any other non-empty page; an empty page leaves it as it was.
     */
    private void parseArguments(final Bundle bundle) {
        if (bundle != null) {
            catePage = bundle.getString("cate_page");
            loginType = bundle.getString("type");
            operatorTypeBackup = bundle.getString("operatorType");
        }
        PassportLogger.warn("OperatorLoginDialogFragment.parseArguments", "cid = " + catePage, ",type = " + loginType + ",operatorTypeBackup = " + operatorTypeBackup);
        if (TextUtils.isEmpty(catePage)) {
            return;
        }
        if (TextUtils.equals("c_group_htprgnei", catePage) || TextUtils.equals("c_group_h8tgwbjm", catePage) || TextUtils.equals("c_ozo3qpt", catePage)) {
            OperatorLoginHelper.setCidType("0");
        } else {
            OperatorLoginHelper.setCidType("1");
        }
        PassportLogger.warn("OperatorLoginDialogFragment.parseArguments", "cidType = " + OperatorLoginHelper.getCidType(), "");
    }

    /**
     * No-op until onViewCreated has created the presenter; both the login button and the retry
     * dialog go through here.
     */
    private void retryLogin() {
        if (presenter != null) {
            presenter.triggerLogin();
        }
    }

    /**
     * Background taps report close code 1 and close the dialog, but only once onCreate has
     * captured the activity.
     */
    @Override
    protected void onBackgroundClicked() {
        super.onBackgroundClicked();
        if (activity == null) {
            return;
        }
        AccountManager2.getInstance().reportDialogClose(activity, 1);
        closeDialog();
    }

    @Override
    public void showError(String s, int i) {
        // Messages containing "operator_login_identify" are dropped without any dialog.
        if (!TextUtils.isEmpty(s) && s.contains("operator_login_identify")) {
            return;
        }
        // Resources and the fragment manager used below need an attached fragment.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        String defaultMsg = getResources().getString(StringRes7.passport_operator_login_dialog_text);
        // Whether the identify page is currently visible.
        boolean flag = false;
        Activity activity = this.activity;
        if (activity instanceof LoginActivity) {
            Fragment identifyPage = ((LoginActivity) this.activity).getSupportFragmentManager().findFragmentByTag("identify");
            flag = identifyPage != null && identifyPage.isVisible();
        }
        // Final copy of flag, needed because the anonymous listeners can capture only effectively
        // final locals and flag is reassigned above.
        boolean flag1 = flag;
        // An empty message falls back to the default text before any dialog is built.
        if (TextUtils.isEmpty(s)) {
            s = defaultMsg;
        }

        // Code 101222 gets the retry dialog below, 101190 and 101157 show nothing, and every other
        // code gets the other-login dialog.
        if (i != 101222) {
            if (i == 101190 || i == 101157) {
                return;
            }
            // Only codes 101144, 101116 and 101223 show the incoming message. For example, code
            // 101144 with "X" shows "X", while any other code shows the default text even when a
            // message came in.
            String message = i == 101144 || i == 101116 || i == 101223 ? s : defaultMsg;
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
            builder.setMessage(message);
            builder.setConfirmText(getResources().getString(StringRes7.passport_operator_login_dialog_other_login));
            builder.setCancelText(getResources().getString(StringRes7.passport_operator_login_dialog_cancel));
            builder.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    OperatorLoginDialogFragment.this.gotoOtherLogin();
                }
            });
            builder.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Cancel pops the LoginActivity unless the identify page was visible when the
                    // error arrived.
                    if (OperatorLoginDialogFragment.this.activity instanceof LoginActivity) {
                        if (flag1) {
                            return;
                        }
                        ((LoginActivity) OperatorLoginDialogFragment.this.activity).onBackPressed();
                    }
                }
            });
            ConfirmDialog dialog = builder.build();
            // Both failure dialogs use the same tag and go to the activity's fragment manager, so
            // they are not children of this dialog.
            dialog.show(OperatorLoginDialogFragment.this.getActivity().getSupportFragmentManager(), "OperatorLoginDialogFragment.fail");
            // Hides this dialog's window while the fragment stays, so the confirm dialog stands
            // alone, unless the identify page was visible.
            if (!flag1 && this.getDialog() != null) {
                this.getDialog().hide();
            }
            return;
        }
        // Retry variant: confirm reruns the presenter login and cancel switches to other login,
        // the reverse of the dialog above, where confirm leads to other login.
        ConfirmDialog.Builder builder2 = new ConfirmDialog.Builder();
        builder2.setMessage(s);
        builder2.setConfirmText(getResources().getString(StringRes7.passport_operator_login_dialog_retry));
        builder2.setCancelText(getResources().getString(StringRes7.passport_operator_login_dialog_other_login));
        builder2.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                OperatorLoginDialogFragment.this.retryLogin();
            }
        });
        builder2.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                OperatorLoginDialogFragment.this.gotoOtherLogin();
            }
        });

        ConfirmDialog retryDialog = builder2.build();
        retryDialog.show(OperatorLoginDialogFragment.this.getActivity().getSupportFragmentManager(), "OperatorLoginDialogFragment.fail");
        if (!flag1 && this.getDialog() != null) {
            this.getDialog().hide();
        }
    }

    @Override
    public void showMessage(String s) {
        // Treats s as the phone number; values shorter than 11 characters are ignored and the view
        // keeps its text.
        if (!TextUtils.isEmpty(s) && s.length() >= 11) {
            phoneNumberText.setText(OperatorLoginHelper.maskPhoneNumber(s));
            // With an avatar URL, the image loader is asked to fetch it and its done callback sets
            // the default avatar; without one, the default avatar is set at once.
            String portrait = AvatarUrlHelper.getAvatarUrl(getContext(), s);
            if (!TextUtils.isEmpty(portrait)) {
                ConfigManager.getInstance().getImageLoader().dispatch(portrait, new AvatarLoadCallback());
            } else if (portraitImage != null) {
                portraitImage.setImageResource(defaultAvatarResId);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Skipped when detached, since the child fragment manager needs an attached fragment.
        if (isAdded() && getActivity() != null) {
            LoadingDialogs.dismiss(getChildFragmentManager());
        }
    }

    // Shakes the agreement text, then shows the tip popup.
    protected void shakeCheckBox(final View anchorView, final View warningView) {
        if (anchorView == null || warningView == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimResIds.passport_translate_checkbox_shake);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(final Animation anim) {
                // The popup waits for the shake to end and is anchored to anchorView, which is the
                // tip view in the login-button click.
                OperatorLoginDialogFragment.this.showPopupWindow(anchorView, OperatorLoginDialogFragment.this.computePopupOffset());
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationStart(final Animation animation) {
            }
        });
        // The shake runs on warningView, which is the agreement text in the login-button click.
        warningView.startAnimation(animation);
    }

    @Override
    public void setProgress(int s) {
        // Treats the int as a string resource id and shows it as a toast; nothing happens when
        // detached.
        if (getActivity() != null) {
            PassportToast.make(getActivity(), getString(s)).show();
        }
    }

    /**
     * Shows a 93x28dp tip below anchorView, then lifts it by its own 28dp height so it overlaps
     * the anchor's bottom edge. It returns without showing when there is no context.
     */
    protected void showPopupWindow(final View anchorView, final int offset) {
        int itemLayoutId = LayoutResIds.passport_operator_login_dialog_popupwindow_bg;
        Context context = getContext();
        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(itemLayoutId, (ViewGroup) null);
        // Below API 23 the inflated view loses its background, and the window itself gets the tip
        // drawable instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            view.setBackground((Drawable) null);
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(view, Utils.dpToPx(context, 93), Utils.dpToPx(context, 28));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            popupWindow.setBackgroundDrawable(this.getResources().getDrawable(DrawableResIds2.passport_operator_login_dialog_tip_bg));
        }
        popupWindow.showAsDropDown(anchorView, offset, -Utils.dpToPx(context, 28));
        // Makes the popup non-focusable and outside-touchable; update() applies these flags to the
        // window that is already showing.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * The activity is captured and the arguments parsed before initPageParams, which receives the
     * parsed page and login type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        parseArguments(getArguments());
        AccountManager2.getInstance().initPageParams(catePage, loginType);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched first because the listeners and channel lookups below read it.
        authService = PreLoginManager.getInstance(AppContextHolder4.getAppContext());
        defaultAvatarResId = DrawableResIds2.pic_avatar;
        closeButton = (ImageView) view.findViewById(ViewResIds.operator_login_dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (OperatorLoginDialogFragment.this.activity instanceof LoginActivity) {
                    AccountManager2.getInstance().reportDialogClose(OperatorLoginDialogFragment.this.activity, 0);
                    Analytics4.reportButtonClick("关闭", authService.getOperatorChannel(operatorType));
                    OperatorLoginDialogFragment.this.closeDialog();
                }
            }
        });
        portraitImage = (ImageView) view.findViewById(ViewResIds.operator_login_dialog_portrait);
        agreementTipView = view.findViewById(ViewResIds.operator_login_dialog_agreement_tips);
        checkboxAgreementParent = (LinearLayout) view.findViewById(ViewResIds.operator_login_dialog_checkbox_agreement_parent);
        privacyAgreementText = (TextView) view.findViewById(ViewResIds.operator_login_dialog_privacy_agreement);
        loginButton = (PassportButton) view.findViewById(ViewResIds.operator_login_dialog_operator_login);
        // Every click is reported. Without a ticked checkbox it shakes the agreement text, shows
        // the tip and reports an unaccepted click; otherwise it starts login through retryLogin.
        loginButton.setClickAction(new ClickAction() {
            @Override
            public void onClick(final View v) {
                Analytics4.reportLoginButtonEvent(OperatorLoginDialogFragment.this.authService.getOperatorChannel(operatorType), "点击");
                if (OperatorLoginDialogFragment.this.checkBox == null || !OperatorLoginDialogFragment.this.checkBox.isChecked()) {
                    OperatorLoginDialogFragment.this.shakeCheckBox(OperatorLoginDialogFragment.this.agreementTipView, OperatorLoginDialogFragment.this.privacyAgreementText);
                    AccountManager2.getInstance().reportLoginClick(OperatorLoginDialogFragment.this.activity, false, authService.getOperatorChannel(operatorType));
                    return;
                }
                OperatorLoginDialogFragment.this.retryLogin();
                AccountManager2.getInstance().reportLoginClick(OperatorLoginDialogFragment.this.activity, true, authService.getOperatorChannel(operatorType));
            }
        });
        otherLoginText = (TextView) view.findViewById(ViewResIds.operator_login_dialog_other_login);
        otherLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                OperatorLoginDialogFragment.this.gotoOtherLogin();
                Analytics4.reportOtherLoginClick(OperatorLoginDialogFragment.this.authService.getOperatorChannel(operatorType), "其他方式登录");
            }
        });
        adjustBottomMargin();
        phoneNumberText = (TextView) view.findViewById(ViewResIds.operator_login_dialog_phone_number_content);
        checkBox = (CheckBox) view.findViewById(ViewResIds.operator_login_dialog_checkbox);
        // One listener serves the checkbox and, depending on configuration, either the checkbox
        // area or the whole checkbox-and-agreement row.
        final CheckAreaClickListener checkAreaClickListener = new CheckAreaClickListener();
        checkBox.setOnClickListener(checkAreaClickListener);
        checkboxArea = (LinearLayout) view.findViewById(ViewResIds.operator_login_dialog_checkbox_area);
        if (PassportConfig.isCheckAreaClickEnabled()) {
            checkboxArea.setOnClickListener(checkAreaClickListener);
        } else {
            checkboxAgreementParent.setOnClickListener(checkAreaClickListener);
        }
        // The live operator wins over the backup argument; with neither, operatorType stays null.
        if (ConfigManager.getInstance().getCurrentOperator() != null) {
            operatorType = ConfigManager.getInstance().getCurrentOperator().getName();
        } else if (!TextUtils.isEmpty(operatorTypeBackup)) {
            operatorType = operatorTypeBackup;
        }

        // Operator types "0", "1" and "2" each report an operator name and pick their agreement
        // text; other values change neither.
        if (TextUtils.equals(operatorType, "0")) {
            Analytics4.reportOperatorType("china_tele");
            privacyAgreementResId = StringRes7.passport_login_privacy_agreement_agreed_telecom;

        } else if (TextUtils.equals(operatorType, "1")) {
            Analytics4.reportOperatorType("china_mobile");
            privacyAgreementResId = StringRes7.passport_login_privacy_agreement_agreed_chinamobile;
        } else if (TextUtils.equals(operatorType, "2")) {
            Analytics4.reportOperatorType("china_unicom");
            privacyAgreementResId = StringRes7.passport_login_privacy_agreement_agreed_china_unicom;

        }
        if (privacyAgreementResId != 0) {
            privacyAgreementText.setText(privacyAgreementResId);
        }
        // The movement method handles the agreement's links and reports link clicks through
        // setupLinkClick.
        final PassportLinkMovementMethod movementMethod = new PassportLinkMovementMethod();
        privacyAgreementText.setMovementMethod(movementMethod);
        SpannableHelper.applyPlainLinks(privacyAgreementText);
        // The channel is fixed here for the link and checkbox listeners, while the click listeners
        // look it up again from operatorType on each click.
        String operatorChannel = authService.getOperatorChannel(operatorType);
        setupLinkClick(movementMethod, operatorChannel);
        setupCheckBoxListener(checkBox, operatorChannel);
        // The presenter receives this fragment for both of its arguments before fetchOperatorName
        // is called.
        presenter = new MobileOperatorLoginPresenter(this, this);
        presenter.fetchOperatorName();
        PassportLogger.warn("OperatorLoginDialogFragment.onViewCreated", "", "");
        Analytics4.reportDialogShown(catePage, loginType);
        reportExposure(loginButton, operatorChannel);
        reportPhoneShown(phoneNumberText);
    }


    @Override
    public void showLoading() {
        if (isAdded() && getActivity() != null) {
            LoadingDialogs.show(getChildFragmentManager(), StringRes7.passport_login_loading);
        }
    }

    @Override
    protected View createContentView(final LayoutInflater inflater, final ViewGroup parent) {
        // The back-key listener is attached when the content is created, so the dialog must
        // already exist here.
        getDialog().setOnKeyListener(new BackKeyListener());
        return inflater.inflate(LayoutResIds.passport_fragment_operator_login_dialog, parent, false);
    }

    /**
     * The button argument is unused; only the channel and the new state are reported.
     */
    private void onCheckChanged(String channel, final CompoundButton check, final boolean isChecked) {
        reportCheckboxChange(channel, isChecked);
    }

    private static void reportAgreementClick(String channel) {
        Analytics4.reportAgreementEvent(channel, "弹窗", "点击协议", false);
    }

    protected void reportCheckboxChange(final String source, final boolean isChecked) {
        Analytics4.reportAgreementEvent(source, "弹窗", isChecked ? "勾选协议" : "取消勾选协议", false);
    }

    protected void setupCheckBoxListener(final CheckBox check, final String channel) {
        if (check != null) {
            // Fires on every state change, including the setChecked made by
            // CheckAreaClickListener, so a click on the row sends both this event and that
            // listener's click report.
            check.setOnCheckedChangeListener((compound, checked) -> OperatorLoginDialogFragment.this.onCheckChanged(channel, compound, checked));
        }
    }

    protected void setupLinkClick(final PassportLinkMovementMethod movement, final String channel) {
        if (movement != null) {
            // Each link click in the agreement text reports an agreement click for the channel
            // fixed in onViewCreated.
            movement.setOnLinkClickListener(() -> reportAgreementClick(channel));
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    // The image loader tells only that it is done (it hands no image back): the default avatar shows.
    private class AvatarLoadCallback extends AbstractCallbackBase {
        @Override
        public void onDone() {
            if (portraitImage != null) {
                portraitImage.setImageResource(defaultAvatarResId);
            }
        }
    }

    /**
     * Shared by the checkbox and its surrounding container; it needs the activity captured in
     * onCreate for the label strings.
     */
    private class CheckAreaClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View checkViewOrImageViewWhichCanCheck) {
            if (checkBox == null) {
                return;
            }
            // A direct checkbox click arrives after the CheckBox has toggled itself, so its state
            // is used as is.
            boolean checked = checkBox.isChecked();
            // Clicks outside the checkbox itself toggle it manually.
            if (!(checkViewOrImageViewWhichCanCheck instanceof CompoundButton)) {
                checked = !checked;
                checkBox.setChecked(checked);
            }
            String disagreeToAgree = activity.getResources().getString(StringRes7.passport_operator_login_dialog_checkbox_uncheck);
            // The label follows the state after the click; for example, an unticked box clicked
            // through its row becomes ticked and reports the check label.
            String uncheck = checkBox.isChecked() ? activity.getResources().getString(StringRes7.passport_operator_login_dialog_checkbox_check) : disagreeToAgree;
            AccountManager2.getInstance().reportCheckboxClick(activity, uncheck, authService.getOperatorChannel(operatorType));
        }
    }

    private class BackKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
            // Every key event is logged, and false leaves it unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // Only the key release closes the dialog, so one back press reports close code 2
                // once rather than twice.
                AccountManager2.getInstance().reportDialogClose(OperatorLoginDialogFragment.this.activity, 2);
                OperatorLoginDialogFragment.this.closeDialog();
            }
            PassportLogger.warn("OperatorLoginDialogFragment.OperatorLoginDialogOnKeyListener.onKey", "", "");
            return false;
        }
    }
}
