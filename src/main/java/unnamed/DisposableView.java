/*
 * Contract for a component that holds a root View and is driven through attach, detach, refresh
 * and dispose; getView is nullable, while setView requires a non-null root.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public interface DisposableView {

    @Nullable
    View getView();

    @SuppressLint("NewApi")
    void attach();

    @SuppressLint("NewApi")
    void detach();

    @SuppressLint("NewApi")
    void refresh();

    void dispose();

    @SuppressLint("NewApi")
    void setView(@NonNull View viewRoot);
}
