/*
 * Drives the table-area list. fetchTableAreas loads the areas into tableAreas, and
 * updateTableAreaStatus sends a new rank for one area. fetchAuthCode computes a single permission
 * flag: it zips the price-category fetch with a permission lookup and reduces the pair through
 * combineAuthResult into authCodeResult on the main thread. The lookup is a real request for chain
 * stores and a synthetic empty result otherwise. Results reach observers only through the three
 * ObservableValue fields, plus the status codes and messages posted through BusinessViewModel.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.viewmodel;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.AuthResultMap;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.AuthResultTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.AuthResultValue;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.PriceCategoryTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreas;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.ObservableEmitter;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.ObservableValue;
import unnamed.ResponseObserver;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaRepository;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import unnamed.UiSchedulers;

public final class TableAreaViewModel extends BusinessViewModel {

    @NotNull
    public static final Companion companion = new Companion(null);

    @NotNull
    private final TableAreaRepository tableAreaRepository = new TableAreaRepository();

    /**
     * Carries the server's result flag from the last rank update.
     */
    @NotNull
    private final ObservableValue<Boolean> updateResult = new ObservableValue<>();

    @NotNull
    private final ObservableValue<List<TableArea>> tableAreas = new ObservableValue<>();

    /**
     * Combined permission from fetchAuthCode. It is set to FALSE when the zipped stream reports an
     * error through showError.
     */
    @NotNull
    private final ObservableValue<Boolean> authCodeResult = new ObservableValue<>();

    // Chain stores need the permission codes; single stores are always allowed
    private static final Boolean combineAuthResult(boolean chainPoi, PriceCategoryTO priceCategory, AuthResultTO authResult) {
        // The result is multiPriceAuthorized OR priceAuthorized, so a single store always gets
        // TRUE. Example: a chain store with multiPriceStatus 1 and a map holding "1246" TRUE and
        // "1245" FALSE gets TRUE. The same store with status 0 and "1245" FALSE gets FALSE.
        Integer multiPriceStatus = priceCategory.getMultiPriceStatus();
        boolean multiPriceAuthorized = false;
        if (multiPriceStatus != null && multiPriceStatus.intValue() == 1) {
            if (chainPoi) {
                AuthResultMap result = authResult.getResult();
                Map<String, AuthResultValue> authResultMap = result != null ? result.getAuthResultMap() : null;
                // The map is keyed by each code as a string, matching the codes requested in
                // fetchAuthCode. A missing map, key or result counts as not authorized.
                AuthResultValue authResultValue = authResultMap != null ? authResultMap.get("1246") : null;
                Boolean authResult2 = authResultValue != null ? authResultValue.getAuthResult() : null;
                multiPriceAuthorized = authResult2 != null && authResult2;
            } else {
                multiPriceAuthorized = true;
            }
        }
        boolean priceAuthorized;
        if (chainPoi) {
            AuthResultMap result2 = authResult.getResult();
            Map<String, AuthResultValue> authResultMap2 = result2 != null ? result2.getAuthResultMap() : null;
            AuthResultValue authResultValue2 = authResultMap2 != null ? authResultMap2.get("1245") : null;
            Boolean authResult3 = authResultValue2 != null ? authResultValue2.getAuthResult() : null;
            priceAuthorized = authResult3 != null && authResult3;
        } else {
            priceAuthorized = true;
        }
        return multiPriceAuthorized || priceAuthorized;
    }

    public final void fetchAuthCode() {
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        boolean chainPoi;
        if (currentMerchant != null) {
            chainPoi = currentMerchant.isChainPoi();
        } else {
            chainPoi = false;
        }
        // The price category is fetched for both kinds of store, because combineAuthResult reads
        // it in every case.
        Observable<PriceCategoryTO> priceCategoryObservable = this.tableAreaRepository.fetchPriceCategoryObservable();
        Observable<AuthResultTO> authObservable;
        // Only chain stores send the permission request. A single store gets an empty
        // AuthResultTO, which combineAuthResult never reads in that case.
        if (chainPoi) {
            authObservable = this.tableAreaRepository.fetchAuthByCodes(ListUtils.listOf(1245, 1246));
        } else {
            authObservable = Observable.create(emitter -> emitAuthResult(emitter));
        }
        // Copied to a final local so the zip lambda can capture it.
        final boolean isChainPoi = chainPoi;
        // zip waits for one item from each source before combining them, and observeOn moves the
        // resulting setValue calls onto the main thread.
        Observable.zip(priceCategoryObservable, authObservable, (priceCategory, authResult) -> combineAuthResult(isChainPoi, priceCategory, authResult))
                .observeOn(UiSchedulers.mainThread()).subscribe(new ResponseObserver<Boolean>(this) {
            @Override
            public void showError(int errorCode, String msg) {
                ELog.error("TableAreaViewModel", "method = \u3010fetchAuthCode\u3011,errorCode = " + errorCode + ", errorMsg = " + msg);
                TableAreaViewModel.this.getAuthCodeResult().setValue(Boolean.FALSE);
            }

            @Override
            public void onSuccess2(Boolean data) {
                ELog.debug("TableAreaViewModel", "method = \u3010fetchAuthCode\u3011，data = " + data);
                TableAreaViewModel.this.getAuthCodeResult().setValue(data);
            }
        });
    }

    // Single stores need no permission lookup, so emit an empty result
    private static final void emitAuthResult(ObservableEmitter emitter) {
        emitter.onNext(new AuthResultTO());
    }

    public final void fetchTableAreas() {
        this.tableAreaRepository.fetchTableAreas(new NgBossCallback<TableAreas>(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                ELog.error("TableAreaViewModel", msg);
                TableAreaViewModel.this.postStatusCode(2);
            }

            @Override
            public void onSuccess(TableAreas data) {
                // Posts status code 1 before publishing the list. Failure posts status code 2 and
                // leaves tableAreas unchanged.
                TableAreaViewModel.this.postStatusCode(1);
                TableAreaViewModel.this.getTableAreas().setValue(data.getAreas());
            }
        });
    }

    @NotNull
    public final ObservableValue<Boolean> getAuthCodeResult() {
        return this.authCodeResult;
    }

    @NotNull
    public final ObservableValue<Boolean> getUpdateResult() {
        return this.updateResult;
    }

    @NotNull
    public final ObservableValue<List<TableArea>> getTableAreas() {
        return this.tableAreas;
    }

    /**
     * Sends only the area ID and its new rank. Failure posts the server message and leaves
     * updateResult unchanged.
     */
    public final void updateTableAreaStatus(int tableAreaId, int rank) {
        this.tableAreaRepository.updateTableAreaRank(tableAreaId, rank, new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            public void onFailure(int errorCode, String msg) {
                TableAreaViewModel.this.postMessage(msg);
            }

            @Override
            public void onSuccess(NetBooleanResponse data) {
                TableAreaViewModel.this.getUpdateResult().setValue(data.getResult());
            }
        });
    }

    /**
     * Holds no members. The marker constructor only delegates to the private one so that the
     * static field can create it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
