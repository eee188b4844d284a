package com.meituan.passport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.passport.pojo.CountryData;
import com.meituan.passport.utils.LogUtils2;

import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.AgreementListener;

/**
 * Base of the passport pages: inflates the page's layout and hands the page its two set-up steps,
 * reading its data when created and binding its views once they exist.
 */
public abstract class BasePassportFragment extends Fragment {

    /** The layout this page inflates. */
    protected abstract int getLayoutId();

    /** Reads the page's arguments and state before its views are made. */
    protected abstract void initData(Bundle savedInstanceState);

    /** Binds the views of the inflated layout. */
    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    /**
     * The country chosen on the country-code page; a page that opened it takes the answer meant
     * for it (its {@link CountryData#getFrom()}).
     */
    protected void onCountryInfoReceived(CountryData countryData) {
    }

    /**
     * The display type of the page (1 the elder one, with larger text), as the page reads it.
     */
    protected int displayType;

    /**
     * Whether the carrier's privacy dialog names the carrier too.
     */
    protected boolean showCarrierInfo;

    /**
     * Shows the carrier's privacy agreement for the user to agree to; agreeing runs the listener.
     * A page with such an agreement shows its own dialog; the base shows none.
     */
    protected void showPrivacyDialog(String carrier, String policyText, View.OnClickListener clickListener) {
    }

    /**
     * Hears the carrier agreement of the page; set by a page that has one.
     */
    protected AgreementListener textListener;

    /**
     * A tap on the agreement's tips, text or check box, handed to the page's agreement listener.
     */
    protected final View.OnClickListener textListenerClick = v -> {
        if (textListener != null) {
            textListener.onTipsClick(v);
        }
    };

    /**
     * The user tapped on without agreeing: the tips show, and the privacy dialog asks for the
     * agreement; agreeing runs the listener, or by default tells the agreement listener.
     */
    protected void showAgreementTips(TextView termView, View tipsView, String carrier, final String policyText,
                                     View.OnClickListener clickListener) {
        if (tipsView != null) {
            tipsView.setVisibility(View.VISIBLE);
        }
        showPrivacyDialog(carrier, policyText, clickListener != null ? clickListener : v -> {
            if (textListener != null) {
                textListener.onAgreed(policyText == null ? "" : policyText);
            }
        });
    }

    /**
     * A tap on a link of the agreement text is logged with the agreement's name.
     */
    protected void setAgreementMovement(PassportLinkMovementMethod movementMethod, final String policyText) {
        movementMethod.setOnLinkClickListener(() -> LogUtils2.log("BasePassportFragment.setAgreementMovement",
                "agreement link clicked", "policy = " + policyText));
    }

    /**
     * A change of the agreement check box is logged with the agreement's name.
     */
    protected void setAgreementCheckBox(CompoundButton checkBox, final String policyText) {
        if (checkBox == null) {
            return;
        }
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> LogUtils2.log("BasePassportFragment.setAgreementCheckBox",
                "agreement checked = " + isChecked, "policy = " + policyText));
    }

    protected void setAgreementChecked(CompoundButton checkBox, boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    /**
     * The phone view of a page, named for its log line as setupLoginTypeView does.
     */
    protected void setupPhoneView(TextView view, String loginType, String page) {
        setupLoginTypeView(view, loginType, page);
    }

    /**
     * Names the log-in flow and the page for the view's log line: a tap on the view is logged.
     */
    protected void setupLoginTypeView(TextView view, final String loginType, final String page) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> LogUtils2.log("BasePassportFragment.setupLoginTypeView", "view clicked",
                "loginType = " + loginType + ", page = " + page));
    }

    /**
     * Reports the view as shown for the log-in way, with the report's fields; the report goes to
     * the passport log.
     */
    protected void initViewReport(View view, String loginType, Map<String, Object> reportInfo) {
        if (view == null) {
            return;
        }
        LogUtils2.log("BasePassportFragment.initViewReport", "view shown",
                "loginType = " + loginType + ", info = " + reportInfo);
    }

    /**
     * Reports the log-in button as shown for the log-in way; the report goes to the passport log.
     */
    protected void initButtonReport(View button, String loginType) {
        if (button == null) {
            return;
        }
        LogUtils2.log("BasePassportFragment.initButtonReport", "button shown", "loginType = " + loginType);
    }

    /**
     * Hears the country-code page's "country_info" broadcast, whose "data" extra holds the chosen
     * country as JSON, and hands it to the page while the page lives.
     */
    public static class CountryInfoBroadcastReceiver extends BroadcastReceiver {

        private final WeakReference<BasePassportFragment> fragmentRef;

        public CountryInfoBroadcastReceiver(BasePassportFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BasePassportFragment fragment = fragmentRef.get();
            if (fragment == null || intent == null || intent.getExtras() == null
                    || intent.getExtras().get("data") == null) {
                return;
            }
            CountryData countryData;
            try {
                countryData = new Gson().fromJson(intent.getExtras().get("data").toString(), CountryData.class);
            } catch (Exception e) {
                return;
            }
            fragment.onCountryInfoReceived(countryData);
        }
    }
}
