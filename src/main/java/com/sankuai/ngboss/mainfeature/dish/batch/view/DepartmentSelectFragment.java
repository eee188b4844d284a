/*
 * Shows a single-choice list of production departments and reports the one the user taps.
 * onInitBusinessView inflates the binding, then initView reads the preset id and sets up the
 * select view with its SingleSelectState, then initData starts observing the view model's
 * department list. Each step uses what the one before it created, so the order matters.
 * onFragmentAdd triggers the first load. A tap calls the optional listener, publishes the
 * department under ACTION_DEPARTMENT_SELECT and closes the page.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.knb.JsHandler.PublishForResult;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTO;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel;
import com.sankuai.ngboss.ui.select.NGSelectView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.Callback2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DepartmentSelectBinding;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.ResultPublisher;
import unnamed.SingleSelectState;
import kotlin.Unit;

public final class DepartmentSelectFragment extends BaseStateFragment<DepartmentTaxRateViewModel> {
    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Id to preselect, compared against each department's orgId; -1 means none was given.
     */
    private long departmentId = -1L;
    private DepartmentSelectBinding binding;

    private SingleSelectState<DepartmentTO> radioState;

    @Nullable
    private Callback2<? super DepartmentTO, Unit> selectListener;

    public DepartmentSelectFragment() {

    }

    /**
     * A null callback only skips the direct notification; the published result is still sent.
     */
    public final void setDepartmentSelectListener(@Nullable Callback2<? super DepartmentTO, Unit> callback) {
        this.selectListener = callback;
    }

    private final void initView() {
        Bundle arguments = getArguments();
        long id;
        if (arguments != null) {
            id = arguments.getLong("department_id", -1L);
        } else {
            id = -1L;
        }
        // Example: a string "42" under department_id makes getLong return its -1 default, so the
        // parse below sets departmentId to 42.
        departmentId = id;
        // the id may also be passed as a string argument
        if (id < 0L) {
            Bundle stringArguments = getArguments();
            if (stringArguments != null) {
                String string = stringArguments.getString("department_id");
                if (string != null) {
                    departmentId = NumberUtils.parseLong(string, -1L);
                }
            }
        }
        setTitle("选择出品部门");
        // The notice button reloads only when the status is 2 and does nothing in any other state.
        setNoticeButtonListener(view -> {
            if (getStatus() == 2) {
                getViewModel().loadDepartments();
            }
        });
        radioState = new SingleSelectState<>();
        NGSelectView selectView = binding.selectView;
        selectView.setSelectState(radioState);
        binding.selectView.setOnItemClickListener(position -> onItemClick(position));
    }

    private void onItemClick(int position) {
        try {
            // A position at or past the end of the loaded data shows a toast and leaves the page
            // open.
            if (position < radioState.getData().size()) {
                DepartmentTO department = (DepartmentTO) radioState.getData().get(position);
                Callback2<? super DepartmentTO, Unit> listener = selectListener;
                if (listener != null) {
                    listener.invoke(department);
                }
                // Only departId, departName and orgId are published, and this happens after the
                // direct listener has run.
                JSONObject object = new JSONObject();
                object.put("departId", department.getDepartId());
                object.put("departName", department.getDepartName());
                object.put("orgId", department.getOrgId());
                PublishForResult result = new PublishForResult();
                result.setAction("ACTION_DEPARTMENT_SELECT");
                result.setData(object);
                ResultPublisher.INSTANCE.publish(result);
                finishPage();
            } else {
                showToast("出品部门选择异常！");
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it exists only so the
            // compiler accepts the checked exception from JSONObject.put.
            throw rethrow(thrown);
        }
    }

    private final void initData() {
        getViewModel().getDepartmentList().observe(this, list -> {
            // An empty or null list switches to status 3 with a no-departments notice and leaves
            // the previous items untouched.
            if (ListUtils.isEmpty(list)) {
                showStatus(3);
                setNoticeText("暂无出品部门");
            } else {
                radioState.setItems(list);
                DepartmentTO selected = null;
                if (list != null) {
                    for (DepartmentTO department : list) {
                        Long orgId = department.getOrgId();
                        // The first department whose orgId matches wins. With the default -1,
                        // nothing matches unless some orgId is -1, and null is then selected.
                        if (orgId != null && orgId.longValue() == departmentId) {
                            selected = department;
                            break;
                        }
                    }
                }
                radioState.setSelectedItem(selected);
                binding.selectView.refresh();
            }
        });
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // initData only observes, so this call is what starts loading; its results arrive through
        // that observer.
        this.getViewModel().loadDepartments();
    }

    @Override
    @NotNull
    protected DepartmentTaxRateViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(DepartmentTaxRateViewModel.class);
        return (DepartmentTaxRateViewModel) viewModel;
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.binding = DepartmentSelectBinding.inflate(inflater, container, false);
        binding.setHost(this);
        initView();
        initData();

        View root = binding.getRoot();
        return root;
    }
}
