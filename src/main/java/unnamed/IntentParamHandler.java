/*
 * Copies the launching activity's intent parameters into PassportConfig: a needrisk flag and a
 * numeric partner id. Each setting is read first from the intent extras. When the intent carries a
 * data URI with a path, that URI's query parameter then overwrites it. Any throwable is reported
 * to ErrorLogger3 instead of propagating.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.PassportConfig;

public class IntentParamHandler {
    FragmentActivity activity;

    public IntentParamHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    private void handlePartnerParam() {
        try {
            // Without the extra, the partner is reset to -1 rather than left at its earlier value.
            if (getActivityIntent().hasExtra("partner")) {
                PassportConfig.setPartner(getActivityIntent().getIntExtra("partner", -1));
            } else {
                PassportConfig.setPartner(-1);
            }
            Uri uri = getActivityIntent().getData();
            if (uri != null && (uri.getPath() != null)) {
                // The URI overrides the extra. For example, extra partner=5 with URI query
                // partner=abc ends as -1 after the NumberFormatException, and a URI that has no
                // partner also gives -1.
                if (!TextUtils.isEmpty(uri.getQueryParameter("partner"))) {
                    int partner;
                    try {
                        partner = Integer.parseInt(uri.getQueryParameter("partner"));
                    } catch (NumberFormatException nfe) {
                        partner = -1;
                    }
                    PassportConfig.setPartner(partner);
                } else {
                    PassportConfig.setPartner(-1);
                }
            }
        } catch (Throwable e) {
            ErrorLogger3.report(e);
        }
    }

    private void handleNeedRiskParam() {
        try {
            // Only the key's presence counts, not its value, so a needrisk extra set to false
            // still turns the flag on.
            if (getActivityIntent().hasExtra("needrisk")) {
                PassportConfig.setNeedRisk(true);
            } else {
                PassportConfig.setNeedRisk(false);
            }
            Uri uri = getActivityIntent().getData();
            if (uri != null && (uri.getPath() != null)) {
                if (!TextUtils.isEmpty(uri.getQueryParameter("needrisk"))) {
                    PassportConfig.setNeedRisk(true);
                } else {
                    PassportConfig.setNeedRisk(false);
                }
            }
        } catch (Throwable e) {
            ErrorLogger3.report(e);
        }
    }

    public void handleIntentParams() {
        handleNeedRiskParam();
        handlePartnerParam();
    }

    private Intent getActivityIntent() {
        return activity.getIntent();
    }

}
