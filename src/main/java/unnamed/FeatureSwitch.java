package unnamed;

import com.sankuai.ngboss.mainfeature.main.model.BooleanCallback;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;

import java.util.Set;

/**
 * The feature and permission switches of the current tenant, under the names the pages use; the
 * codes are those {@link PermissionManager} holds. The checks that gate a user's action tell the
 * user (a toast) when the feature is off; the others are silent.
 */
public final class FeatureSwitch {

    private static final FeatureSwitch INSTANCE = new FeatureSwitch();

    private FeatureSwitch() {
    }

    /** The process-wide switches. */
    public static FeatureSwitch getInstance() {
        return INSTANCE;
    }

    /** Whether the feature is on; tells the user when it is off. */
    public boolean isEnabled(int code) {
        return PermissionManager.getInstance().hasPermission(code);
    }

    /** Whether the feature is on; tells the user when it is off only if {@code showToast}. */
    public boolean isEnabled(int code, boolean showToast) {
        return PermissionManager.getInstance().checkPermission(code, showToast);
    }

    /** Same as {@link #isEnabled(int)}. */
    public boolean hasPermission(int code) {
        return isEnabled(code);
    }

    /** Same as {@link #isEnabled(int, boolean)}. */
    public boolean hasPermission(int code, boolean showToast) {
        return isEnabled(code, showToast);
    }

    /** Same as {@link #isEnabled(int)}. */
    public boolean check(int code) {
        return isEnabled(code);
    }

    /** Same as {@link #isEnabled(int)}. */
    public boolean isAllowed(int code) {
        return isEnabled(code);
    }

    /** Same as {@link #isEnabled(int, boolean)}. */
    public boolean getSwitch(int code, boolean showToast) {
        return isEnabled(code, showToast);
    }

    /** Whether the feature is on, without telling the user. */
    public boolean checkEnabled(int code) {
        return isEnabled(code, false);
    }

    /** Whether the feature is on, without telling the user. */
    public boolean isOpened(int code) {
        return isEnabled(code, false);
    }

    /** Hands the callback whether the feature is on, loading the codes first when none are held. */
    public void check(int code, BooleanCallback callback) {
        PermissionManager.getInstance().checkPermissionAsync(code, callback);
    }

    /** Same as {@link #check(int, BooleanCallback)}. */
    public void checkPermission(int code, BooleanCallback callback) {
        check(code, callback);
    }

    /** The codes of the features that are on (the live set). */
    public Set<Integer> getPermissionSet() {
        return PermissionManager.getInstance().getPermissionCodes();
    }
}
