/*
 * Supplies the SMS-code login page, with a phone field, a code field, a countdown get-code button
 * and an international dialing code chosen from a popup list. Tapping get-code hands the selected
 * code and the phone text to the SmsSendListener that the parent pager adapter sets. The parent
 * calls resetCountdown once the SMS has been sent. The dialing code starts at
 * CountryCodes.getDefaultCode(), is overwritten in onViewCreated from the popup's selected text,
 * and changes again with each popup selection.
 */
package com.meituan.epassport.libcore.modules.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.CountryCodes;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.utils.ViewUtils;
import unnamed.ActivityUtils2;
import com.meituan.epassport.base.constants.PhoneInterCodes;
import com.meituan.epassport.base.widgets.ListPopupHelper;
import com.meituan.epassport.base.widgets.PopupListAdapter;

import java.util.Locale;

@Deprecated
public class EPassportMobileLoginFragment extends BaseFragment {

    private EditText phoneEdit;
    private CountdownButton getCodeButton;
    private EditText smsCodeEdit;
    /**
     * Null until the pager adapter sets it, and get-code taps do nothing while it is null.
     */
    private SmsSendListener listener;
    private View interCodeContainer;
    private ImageView interCodeArrow;
    private TextView internationalCodeView;
    private ListPopupHelper<Integer> popupWindow;
    /**
     * Kept in step with internationalCodeView. The parent reads it through getInternationalCode
     * when sending an SMS or logging in.
     */
    private int internationalCode = CountryCodes.getDefaultCode();

    public static EPassportMobileLoginFragment newInstance() {
        return new EPassportMobileLoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_mobile_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneEdit = view.findViewById(R.id.phone_number);
        smsCodeEdit = view.findViewById(R.id.sms_code);
        getCodeButton = view.findViewById(R.id.button_getCode);
        getCodeButton.setOnClickListener(this::onGetCodeClick);
        getCodeButton.setCompletionListener(this::onCountdownFinished);
        interCodeContainer = view.findViewById(R.id.inter_code_container);
        interCodeContainer.setOnClickListener(this::onInterCodeClick);
        interCodeArrow = view.findViewById(R.id.inter_code_arrow);
        internationalCodeView = view.findViewById(R.id.international_code);
        View container = view.findViewById(R.id.mobile_container);
        // Runs after every view is found, because the popup listener and the initial text update
        // use interCodeArrow and internationalCodeView.
        showInterCodePopup(container);
    }

    private void onGetCodeClick(View v) {
        if (listener != null) {
            listener.onSendSmsClick(getInternationalCode(), getPhone());
        }
    }

    private void onCountdownFinished() {
        // Called by the button when its countdown completes, so the user can request another code.
        getCodeButton.setButtonEnabled();
    }

    private void onInterCodeClick(View v) {
        // A click on the code container routes here.
        dismissPopup();
    }

    private void showInterCodePopup(View parent) {
        // When the activity is unusable, no popup is created and the field keeps its default code.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (popupWindow == null) {
            // Created once and reused; later calls only replace its listener.
            popupWindow = new ListPopupHelper<Integer>(getActivity());
        }
        popupWindow.setListener(new ListPopupHelper.SelectPopupListener<Integer>() {
            @Override
            public void onShow() {
                // The arrow shows up while the list is open and down once it is dismissed.
                interCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            }

            @Override
            public void onItemSelected(PopupListAdapter.Item<Integer> item) {
                // A selection without data is ignored, keeping the previous code.
                if (item == null || item.getData() == null) {
                    return;
                }
                // For example, data 86 displays "+86" and sets internationalCode to 86.
                internationalCodeView.setText(String.format(Locale.getDefault(), "+%d", item.getData()));
                internationalCode = item.getData();
            }

            @Override
            public void onDismiss() {
                interCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        });
        popupWindow.showAt(parent, PhoneInterCodes.phoneInterCodes, R.layout.epassport_poplist_item);
        // The initial display and value come from the popup's current selection text, parsed by
        // PhoneInterCodes. This replaces the default set on the field.
        internationalCodeView.setText(PhoneInterCodes.stripRegionSuffix(popupWindow.getSelectedText()));
        internationalCode = PhoneInterCodes.parseCountryCode(popupWindow.getSelectedText());
    }

    private void dismissPopup() {
        // Does nothing when showInterCodePopup returned early without creating the popup.
        if (popupWindow != null) {
            popupWindow.showPopup(true);
        }
    }

    public int getInternationalCode() {
        return internationalCode;
    }

    public String getPhone() {
        return ViewUtils.getTextString((TextView) phoneEdit);
    }

    public String getSmsCode() {
        return ViewUtils.getTextString((TextView) smsCodeEdit);
    }

    public void setListener(SmsSendListener listener) {
        this.listener = listener;
    }

    public void resetCountdown() {
        // Starts the button's countdown after a successful send. Before the view is created the
        // button is null and nothing happens.
        if (getCodeButton != null) {
            getCodeButton.startCountdown();
        }
    }
}
