/*
 * Sends a batch table update request through TableApiClient and reports the outcome to the UI: a
 * server error is posted as a message on the StateViewModel, and a successful response sets
 * setImgResult to true.
 */
package com.sankuai.ngboss.mainfeature.table.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.BatchUpdateTableTo;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.TableUpdateResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ResponseObserver;
import unnamed.TableApiClient;
import android.arch.lifecycle.MutableLiveData;

public final class BatchSetImgViewModel extends StateViewModel {
   @NotNull
   private final TableApiClient tableRepository = new TableApiClient();
   @NotNull
   private MutableLiveData<Boolean> setImgResult = new MutableLiveData();

   public final void batchSetImg(@NotNull BatchUpdateTableTo batchSetTableImgRequestTO) {
      this.tableRepository.batchUpdateTables(batchSetTableImgRequestTO, new ResponseObserver<List<TableUpdateResult>>(this) {
         @Override
         public void showError(int code, String msg) {
            BatchSetImgViewModel.this.postMessage(msg);
         }

         @Override
         public void onSuccess2(List<TableUpdateResult> tableUpdateResults) {
            // The returned per-table results are not read, so any successful response sets true.
            // This class never sets false, so observers hear only of success.
            BatchSetImgViewModel.this.getSetImgResult().setValue(true);
         }
      });
   }

   @NotNull
   public final MutableLiveData<Boolean> getSetImgResult() {
      return this.setImgResult;
   }
}
