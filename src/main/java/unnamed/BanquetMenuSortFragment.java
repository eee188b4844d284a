/*
 * Shows a sortable list of menu entries and submits the chosen order. onInitBusinessView inflates
 * the layout, wires the sort view's tap listener, and observes the view model's sortItemsState so
 * each new list is pushed into the sort view. It then seeds that state from the "MENUS" argument,
 * parsed from JSON into SelectableItem3 entries. On a sort tap, the current list becomes
 * BanquetSortItem pairs of raw id and 1-based position, which are passed to submitSort. The
 * binding field is shared by the view-building code, the observer and the listener, and must be
 * inflated before either of the latter runs.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuSortRequest;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuSortViewModel;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.google.gson.reflect.TypeToken;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

public final class BanquetMenuSortFragment extends BaseStateFragment<BanquetMenuSortViewModel> {

   @NotNull
   public static final BanquetMenuSortFragment.Companion Companion = new BanquetMenuSortFragment.Companion(null);
   /**
    * Set only in onInitBusinessView; any read while it is still null goes through
    * throwUninitializedPropertyAccessException("mBinding"), which throws.
    */
   private DishBanquetMenuSortFragmentBinding binding;

   @Override
   @NotNull
   protected BanquetMenuSortViewModel obtainViewModel() {
      // ViewModelProviders.of(this) scopes the instance to this fragment, so repeated calls return
      // the same view model for the fragment's lifetime.
      ViewModel viewModel = ViewModelProviders.of(this).get(BanquetMenuSortViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
      return (BanquetMenuSortViewModel)viewModel;
   }

   @Override
   @NotNull
   protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Passing false keeps the inflated view unattached to container; its root is what this
      // method returns.
      this.binding = DishBanquetMenuSortFragmentBinding.inflate(inflater, container, false);
      this.setTitle("宴会套餐排序");
      DishBanquetMenuSortFragmentBinding current = this.binding;
      DishBanquetMenuSortFragmentBinding sortBinding = current;
      // The throw call never returns, so the null assignment after it is unreachable and
      // sortBinding is non-null past this block.
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         sortBinding = null;
      }

      sortBinding.sortView.setOnSortListener(new NGSortView.OnSortListener() {
         @Override
         public void onSortTapped() {
            // Reads the list held at tap time; when sortItemsState holds null, no request is sent.
            Iterable items = (List)accessViewModel(BanquetMenuSortFragment.this).getSortItemsState().getValue();
            if(items != null) {
               ArrayList<BanquetMenuSortRequest.BanquetSortItem> sortItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
               int index = 0;

               for(Object item : items) {
                  // Positions are 1-based: entries [A, B, C] become (A's raw id, 1), (B's raw id,
                  // 2), (C's raw id, 3).
                  int position = index + 1;
                  // index only turns negative after int overflow past Integer.MAX_VALUE entries,
                  // and throwIndexOverflow then throws.
                  if(index < 0) {
                     CollectionsKt.throwIndexOverflow();
                  }

                  SelectableItem3 menu = (SelectableItem3)item;
                  sortItems.add(new BanquetMenuSortRequest.BanquetSortItem(menu.getRawId(), position));
                  index = position;
               }

               // An empty list is mapped to null, so an empty state submits nothing rather than an
               // empty request.
               if(sortItems.isEmpty()) {
                  sortItems = null;
               }

               if(sortItems != null) {
                  accessViewModel(BanquetMenuSortFragment.this).submitSort(new BanquetMenuSortRequest(sortItems));
               }
            }

         }

         @Override
         public void onSortChanged(String text, int position) {
         }
      });
      ((BanquetMenuSortViewModel)this.getViewModel()).getSortItemsState().observe(this, items -> showSortItems(this, items));
      Bundle arguments = this.getArguments();
      if(arguments != null) {
         // A missing "MENUS" entry is read as ""; if fromJson then yields null, the check below
         // throws.
         Object menus = JsonUtils3.fromJson(arguments.getString("MENUS", ""), new TypeToken<List<SelectableItem3>>() { }.getType());
         Intrinsics.checkNotNullExpressionValue(menus, "fromJson(...)");
         ((BanquetMenuSortViewModel)this.getViewModel()).getSortItemsState().setValue((List)menus);
      }

      sortBinding = this.binding;
      if(sortBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         sortBinding = null;
      }

      View root = sortBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      return root;
   }

   public static final BanquetMenuSortViewModel accessViewModel(BanquetMenuSortFragment fragment) {
      return fragment.getViewModel();
   }

   private static final void showSortItems(BanquetMenuSortFragment fragment, List items) {
      DishBanquetMenuSortFragmentBinding sortBinding = fragment.binding;
      if(sortBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         sortBinding = null;
      }

      sortBinding.sortView.setData(items);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
