/*
 * Shows the page explaining the import rules. Its heading joins two string resources and gives
 * each part its own color through spans.
 */
package com.sankuai.ngboss.mainfeature.dish.view.sellout;

import android.arch.lifecycle.ViewModelProviders;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.databinding.SelloutIntroBinding;

public class SelloutIntroFragment extends TitleBarFragment {

    @Override
    public void onFragmentAdd() {
    }

    @Override
    protected BaseViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(StateViewModel.class);
    }

    @Override
    protected View onInitContentView(LayoutInflater inflater, ViewGroup container) {
        SelloutIntroBinding binding = SelloutIntroBinding.inflate(inflater, container, false);
        String content1 = getString(R2.StringRes.ng_dish_sell_out_introduction_title);
        String content2 = getString(R2.StringRes.ng_dish_sell_out_introduction_title_alert);
        // Span bounds come from the string lengths, so they stay correct in any language; for
        // example, lengths 4 and 6 give ranges [0,4) and [4,10).
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content1 + content2);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the color; the
        // two ranges meet but do not overlap. getContext() must be non-null here, which holds
        // while the view is being created.
        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(getContext().getResources().getColor(R2.ColorRes.NGTitleColor)), 0,
            content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(getContext().getResources().getColor(R2.ColorRes.ng_sell_out_rule)),
            content1.length(),
            content1.length() + content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.introductionTitle.setText(spannableStringBuilder);
        // The page title uses a different string from the two-part heading above.
        setTitle(getString(R2.StringRes.ng_dish_sell_out_import_rule_title));
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onFragmentRemove() {
    }
}
