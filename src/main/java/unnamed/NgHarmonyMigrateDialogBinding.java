/*
 * A data-binding class for the ng_harmony_migrate_dialog layout that exposes one image view and
 * three text views as typed, non-null fields. Callers get an instance from the static inflate
 * methods, which pass through ViewDataBinding.inflateInternal. The class is abstract, so the
 * object returned is a subclass built by the binding library, which passes the found views to the
 * constructor.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class NgHarmonyMigrateDialogBinding extends ViewDataBinding {
   @NonNull
   public final AppCompatImageView imageView;
   @NonNull
   public final AppCompatTextView firstTextView;
   @NonNull
   public final AppCompatTextView secondTextView;
   @NonNull
   public final AppCompatTextView thirdTextView;

   /**
    * Stores the views as given; root and localFieldCount are handed on to ViewDataBinding.
    */
   protected NgHarmonyMigrateDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, AppCompatTextView firstTextView, AppCompatTextView secondTextView, AppCompatTextView thirdTextView) {
      super(bindingComponent, root, localFieldCount);
      this.imageView = imageView;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.thirdTextView = thirdTextView;
   }

   @NonNull
   public static NgHarmonyMigrateDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // Uses the app-wide default binding component from DataBindingUtil.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static NgHarmonyMigrateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent and without attaching, so the caller must place the root view in a
      // dialog or container itself. The cast depends on the layout's binding being of this type.
      return (NgHarmonyMigrateDialogBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_harmony_migrate_dialog, (ViewGroup)null, false, component);
   }
}
