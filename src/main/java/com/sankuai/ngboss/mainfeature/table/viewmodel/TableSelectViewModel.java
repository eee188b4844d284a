/*
 * Loads the combined area and table data, stamps each table with the id and name of the area that
 * holds it, and publishes the area list in areaTables. On success status code 1 is posted; on
 * error the message is posted, followed by status code 2. Tables are modified in place, so the
 * published list carries the same objects the response delivered.
 */
package com.sankuai.ngboss.mainfeature.table.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO.TableAreaTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO.TableTO;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseCallback2;
import unnamed.TableApiClient;
import android.arch.lifecycle.MutableLiveData;

public final class TableSelectViewModel extends StateViewModel {
   @NotNull
   private final TableApiClient tableRepository = new TableApiClient();
   @NotNull
   private MutableLiveData<List<AreaTablesTO>> areaTables = new MutableLiveData();

   @NotNull
   public final MutableLiveData<List<AreaTablesTO>> getAreaTables() {
      return this.areaTables;
   }

   public final void loadAreaTables() {
      this.tableRepository.getCombineAreaTables(new BaseCallback2<CombineAreaTableTO>(this) {
         @Override
         public void showError(int code, String msg) {
            TableSelectViewModel.this.postMessage(msg);
            TableSelectViewModel.this.postStatusCode(2);
         }

         @Override
         public void onSuccess2(CombineAreaTableTO combineAreaTableTO) {
            // Status 1 is posted before any null check, so a null response or a null area list
            // still posts 1 while areaTables is left unchanged.
            TableSelectViewModel.this.postStatusCode(1);
            if (combineAreaTableTO != null) {
               Iterable areaTablesList = combineAreaTableTO.getAreaTables();
               if (areaTablesList != null) {
                  TableSelectViewModel model = TableSelectViewModel.this;
                  Iterator areaIterator = areaTablesList.iterator();

                  while(areaIterator.hasNext()) {
                     AreaTablesTO areaTablesTO = (AreaTablesTO)areaIterator.next();
                     // Null areas and null tables are skipped but stay in the lists, so observers
                     // must still handle null entries.
                     if (areaTablesTO != null) {
                        Iterable tables = areaTablesTO.getTables();
                        if (tables != null) {
                           Iterator tableIterator = tables.iterator();

                           while(tableIterator.hasNext()) {
                              TableTO tableTO = (TableTO)tableIterator.next();
                              if (tableTO != null) {
                                 // An area without a tableArea gives each of its tables areaId 0
                                 // and areaName null. For example, three tables under such an area
                                 // all end up with id 0.
                                 TableAreaTO tableArea = areaTablesTO.getTableArea();
                                 tableTO.setAreaId(tableArea != null ? tableArea.getAreaId() : 0);
                              }

                              if (tableTO != null) {
                                 TableAreaTO tableArea = areaTablesTO.getTableArea();
                                 tableTO.setAreaName(tableArea != null ? tableArea.getName() : null);
                              }
                           }
                        }
                     }
                  }

                  ((MutableLiveData)model.getAreaTables()).setValue(areaTablesList);
               }
            }

         }
      });
   }
}
