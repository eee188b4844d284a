/*
 * Shows a notice screen in which the hotline number inside the notice text becomes a tappable
 * link. Tapping the link opens the phone dialer with the fixed number. The text view needs
 * LinkMovementMethod so the ClickableSpan gets touch events. The view model is a plain
 * StateViewModel scoped to this fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

public final class FreezeNoticeFragment extends BaseStateFragment<StateViewModel> {
   private final String phoneNumber = "4001234567";

   private final void dialPhone() {
      try {
         // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
         // needed.
         Intent intent = new Intent("android.intent.action.DIAL");
         Uri uri = Uri.parse("tel:" + this.phoneNumber);
         intent.setData(uri);
         this.startActivity(intent);
      } catch (Throwable e) {
         ELog.error("\u6a21\u62df\u5668\u6ca1\u6709\u62e8\u53f7\u529f\u80fd\u5c06\u4f1a\u62a5\u9519");
      }

   }

   @Override
   @NotNull
   protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
      FreezeAccountFragmentBinding binding = FreezeAccountFragmentBinding.inflate(inflater, container, false);
      this.setTitle("\u6ce8\u9500\u8d26\u53f7");
      Context context = this.getContext();
      SpannableString notice = new SpannableString(context != null ? context.getString(StringRes3.ng_freeze_notice) : null);
      // the displayed hotline number (12 characters) becomes a clickable dial link
      int index = StringUtils6.indexOf((CharSequence)notice, "400\u2013123\u20134567", 0, false, 6, (Object)null);
      // When the number is not found, the notice stays plain text without a link.
      if (index > 0) {
         context = this.getContext();
         notice.setSpan(context != null ? new FreezeNoticeFragment.PhoneLinkSpan(context) : null, index, index + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      binding.textView.setText((CharSequence)notice);
      // Without LinkMovementMethod the span would be drawn but would never receive taps.
      binding.textView.setMovementMethod(LinkMovementMethod.getInstance());
      // Colour 0 is transparent, so pressing the link paints no highlight behind it.
      binding.textView.setHighlightColor(0);
      View root = binding.getRoot();
      return root;
   }

   @Override
   @NotNull
   protected StateViewModel obtainViewModel() {
      // ViewModelProviders.of(this) scopes the view model to this fragment and keeps it across
      // configuration changes.
      ViewModel viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
      return (StateViewModel)viewModel;
   }

   public final class PhoneLinkSpan extends ClickableSpan {
      @NotNull
      private final Context context;

      @Override
      public void onClick(@NotNull View widget) {
         // startActivity needs the fragment to be attached, so a tap after detaching does nothing.
         if (FreezeNoticeFragment.this.getActivity() != null) {
            FreezeNoticeFragment.this.dialPhone();
         }

      }

      @Override
      public void updateDrawState(@NotNull TextPaint ds) {
         super.updateDrawState(ds);
         // Draws the link in the title colour, bold and without an underline, in place of the
         // default link style.
         ds.setColor(this.context.getResources().getColor(ColorRes2.NGTitleColor));
         ds.setUnderlineText(false);
         ds.setFakeBoldText(true);
      }

      public PhoneLinkSpan(@NotNull Context context) {
         super();
         this.context = context;
      }
   }
}
