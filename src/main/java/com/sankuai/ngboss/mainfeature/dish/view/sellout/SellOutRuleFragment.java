/*
 * Shows the fixed import rules page. One text view gets a single string built from a title
 * resource and an alert resource, each coloured differently, and the page title comes from another
 * resource. The page holds no state: its add and remove hooks are empty and it uses the generic
 * StateViewModel.
 */
package com.sankuai.ngboss.mainfeature.dish.view.sellout;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import unnamed.SellOutRuleBinding;

public class SellOutRuleFragment extends BaseTitleBarFragment {
    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        final SellOutRuleBinding binding = SellOutRuleBinding.inflate(inflater, container, false);
        final String prefix = getString(R.string.ng_dish_sell_out_introduction_title);
        final String emphasize = getString(R.string.ng_dish_sell_out_introduction_title_alert);
        // title text and alert text are shown in different colors
        final SpannableStringBuilder ssb = new SpannableStringBuilder(prefix + emphasize);
        // The two spans split the joined string at prefix.length(): with a prefix of 6 characters
        // and an alert of 4, characters 0 to 5 take the title colour and 6 to 9 the alert colour.
        ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.NGTitleColor)), 0,
                prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.ng_sell_out_rule)),
                prefix.length(), prefix.length() + emphasize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.sellOutRuleText9.setText(ssb);
        setTitle(getString(R.string.ng_dish_sell_out_import_rule_title));
        // Lets the binding follow this fragment's lifecycle for any bound values in the layout.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected BaseViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(StateViewModel.class);
    }
}
