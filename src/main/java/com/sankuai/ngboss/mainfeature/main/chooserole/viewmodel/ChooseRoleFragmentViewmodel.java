/*
 * Holds the role list and the outcome of choosing a role. loadRoles and selectRole each call
 * ChooseRoleRepository with a callback bound to this view model. Results land in the observable
 * roles and selectResult holders, which the screen reads through the getters. A failure only posts
 * the error message and leaves both holders unchanged.
 */
package com.sankuai.ngboss.mainfeature.main.chooserole.viewmodel;

import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.main.chooserole.model.ChooseRoleRepository;
import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.RoleTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ObservableValue;

public final class ChooseRoleFragmentViewmodel extends StateViewModel {
    @NotNull
    private final ChooseRoleRepository repository = new ChooseRoleRepository();
    @NotNull
    private final ObservableValue<List<RoleTO>> roles = new ObservableValue<>();
    @NotNull
    private final ObservableValue<Object> selectResult = new ObservableValue<>();

    /**
     * The list arrives only through the callback, so the screen must observe getRoles rather than
     * read it right after this call.
     */
    public final void loadRoles() {
        this.repository.loadRoles(new NgBossCallback<List<RoleTO>>(this) {
            @Override
            public void onSuccess(@Nullable List<RoleTO> response) {
                // A null response is stored as is, so observers of roles must handle null.
                ChooseRoleFragmentViewmodel.this.getRoles().setValue(response);
            }

            @Override
            public void onFailure(int errorCode, @Nullable String message) {
                // The error code is dropped; only the message, possibly null, reaches the screen.
                ChooseRoleFragmentViewmodel.this.postMessage(message);
            }
        });
    }

    @NotNull
    public final ObservableValue<List<RoleTO>> getRoles() {
        return roles;
    }

    /**
     * Sends the chosen id; on success the raw response, whatever it holds, is published to
     * selectResult.
     */
    public final void selectRole(int roleId) {
        this.repository.chooseRole(roleId, new NgBossCallback<Object>(this) {
            @Override
            public void onSuccess(@Nullable Object response) {
                ChooseRoleFragmentViewmodel.this.getSelectResult().setValue(response);
            }

            @Override
            public void onFailure(int errorCode, @Nullable String message) {
                ChooseRoleFragmentViewmodel.this.postMessage(message);
            }
        });
    }

    @NotNull
    public final ObservableValue<Object> getSelectResult() {
        return this.selectResult;
    }
}
