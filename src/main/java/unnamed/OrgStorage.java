/*
 * Singleton that writes the organization id and type to PreferenceStore under fixed keys. A null
 * argument means no write at all, so the value already stored is kept rather than cleared.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.PreferenceStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrgStorage {
    @NotNull
    public static final OrgStorage INSTANCE = new OrgStorage();
    private static final String SP_ORG_ID = "sp_org_id";
    private static final String SP_ORG_TYPE = "sp_org_type";

    private OrgStorage() {
    }

    public final void saveOrgId(@Nullable Integer orgId) {
        if (orgId != null) {
            PreferenceStore.getInstance().putInt(SP_ORG_ID, orgId);
        }
    }

    public final void saveOrgType(@Nullable Integer orgType) {
        if (orgType != null) {
            PreferenceStore.getInstance().putInt(SP_ORG_TYPE, orgType);
        }
    }
}
