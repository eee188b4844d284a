/*
 * Runs the home page's two dialog checks, a migrate/upgrade popup and a payments risk warning,
 * through HomeCardRepository. Each result goes into a private ObservableValue that is exposed
 * under a LiveData type for observers. The risk check runs only on workdays, only when the
 * QUERY_RISK_INFO switch is on, and only if the last query recorded for this merchant is old
 * enough. It records a new query time in SharedPrefs only when the response has no risky entry.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

import android.arch.lifecycle.LiveData;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.main.home.model.to.MigrateUpgradePopupTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoTO;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ResponseObserver;
import unnamed.DateFormats;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sankuai.ngboss.mainfeature.base.PermissionEnum;
import unnamed.FeatureSwitch;
import unnamed.HomeCardRepository;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ObservableValue;
import unnamed.SharedPrefs;

/**
 * @description: 首页弹窗流程ViewModel
 */
public final class HomeDialogViewModel extends StateViewModel {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final HomeCardRepository repository = new HomeCardRepository();
    /**
     * Written only by queryMigrateUpgradePopup; outside code reads it through the LiveData typed
     * field below, which is the same object.
     */
    @NotNull
    private final ObservableValue<MigrateUpgradePopupTO> migrateUpgradePopupData = new ObservableValue<>();
    @NotNull
    private final LiveData<MigrateUpgradePopupTO> migrateUpgradePopup = migrateUpgradePopupData;

    @NotNull
    private final ObservableValue<PaymentsRiskInfoTO> paymentsRiskInfoData = new ObservableValue<>();
    @NotNull
    private final LiveData<PaymentsRiskInfoTO> paymentsRiskInfo = paymentsRiskInfoData;

    @NotNull
    public final LiveData<MigrateUpgradePopupTO> getMigrateUpgradePopup() {
        return migrateUpgradePopup;
    }

    @NotNull
    public final LiveData<PaymentsRiskInfoTO> getPaymentsRiskInfo() {
        return paymentsRiskInfo;
    }

    /**
     * Each early return below skips the request completely, so nothing is published and no time is
     * written.
     */
    public final void queryRiskInfo() {
        if (!DateFormats.Companion.isWorkday()) {
            return;
        }
        if (!FeatureSwitch.getInstance().isEnabled(PermissionEnum.QUERY_RISK_INFO.getCode(), false)) {
            return;
        }
        long lastQueryTime;
        try {
            // The key joins the current merchant number with a fixed suffix, so each merchant has
            // its own last-query time.
            String strB = SharedPrefs.getDefaultInstance().getString(RuntimeEnv.Companion.getInstance().getMerchantNo() + "_risk_request_last_time");
            Intrinsics.checkNotNullExpressionValue(strB, "getString(...)");
            // A null value makes the not-null check throw, and an unparsable one makes parseLong
            // throw; both cases go to the catch block.
            lastQueryTime = Long.parseLong(strB);
        } catch (Exception e) {
            // older versions stored the time as a long
            lastQueryTime = SharedPrefs.getDefaultInstance().getLongOrDefault(RuntimeEnv.Companion.getInstance().getMerchantNo() + "_risk_request_last_time", 0L);
        }
        // 864000000 ms is 10 days (10 × 86,400,000). A query 3 days ago leaves about 259,200,000
        // ms, which is inside the window, so nothing is sent. The default of 0 from the fallback
        // read is far outside the window, so the request goes ahead.
        if (System.currentTimeMillis() - lastQueryTime <= 864000000) {
            return;
        }
        this.repository.queryPaymentsRiskInfo(new ResponseObserver<List<PaymentsRiskInfoTO>>(null) {
            // Errors are ignored and no time is written, so the next call runs the query again.
            @Override
            public void showError(int errCode, String errMessage) {
            }

            @Override
            public void onSuccess2(List<PaymentsRiskInfoTO> data) {
                PaymentsRiskInfoTO raw = null;
                if (data != null) {
                    Iterator<? extends PaymentsRiskInfoTO> it = data.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        PaymentsRiskInfoTO t = it.next();
                        Integer merchantIdSource = t.getMerchantIdSource();
                        // Picks the first entry whose merchantIdSource is 1, whose riskyMerchant
                        // is TRUE and whose riskRuleInfos is non-empty. Any entry that fails these
                        // checks is skipped.
                        if (merchantIdSource != null && merchantIdSource.intValue() == 1 && Intrinsics.areEqual(t.getRiskyMerchant(), Boolean.TRUE)) {
                            Collection riskRuleInfos = t.getRiskRuleInfos();
                            if (!(riskRuleInfos == null || riskRuleInfos.isEmpty())) {
                                raw = t;
                                break;
                            }
                        } else {
                            continue;
                        }
                    }
                }
                // With no qualifying entry, the current time is saved as a string, which blocks
                // further queries for 10 days. When a risky entry is found, no time is saved, so
                // later calls query again and can publish the warning again.
                if (raw == null) {
                    SharedPrefs.getDefaultInstance().putString(RuntimeEnv.Companion.getInstance().getMerchantNo() + "_risk_request_last_time", String.valueOf(System.currentTimeMillis()));
                    return;
                }
                HomeDialogViewModel.this.paymentsRiskInfoData.setValue(raw);
            }
        });
    }

    /**
     * Publishes every successful response to migrateUpgradePopup. Failures are only logged under
     * the migrate_upgrade tag, and nothing is published.
     */
    public final void queryMigrateUpgradePopup() {
        this.repository.queryMigrateUpgradePopup(new ResponseObserver<MigrateUpgradePopupTO>(null) {
            @Override
            public void showError(int errCode, String errMessage) {
                ELog.error("migrate_upgrade", "queryMigrateUpgradePopup msg: " + errMessage);
            }

            @Override
            public void onSuccess2(MigrateUpgradePopupTO data) {
                // A null response throws here instead of publishing null.
                Intrinsics.checkNotNullParameter(data, "data");
                HomeDialogViewModel.this.migrateUpgradePopupData.setValue(data);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
