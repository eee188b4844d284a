/*
 * Shows the success screen after a sell-out import: it sets the title, states how many dishes were
 * imported, and returns to the dish library when the message view is tapped. popToRootPage pops
 * back to an existing DishLibraryFragment entry, or, if there is none, empties the back stack and
 * opens a new one.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

public class SellOutImportSuccessFragment extends TitleBarFragment {

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        DishSellOutSuccessBinding binding = DishSellOutSuccessBinding.inflate(inflater, container, false);
        // Read from the arguments Bundle; a missing "dishNum" reads as 0.
        int dishNum = getArguments().getInt("dishNum");
        setTitle(getString(R.string.ng_dish_sell_out_import_success));
        binding.actionView.setText(getString(R.string.ng_dish_sell_out_import_success_num, dishNum));

        binding.messageView.setOnClickListener((view) -> popToRootPage(view));

        binding.Z(this);
        return binding.b();
    }

    @Override
    public void onFragmentAdd() {
        // do nothing
    }

    @Override
    public void onFragmentRemove() {
        // do nothing
    }

    @NonNull
    @Override
    protected BaseViewModel obtainViewModel() {
        return ViewModelHelper.of(this).get(StateViewModel.class);
    }

    private void popToRootPage(View view) {
        BaseView holder = (BaseView) getActivity();
        if (ActivityRouter.shouldBlock(holder, -1)) {
            return;
        }
        if (holder != null && holder.getHostFragmentManager() != null) {
            String targetTag = DishLibraryFragment.class.getName();
            android.support.v4.app.FragmentManager hostFragmentManager = holder.getHostFragmentManager();
            // 回退栈中没有目标页面时，清空回退栈后重新打开
            if (!hostFragmentManager.popBackStackImmediate(targetTag, 0)) {
                // The count is taken once before the loop because each pop shrinks the stack; with
                // 3 entries the loop pops three times and leaves the stack empty.
                int count = hostFragmentManager.getBackStackEntryCount();
                for (int i = 0; i < count; i++) {
                    hostFragmentManager.popBackStackImmediate();
                }
                startPage(DishLibraryFragment.class, null);
            }
        }
    }
}
