/*
 * A popup that lets the user choose between adding a fixed group and adding an optional group.
 * createContentView inflates the layout, and initViews looks up a close icon, a spacing area and
 * two buttons and wires each one to a static handler. Every handler dismisses the popup first. The
 * two group buttons then forward the click to the listener set through setFixedGroupListener or
 * setOptionalGroupListener, if one is set. Each listener field is read at click time, so a
 * listener can be set or replaced while the popup is showing.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import com.sankuai.ngboss.baselibrary.ui.pop.BasePopupWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class GroupTypeSelectDialog extends BasePopupWindow {
    private ImageView closeIcon;
    private View addSpaceView;
    private Button addFixedGroupButton;
    private Button addOptionalGroupButton;
    @Nullable
    private View.OnClickListener fixedGroupListener;
    @Nullable
    private View.OnClickListener optionalGroupListener;

    @Override
    public void initViews() {
        // Relies on contentView already holding the inflated layout; a null result or an id bound
        // to another widget type fails here with NullPointerException or ClassCastException.
        ImageView closeIconView = (ImageView) contentView.findViewById(IdRes2.ng_iv_group_close);
        this.closeIcon = closeIconView;

        View addSpaceView = contentView.findViewById(IdRes2.ng_group_add_space);
        this.addSpaceView = addSpaceView;

        Button addFixedGroupButton = (Button) contentView.findViewById(IdRes2.ng_ll_add_fixed_group);
        this.addFixedGroupButton = addFixedGroupButton;

        Button addOptionalGroupButton = (Button) contentView.findViewById(IdRes2.ng_ll_add_optional_group);
        this.addOptionalGroupButton = addOptionalGroupButton;

        // Captured so each anonymous listener can pass the dialog to its static handler.
        final GroupTypeSelectDialog dialog = this;

        // Set click listeners
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onCloseClick(dialog, v);
            }
        });

        addSpaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onAddSpaceClick(dialog, v);
            }
        });

        addFixedGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onFixedGroupClick(dialog, v);
            }
        });

        addOptionalGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onOptionalGroupClick(dialog, v);
            }
        });
    }

    /**
     * windowWidth and windowHeight go to BasePopupWindow unchanged.
     */
    public GroupTypeSelectDialog(@NotNull Context context, int windowWidth, int windowHeight) {
        super(context, windowWidth, windowHeight);
    }

    @NotNull
    @Override
    public View createContentView() {
        int layoutId = LayoutIds2.ng_dish_combo_group_type_select_pop;
        // Inflating with a null parent means the root's XML layout parameters are not applied
        // against any parent.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return view;
    }

    public final void setFixedGroupListener(@Nullable View.OnClickListener listener) {
        fixedGroupListener = listener;
    }

    public final void setOptionalGroupListener(@Nullable View.OnClickListener listener) {
        optionalGroupListener = listener;
    }

    private static final void onCloseClick(GroupTypeSelectDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Tapping the spacing area has the same effect as the close icon.
     */
    private static final void onAddSpaceClick(GroupTypeSelectDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dismisses before notifying, so the listener runs with the popup already closing; with no
     * listener set, the click only closes the popup.
     */
    private static final void onFixedGroupClick(GroupTypeSelectDialog dialog, View view) {
        dialog.dismiss();
        View.OnClickListener onClickListener = dialog.fixedGroupListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    private static final void onOptionalGroupClick(GroupTypeSelectDialog dialog, View view) {
        dialog.dismiss();
        View.OnClickListener onClickListener = dialog.optionalGroupListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

}
