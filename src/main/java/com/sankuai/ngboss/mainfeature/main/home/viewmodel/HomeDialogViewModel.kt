/*
 * Fetches two home-screen popup payloads through HomeRepository and exposes each as read-only
 * LiveData backed by a private MutableLiveData, so only this class writes them. The
 * migrate-upgrade query publishes whatever the repository returns. The payments-risk query runs
 * only on a workday and when the risk-info permission check passes, then publishes one matching
 * entry.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.base.ActionCode
import com.sankuai.ngboss.mainfeature.main.home.model.HomeRepository
import com.sankuai.ngboss.mainfeature.main.home.model.to.MigrateUpgradePopupTO
import com.sankuai.ngboss.mainfeature.main.home.model.to.PaymentsRiskInfoTO
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import com.sankuai.ngboss.mainfeature.patrol.utils.DateUtils

class HomeDialogViewModel: StateViewModel() {

    companion object {
    }
    private val homeRepository = HomeRepository()

    private val migrateUpgradePopupData: MutableLiveData<MigrateUpgradePopupTO> =
        MutableLiveData<MigrateUpgradePopupTO>()
    val migrateUpgradePopup: LiveData<MigrateUpgradePopupTO> = migrateUpgradePopupData

    private val paymentsRiskInfoData: MutableLiveData<PaymentsRiskInfoTO> =
        MutableLiveData<PaymentsRiskInfoTO>()
    val paymentsRiskInfo: LiveData<PaymentsRiskInfoTO> = paymentsRiskInfoData

    fun queryMigrateUpgradePopup() {
        homeRepository.fetchMigrateUpgradePopup(object :
            NgBossCallback<MigrateUpgradePopupTO>(null) {
            override fun onSuccess(data: MigrateUpgradePopupTO) {
                migrateUpgradePopupData.value = data
            }

            // A failed request is only logged, and the previously published popup value stays as
            // it was.
            override fun onError(errCode: Int, msg: String?) {
                ELog.e(
                    "migrate_upgrade",
                    "queryMigrateUpgradePopup msg: $msg"
                )
            }

        })
    }

    fun queryPaymentsRiskInfo() {
        // These guards return before any network request is made.
        if (!DateUtils.isWorkday()) {
            return
        }
        if (!PermissionManager.getInstance().checkPermission(ActionCode.QUERY_RISK_INFO.code, false)) {
            return
        }
        homeRepository.fetchPaymentsRiskInfo(object :
            NgBossCallback<List<PaymentsRiskInfoTO>?>(null) {
            override fun onSuccess(value: List<PaymentsRiskInfoTO>?) {
                // A null list publishes nothing.
                if (value != null) {
                    // first entry that is a risky merchant with at least one risk rule
                    val findAll = value.filter { paymentsRiskInfoTO ->
                        paymentsRiskInfoTO.merchantIdSource == 1 && paymentsRiskInfoTO.riskyMerchant == true && paymentsRiskInfoTO.riskRuleInfos?.isNotEmpty() == true
                    }
                    // findAll is never null here, so this only checks emptiness; with no match the
                    // old value is kept.
                    if (findAll.isNullOrEmpty()) {
                        return
                    }
                    // Example: for [A(source 2, risky), B(source 1, risky, one rule), C(source 1,
                    // risky, one rule)], B is published and C is dropped.
                    paymentsRiskInfoData.value = findAll[0]
                }
            }

            // Errors are dropped silently, with no log.
            override fun onError(errCode: Int, msg: String?) {
            }

        })
    }
}
