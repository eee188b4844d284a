package unnamed;

/**
 * The organisation (id and type) the RN runtime data was last built for; -1 when unknown.
 */
public final class OrgContext {
    public static final OrgContext INSTANCE = new OrgContext();

    private volatile int orgId = -1;
    private volatile int orgType = -1;

    private OrgContext() {
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }
}
