/*
 * Holds the three views of a download-center binding as public final fields, set once in the
 * constructor. Subclasses pass the binding component, the root view and the local field count,
 * which are forwarded unchanged to ViewDataBinding, followed by the two image views and the text
 * label.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class DownloadCenterBindingBase extends ViewDataBinding {

    // ========== 视图组件 ==========

    /** 左侧图标 */
    @NonNull
    public final ImageView imageLeft;

    /** 右侧图标 */
    @NonNull
    public final ImageView imageRight;

    /** 标签文本 */
    @NonNull
    public final TextView textLabel;

    protected DownloadCenterBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView imageLeft,
            ImageView imageRight,
            TextView textLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.textLabel = textLabel;
    }
}
