/*
 * Final page of the import flow. It shows the imported dish count from the dishNum argument and
 * sends the user back to the dish library on tap. If a DishLibraryFragment entry is on the host
 * back stack, everything above it is popped. Otherwise the whole stack is cleared and a new
 * library page is started. ActivityRouter can stop the navigation before any of this happens.
 */
package com.sankuai.ngboss.mainfeature.dish.view.sellout;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import unnamed.DishLibraryFragment;

import unnamed.BaseView;
import unnamed.ActivityRouter;
import unnamed.DishSellOutSuccessBinding;

public class SelloutDishImportSuccessFragment extends BaseTitleBarFragment {

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        final DishSellOutSuccessBinding binding = DishSellOutSuccessBinding.inflate(inflater, container, false);
        // dishNum is the size of the selection made on SellOutDishMenuSelectFragment.
        final int num = getArguments().getInt("dishNum");
        setTitle(getString(R.string.ng_dish_sell_out_import_success));
        binding.actionView.setText(getString(R.string.ng_dish_sell_out_import_success_num,num));
        binding.messageView.setOnClickListener(this::onBackToMenuClick);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {

    }

    private void onBackToMenuClick(View view) {
        final BaseView hostActivity = (BaseView) getActivity();
        // When the router blocks navigation, the tap does nothing.
        if (ActivityRouter.shouldBlock(hostActivity,-1))
        {
            return;
        }
        if (hostActivity != null && hostActivity.getHostFragmentManager() != null)
        {
            final String className = DishLibraryFragment.class.getName();

            final FragmentManager fragmentManager = hostActivity.getHostFragmentManager();
            // With flag 0, this pops every entry above the one named after the class and leaves
            // that entry on top; it returns false when no entry carries that name.
            if (fragmentManager.popBackStackImmediate(className,0))
            {
                return;
            }
            // dish menu is not in the back stack: clear it and open the menu page anew
            final int count = fragmentManager.getBackStackEntryCount();
            for (int i = 0 ; i < count ; i++ )
            {
                fragmentManager.popBackStackImmediate();
            }
            startPage(DishLibraryFragment.class,null);
        }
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
