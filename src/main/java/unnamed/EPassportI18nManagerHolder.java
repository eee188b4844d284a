/*
 * Holds one static TemplateRenderer and returns it, throwing IllegalStateException whenever none
 * has been assigned yet.
 */
package unnamed;

/**
 * EPassport I18n 国际化管理器
 **/
public class EPassportI18nManagerHolder {

    private static TemplateRenderer i18nManager;

    public static TemplateRenderer getI18nManager() {
        if (i18nManager == null) {
            throw new IllegalStateException("EPassportI18nManager not initialized!");
        }
        return i18nManager;
    }
}
