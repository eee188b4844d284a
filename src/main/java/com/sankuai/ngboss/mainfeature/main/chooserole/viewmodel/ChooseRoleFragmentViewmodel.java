package com.sankuai.ngboss.mainfeature.main.chooserole.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.RoleTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ChooseRoleRepository;
import unnamed.ObservableValue;
import unnamed.ResponseObserver;

/**
 * Loads the roles the user can pick and sends the chosen role id to the repository. Results are
 * published through two observable values.
 */
public final class ChooseRoleFragmentViewmodel extends StateViewModel {
    @NotNull
    private final ChooseRoleRepository repository = new ChooseRoleRepository();
    @NotNull
    private final ObservableValue<List<RoleTO>> roles = new ObservableValue<>();
    @NotNull
    private final ObservableValue<Object> selectResult = new ObservableValue<>();

    /**
     * The response is published as is, so observers of roles may receive null. The error code is
     * dropped and only the message is shown.
     */
    public final void loadRoles() {
        this.repository.loadRoles(new ResponseObserver<List<RoleTO>>(this) {
            @Override
            public void onSuccess2(@Nullable List<RoleTO> response) {
                ChooseRoleFragmentViewmodel.this.getRoles().setValue(response);
            }

            @Override
            public void showError(int errorCode, @Nullable String message) {
                ChooseRoleFragmentViewmodel.this.showErrorMessage(message);
            }
        });
    }

    @NotNull
    public final ObservableValue<List<RoleTO>> getRoles() {
        return roles;
    }

    /**
     * The raw response object is published on success. Failures only show the message and leave
     * selectResult unchanged.
     */
    public final void selectRole(int roleId) {
        this.repository.chooseRole(roleId, new ResponseObserver<Object>(this) {
            @Override
            public void onSuccess2(@Nullable Object response) {
                ChooseRoleFragmentViewmodel.this.getSelectResult().setValue(response);
            }

            @Override
            public void showError(int errorCode, @Nullable String message) {
                ChooseRoleFragmentViewmodel.this.showErrorMessage(message);
            }
        });
    }

    @NotNull
    public final ObservableValue<Object> getSelectResult() {
        return this.selectResult;
    }
}
