/*
 * An interface for a title bar in an image-picker flow. It pairs getters and setters for title,
 * placeholder, permission-denied state, navigation and picker environment. Dialog and picker
 * methods report the user's choice through an IntCallback. A generic method returns typed pick
 * tasks by name.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import java.util.List;

import com.meituan.sankuai.ImagePicker.environment.PickerEnvironment;
import com.meituan.sankuai.ImagePicker.interfaces.EmptyTokenListener;
import com.meituan.sankuai.ImagePicker.interfaces.PermissionDeniedListener;

public interface TitleBarView {

    PickerEnvironment getConfig();

    /**
     * Context must be non-null; the choice is reported through callback, and showMessage follows
     * the same pattern.
     */
    void showDialog(@NonNull final Context context, final IntCallback callback);

    void setEnabled(boolean enabled);

    void setVisibleShare(boolean visible);

    void setShowBack(boolean show);

    String getPlaceholder();

    void setPlaceholder(String placeholder);

    /**
     * Each pair couples an Integer with a display String; the chosen entry is reported through
     * callback.
     */
    void showPicker(@NonNull Context context, List<Pair<Integer, String>> items, IntCallback callback);

    void setLoading(boolean loading);

    String getTitle();

    void setSubtitle(String subtitle);

    void setTitle(String title);

    ImagePickerService getStyle();

    /**
     * Returns the PermissionDeniedListener stored by setState.
     */
    PermissionDeniedListener getState();

    void setState(PermissionDeniedListener state);

    void setNavigation(PermissionDialogShower navigation);

    ImagePickerApi getMenu();

    PermissionDialogShower getNavigation();

    void setAdapter(AppLogDelegate adapter);

    void setListener(EmptyTokenListener listener);

    void setConfig(PickerEnvironment config);

    void showMessage(@NonNull final Context context, final String message, final IntCallback callback);

    <T, R> ImagePickTask2<T, R> createFactory(String name);
}
