package unnamed;

import android.support.v4.app.Fragment;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds at most one NotificationMrnFragment, created on demand and dropped again by
 * removeFragment.
 */
public final class FragmentHolder {
   @Nullable
   private NotificationMrnFragment fragment;
   /**
    * Creates the fragment lazily, so getFragment never returns null.
    */
   private final NotificationMrnFragment ensureFragment() {
      if (this.fragment == null) {
         this.fragment = NotificationMrnFragment.companion.newInstance();
      }

      NotificationMrnFragment current = this.fragment;
      Intrinsics.c(current);
      return current;
   }

   public final void removeFragment(@NotNull BaseView hostView) {
      Intrinsics.f(hostView, "hostView");
      Fragment hostedFragment = this.getFragment();
      if (hostedFragment.isAdded()) {
         hostView.getHostFragmentManager().b().m(hostedFragment).j();
      }

      // The reference is cleared even if the fragment was never added, so the next getFragment
      // builds a fresh instance.
      this.fragment = null;
   }

   @NotNull
   public final BaseFragment<?> getFragment() {
      return this.ensureFragment();
   }

   public final boolean isHostedFragment(@NotNull Fragment fragment) {
      Intrinsics.f(fragment, "fragment");
      // Compares class names only, so any NotificationMrnFragment matches, not just the held
      // instance.
      return Intrinsics.a(fragment.getClass().getName(), NotificationMrnFragment.class.getName());
   }
}
