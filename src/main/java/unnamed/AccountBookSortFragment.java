/*
 * Shows the sub-rules of one account-book category in a sort view and saves their new order.
 * onCreate reads the direction and category id from the arguments, and onFragmentAdd asks the view
 * model to load sub-rules for that one category. onInitBusinessView inflates the binding and
 * observes two LiveData streams: each sub-rule list is shown in the sort view with a new
 * SortListener, and each save result shows a toast and closes the page. SortListener saves through
 * viewModelOf and getDirection. The binding must be set in onInitBusinessView before either
 * observer fires, because getBinding throws while it is null.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookSubRuleTO;
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookSortViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountBookSortFragment extends BaseStateFragment<AccountBookSortViewModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Null until setBinding runs in onInitBusinessView; read it through getBinding, which throws
     * instead of returning null.
     */
    public PaymethodSortBinding binding;

    /**
     * Defaults to 1 and is passed unchanged to saveSubRules when the user saves.
     */
    private int direction = 1;

    /**
     * The only category whose sub-rules this page loads.
     */
    private long categoryId = 1L;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If arguments exist but lack a key, Bundle returns 0 for getInt and 0L for getLong, which
        // replaces the defaults of 1.
        if (getArguments() != null) {
            direction = getArguments().getInt("DIRECTION");
            categoryId = getArguments().getLong("CATEGORY_ID");
        }
    }

    @Override
    public void onFragmentAdd() {
        // The loader takes a list, so the single category id is wrapped in a one-element list.
        List<Long> ids = new ArrayList<>();
        ids.add(categoryId);
        getViewModel().loadSubRules(ids);
    }

    @NotNull
    @Override
    protected String getPageCid() {
        return "c_eco_fxvcilbm";
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        setBinding(PaymethodSortBinding.inflate(inflater, container, false));
        getBinding().setLifecycleOwner(this);
        setTitle("子类排序");
        // Every new list replaces the sort view's data and installs a new listener that holds that
        // same list instance, so a later save sends the list that was last delivered.
        getViewModel().getSubRulesLiveData().observe(this, (List<AccountBookSubRuleTO> it) -> {
            getBinding().sortView.setData(it);
            getBinding().sortView.setOnSortListener(new SortListener(it, AccountBookSortFragment.this));
        });

        // The response's content is not checked: any emitted result shows the success toast and
        // finishes the page.
        getViewModel().getSaveResultLiveData().observe(this, (BooleanApiResponse it) -> {
            showToast("排序成功");
            postFinishPage();
        });

        View root = getBinding().getRoot();

        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    // Lets SortListener reach the view model, which is not visible outside the fragment.
    public static final AccountBookSortViewModel viewModelOf(AccountBookSortFragment fragment) {
        return fragment.getViewModel();
    }

    @NotNull
    @Override
    protected AccountBookSortViewModel obtainViewModel() {
        AccountBookSortViewModel accountBookSortViewModel = (AccountBookSortViewModel) ViewModelProviders.of(this).get(AccountBookSortViewModel.class);
        Intrinsics.checkNotNullExpressionValue(accountBookSortViewModel, "get(...)");
        return accountBookSortViewModel;
    }

    @NotNull
    public final PaymethodSortBinding getBinding() {
        PaymethodSortBinding paymethodSortBinding = this.binding;
        if (paymethodSortBinding != null) {
            return paymethodSortBinding;
        }

        // Throws, so the following return is never reached and callers never get null.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    public final void setBinding(@NotNull PaymethodSortBinding paymethodSortBinding) {
        Intrinsics.checkNotNullParameter(paymethodSortBinding, "<set-?>");

        this.binding = paymethodSortBinding;
    }

    /**
     * Read by SortListener when it saves the order.
     */
    public final int getDirection() {
        return direction;
    }

    /**
     * Has no members; the constructor taking a DefaultConstructorMarker only delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
