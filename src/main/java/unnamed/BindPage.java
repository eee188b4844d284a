package unnamed;

/**
 * The pages of the bind-phone flow. Each page stands in the flow's navigation under its page
 * name; the tree does not state those names, so each page's name is its constant's name (this
 * build's choice). Each page is shown by its fragment.
 */
public enum BindPage {
    /** SMS binding: the phone-number entry page. */
    BindDynamic("com.meituan.passport.bindphone.BindPhoneMobileIndexFragment"),
    /** SMS binding: the code entry page. */
    BindDynamicVerify("com.meituan.passport.bindphone.DynamicBindPhoneFragment"),
    /** Carrier (China Mobile) one-tap binding. */
    BindChinaMobile("com.meituan.passport.bindphone.BindPhoneOperatorFragment");

    private final String fragmentClassName;

    BindPage(String fragmentClassName) {
        this.fragmentClassName = fragmentClassName;
    }

    /**
     * The class name of the fragment that shows the page.
     */
    public String getFragmentClassName() {
        return fragmentClassName;
    }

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
