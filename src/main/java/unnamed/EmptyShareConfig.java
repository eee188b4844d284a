/*
 * A ShareConfig whose text getters return empty strings, whose number getters return 0 and whose
 * isEnabled returns false.
 */
package unnamed;

public class EmptyShareConfig extends ShareConfig {
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public int getMinVersion() {
        return 0;
    }

    @Override
    public int getMaxVersion() {
        return 0;
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getLink() {
        return "";
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
