/*
 * Shows a fixed tip page: it inflates its layout binding, makes this fragment the binding's
 * lifecycle owner and its fragment variable, sets a fixed title, and returns the root view. A
 * fragment-scoped StateViewModel fills the base class's view-model slot; the page loads no data of
 * its own.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FragmentPromotionStockSettingTipBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionStockSettingTipFragment extends BaseStateFragment<StateViewModel> {
   private FragmentPromotionStockSettingTipBinding binding;

   @Override
   @NotNull
   protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      FragmentPromotionStockSettingTipBinding currentBinding = FragmentPromotionStockSettingTipBinding.inflate(inflater, container, false);
      this.binding = currentBinding;
      // The check throws only if inflate returned no binding, so every later step can use the
      // binding directly.
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         currentBinding = null;
      }

      currentBinding.setLifecycleOwner(this);
      // The title is set once here, during view creation, and is not changed later by this class.
      this.setTitle("沽清设置提示");
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mBinding");
         currentBinding = null;
      }

      // Passing the fragment into the binding gives the layout's expressions access to this
      // fragment's public members.
      currentBinding.setFragment(this);
      FragmentPromotionStockSettingTipBinding rootBinding = this.binding;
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
      // A plain StateViewModel scoped to this fragment; the page stores no state in it.
      ViewModel viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
      return (StateViewModel)viewModel;
   }
}
