/*
 * Owns at most one NotificationMrnFragment. getFragment creates it lazily, and removeFragment
 * drops it so the next call builds a new instance.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentHolder {
   @Nullable
   private NotificationMrnFragment fragment;
   private final NotificationMrnFragment ensureFragment() {
      // Created on first demand; checkNotNull then only asserts that the field is set.
      if (this.fragment == null) {
         this.fragment = NotificationMrnFragment.Companion.newInstance();
      }

      NotificationMrnFragment current = this.fragment;
      Intrinsics.checkNotNull(current);
      return current;
   }

   public final void removeFragment(@NotNull BaseView hostView) {
      Intrinsics.checkNotNullParameter(hostView, "hostView");
      // If no fragment was held, this creates one that is not added, so only the reference reset
      // below happens.
      Fragment hostedFragment = this.getFragment();
      if (hostedFragment.isAdded()) {
         // commitNowAllowingStateLoss applies the removal synchronously and does not throw if the
         // host state has already been saved.
         hostView.getHostFragmentManager().beginTransaction().remove(hostedFragment).commitNowAllowingStateLoss();
      }

      this.fragment = null;
   }

   @NotNull
   public final BaseFragment<?> getFragment() {
      return this.ensureFragment();
   }

   public final boolean isHostedFragment(@NotNull Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      // Matches by exact class name, so any NotificationMrnFragment instance counts but subclasses
      // do not.
      return Intrinsics.areEqual(fragment.getClass().getName(), NotificationMrnFragment.class.getName());
   }
}
