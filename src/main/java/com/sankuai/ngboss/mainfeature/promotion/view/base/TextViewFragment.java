/*
 * Displays one block of text under a title. A caller stores both through setContent before the
 * content view is built; onInitContentView then creates a TextView, styles it and applies the
 * stored title and text. Calling setContent later only updates the fields and does not change a
 * view that already exists. getTextView throws until onInitContentView has assigned the view.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TextViewFragment extends BaseTitleBarFragment<BaseViewModel> {
   /**
    * Both fields default to empty strings, so a page shown without setContent has an empty title
    * and body.
    */
   @NotNull
   private String text = "";
   @NotNull
   private String title = "";
   public TextView textView;

   /**
    * Only stores the values; they are shown when onInitContentView next runs.
    */
   public final void setContent(@NotNull String title, @NotNull String text) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(text, "text");
      this.title = title;
      this.text = text;
   }

   @Override
   @NotNull
   protected BaseViewModel obtainViewModel() {
      ViewModel viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
      return (BaseViewModel)viewModel;
   }

   @Override
   @NotNull
   protected View onInitContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      TextView contentView = new TextView(this.getContext());
      this.setTextView(contentView);
      // Padding is 15dp left and right, 10dp top and none at the bottom, each converted to pixels.
      this.getTextView().setPadding(DensityUtils.dp2px((float)15), DensityUtils.dp2px((float)10), DensityUtils.dp2px((float)15), 0);
      this.getTextView().setTextColor(ResourceUtils.getColor(R.color.NGTitleColor));
      // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is 32 raw pixels, unlike the padding,
      // which is converted from dp.
      this.getTextView().setTextSize(0, (float)32);
      this.getTextView().setText(this.text);
      this.setTitle(this.title);
      return this.getTextView();
   }

   @NotNull
   public final TextView getTextView() {
      // Throws instead of returning null when the view has not been created yet.
      TextView current = this.textView;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("textView");
         return null;
      }
   }

   public final void setTextView(@NotNull TextView textView) {
      // The parameter name passed to the check is "<set-?>", so an error message would name it
      // that way.
      Intrinsics.checkNotNullParameter(textView, "<set-?>");
      this.textView = textView;
   }
}
