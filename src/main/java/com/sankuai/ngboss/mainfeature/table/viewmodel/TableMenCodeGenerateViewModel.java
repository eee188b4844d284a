/*
 * Asks the server for a list of available table numbers and publishes it in availableTableNos;
 * errors are posted as messages on the StateViewModel.
 */
package com.sankuai.ngboss.mainfeature.table.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.table.model.AvailableTableNosTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseCallback2;
import unnamed.TableApiClient;
import android.arch.lifecycle.MutableLiveData;

public final class TableMenCodeGenerateViewModel extends StateViewModel {
   @NotNull
   private final TableApiClient tableRepository = new TableApiClient();
   @NotNull
   private MutableLiveData<List<Integer>> availableTableNos = new MutableLiveData();

   /**
    * tableCount and startNo are passed to getAvailableTableNos unchanged; no range check is made
    * here.
    */
   public final void loadAvailableTableNos(int tableCount, int startNo) {
      this.tableRepository.getAvailableTableNos(tableCount, startNo, new BaseCallback2<AvailableTableNosTO>(this) {
         @Override
         public void showError(int code, String msg) {
            TableMenCodeGenerateViewModel.this.postMessage(msg);
         }

         @Override
         public void onSuccess2(AvailableTableNosTO availableTableNosTO) {
            // A null response or a null list leaves availableTableNos at its previous value and
            // posts nothing, so the UI gets no signal in that case. An empty list is still
            // published.
            if (availableTableNosTO != null) {
               List<Integer> tableNos = availableTableNosTO.getAvailableTableNos();
               if (tableNos != null) {
                  TableMenCodeGenerateViewModel.this.getAvailableTableNos().setValue(tableNos);
               }
            }

         }
      });
   }

   @NotNull
   public final MutableLiveData<List<Integer>> getAvailableTableNos() {
      return this.availableTableNos;
   }
}
