/*
 * Screen for adding or editing one fixed combo group. The launch arguments set the mode, price
 * type and permission, and supply an existing group whose dishes are cloned into the working list.
 * initView then either builds a new group (add) or shows the passed one (edit). Dishes come from a
 * selector page; its picks keep amounts already set, replace the existing on-sale entries, and are
 * shown through the adapter. saveGroup validates the name and every dish before handing the group
 * to the save callback. A keyboard-height listener and the name field's focus listener switch
 * between tag suggestions and the main section.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.dish.model.enums.GroupType;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.functions.Function0;

public class DishComboFixedGroupFragment extends BaseStateFragment<DishComboViewModel> {
   /**
    * 1 selects add mode and 2 selects edit mode in initView; 1 is also the default when the
    * argument is missing.
    */
   private int operationType = 1;
   private DishComboGroupTO comboGroup;
   /**
    * The working dish list, shared by the adapter, the selector's id list, validation and
    * saveGroup.
    */
   private ArrayList<DishComboSkuTO> skuList = new ArrayList<>();
   /**
    * When false, validateInput requires a share percentage on every dish; the value is also passed
    * to the adapter and to the binding's required flag.
    */
   private boolean priceType = true;
   private boolean groupPermission = true;
   private DishComboGroupUpdateBinding binding;
   private DishComboSkuAdapter skuAdapter;
   /**
    * saveCallback receives the group from saveGroup, and editCallback receives it from the
    * right-side action in edit mode; while either is null, its action has no effect.
    */
   private ResultCallback26<DishComboGroupTO> saveCallback;
   private ResultCallback26<DishComboGroupTO> editCallback;
   private String action = "";
   private boolean dishSource = false;

   private void setupKeyboardListener() {
      if (this.getActivity() != null) {
         NgKeyboardUtils.registerKeyboardHeightListener(this.getActivity(), new NgKeyboardUtils.OnKeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int keyboardHeight) {
               // Suggestions are shown only while the keyboard is up and the name field has focus;
               // every other state brings the main section back.
               if (keyboardHeight > 0) {
                  if (DishComboFixedGroupFragment.this.binding.nameInput.isEditFocused()) {
                     DishComboFixedGroupFragment.this.showSkuList();
                  } else {
                     DishComboFixedGroupFragment.this.hideSkuList();
                  }
               } else {
                  DishComboFixedGroupFragment.this.hideSkuList();
               }

            }
         });
      }
   }

   private void hideSkuList() {
      this.binding.associationView.setVisibility(View.GONE);
      this.binding.sectionContainer.setVisibility(View.VISIBLE);
   }

   private void showSkuList() {
      this.binding.associationView.setVisibility(View.VISIBLE);
      // INVISIBLE hides sectionContainer but, unlike GONE in hideSkuList, keeps its layout
      // space.
      this.binding.sectionContainer.setVisibility(View.INVISIBLE);
   }

   /**
    * Must run after initArguments, because it reads operationType, priceType and groupPermission,
    * and in edit mode it shows the comboGroup loaded there.
    */
   private void initView() {
      this.skuAdapter = new DishComboSkuAdapter();
      this.skuAdapter.setPriceType(this.priceType);
      this.binding.itemList.setAdapter(this.skuAdapter);
      this.binding.itemList.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.binding.itemList.setItemAnimator(null);
      this.binding.nameInput.setFilters(EditTextInputUtils.createLengthFilter(40));
      this.binding.nameInput.setFilters(EditTextInputUtils.createEmojiFilter());
      this.initTagsAndFocus();
      // Any value other than 1 or 2 sets no title and leaves comboGroup as loaded from the
      // arguments.
      switch(this.operationType) {
      case 1:
         this.setTitle(this.getString(StringRes3.ng_dish_combo_add_fixed_group));
         this.createNewGroup();
         this.showAddMode();
         break;
      case 2:
         this.setTitle(this.getString(StringRes3.ng_dish_combo_edit_fixed_group));
         // Without group permission the right text is cleared, but the click listener is still
         // attached below.
         if (this.groupPermission) {
            this.setRightText(this.getString(StringRes3.ng_dish_delete));
         } else {
            this.setRightText("");
         }

         this.setRightClickListener((view) -> {
            this.onRightClick(view);
         });
         this.showEditMode();
      }

   }

   private void onRightClick(View view) {
      if (this.editCallback != null) {
         this.editCallback.onResult(this.comboGroup);
      }
   }

   /**
    * The binding must already be inflated, because setRequired is called on it. An existing
    * group's dishes replace skuList one clone at a time.
    */
   private void initArguments() {
      Bundle args = this.getArguments();
      if (args != null) {
         // Defaults when a key is missing: operation type 1, permission true, other booleans
         // false, and action null.
         this.operationType = args.getInt("operation_type", 1);
         this.comboGroup = (DishComboGroupTO)args.getParcelable("combo_group_to");
         this.priceType = args.getBoolean("price_type");
         this.action = args.getString("action");
         this.dishSource = args.getBoolean("DISH_SOURCE");
         this.groupPermission = args.getBoolean("combo_group_permission", true);
         this.binding.setRequired(this.priceType);
         if (this.comboGroup != null && !CollectionUtils6.isCollectionEmpty(this.comboGroup.getSkuList())) {
            this.skuList.clear();
            // RxJava's forEach consumer may throw checked exceptions, which lets addSku's throws
            // clause through.
            io.reactivex.Observable.fromIterable(this.comboGroup.getSkuList()).forEach((sku) -> {
               this.addSku(sku);
            });
         }

      }
   }

   private void initTagsAndFocus() {
      List<String> tags = new ArrayList<>();
      tags.add("热菜");
      tags.add("凉菜");
      tags.add("主食");
      tags.add("饮料");
      tags.add("小吃");
      this.binding.associationView.setData(tags);
      this.binding.associationView.setOnItemClickCallback(new ItemSelectCallback<String>() {
         @Override
         public void onItemSelected(String tag) {
            DishComboFixedGroupFragment.this.binding.nameInput.setText(tag);
            if (DishComboFixedGroupFragment.this.getActivity() != null) {
               NgKeyboardUtils.hideSoftInput(DishComboFixedGroupFragment.this.getActivity());
            }

         }
      });
      this.binding.nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus shows suggestions only if the keyboard is already up; otherwise the
            // keyboard listener shows them once the height rises above 0.
            if (hasFocus) {
               if (NgKeyboardUtils.isKeyboardShowing(DishComboFixedGroupFragment.this.getActivity())) {
                  DishComboFixedGroupFragment.this.showSkuList();
               } else {
                  DishComboFixedGroupFragment.this.hideSkuList();
               }
            } else {
               DishComboFixedGroupFragment.this.hideSkuList();
            }

         }
      });
   }

   /**
    * Add mode hides the footer and count until dishes are picked; showActionButtons reveals them
    * again.
    */
   public void showAddMode() {
      this.binding.footerContainer.setVisibility(View.GONE);
      this.binding.countText.setVisibility(View.GONE);
      this.binding.setComboGroup(this.comboGroup);
   }

   /**
    * If no group was passed, an empty one is created so the binding never receives null.
    */
   public void showEditMode() {
      this.binding.footerContainer.setVisibility(View.VISIBLE);
      this.binding.countText.setVisibility(View.VISIBLE);
      if (this.comboGroup != null) {
         this.binding.setComboGroup(this.comboGroup);
      } else {
         this.createNewGroup();
         this.binding.setComboGroup(this.comboGroup);
      }

   }

   /**
    * A new group gets field-control type 1 and the fixed-group type; onFragmentAdd shows the
    * field-control tip only for type 2, so a new group never shows it.
    */
   private void createNewGroup() {
      this.comboGroup = new DishComboGroupTO();
      this.comboGroup.setFieldControlDetails(new FieldControlDetails(1, null));
      this.comboGroup.setType(GroupType.FIXED_GROUP.getValue());
   }

   public void openSkuSelector() {
      Bundle bundle = new Bundle();
      bundle.putInt("MAX_SELECT_COUNT", 50);
      // The selector allows at most 50 picks and is configured with the request built below.
      final DishSelectFragment dishSelect = this.startPage(DishSelectFragment.class, bundle);
      dishSelect.setSelectConfig(this.createSkuRequest());
      dishSelect.setOnDishSelectedListener((list) -> {
         this.onSkuSelected(dishSelect, list);
      });
   }

   private DishCombineQuery createSkuRequest() {
      // The request asks for single dishes with the on-sale status as SKUs; getIds reads skuList
      // at the moment it is called, so the selector sees the list as it is then.
      return new DefaultDishCombineQuery() {
         @Override
         public DishCombineRequestBean buildRequest() {
            DishFilterQuery query = new DishFilterQuery();
            return DishCombineRequestBean.builder().type(DishType.SINGLE.getType()).orQuery(query).status(SaleStatus.START_SEAL.getCode()).build();
         }

         @Override
         public List<Long> getIds() {
            return DishComboFixedGroupFragment.this.collectSkuIds();
         }

         @Override
         public ProductType getGoodsType() {
            return ProductType.SKU;
         }
      };
   }

   /**
    * Returns the SKU ids in list order.
    */
   private List<Long> collectSkuIds() {
      final List<Long> skuIds = new ArrayList<>();
      io.reactivex.Observable.fromIterable(this.skuList).forEach((skuTO) -> {
         skuIds.add(skuTO.getSkuId());
      });
      return skuIds;
   }

   /**
    * Amounts are merged first, so re-picked dishes keep their earlier values. Existing on-sale
    * entries are then dropped and replaced by the new picks, while entries with other statuses
    * stay, and validateInput rejects those. Example: with A (on sale, min 2) and B (off sale) in
    * the list, picking A and C gives [B, A with min 2, C].
    */
   private void onSkuSelected(DishSelectFragment dishSelect, List list) {
      List<DishComboSkuTO> newSkuList = ComboSkuConverter.convert(list, GroupType.FIXED_GROUP.getValue());
      this.mergeSkuPrices(newSkuList);
      Iterator<DishComboSkuTO> iterator = this.skuList.iterator();

      while(iterator.hasNext()) {
         DishComboSkuTO sku = iterator.next();
         if (sku.getStatus() == SaleStatus.START_SEAL.getCode()) {
            iterator.remove();
         }
      }

      this.skuList.addAll(newSkuList);
      this.skuAdapter.setData(this.skuList);
      this.showActionButtons();
      dishSelect.finishPage();
   }

   // Keeps the amounts and combo price already set for dishes that were selected again.
   private void mergeSkuPrices(final List<DishComboSkuTO> newSkuList) {
      if (!CollectionUtils6.isCollectionEmpty(newSkuList) && !CollectionUtils6.isCollectionEmpty(this.skuList)) {
         io.reactivex.Observable.fromIterable(this.skuList).forEach((sku) -> {
            updateSku(newSkuList, sku);
         });
      }
   }

   /**
    * Matches entries through DishComboSkuTO equality; on a match, the old entry's min and max
    * amount and combo price are copied onto the newly picked entry.
    */
   private static void updateSku(List newSkuList, DishComboSkuTO sku) {
      int index;
      if (newSkuList.contains(sku)) {
         index = newSkuList.indexOf(sku);
         DishComboSkuTO newSku = (DishComboSkuTO)newSkuList.get(index);
         newSku.setMinAmount(sku.getMinAmountDouble());
         newSku.setMaxAmount(sku.getMaxAmountDouble());
         newSku.setSkuComboPrice(sku.getSkuComboPrice());
      }

   }

   public void showActionButtons() {
      this.binding.footerContainer.setVisibility(View.VISIBLE);
      this.binding.countText.setVisibility(View.VISIBLE);
   }

   /**
    * Name, dish list and on-sale status are written into comboGroup only after every check passes.
    */
   public void saveGroup() {
      if (this.validateInput()) {
         this.comboGroup.setName(this.binding.nameInput.getText());
         this.comboGroup.setSkuList(this.skuList);
         this.comboGroup.setSaleStatus(SaleStatus.START_SEAL.getCode());
         if (this.saveCallback != null) {
            this.saveCallback.onResult(this.comboGroup);
         }
      }

   }

   /**
    * Checks run in this order and stop at the first failure with a toast: a non-blank name, at
    * least one dish, every dish on sale. Then, for each dish: a min amount is set, a share
    * percentage is set when priceType is false, and a weighable dish does not have a min amount of
    * 0.
    */
   private boolean validateInput() {
      if (TextUtils.isEmpty(this.binding.nameInput.getText().trim())) {
         this.showToast(this.getString(StringRes3.ng_dish_combo_group_name_error_hint));
         return false;
      } else if (this.skuList.size() < 1) {
         this.showToast(this.getString(StringRes3.ng_dish_combo_at_last_one));
         return false;
      } else {
         for (DishComboSkuTO sku : this.skuList) {
            if (sku.getStatus() != SaleStatus.START_SEAL.getCode()) {
               this.showToast(this.getString(StringRes3.ng_dish_combo_group_containts_not_start_sale_dish_hint));
               return false;
            }
         }

         for (DishComboSkuTO sku : this.skuList) {
            if (sku.getMinAmountDouble() == null) {
               this.showToast(this.getString(StringRes3.ng_dish_combo_group_dish_number));
               return false;
            }

            if (!this.priceType && StringUtils2.isEmpty(sku.getPercentStr())) {
               this.showToast("请设置菜品套餐内售价分摊比例");
               return false;
            }

            if (NgBoxUtils.isDoubleEqual(sku.getMinAmount(), 0.0) && sku.isCanWeight()) {
               this.showToast(ResourceUtils.getString(StringRes3.ng_dish_combo_weight_count_tip));
               return false;
            }
         }

         return true;
      }
   }

   public void openSkuList() {
      Bundle bundle = new Bundle();
      // Passes the current working list to the next page under the combo_group_sku_list key.
      bundle.putParcelableArrayList("combo_group_sku_list", this.skuList);
      this.startPage(DishComboFragment.class, bundle);
   }

   @Override
   public void onFragmentAdd() {
      // Reloads the adapter from skuList each time the fragment is added.
      if (this.skuList != null) {
         this.skuAdapter.setData(this.skuList);
      }

      this.setupKeyboardListener();
      // The tip shows only for field-control type 2 with action "edit" and dishSource true;
      // closing it hides the field prompt.
      boolean needShowTips = this.comboGroup.getFieldControlDetails() != null && NgBoxUtils.isIntEqual(this.comboGroup.getFieldControlDetails().getControlType(), 2);
      this.setDishFieldPromptText(this.getContext().getString(StringRes3.ng_dish_field_control_des), needShowTips && "edit".equals(this.action) && this.dishSource, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            DishComboFixedGroupFragment.this.setDishFieldVisibility(false);
            return null;
         }
      });
   }

   @Override
   public void onFragmentRemove() {
      if (this.getActivity() != null) {
         // Unregisters the listener registered in onFragmentAdd, so it does not outlive the
         // fragment.
         NgKeyboardUtils.unregisterKeyboardHeightListener(this.getActivity());
      }

   }

   @Override
   protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
      // Order matters: the binding is created first, because initArguments writes into it and
      // initView reads what initArguments loaded.
      this.binding = DishComboGroupUpdateBinding.inflate(inflater, container, false);
      this.binding.setLifecycleOwner(this);
      this.binding.setGroupState(this);
      this.initArguments();
      this.initView();
      return this.binding.getRoot();
   }

   @Override
   @NonNull
   protected DishComboViewModel obtainViewModel() {
      return ViewModelProviders.of(this).get(DishComboViewModel.class);
   }

   private void addSku(DishComboSkuTO sku) throws Exception {
      this.skuList.add(sku.clone());
   }

   public void setEditCallback(ResultCallback26<DishComboGroupTO> editCallback) {
      this.editCallback = editCallback;
   }

   public void setSaveCallback(ResultCallback26<DishComboGroupTO> saveCallback) {
      this.saveCallback = saveCallback;
   }
}
