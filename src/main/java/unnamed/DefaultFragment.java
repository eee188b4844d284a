/*
 * Placeholder screen that shows a fixed notice instead of content. It sets a title and hides the
 * title bar when the "hideTab" argument is "1". It then puts the base fragment into status 3 and
 * posts the notice as an error message through a StateViewModel obtained from ViewModelProviders.
 * Instances come from newInstance or Factory.create, which store the tab type under "hideTab".
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModelProviders;

public class DefaultFragment extends BaseStateFragment<StateViewModel> {
   @NotNull
   public static final Factory factory = new Factory(null);

   @Override
   @NotNull
   protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      this.setTitle(this.getString(StringRes3.ng_default_fragment_title));
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         // A missing key, or a key that maps to null as create(null) stores it, reads back as "0",
         // so the title bar stays visible unless the argument is exactly "1".
         String hideTab = arguments.getString("hideTab", "0");
         if (hideTab != null) {
            this.setTitleBarVisibility(!Intrinsics.areEqual(hideTab, "1"));
         }
      }

      this.showStatus(3);
      this.getViewModel().postErrorMessage(this.getString(StringRes3.ng_default_fragment_notice));
      // The business view returned is an empty View, so the screen shows only what the status and
      // message calls above produce.
      return new View(this.requireActivity());
   }

   @JvmStatic
   @NotNull
   public static final DefaultFragment newInstance(@Nullable String tabType) {
      return factory.create(tabType);
   }

   @Override
   @NotNull
   protected StateViewModel obtainViewModel() {
      Resettable viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
      return (StateViewModel)viewModel;
   }

   public static final class Factory {
      @JvmStatic
      @NotNull
      public final DefaultFragment create(@Nullable String tabType) {
         DefaultFragment f = new DefaultFragment();
         Bundle b = new Bundle();
         b.putString("hideTab", tabType);
         f.setArguments(b);
         return f;
      }

      private Factory() {
      }

      /**
       * Used only to build the static factory field with null; the marker is ignored and the
       * private constructor does the work.
       */
      public Factory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
