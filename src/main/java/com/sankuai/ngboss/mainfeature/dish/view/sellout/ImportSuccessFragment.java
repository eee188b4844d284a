/*
 * Shows the page that follows a successful sell-out import. It reads the imported dish count from
 * the "dishNum" argument, fills in the title and count text, and wires the back button. The back
 * action first goes to Router.handleBack. Only if the router does not take it does the code use
 * the host fragment manager: it returns to DishMenuListFragment, or, when no such back-stack entry
 * exists, empties the stack and starts that list page fresh.
 */
package com.sankuai.ngboss.mainfeature.dish.view.sellout;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R2;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseActivity;
import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.databinding.SelloutSuccessBinding;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishlist.DishMenuListFragment;
import com.sankuai.ngboss.mainfeature.router.Router;

public class ImportSuccessFragment extends TitleBarFragment {
    @Override
    public void onFragmentAdd() {
    }

    @Override
    protected BaseViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(StateViewModel.class);
    }

    @Override
    protected View onInitContentView(LayoutInflater inflater, ViewGroup container) {
        SelloutSuccessBinding binding = SelloutSuccessBinding.inflate(inflater, container, false);
        // getArguments() must be non-null, so this page has to be started with a Bundle, as
        // SelloutSelectFragment does; a missing "dishNum" key reads as 0.
        int dishNum = getArguments().getInt("dishNum");
        setTitle(getString(R2.StringRes.ng_dish_sell_out_import_success));
        binding.successNumText.setText(getString(R2.StringRes.ng_dish_sell_out_import_success_num, dishNum));
        binding.backButton.setOnClickListener(v -> backToDishList(v));
        binding.setFragment(this);
        return binding.getRoot();
    }

    private void backToDishList(View v) {
        BaseActivity pageActivity = (BaseActivity) this.getActivity();
        // A true result means the router consumed the back action, so the fragment-manager
        // fallback below is skipped.
        if (Router.handleBack(pageActivity, -1)) {
            return;
        }
        if (pageActivity != null && pageActivity.getHostFragmentManager() != null) {
            String dishListFragmentName = DishMenuListFragment.class.getName();
            FragmentManager fragmentManager = pageActivity.getHostFragmentManager();
            // Go back to the dish list; if it is not on the back stack, clear the stack and open it
            boolean isPopped = fragmentManager.popBackStackImmediate(dishListFragmentName, 0);
            if (!isPopped) {
                // The count is captured once because each pop shrinks it; with 3 entries the loop
                // pops exactly 3 times, whereas re-reading the count against a growing i would
                // stop halfway.
                int backStackCount = fragmentManager.getBackStackEntryCount();
                for (int i = 0; i < backStackCount; i++) {
                    fragmentManager.popBackStackImmediate();
                }
                startPage(DishMenuListFragment.class, null);
            }
        }
    }

    @Override
    public void onFragmentRemove() {
    }
}
