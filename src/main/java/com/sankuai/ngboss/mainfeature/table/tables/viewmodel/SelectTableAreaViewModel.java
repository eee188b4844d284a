/*
 * Holds the area list loaded from TableAreaRepository and the area the user picked, both as
 * LiveValues for an observer. loadTableAreas reports failure only through postMessage, and
 * selectArea just publishes its argument.
 */
package com.sankuai.ngboss.mainfeature.table.tables.viewmodel;

import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaRepository;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreas;

import java.util.List;

import unnamed.LiveValue;

public class SelectTableAreaViewModel extends BusinessViewModel {

    private TableAreaRepository tableAreaService = new TableAreaRepository();

    public LiveValue<List<TableArea>> tableAreas = new LiveValue<>();

    public LiveValue<TableArea> selectedArea = new LiveValue<>();

    public void loadTableAreas() {
        tableAreaService.fetchTableAreas(new NgBossCallback<TableAreas>(this) {

            @Override
            public void onFailure(final int code, final String message) {
                postMessage(message);
            }

            @Override
            public void onSuccess(final TableAreas result) {
                tableAreas.setData(result.getAreas());
            }
        });
    }

    /**
     * Stores the area as given, including null; it is not checked against tableAreas.
     */
    public void selectArea(final TableArea area) {
        this.selectedArea.setData(area);
    }
}
