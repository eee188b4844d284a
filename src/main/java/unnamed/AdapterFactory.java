/*
 * Adapts an AppConfigBase to the ConfigInfo interface by returning an anonymous implementation in
 * which every getter forwards to the same-named method of the wrapped object. Nothing is read at
 * wrap time, so each call sees the wrapped object's current state. A null argument surfaces only
 * as a NullPointerException on the first getter call.
 */
package unnamed;

public final class AdapterFactory {
    public static ConfigInfo wrap(AppConfigBase obj) {
        return new ConfigInfo() {
            @Override
            public String getName() {
                return obj.getName();
            }

            @Override
            public String getTitle() {
                return obj.getTitle();
            }

            @Override
            public int getType() {
                return obj.getType();
            }

            @Override
            public int getMode() {
                return obj.getMode();
            }

            @Override
            public int getLevel() {
                return obj.getLevel();
            }

            @Override
            public String getPath() {
                return obj.getPath();
            }

            @Override
            public String getVersionName() {
                return obj.getVersionName();
            }

            @Override
            public int getVersionCode() {
                return obj.getVersionCode();
            }

            @Override
            public boolean isEnabled() {
                return obj.isEnabled();
            }
        };
    }
}
