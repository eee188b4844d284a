/*
 * Shared state and loading for the tax rate screens. LiveData holds the paged record list, the
 * templates for a tax category, the record being edited and a save-done flag. loadTaxRateList
 * queries with a size of 20, replaces the list when num is 0 or null and appends otherwise,
 * posting a status code. isAllLoaded stops paging by comparing the stored total with the list
 * size, while applyTemplate and getCurrentTaxRate work on the single edited record.
 */
package com.sankuai.ngboss.mainfeature.rate.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateList;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTemplate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.MutableLiveData;
import unnamed.TaxRateRepository;

public class TaxRateViewModel extends StateViewModel {

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private TaxRateRepository repository = new TaxRateRepository();
    /**
     * Updated by loadTaxRateList from each successful response's total and read by isAllLoaded.
     */
    private int totalRecord;
    @NotNull
    private final MutableLiveData<List<TaxRateTO>> taxRateList = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<List<TaxRateTemplate>> templateList = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<TaxRateTO> taxRate = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> saveDone = new MutableLiveData<>();
    /**
     * Last keyword passed to loadTaxRateList, stored before the request is sent, so it changes
     * even if the request fails.
     */
    @Nullable
    private String keyword;

    public final void applyTemplate(@NotNull TaxRateTemplate taxRateTemplate) {
        Intrinsics.checkNotNullParameter(taxRateTemplate, "taxRateTemplate");
        TaxRateTO value = this.taxRate.getValue();
        // With no record yet, a blank default is built and then published, so applying a template
        // also creates the draft.
        if (value == null) {
            value = new TaxRateTO(null, null, null, null, null, null, 0, null, null, null, 1022, null);
        }
        value.setTaxItemCode(taxRateTemplate.getTaxItemCode());
        value.setTaxCategoryName(taxRateTemplate.getTaxCategoryName());
        this.taxRate.setValue(value);
    }

    /**
     * Default-argument bridge: bit 1 of i falls back to a null keyword and bit 2 to num 0, so i =
     * 3 calls loadTaxRateList(null, 0). A non-null obj throws.
     */
    public static void loadTaxRateList$default(TaxRateViewModel taxRateViewModel, String str, Integer num, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTaxRateList");
        }
        taxRateViewModel.loadTaxRateList((i & 1) != 0 ? null : str, (i & 2) != 0 ? Integer.valueOf(0) : num);
    }

    public final void loadTaxRateList(@Nullable String str, @Nullable Integer num) {
        TaxRateViewModel taxRateViewModel;
        final TaxRateViewModel taxRateViewModel2;
        // The callback is built with this view model only when no keyword is given and with null
        // otherwise; results still reach this view model through taxRateViewModel2 in both cases.
        this.keyword = str;
        if (str != null) {
            taxRateViewModel = null;
        } else {
            taxRateViewModel = this;
        }
        taxRateViewModel2 = this;
        this.repository.queryTaxRates(str, num, 20, new BaseCallback<TaxRateList>(taxRateViewModel) {
            @Override
            public void onSuccess(@NotNull TaxRateList data) {
                boolean z;
                Intrinsics.checkNotNullParameter(data, "data");
                Collection records = data.getRecords();
                int c = 0;
                if (records == null || records.isEmpty()) {
                    z = true;
                } else {
                    z = false;
                }
                int i = 1;
                // An empty or missing record list on the first request (num null or 0) ends here
                // with a status code, leaving the list and total untouched. An empty later page
                // falls through and counts as success.
                if (z) {
                    if (num != null) {
                        c = num.intValue();
                    }
                    if (c == 0) {
                        StateViewModel stateViewModel = taxRateViewModel2;
                        CharSequence charSequence = str;
                        // i stays 1 for a null or empty keyword, giving status 3; a non-empty
                        // keyword sets it to 0, giving status 4.
                        if (charSequence != null && charSequence.length() != 0) {
                            i = 0;
                        }
                        stateViewModel.postStatusCode(i != 0 ? 3 : 4);
                        return;
                    }
                }
                taxRateViewModel2.postStatusCode(1);
                taxRateViewModel2.setTotalRecord(data.getTotalRecord());
                if (num != null) {
                    c = num.intValue();
                }
                if (c == 0) {
                    taxRateViewModel2.getTaxRateList().setValue(data.getRecords());
                    return;
                }
                // Later pages are appended in place to the current list, or to a new list if none
                // exists. setValue then republishes it so observers redraw; for example, 20 held
                // plus 20 received gives 40.
                List<TaxRateTO> value = taxRateViewModel2.getTaxRateList().getValue();
                if (value == null) {
                    value = new ArrayList<>();
                }
                if (data.getRecords() != null) {
                    value.addAll(data.getRecords());
                }
                taxRateViewModel2.getTaxRateList().setValue(value);
            }

            @Override
            public void showError(int errCode, String msg) {
                taxRateViewModel2.showMessage(msg);
                // A failure shows the server message and posts status 2 without touching the list.
                taxRateViewModel2.postStatusCode(2);
            }
        });
    }

    public final void loadTemplates(@NotNull String taxCategoryName) {
        Intrinsics.checkNotNullParameter(taxCategoryName, "taxCategoryName");
        // Each success replaces the whole template list; a failure only shows the message and
        // keeps the old templates.
        this.repository.queryTemplates(taxCategoryName, new BaseCallback<List<TaxRateTemplate>>(null) {
            @Override
            public void onSuccess(@NotNull List<TaxRateTemplate> data) {
                Intrinsics.checkNotNullParameter(data, "data");
                TaxRateViewModel.this.getTemplateList().setValue(data);
            }

            @Override
            public void showError(int errCode, String msg) {
                TaxRateViewModel.this.showMessage(msg);
            }
        });
    }

    public final void setTotalRecord(int i) {
        this.totalRecord = i;
    }

    @Nullable
    public final String getKeyword() {
        return this.keyword;
    }

    @NotNull
    public final TaxRateRepository getRepository() {
        return this.repository;
    }

    @NotNull
    public final MutableLiveData<Boolean> getSaveDone() {
        return this.saveDone;
    }

    @NotNull
    public final MutableLiveData<TaxRateTO> getTaxRate() {
        return this.taxRate;
    }

    @NotNull
    public final MutableLiveData<List<TaxRateTO>> getTaxRateList() {
        return this.taxRateList;
    }

    @NotNull
    public final MutableLiveData<List<TaxRateTemplate>> getTemplateList() {
        return this.templateList;
    }

    /**
     * True once the list holds at least totalRecord entries; total 45 with 40 loaded gives false,
     * and 40 of 40 gives true. Before any load both are 0, so it returns true.
     */
    public final boolean isAllLoaded() {
        int i = this.totalRecord;
        List<TaxRateTO> value = this.taxRateList.getValue();
        if (i <= (value != null ? value.size() : 0)) {
            return true;
        }
        return false;
    }

    @NotNull
    public final TaxRateTO getCurrentTaxRate() {
        // The default built here is not stored in taxRate, so changes to it are not seen by
        // observers or by the next call.
        TaxRateTO value = this.taxRate.getValue();
        return value != null ? value : new TaxRateTO(null, null, null, null, null, null, 0, null, null, null, 1022, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
