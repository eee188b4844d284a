/*
 * Adds a new banquet classification or edits an existing one. onInitBusinessView binds the layout
 * and then calls initData, which loads any item passed in the arguments and subscribes to the view
 * model. It then calls initView, which picks edit or add mode from the view model. Save results
 * either reset the form for another entry or close the page. Errors with code 106010 open a
 * confirm dialog whose answer goes back through setConfirmed. The parent is picked on
 * BanquetClassificationSelectFragment through a RadioState that both pages hold, and the chosen
 * parent's id is written into the current item.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.base.PermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.viewmodel.BanquetClassificationViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BanquetClassificationEditBinding;
import unnamed.DialogBuilder;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.RadioState;
import unnamed.JsonUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class BanquetClassificationEditFragment extends BaseStateFragment<BanquetClassificationViewModel> {
   private BanquetClassificationEditBinding binding;
   private LinearLayout saveAddLayout;
   private LinearLayout saveEditLayout;
   /**
    * Parent chosen on the select page, or null for none; it is passed back to that page as the
    * preselected entry the next time the picker opens.
    */
   @Nullable
   private BanquetClassificationTO parentItem;
   /**
    * Fixed two-entry label set; a label's position plus one is the type level sent to the view
    * model, so adding a third label would produce level 3.
    */
   @NotNull
   private List<String> labels = CollectionUtils.listOf(new String[]{"一级类型", "二级类型"});

   /**
    * Only the position is used; the view, data and selection flag are ignored, so any selection
    * change sets the level.
    */
   private static final void onLabelSelected(BanquetClassificationEditFragment banquetClassificationEditFragment, TextView textView, Object obj, boolean z, int i2) {
      // Label positions start at 0, type levels start at 1
      banquetClassificationEditFragment.getViewModel().setTypeLevel(i2 + 1);
   }

   private static final void bindItem(BanquetClassificationEditFragment banquetClassificationEditFragment, BanquetClassificationTO banquetClassificationTO) {
      banquetClassificationEditFragment.binding.setItem(banquetClassificationTO);
   }

   /**
    * The first flag must be true for anything to happen; a null pair or a false first flag leaves
    * the page as it is. When the second flag is true, the item is swapped for value.resetData()
    * and rebound so the form stays open for another entry; otherwise the page closes.
    */
   private static final void onSaveResult(BanquetClassificationEditFragment fragment, Pair pair) {
      if (pair != null && ((Boolean) pair.getFirst()).booleanValue()) {
         if (((Boolean) pair.getSecond()).booleanValue()) {
            BanquetClassificationTO value = fragment.getViewModel().getItemData().getValue();
            if (value != null) {
               fragment.getViewModel().getItemData().setValue(value.resetData());
               fragment.binding.setItem(fragment.getViewModel().getItemData().getValue());
            }
         } else {
            fragment.postFinishPage();
         }
      }
   }

   private static final void onError(BanquetClassificationEditFragment fragment, Pair pair) {
      if (pair != null) {
         // Error 106010 is shown in a dialog the user can confirm
         if (((Number) pair.getFirst()).intValue() == 106010) {
            fragment.showConfirmDialog((String) pair.getSecond());
         } else {
            fragment.showToast((String) pair.getSecond());
         }
      } else {
         // A null pair carries no message, so a generic retry toast is shown instead.
         fragment.showToast("请求失败，请重试");
      }
   }

   /**
    * The add layout is shown and the edit layout hidden. The listener is attached before the first
    * label is preselected.
    */
   private final void setupAddMode() {
      this.setTitle(ResourceUtils.getStringRes(R.string.ng_banquet_classification_add_title));
      this.saveAddLayout.setVisibility(0);
      this.saveEditLayout.setVisibility(8);
      this.binding.labelGroup.setLabels(this.labels);
      this.binding.labelGroup.setOnLabelSelectChangeListener((view, data, isSelect, position) -> onLabelSelected(this, view, data, isSelect, position));
      this.binding.labelGroup.setSelects(new int[]{0});
   }

   /**
    * The delete action is hidden when the item is checked; a missing item counts as unchecked, so
    * delete stays visible. The parent field is locked, so an existing item's parent can't be
    * changed here.
    */
   private final void setupEditMode() {
      this.setTitle(ResourceUtils.getStringRes(R.string.ng_banquet_classification_edit_title));
      this.setRightText(ResourceUtils.getStringRes(R.string.ng_dish_category_delete));
      this.setRightClickListener(view -> onDeleteClick(this, view));
      BanquetClassificationTO item = this.getViewModel().getItemData().getValue();
      boolean checked;
      if (item != null) {
         checked = item.getChecked();
      } else {
         checked = false;
      }

      this.setRightVisibility(!checked);
      this.saveAddLayout.setVisibility(8);
      this.saveEditLayout.setVisibility(0);
      NGSingleLineView.setEditable(this.binding.parentSelect, false);
   }

   /**
    * Without the delete permission the tap does nothing and no message is shown.
    */
   private static final void onDeleteClick(BanquetClassificationEditFragment fragment, View view) {
      if (PermissionManager.getInstance().hasPermission(PermissionEnum.BANQUET_CLASSIFICATION_DELETE.getCode())) {
         fragment.showDeleteDialog();
      }
   }

   /**
    * Runs after the select page confirms and reads the shared RadioState. A null selection clears
    * both the item's parentId and the displayed text.
    */
   private static final void onParentSelected(BanquetClassificationEditFragment fragment, RadioState<BanquetClassificationTO> radioState) {
      fragment.parentItem = radioState.getSelected();
      BanquetClassificationTO value = fragment.getViewModel().getItemData().getValue();
      if (value != null) {
         BanquetClassificationTO parent = fragment.parentItem;
         value.setParentId(parent != null ? parent.getBanquetId() : null);
      }

      BanquetClassificationTO parent = fragment.parentItem;
      fragment.binding.parentSelect.setText(parent != null ? parent.getItemName() : null);
   }

   private final void showDeleteDialog() {
      DialogBuilder.create().setMessage(this.getString(R.string.ng_dish_delete_hint)).setCancelText(this.getString(R.string.ng_dish_cancel)).setConfirmText(this.getString(R.string.ng_dish_delete)).setCancelListener(dialog -> onDeleteCancel(dialog)).setConfirmListener(dialog -> onDeleteConfirmed(this, dialog)).setContext(this.getContext()).show();
   }

   private static final void onDeleteCancel(Dialog dialog) {
      dialog.dismiss();
   }

   /**
    * Confirming delete calls setConfirmed(false), while confirming the 106010 dialog calls
    * setConfirmed(true); the view model tells the two apart by this flag.
    */
   private static final void onDeleteConfirmed(BanquetClassificationEditFragment fragment, Dialog dialog) {
      fragment.getViewModel().setConfirmed(false);
      dialog.dismiss();
   }

   private final void showConfirmDialog(String msg) {
      DialogBuilder.create().setMessage(msg).setCancelText(this.getString(R.string.ng_dish_cancel)).setConfirmText(this.getString(R.string.ng_confirm)).setCancelListener(dialog -> onConfirmCancel(dialog)).setConfirmListener(dialog -> onConfirmDialogConfirmed(this, dialog)).setContext(this.getContext()).show();
   }

   private static final void onConfirmCancel(Dialog dialog) {
      dialog.dismiss();
   }

   private static final void onConfirmDialogConfirmed(BanquetClassificationEditFragment fragment, Dialog dialog) {
      fragment.getViewModel().setConfirmed(true);
      dialog.dismiss();
   }

   /**
    * The same RadioState instance is given to the select page and read back in the confirm
    * listener. initSelection is called right after startPage returns, before that page's options
    * arrive and use the state.
    */
   public final void openParentSelect() {
      RadioState<BanquetClassificationTO> selectState = new RadioState<>();
      BanquetClassificationSelectFragment select = this.startPage(BanquetClassificationSelectFragment.class, null);
      select.initSelection(selectState, this.parentItem);
      select.setOnConfirmListener(() -> onParentSelected(this, selectState));
   }

   @NotNull
   @Override
   protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      // binding must be set before initData, because the observers it registers write into
      // binding. initData runs before initView so that setupEditMode can read the checked flag
      // from the item already placed in itemData. In add mode initView then overwrites itemData
      // with a blank item.
      this.binding = BanquetClassificationEditBinding.inflate(inflater, container, false);
      this.binding.setLifecycleOwner(this);
      this.binding.setHandler(this);
      this.binding.setViewModel(this.getViewModel());
      this.saveAddLayout = this.binding.saveAddLayout;
      this.saveEditLayout = this.binding.saveEditLayout;
      this.initData();
      this.initView();
      return this.binding.getRoot();
   }

   private final void initView() {
      if (this.getViewModel().isEditMode()) {
         this.setupEditMode();
      } else {
         this.getViewModel().getItemData().setValue(new BanquetClassificationTO());
         this.setupAddMode();
      }
   }

   /**
    * The argument key is the simple class name, matching the key
    * BanquetClassificationManageFragment uses when it opens this page. With no arguments no item
    * is set and no detail is fetched.
    */
   private final void initData() {
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         String string = arguments.getString(BanquetClassificationTO.class.getSimpleName(), null);
         if (string != null) {
            this.getViewModel().getItemData().setValue(JsonUtils.fromJson(string, BanquetClassificationTO.class));
            this.getViewModel().fetchDetail(true);
         }
      }

      this.getViewModel().getItemData().observe(this, item -> bindItem(this, item));
      this.getViewModel().getSaveResult().observe(this, pair -> onSaveResult(this, pair));
      this.getViewModel().getErrorResult().observe(this, pair -> onError(this, pair));
   }

   @NotNull
   @Override
   protected BanquetClassificationViewModel obtainViewModel() {
      // The view model is scoped to this fragment, so its item and results are separate from those
      // of the list and select pages.
      return ViewModelProviders.of(this).get(BanquetClassificationViewModel.class);
   }
}
