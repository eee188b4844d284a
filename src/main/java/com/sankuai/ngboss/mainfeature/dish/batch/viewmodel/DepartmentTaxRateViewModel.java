/*
 * Loads the store's departments, tax rates and a switch status through one config repository, and
 * sends batch department or tax-rate settings through a batch repository. Each load publishes into
 * its own LiveData. A failed or empty department or tax-rate load publishes an empty list, so
 * these loads never publish null. Both batch saves share one callback shape: success sets
 * batchResult to true and failure shows the server message. The anonymous callbacks write through
 * the static update helpers, which call the private setters.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTOList;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.OdSwitchViewModel;
import com.sankuai.ngboss.mainfeature.rate.model.SwitchStatus;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.BatchDepartmentTO;
import com.sankuai.ngboss.mainfeature.rate.model.BatchTaxRateTO;

import unnamed.BaseCallback2;
import unnamed.DishBatchRepository;
import unnamed.CollectionUtils5;
import unnamed.NgConfigRepository;
import unnamed.OpenCloseState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.MutableLiveData;

/**
 * 部门与税率方案批量处理的ViewModel
 *
 */
public class DepartmentTaxRateViewModel extends OdSwitchViewModel {

    /**
     * Shared Companion instance, created with the marker constructor and a null argument;
     * Companion has no fields, so it carries no state.
     */
    @NotNull
    public static final Companion Companion2 = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The DefaultConstructorMarker argument is ignored; it only tells this constructor apart from the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Serves the department, tax-rate and switch-status loads; batch saves use batchRepository
     * instead.
     */
    @NotNull
    private NgConfigRepository repository2 = new NgConfigRepository();

    @NotNull
    private MutableLiveData<List<DepartmentTO>> departments = new MutableLiveData<>();

    @NotNull
    private MutableLiveData<Boolean> switchState = new MutableLiveData<>();

    @NotNull
    private MutableLiveData<Boolean> enabled = new MutableLiveData<>();

    @NotNull
    private MutableLiveData<List<TaxRateTO>> taxRates = new MutableLiveData<>();

    @NotNull
    private MutableLiveData<Boolean> pending = new MutableLiveData<>();

    @NotNull
    private MutableLiveData<DishDetailMsg> dishDetail = new MutableLiveData<>();

    /**
     * Reached from the callbacks only through the static updateDepartments bridge.
     */
    private final void setDepartments(List<DepartmentTO> value) {
        departments.setValue(value);
    }

    private final void setTaxRates(List<TaxRateTO> value) {
        taxRates.setValue(value);
    }

    /**
     * Static bridge used by the fetchDepartments callbacks. It takes a raw List, so the element
     * type is not checked at compile time.
     */
    public static final void updateDepartments(DepartmentTaxRateViewModel viewModel, List value) {
        viewModel.setDepartments(value);
    }

    public static final void updateTaxRates(DepartmentTaxRateViewModel viewModel, List value) {
        viewModel.setTaxRates(value);
    }

    /**
     * On error, publishes an empty list and then logs. On success, publishes the response's
     * departments, or an empty list when the response or its list is null.
     */
    public final void fetchDepartments() {
        this.repository2.fetchDepartments(new BaseCallback2<DepartmentTOList>(this) {
            @Override
            public void showError(int code, String msg) {
                // Publishing an empty list replaces any earlier value, so a failed reload leaves
                // no old departments on screen.
                DepartmentTaxRateViewModel.updateDepartments(DepartmentTaxRateViewModel.this, (List) (new ArrayList()));
                ELog.debug("DepartmentTaxRateViewModel", "method = 【fetchDepartmentConfigList】,code = " + code + ",msg = " + msg + ' ');
            }

            /**
             * 响应成功
             */
            @Override
            public void onSuccess2(DepartmentTOList data) {
                ELog.debug("DepartmentTaxRateViewModel", "method = 【fetchDepartmentConfigList】,data = " + data + ' ');
                DepartmentTaxRateViewModel viewModel = DepartmentTaxRateViewModel.this;
                // emptyList is created only when value is null, so the ternary below never
                // publishes null. For example, a null response gives value null, then a new
                // ArrayList, then an empty list published.
                List<DepartmentTO> emptyList = null;
                List value = data != null ? data.getDepartments() : null;
                if (value == null) {
                    emptyList = new ArrayList();
                }
                DepartmentTaxRateViewModel.updateDepartments(viewModel, (List) (value != null ? value : emptyList));
            }
        });
    }

    /**
     * Same shape as fetchDepartments. Errors log first and then publish an empty list; a null
     * response publishes an empty list.
     */
    public final void fetchTaxRates() {
        this.repository2.fetchTaxRates((BaseCallback2) (new BaseCallback2<List<? extends TaxRateTO>>(this) {
            @Override
            public void showError(int code, String msg) {
                ELog.debug("DepartmentTaxRateViewModel", "method = 【fetchTaxRateConfigList】,code = " + code + ",msg = " + msg + ' ');
                DepartmentTaxRateViewModel.updateTaxRates(DepartmentTaxRateViewModel.this, (List) (new ArrayList()));
            }

            /**
             * 响应成功
             */
            @Override
            public void onSuccess2(List<? extends TaxRateTO> data) {
                ELog.debug("DepartmentTaxRateViewModel", "method = 【fetchTaxRateConfigList】,data = " + data + ' ');
                DepartmentTaxRateViewModel viewModel = DepartmentTaxRateViewModel.this;
                List<TaxRateTO> emptyList = null;
                // A non-null response is passed through CollectionUtils5.toMutableList before
                // publishing; a null one falls back to the empty list below.
                List value = data != null ? CollectionUtils5.toMutableList(data) : null;
                if (value == null) {
                    emptyList = new ArrayList();
                }
                DepartmentTaxRateViewModel.updateTaxRates(viewModel, (List) (value != null ? value : emptyList));
            }
        }));
    }

    /**
     * The switch reads as on only when bizStatus equals OpenCloseState.OPEN.getValue(). An error,
     * null data, a null status or any other value gives false, and the error path logs nothing.
     */
    public final void fetchSwitchStatus() {
        this.repository2.fetchSwitchStatus(new BaseCallback2<SwitchStatus>(this) {
            @Override
            public void showError(int code, String msg) {
                DepartmentTaxRateViewModel.this.getSwitchState().setValue(false);
            }

            /**
             * 响应成功
             */
            @Override
            public void onSuccess2(SwitchStatus data) {
                MutableLiveData<Boolean> state = DepartmentTaxRateViewModel.this.getSwitchState();
                Integer bizStatus = data != null ? data.getBizStatus() : null;
                // The null check on bizStatus comes first, so the Integer is only compared once it
                // is known to be non-null. A response with status missing reads as off.
                state.setValue(bizStatus != null && bizStatus == OpenCloseState.OPEN.getValue());
            }
        });
    }

    @NotNull
    public final MutableLiveData<List<DepartmentTO>> getDepartments() {
        return this.departments;
    }

    @NotNull
    public final MutableLiveData<Boolean> getSwitchState() {
        return this.switchState;
    }

    @NotNull
    public final MutableLiveData<DishDetailMsg> getDishDetail() {
        return this.dishDetail;
    }

    /**
     * True once a batch department or tax rate setting was taken by the store.
     */
    @NotNull
    public final MutableLiveData<Boolean> batchResult = new MutableLiveData<>();

    /**
     * Used only by the two batch saves; the loads go through repository2.
     */
    @NotNull
    private final DishBatchRepository batchRepository = new DishBatchRepository();

    /**
     * Returns the same LiveData object as the public field batchResult.
     */
    @NotNull
    public final MutableLiveData<Boolean> batchResult() {
        return batchResult;
    }

    /**
     * Sends the department setting of the listed dishes.
     */
    public final void saveBatchDepartment(@NotNull BatchDepartmentTO department) {
        // Gets a fresh callback from batchCallback, so its success and failure handling match
        // batchUpdate.
        batchRepository.updateDepartment(department, batchCallback());
    }

    /**
     * Sends the tax rate setting of the listed dishes.
     */
    public final void batchUpdate(@NotNull BatchTaxRateTO taxRate) {
        batchRepository.updateTaxRate(taxRate, batchCallback());
    }

    /**
     * Builds a new callback on each call. Success sets batchResult to true. Failure shows the
     * server message and leaves batchResult unchanged.
     */
    private BaseCallback2<Object> batchCallback() {
        return new BaseCallback2<Object>(this) {
            @Override
            public void onSuccess2(Object o) {
                batchResult.setValue(true);
            }

            @Override
            public void showError(int code, String msg) {
                postMessage(msg);
            }
        };
    }
}
