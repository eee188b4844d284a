/*
 * Shows a list of menu items passed in as JSON through the fragment arguments and reports the
 * user's pick through a callback. onInitBusinessView inflates the binding, then initArguments
 * parses the "menu_list" argument into menuItems, then initView creates the MenuItemBinder and
 * attaches the shared adapter to the RecyclerView. notifySelected asks that same binder for its
 * selected item and passes it to the listener stored by setSelectListener. A caller must wait
 * until the view has been created before calling notifySelected with a listener set, because
 * mMenuItemBinder is only assigned in initView.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.StoreMenuListTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FragmentPromotionMenuSelectBinding;
import unnamed.JsonUtils;
import unnamed.MenuItemBinder;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PromotionMenuSelectFragment extends BaseStateFragment<StateViewModel> {
   @NotNull
   public static final PromotionMenuSelectFragment.Companion Companion = new PromotionMenuSelectFragment.Companion((DefaultConstructorMarker)null);
   private FragmentPromotionMenuSelectBinding binding;
   private MenuItemBinder mMenuItemBinder;
   @NotNull
   private MultiTypeAdapter adapter = new MultiTypeAdapter();
   /**
    * Cleared before each refill, so calling initArguments again replaces the items instead of
    * appending to them.
    */
   @NotNull
   private final List<StoreMenuListTO.MenuListItemTO> menuItems = (List)(new ArrayList());
   /**
    * Receives the selected item in notifySelected; while it is null, notifySelected does nothing
    * and never touches the binder.
    */
   @Nullable
   private Function1<? super StoreMenuListTO.MenuListItemTO, Unit> selectListener;

   private final void initArguments() {
      Bundle args = this.getArguments();
      // Without an arguments bundle, menuItems is left as it was and the adapter is not handed a
      // list here.
      if (args != null) {
         // A missing "menu_list" key falls back to an empty string instead of null.
         String json = args.getString("menu_list", "");
         List dataList = (ArrayList)JsonUtils.fromJson(json, JsonUtils.getListType(StoreMenuListTO.MenuListItemTO.class));
         this.menuItems.clear();
         // A null or empty parse result leaves menuItems empty, so the list shows no rows.
         if (dataList != null && !dataList.isEmpty()) {
            this.menuItems.addAll((Collection)dataList);
         }

         this.adapter.j(this.menuItems);
      }

   }

   private final void initView() {
      this.setTitle("选择时段菜单");
      MenuItemBinder menuItemBinder = new MenuItemBinder();
      // Kept in a field so notifySelected can read the selection from the same binder instance
      // that renders the rows.
      this.mMenuItemBinder = menuItemBinder;
      this.adapter.h(StoreMenuListTO.MenuListItemTO.class, menuItemBinder);
      FragmentPromotionMenuSelectBinding currentBinding = this.binding;
      // Throws if onInitBusinessView has not assigned the binding yet, so initView must run after
      // inflation.
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         currentBinding = null;
      }

      RecyclerView recyclerView = currentBinding.recyclerView;
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
      // A null item animator turns off RecyclerView's change and move animations for this list.
      recyclerView.setItemAnimator(null);
      recyclerView.setAdapter(this.adapter);
   }

   public final void notifySelected() {
      Function1 listener = this.selectListener;
      if (listener != null) {
         // Reached only when a listener is set; if initView has not run yet, the check below
         // throws instead of passing null.
         MenuItemBinder menuItemBinder = this.mMenuItemBinder;
         if (menuItemBinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMenuItemBinder");
            menuItemBinder = null;
         }

         listener.invoke(menuItemBinder.getSelectedItem());
      }

   }

   public final void setSelectListener(@Nullable Function1<? super StoreMenuListTO.MenuListItemTO, Unit> listener) {
      this.selectListener = listener;
   }

   @Override
   @NotNull
   protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      FragmentPromotionMenuSelectBinding currentBinding = FragmentPromotionMenuSelectBinding.inflate(inflater, container, false);
      this.binding = currentBinding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         currentBinding = null;
      }

      // Registering the fragment as lifecycle owner lets the binding observe LiveData values bound
      // in the layout.
      currentBinding.setLifecycleOwner(this);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         currentBinding = null;
      }

      currentBinding.setFragment(this);
      // Arguments are parsed before initView attaches the adapter, so menuItems is already filled
      // when the RecyclerView first gets the adapter.
      this.initArguments();
      this.initView();
      FragmentPromotionMenuSelectBinding rootBinding = this.binding;
      if (rootBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         rootBinding = null;
      }

      View root = rootBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   @Override
   @NotNull
   protected StateViewModel obtainViewModel() {
      // The StateViewModel is scoped to this fragment through ViewModelProviders.of(this).
      ViewModel viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
      return (StateViewModel)viewModel;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Takes a marker argument only to reach the private constructor; the static Companion field
       * is built through it.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
