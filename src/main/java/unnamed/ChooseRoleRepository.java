/*
 * Fetches the role list and submits a chosen role through the RmsApi5 service taken from
 * ServiceRegistry at construction. Both calls apply the default network transformer, observe on
 * Schedulers3.mainThread() and hand results to the given listener.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.ChooseRoleTO;
import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.RoleTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ChooseRoleRepository {
    private RmsApi5 service;

    public ChooseRoleRepository() {
        this.service = ServiceRegistry.getService(RmsApi5.class);
    }

    public final void loadRoles(@NotNull BaseCallback2<List<RoleTO>> listener) {
        this.service.getRoleList().compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(listener);
    }

    public final void chooseRole(int roleId, @NotNull BaseCallback2<Object> listener) {
        // The role id is wrapped in a ChooseRoleTO before the service call.
        ChooseRoleTO to = new ChooseRoleTO(roleId);
        this.service.chooseRole(to).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(listener);
    }
}
