/*
 * Base view model for selection screens. Subclasses implement loadData to fill five observable
 * holders: the selection state, title, subtitle, tip text and option strings. Screens observe
 * these holders through the getters.
 */
package com.sankuai.ngboss.mainfeature.common.select;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import android.arch.lifecycle.MutableLiveData;
import unnamed.SelectState;
import com.sankuai.ngboss.ui.select.SelectItem;

/**
* Base view model for selection screens whose data is loaded asynchronously.
*/
public abstract class AsyncSelectViewModel extends StateViewModel {

   /**
    * Every holder is final and created with the instance, so the getters never return null, but
    * each holds no value until something posts one.
    */
   @NotNull
   private final MutableLiveData<SelectState<? extends SelectItem>> stateLiveData = new MutableLiveData<>();

   @NotNull
   private final MutableLiveData<String> titleLiveData = new MutableLiveData<>();

   @NotNull
   private final MutableLiveData<String> subtitleLiveData = new MutableLiveData<>();

   @NotNull
   private final MutableLiveData<String> tipLiveData = new MutableLiveData<>();

   @NotNull
   private final MutableLiveData<List<String>> optionsLiveData = new MutableLiveData<>();

   /**
    * Subclasses choose when to post into the holders and on which thread.
    */
   public abstract void loadData();

   @NotNull
   public final MutableLiveData<String> getTipLiveData() {
       return this.tipLiveData;
   }

   @NotNull
   public final MutableLiveData<SelectState<? extends SelectItem>> getStateLiveData() {
       return this.stateLiveData;
   }

   @NotNull
   public final MutableLiveData<String> getSubtitleLiveData() {
       return this.subtitleLiveData;
   }

   @NotNull
   public final MutableLiveData<List<String>> getOptionsLiveData() {
       return this.optionsLiveData;
   }

   @NotNull
   public final MutableLiveData<String> getTitleLiveData() {
       return this.titleLiveData;
   }
}
