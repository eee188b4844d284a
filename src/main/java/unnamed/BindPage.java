package unnamed;

/**
 * The pages of the bind-phone flow. Each page stands in the flow's navigation under its page
 * name; the tree does not state those names, so each page's name is its constant's name (this
 * build's choice).
 */
public enum BindPage {
    /** SMS binding: the phone-number entry page. */
    BindDynamic,
    /** SMS binding: the code entry page. */
    BindDynamicVerify,
    /** Carrier (China Mobile) one-tap binding. */
    BindChinaMobile;

    public String getPageName() {
        return name();
    }

    /**
     * The page of a navigation node's name, or null when the name is no bind page.
     */
    public static BindPage fromName(String pageName) {
        for (BindPage page : values()) {
            if (page.getPageName().equals(pageName)) {
                return page;
            }
        }
        return null;
    }
}
