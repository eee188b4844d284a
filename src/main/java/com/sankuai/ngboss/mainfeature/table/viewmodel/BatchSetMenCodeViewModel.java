/*
 * Submits a batch table-number request and splits the success response into two signals.
 * failedTableIds receives the set of failed ids, or null when there are none, and batchSetDone
 * becomes true only in the null case. Server errors are posted as messages. tableNos is exposed
 * but never written by this class.
 */
package com.sankuai.ngboss.mainfeature.table.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.table.model.BatchSetTableNoRequestTO;
import com.sankuai.ngboss.mainfeature.table.model.BatchSetTableNoTO;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseCallback2;
import unnamed.TableApiClient;
import kotlin.Unit;
import android.arch.lifecycle.MutableLiveData;

public final class BatchSetMenCodeViewModel extends StateViewModel {
   @NotNull
   private final TableApiClient tableRepository = new TableApiClient();
   @NotNull
   private final MutableLiveData<List<Integer>> tableNos = new MutableLiveData();
   @NotNull
   private final MutableLiveData<Set<Integer>> failedTableIds = new MutableLiveData();
   @NotNull
   private MutableLiveData<Boolean> batchSetDone = new MutableLiveData();

   public final void batchSetTableNo(@NotNull BatchSetTableNoRequestTO batchSetTableNoRequestTO) {
      this.tableRepository.batchSetTableNo(batchSetTableNoRequestTO, new BaseCallback2<BatchSetTableNoTO>(this) {
         @Override
         public void showError(int code, String msg) {
            BatchSetMenCodeViewModel.this.postMessage(msg);
         }

         @Override
         public void onSuccess2(BatchSetTableNoTO batchSetTableNoTO) {
            // null when every table was set successfully
            Set<Integer> failedIds = null;
            // A null response, a null set and an empty set all collapse to null. For example, an
            // empty failed-id set counts as full success and leads on to batchSetDone.
            if (batchSetTableNoTO != null) {
               Set<Integer> ids = batchSetTableNoTO.getFailedTableIds();
               if (ids != null && !ids.isEmpty()) {
                  failedIds = ids;
               }
            }

            // failedTableIds is handed the result on every success, before batchSetDone is
            // touched, so a partial failure leaves batchSetDone unchanged.
            BatchSetMenCodeViewModel.this.getFailedTableIds().v(failedIds);
            if (failedIds == null) {
               BatchSetMenCodeViewModel.this.getBatchSetDone().v(true);
               Unit unit = Unit.INSTANCE;
            }
         }
      });
   }

   @NotNull
   public final MutableLiveData<Boolean> getBatchSetDone() {
      return this.batchSetDone;
   }

   @NotNull
   public final MutableLiveData<Set<Integer>> getFailedTableIds() {
      return this.failedTableIds;
   }

   @NotNull
   public final MutableLiveData<List<Integer>> getTableNos() {
      return this.tableNos;
   }
}
