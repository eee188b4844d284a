/*
 * Shows the account cancellation notice page and turns the service phone number inside the notice
 * text into a bold, clickable span. Tapping the span calls dialServicePhone, which opens the
 * system dialer with the number already filled in. The span is an inner class, so it reaches the
 * fragment's activity and dial method directly.
 */
package com.sankuai.ngboss.mainfeature.usercenter.account.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FreezeAccountBinding;

public final class FreezeAccountFragment extends BaseStateFragment<StateViewModel>  {

    /**
     * The digits-only form used for the tel: URI; the notice text shows the same number with dash
     * separators.
     */
    @NotNull
    private final String servicePhone = "4005550100";

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewParent) {
        FreezeAccountBinding binding = FreezeAccountBinding.inflate(inflater, viewParent, false);
        String title = "注销账号";
        setTitle(title);
        SpannableString spannableString = new SpannableString(getContext() !=null ? getContext().getString(R.string.ng_freeze_notice) :null);
        // Uses U+2013 en dashes as separators, so it matches only text written with those
        // characters. Its length is 3+1+3+1+4 = 12, which the span end offset below relies on.
        String target = "400\u2013555\u20130100";
        // Returns -1 when the target is absent; the span is applied only when the index is above
        // zero.
        int index = StringsKt.indexOf(spannableString, target, 0, false);
        if (index > 0) {
            ServicePhoneSpan span = getContext()!= null ? new ServicePhoneSpan(getContext()) : null;
            // The span covers exactly the 12 target characters; flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not included.
            spannableString.setSpan(span, (index), index + 12, 33);
        }

        binding.dialHintText.setText(spannableString);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        binding.dialHintText.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight color of 0 is fully transparent, so no colored box flashes when the span is
        // pressed.
        binding.dialHintText.setHighlightColor(0);
        View root = binding.getRoot();
        return root;
    }

    private final void dialServicePhone() {
        try {
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call, so no call permission is needed.
            intent.setAction("android.intent.action.DIAL");
            Uri data = Uri.parse("tel:" + this.servicePhone);
            intent.setData(data);
            this.startActivity(intent);
        } catch (Throwable e) {
            ELog.e("模拟器没有拨号功能将会报错");
        }
    }

    @Override
    @NotNull
    protected StateViewModel obtainViewModel() {
        StateViewModel viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
        return viewModel;
    }

    /**
     * Gives the phone number in the notice its click behavior and its look; its context is used
     * only to resolve the color.
     */
    public final class ServicePhoneSpan extends ClickableSpan {
        @NotNull
        private final Context context;

        @Override
        public void onClick(@NotNull View widget) {
            // startActivity needs a host activity, so a tap after the fragment is detached does
            // nothing.
            if (FreezeAccountFragment.this.getActivity() != null) {
                FreezeAccountFragment.this.dialServicePhone();
            }

        }

        @Override
        public void updateDrawState(@NotNull TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the number in the title color, in bold and without the default link underline.
            ds.setColor(this.context.getResources().getColor(R.color.NGTitleColor));
            ds.setUnderlineText(false);
            ds.setFakeBoldText(true);
        }

        public ServicePhoneSpan(@NotNull Context context) {
            super();
            this.context = context;
        }
    }
}
