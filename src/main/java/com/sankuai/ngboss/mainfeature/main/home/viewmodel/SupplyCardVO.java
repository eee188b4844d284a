/*
 * Extends the business card with the list of supply-chain centers the user selected and a stored
 * merchant number; both start as null. From the selection it derives the list of org ids and a
 * short display label.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.SupplyChainCenterTO;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager.CardState;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SupplyCardVO extends BusinessCardVO {
    @Nullable
    private List<SupplyChainCenterTO> allSelectedOrgs;
    @Nullable
    private String preMerchantNo;

    public SupplyCardVO(@NotNull Component component, @Nullable CardState cardState) {
        super(component, cardState);
        Intrinsics.checkNotNullParameter(component, "component");
    }

    /**
     * Uses the same mask rule as BusinessCardVO: bit 2 means no state was given, so the card
     * starts as LOADING.
     */
    public SupplyCardVO(Component component, CardState cardState, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(component, (i & 2) != 0 ? CardState.LOADING : cardState);
    }

    @Nullable
    public final List<SupplyChainCenterTO> getAllSelectedOrgs() {
        return this.allSelectedOrgs;
    }

    public final void setAllSelectedOrgs(@Nullable List<SupplyChainCenterTO> list) {
        this.allSelectedOrgs = list;
    }

    @Nullable
    public final String getPreMerchantNo() {
        return this.preMerchantNo;
    }

    public final void setPreMerchantNo(@Nullable String str) {
        this.preMerchantNo = str;
    }

    /**
     * Collects org ids in list order and skips null ids, so the result can be shorter than the
     * selection. No selection gives null, while an empty selection gives an empty list.
     */
    @Nullable
    public final List<Integer> getAllSelectedOrgId() {
        List<SupplyChainCenterTO> list = this.allSelectedOrgs;
        if (list != null) {
            List<Integer> arrayList = new ArrayList<>();
            for (SupplyChainCenterTO supplyChainCenterTO : list) {
                Integer orgId = supplyChainCenterTO.getOrgId();
                if (orgId != null) {
                    arrayList.add(orgId);
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * No selection or an empty one gives "全部", and a single center gives its name, or "" when that
     * name is null. More centers give the first name, then 等, the count, then 个; for example,
     * three centers with "A" first give "A等3个".
     */
    @NotNull
    public final String getSupplyCenterName() {
        List<SupplyChainCenterTO> list = this.allSelectedOrgs;
        if (list == null || list.isEmpty()) {
            return "全部";
        }
        List<SupplyChainCenterTO> list2 = this.allSelectedOrgs;
        if (list2 != null && list2.size() == 1) {
            List<SupplyChainCenterTO> list3 = this.allSelectedOrgs;
            String orgName = null;
            if (list3 != null) {
                // getOrNull returns null instead of throwing when index 0 is absent.
                SupplyChainCenterTO supplyChainCenterTO = CollectionsKt.getOrNull(list3, 0);
                return (supplyChainCenterTO == null || (orgName = supplyChainCenterTO.getOrgName()) == null) ? "" : orgName;
            }
            return "";
        }
        StringBuilder sbAppend = new StringBuilder();
        List<SupplyChainCenterTO> list4 = this.allSelectedOrgs;
        String orgName2 = null;
        if (list4 != null) {
            SupplyChainCenterTO supplyChainCenterTO2 = CollectionsKt.getOrNull(list4, 0);
            if (supplyChainCenterTO2 != null) {
                orgName2 = supplyChainCenterTO2.getOrgName();
            }
        }
        StringBuilder sbAppend2 = sbAppend.append(orgName2).append('等');
        List<SupplyChainCenterTO> list5 = this.allSelectedOrgs;
        StringBuilder sbAppend3 = sbAppend2.append(list5 != null ? Integer.valueOf(list5.size()) : null);
        return sbAppend3.append('个').toString();
    }
}
