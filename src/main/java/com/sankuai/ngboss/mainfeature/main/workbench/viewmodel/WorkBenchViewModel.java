/*
 * Holds the cached workbench response and derives from it the flat row list the workbench screen
 * shows. refresh sends a request through the loading policy set in the constructor, and the
 * callback stores the response in workBenchData. layoutItems then recomputes from each new value
 * through buildLayoutItems.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.viewmodel;

import android.arch.lifecycle.LiveData;

import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.main.workbench.model.Category;
import com.sankuai.ngboss.mainfeature.main.workbench.model.Component;
import com.sankuai.ngboss.mainfeature.main.workbench.model.LayoutDetail;
import com.sankuai.ngboss.mainfeature.main.workbench.model.WorkBenchTO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LiveDataTransforms;
import unnamed.ObservableValue;
import unnamed.WorkBenchLoadingPolicy;

public final class WorkBenchViewModel extends BusinessViewModel {

    @NotNull
    public static final Factory FACTORY = new Factory(null);

    @NotNull
    private ObservableValue<WorkBenchTO> workBenchData;

    @NotNull
    private LiveData<List<Object>> layoutItems;

    /**
     * Example: an account detail D plus an optional component with categories [C1, C2] yields [D,
     * C1, C2]. A null response yields null, and missing optional parts just end the list early.
     */
    private static final List<Object> buildLayoutItems(WorkBenchTO workBenchTO) {
        List arrayList;
        if (workBenchTO == null) {
            return null;
        }
        arrayList = new ArrayList();
        List<Object> list = arrayList;
        LayoutDetail accountLayoutDetail = workBenchTO.getAccountLayoutDetail();
        if (accountLayoutDetail != null) {
            list.add(accountLayoutDetail);
        }
        LayoutDetail optionalLayoutDetail = workBenchTO.getOptionalLayoutDetail();
        if (optionalLayoutDetail == null) {
            return arrayList;
        }
        List list2 = list;
        Component component = optionalLayoutDetail.getComponent();
        if (component == null) {
            return arrayList;
        }
        List<Category> categories = component.getCategories();
        if (categories == null) {
            return arrayList;
        }
        list2.addAll(categories);
        return arrayList;
    }

    public final void refresh() {
        // Creates a new callback on each call. The view model is passed as its base only while
        // workBenchData is empty, which is the initial load.
        getModel().request(new WorkBenchDataCallback(workBenchData.getValue() == null ? this : null, this));
    }

    @NotNull
    public final LiveData<List<Object>> getItems() {
        return this.layoutItems;
    }

    @NotNull
    public final ObservableValue<WorkBenchTO> getWorkBenchData() {
        return this.workBenchData;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public WorkBenchViewModel() {
        this.workBenchData = new ObservableValue<>();
        // workBenchData must be created first because this mapping is built on top of it.
        LiveData items = LiveDataTransforms.map(this.workBenchData, WorkBenchViewModel::buildLayoutItems);
        Intrinsics.checkNotNullExpressionValue(items, "map(...)");
        this.layoutItems = items;
        // Must be set before refresh, which sends its request through getModel.
        setModel(new WorkBenchLoadingPolicy());
    }
}
