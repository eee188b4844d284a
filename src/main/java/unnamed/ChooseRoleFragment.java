/*
 * Shows the roles the view model loads, lets the user pick one, and closes the page once the view
 * model reports that the role changed. onFragmentAdd starts the load, and each emission of the
 * roles LiveData redraws the rows through renderRoles. A row tap passes that role's layout
 * identity type to the view model through selectRole. When the select result LiveData emits,
 * onRoleChanged flags the runtime, sets RESULT_OK on the host activity, finishes the page and
 * announces the change through PublishCenter and EventBus2. canGoBack, first read from the
 * arguments, decides whether a back press is consumed.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.RoleTO;
import com.sankuai.ngboss.mainfeature.main.chooserole.viewmodel.ChooseRoleFragmentViewmodel;
import com.sankuai.titans.protocol.utils.PublishCenter;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.bumptech.glide.Glide;

public final class ChooseRoleFragment extends BaseStateFragment<ChooseRoleFragmentViewmodel> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Whether back may leave the page; it starts from the "canGoBack" argument (default true) and
     * is set to true again after a successful change.
     */
    private boolean canGoBack = true;
    private ChooseRoleFragmentBinding mBinding;
    @Nullable
    private Integer selectedIdentityType;
    @Nullable
    private Integer usingIdentityType;

    /**
     * Rebuilds the container from scratch on each emission, so a reload replaces the rows instead
     * of appending to them; a null list leaves the container empty.
     */
    private void renderRoles(LayoutInflater layoutInflater, List<RoleTO> list) {
        mBinding.roleContainer.removeAllViews();
        if (list != null) {
            for (RoleTO role : list) {
                ChooseRoleItemBinding chooseRoleItemBindingInflate = ChooseRoleItemBinding.inflate(layoutInflater, mBinding.roleContainer, false);
                chooseRoleItemBindingInflate.valueText.setText(role.getName());
                chooseRoleItemBindingInflate.titleText.setText(role.getDescription());
                // Each listener captures its own row's role, so a tap selects exactly the role
                // shown on that row.
                chooseRoleItemBindingInflate.getRoot().setOnClickListener(view -> selectRole(role));
                Glide.with(getContext()).load(role.getIcon()).placeholder(DrawableRes3.ng_role_bg).into(chooseRoleItemBindingInflate.iconImage);
                // Objects.equals treats a null using flag the same as false, so such rows get no
                // arrow.
                if (Objects.equals(role.getUsing(), Boolean.TRUE)) {
                    // The arrow is shown only on rows flagged as in use.
                    chooseRoleItemBindingInflate.arrowImage.setVisibility(View.VISIBLE);
                    this.usingIdentityType = role.getLayoutIdentityType();
                }
                mBinding.roleContainer.addView(chooseRoleItemBindingInflate.getRoot());
            }
        }
    }

    private void selectRole(RoleTO role) {
        this.selectedIdentityType = role.getLayoutIdentityType();
        ChooseRoleFragmentViewmodel viewModel = getViewModel();
        Integer layoutIdentityType = role.getLayoutIdentityType();
        // A role with no layout identity type is sent to the view model as 0, while
        // selectedIdentityType keeps the null.
        viewModel.selectRole(layoutIdentityType != null ? layoutIdentityType.intValue() : 0);
    }

    private void onRoleChanged(Object result) {
        // The change has finished, so back navigation is allowed again whatever the argument said.
        this.canGoBack = true;
        RuntimeEnv.Companion.getInstance().setHasRoleChanged(true);
        Activity activity = getActivity();
        if (activity != null) {
            // RESULT_OK is what the activity that started this page receives when it finishes.
            activity.setResult(Activity.RESULT_OK);
        }
        postFinishPage();
        publishRoleChanged();
        EventBus2.getInstance().post(new RoleChangedEvent());
    }

    private final void publishRoleChanged() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("layoutIdentityType", (Object) this.selectedIdentityType);
            // Two topics are published: one carrying the chosen identity type, and one with an
            // empty payload.
            PublishCenter.getInstance().publish("RoleHasChangedEvent", jSONObject);
            PublishCenter.getInstance().publish("onRoleHasChanged", new JSONObject());
        } catch (Throwable throwable) {
            // JSONObject.put declares JSONException; sneakyThrow rethrows it unchanged instead of
            // wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup parentView) {
        Bundle arguments = getArguments();
        this.canGoBack = arguments != null ? arguments.getBoolean("canGoBack", true) : true;
        setBackViewVisibility(this.canGoBack);
        // renderRoles reads mBinding, so rows can only be drawn once mBinding has been assigned
        // further down in this method.
        getViewModel().getRoles().observe(this, list -> renderRoles(inflater, list));
        getViewModel().getSelectResult().observe(this, result -> onRoleChanged(result));
        ChooseRoleFragmentBinding chooseRoleBinding = ChooseRoleFragmentBinding.inflate(getLayoutInflater(), parentView, false);
        this.mBinding = chooseRoleBinding;
        return chooseRoleBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the float setting is applied again each time the page comes
        // back to the front.
        BaseServiceFloatActivity.Companion.showServiceFloatOnCurrent(false);
    }

    // Consumes the back press while leaving this page is not allowed
    @Override
    public boolean onBackPressed() {
        return !this.canGoBack;
    }

    @Override
    public void onFragmentAdd() {
        // Starting the load here is what feeds the roles observer registered in
        // onInitBusinessView.
        getViewModel().loadRoles();
    }

    @Override
    @NotNull
    protected ChooseRoleFragmentViewmodel obtainViewModel() {
        return ViewModelProviders.of(this).get(ChooseRoleFragmentViewmodel.class);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast a no-op, so the original throwable is thrown as is. The
        // RuntimeException return type never yields a value and only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Holder with a private constructor and a public one taking a marker; it declares no members
     * of its own.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
