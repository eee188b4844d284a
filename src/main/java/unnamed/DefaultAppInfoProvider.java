/*
 * Base AppInfoProvider2 in which every method defined here answers false for boolean queries and
 * null for string queries, so a subclass overrides only what it can report.
 */
package unnamed;

public abstract class DefaultAppInfoProvider implements AppInfoProvider2 {

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getSignature() {
        return null;
    }

    @Override
    public boolean isReleaseBuild() {
        return false;
    }

    /**
     * Returns false for any feature name, null included, since the argument is never read.
     */
    @Override
    public boolean hasFeature(String feature) {
        return false;
    }

    @Override
    public boolean isTablet() {
        return false;
    }

    @Override
    public String getModel() {
        return null;
    }
}
