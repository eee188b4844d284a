/*
 * Shows a selectable list of departments loaded by the view model, preselects the entry whose
 * orgId equals the department_id argument, and reports the user's choice. onInitBusinessView
 * inflates binding, then initView reads the argument and wires the select view to a new
 * radioState, then initData starts observing the list. binding and radioState must be set in that
 * order before anything else reads them. Each non-empty list goes into radioState through
 * applyDepartments. A tap reaches selectDepartment, which passes the department to the optional
 * listener, publishes it as JSON through ActionBridge and closes the page.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTO;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import android.arch.lifecycle.ViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class DepartmentTaxRateFragment extends BaseStateFragment<DepartmentTaxRateViewModel> {

    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Assigned in onInitBusinessView. Every read is guarded by a check that throws
     * UninitializedPropertyAccessException while it is still null.
     */
    private DepartmentSelectFragmentBinding binding;

    /**
     * Shared between the select view and applyDepartments: it holds the shown list and the
     * selected entry, and is created in initView.
     */
    private CommandCallback<DepartmentTO> radioState;
    @Nullable
    private Function1<? super DepartmentTO, Unit> onDepartmentSelected;
    /**
     * -1 means no preselection. It stays negative when neither argument form yields a number.
     */
    private long departmentId = -1;

    private final void initView() {
        Bundle arguments = getArguments();
        // Bundle.getLong returns the default when the key is missing or holds another type. A
        // String argument therefore falls through to the branch below, where "42" is parsed to 42
        // with -1 as the fallback.
        departmentId = arguments != null ? arguments.getLong("department_id", -1) : -1;
        if (departmentId < 0) {
            Bundle arguments2 = getArguments();
            String valueOf = arguments2 != null ? arguments2.getString("department_id") : null;
            if (valueOf != null) {
                departmentId = NgBoxUtils.parseLongOrDefault(valueOf, -1L);
            }
        }
        setTitle("选择出品部门");
        setNoticeButtonListener(view -> onNoticeButtonClick(DepartmentTaxRateFragment.this, view));

        radioState = new CommandCallback<>();
        DepartmentSelectFragmentBinding departmentSelectFragmentBinding = binding;
        if (departmentSelectFragmentBinding == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs. Calling initView before binding is inflated fails here.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            departmentSelectFragmentBinding = null;
        }
        NGSelectView nGSelectView = departmentSelectFragmentBinding.selectView;
        CommandCallback<DepartmentTO> commandCallback = radioState;
        if (commandCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioState");
            commandCallback = null;
        }
        // The select view gets the same radioState instance that applyDepartments later fills, so
        // refreshData there redraws from it.
        nGSelectView.setSelectState(commandCallback);
        DepartmentSelectFragmentBinding departmentSelectFragmentBinding2 = binding;
        if (departmentSelectFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            departmentSelectFragmentBinding2 = null;
        }
        departmentSelectFragmentBinding2.selectView.setOnItemClickListener(new SelectViewListener(DepartmentTaxRateFragment.this));
    }

    private static final void applyDepartments(DepartmentTaxRateFragment departmentTaxRateFragment, List list) {
        // When ListUtils2.isEmpty reports no departments, the status switches to 3 with a notice,
        // and the data already in radioState is left unchanged.
        if (ListUtils2.isEmpty(list)) {
            departmentTaxRateFragment.showStatus(3);
            departmentTaxRateFragment.setNoticeText("暂无出品部门");
            return;
        }
        CommandCallback<DepartmentTO> commandCallback = departmentTaxRateFragment.radioState;
        if (commandCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioState");
            commandCallback = null;
        }
        commandCallback.setData(list);

        CommandCallback<DepartmentTO> commandCallback2 = departmentTaxRateFragment.radioState;
        if (commandCallback2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("radioState");
            commandCallback2 = null;
        }
        Iterable iterable = list;
        Object obj = null;
        // The first match wins: with departmentId 7 and orgIds [null, 7, 7], the second entry is
        // selected. A null orgId never matches, and with no match setSelected receives null.
        if (iterable != null) {
            Iterator it = iterable.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    Long orgId = ((DepartmentTO) next).getOrgId();
                    boolean matches = true;
                    if (orgId == null || orgId.longValue() != departmentTaxRateFragment.departmentId) {
                        matches = false;
                    }
                    if (matches) {
                        obj = next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        commandCallback2.setSelected((DepartmentTO) obj);

        DepartmentSelectFragmentBinding departmentSelectFragmentBinding = departmentTaxRateFragment.binding;
        if (departmentSelectFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            departmentSelectFragmentBinding = null;
        }
        // The redraw comes after both setData and setSelected, so the view shows the new list
        // together with its selection.
        departmentSelectFragmentBinding.selectView.refreshData();
    }

    private static final void onNoticeButtonClick(DepartmentTaxRateFragment departmentTaxRateFragment, View view) {
        // Refetches only when getStatus() is 2. In any other status the button does nothing.
        if (departmentTaxRateFragment.getStatus() == 2) {
            departmentTaxRateFragment.getViewModel().fetchDepartments();
        }
    }

    private static final void selectDepartment(DepartmentTaxRateFragment departmentTaxRateFragment, int i) {
        try {
            CommandCallback<DepartmentTO> commandCallback = null;
            CommandCallback<DepartmentTO> currentState = departmentTaxRateFragment.radioState;
            if (currentState == null) {
                Intrinsics.throwUninitializedPropertyAccessException("radioState");
                currentState = null;
            }
            // An index at or beyond the current list size shows a toast instead of selecting: a
            // tap at 5 with 3 items keeps the page open.
            if (i < currentState.getData().size()) {
                CommandCallback<DepartmentTO> commandCallback2 = departmentTaxRateFragment.radioState;
                if (commandCallback2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radioState");
                } else {
                    commandCallback = commandCallback2;
                }
                DepartmentTO departmentTO = commandCallback.getData().get(i);
                // The listener runs before the JSON is built, so it has already seen the choice
                // even if a later step throws.
                Function1 unaryFunction = departmentTaxRateFragment.onDepartmentSelected;
                if (unaryFunction != null) {
                    unaryFunction.invoke(departmentTO);
                }
                com.sankuai.ngboss.knb.JsHandler.PublishForResult publishForResult = new com.sankuai.ngboss.knb.JsHandler.PublishForResult();
                publishForResult.setAction("ACTION_DEPARTMENT_SELECT");
                JSONObject jSONObject = new JSONObject();
                // JSONObject.put declares the checked JSONException, which the catch below
                // rethrows unchanged through sneakyThrow.
                jSONObject.put("departId", departmentTO.getDepartId());
                jSONObject.put("departName", departmentTO.getDepartName());
                jSONObject.put("orgId", departmentTO.getOrgId());
                publishForResult.setData(jSONObject);
                ActionBridge.Companion.publish(publishForResult);
                // The page closes only after the publish call returns.
                departmentTaxRateFragment.finishPage();
                return;
            }
            departmentTaxRateFragment.showToast("出品部门选择异常！");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // Fetching starts when the fragment is added, and results arrive through the observer
        // registered in initData.
        getViewModel().fetchDepartments();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the returned root is handed back to the caller to attach.
        DepartmentSelectFragmentBinding inflated = DepartmentSelectFragmentBinding.inflate(inflater, viewGroup, false);
        binding = inflated;
        DepartmentSelectFragmentBinding departmentSelectFragmentBinding = null;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        inflated.setLifecycleOwner(this);
        // Order matters: initView needs binding, and initData must follow initView because
        // applyDepartments dereferences radioState.
        initView();
        initData();
        DepartmentSelectFragmentBinding departmentSelectFragmentBinding2 = binding;
        if (departmentSelectFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            departmentSelectFragmentBinding = departmentSelectFragmentBinding2;
        }
        View root = departmentSelectFragmentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    @NotNull
    protected DepartmentTaxRateViewModel obtainViewModel() {
        // Scoped to this fragment, so the same instance is returned across configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(DepartmentTaxRateViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (DepartmentTaxRateViewModel) viewModel;
    }

    /**
     * The observer is tied to this fragment's lifecycle, so applyDepartments runs only while it is
     * active and is removed on destroy.
     */
    private final void initData() {
        ((DepartmentTaxRateViewModel) getViewModel()).getDepartments().observe(this, list -> applyDepartments(DepartmentTaxRateFragment.this, list));
    }

    /**
     * Public static entry that forwards a tapped index to selectDepartment.
     */
    public static void onItemSelected(DepartmentTaxRateFragment fragment, int i) {
        selectDepartment(fragment, i);
    }

    /**
     * Replaces any earlier listener, and null turns the callback off.
     */
    public final void setOnDepartmentSelectedListener(@Nullable Function1<? super DepartmentTO, Unit> function) {
        onDepartmentSelected = function;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) to satisfy
        // flow analysis.
        throw (T) thrown;
    }

    /**
     * Has no members. The marker constructor just delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
