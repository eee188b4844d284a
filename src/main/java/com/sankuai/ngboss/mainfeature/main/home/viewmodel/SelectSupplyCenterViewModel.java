/*
 * Loads the supply-chain centers for a selection screen and keeps only the authorized ones whose
 * orgType is 4. It preselects either all of them or only those whose names are in the current
 * options, then publishes the result as an AreaSelection on the state LiveData. A failed request
 * posts its message instead.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

import com.sankuai.ngboss.mainfeature.common.select.AsyncSelectViewModel;
import com.sankuai.ngboss.mainfeature.main.home.model.to.SupplyChainCenterTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AreaSelection;
import unnamed.ResponseObserver;
import unnamed.HomeCardRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * @description: 选择供应链中心ViewModel
 */
public final class SelectSupplyCenterViewModel extends AsyncSelectViewModel {
    @NotNull
    private HomeCardRepository repository = new HomeCardRepository();

    {
        // Sets the screen title once for each new instance, before any loadData call.
        getTitleLiveData().setValue("选择配送中心");
    }

    @Override
    public void loadData() {
        this.repository.querySupplyChainCenters(new ResponseObserver<List<SupplyChainCenterTO>>(this) {

            @Override
            public void onSuccess2(List<SupplyChainCenterTO> t) {
                AreaSelection<SupplyChainCenterTO> areaSelection = new AreaSelection<>();
                ArrayList<SupplyChainCenterTO> arrayList = null;
                if (t != null) {
                    ArrayList<SupplyChainCenterTO> arrayList2 = new ArrayList<>();
                    for (SupplyChainCenterTO supplyChainCenterTO : t) {
                        Integer orgType = supplyChainCenterTO.getOrgType();
                        // A center stays only if orgType is exactly 4 and isAuth is TRUE; a null
                        // in either field drops it. For example, of three centers with orgType 4
                        // where one has isAuth false, two remain.
                        if (orgType != null && orgType.intValue() == 4 && Intrinsics.areEqual(supplyChainCenterTO.isAuth(), Boolean.TRUE)) {
                            arrayList2.add(supplyChainCenterTO);
                        }
                    }
                    arrayList = arrayList2;
                }
                // A null response leaves the selection data null instead of an empty list.
                areaSelection.setData(arrayList);
                Collection<?> collection = (Collection<?>) SelectSupplyCenterViewModel.this.getOptionsLiveData().getValue();
                // With no current options, every kept center is preselected.
                if (collection == null || collection.isEmpty()) {
                    areaSelection.setSelectedItems(areaSelection.getData());
                } else {
                    ArrayList<SupplyChainCenterTO> data = null;
                    // Options are read as item names and matched with getItemName. For example,
                    // options ["A"] with kept centers A and B select only A.
                    List<String> list = (List<String>) SelectSupplyCenterViewModel.this.getOptionsLiveData().getValue();
                    if (list != null && !list.isEmpty()) {
                        Iterable<SupplyChainCenterTO> data2 = areaSelection.getData();
                        if (data2 != null) {
                            data = new ArrayList<>();
                            for (SupplyChainCenterTO it2 : data2) {
                                if (list.contains(it2.getItemName())) {
                                    data.add(it2);
                                }
                            }
                        }
                    }
                    // Sets null when there is no data to match against, and an empty list when no
                    // name matches.
                    areaSelection.setSelectedItems(data);
                }
                SelectSupplyCenterViewModel.this.getStateLiveData().setValue(areaSelection);
            }

            @Override
            public void showError(int errCode, String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                // The error message is posted for display, and the state LiveData is not changed.
                SelectSupplyCenterViewModel.this.postMessage(msg);
            }
        });
    }
}
