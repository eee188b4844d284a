package unnamed;

/**
 * The first page of the bind-phone flow: carrier binding or SMS binding.
 */
public enum BindNodeType {
    CHINA_MOBILE(BindPage.BindChinaMobile),
    DYNAMIC(BindPage.BindDynamic);

    private final BindPage page;

    BindNodeType(BindPage page) {
        this.page = page;
    }

    /**
     * The navigation name of the node's page.
     */
    public String getNodeName() {
        return page.getPageName();
    }
}
