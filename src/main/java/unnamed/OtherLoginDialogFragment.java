/*
 * Builds a dialog that lists login options supplied by the parent fragment's Callback, one option
 * row plus a divider per entry. The dialog dismisses on background or cancel taps.
 * createContentView must run before createOptionItem, because it stores the inflater that the rows
 * are built with.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.pojo.KeyValue;
import com.meituan.passport.utils.Utils;

import java.util.List;

/**
 * 弹框类型的第三方登录Fragment
 *
 */
public class OtherLoginDialogFragment extends OtherLoginMoreFragment {
    private LayoutInflater inflater;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        return inflater.inflate(LayoutRes3.passport_other_login_dialog, container, false);
    }

    @Override
    public View createOptionItem(String key, String name, ViewGroup root) {
        LinearLayout itemView = (LinearLayout) inflater.inflate(LayoutRes3.passport_other_login_dialog_item, root, false);
        TextView nameView = (TextView) itemView.findViewById(IdRes2.other_item_text);
        nameView.setText(name);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nameView.getLayoutParams();
        layoutParams.height = Utils.dp2px(getContext(), 48);
        itemView.setOnClickListener(this);
        // The option key is stored as the view tag, and the shared click listener is this
        // fragment.
        itemView.setTag(key);
        return itemView;
    }

    @Override
    public View createDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(ColorParser2.parse("#f2f2f2", -1));
        return divider;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.setBackgroundColor(getBackgroundColor());
        // Taps on the background dismiss the dialog with animation.
        view.setOnClickListener(v -> {
            OtherLoginDialogFragment.this.onBackgroundClick(v);
        });
        LinearLayout root = (LinearLayout) view.findViewById(IdRes2.other_dialog);
        OtherLoginMoreFragment.Callback callback = getParentFragment() instanceof OtherLoginMoreFragment.Callback
                ? (OtherLoginMoreFragment.Callback) getParentFragment() : null;
        // Without a parent Callback, or with no data, the method returns here. The cancel row is
        // then left unstyled and without its dismiss listener, while the background still
        // dismisses.
        if (callback == null) {
            return;
        }
        List<KeyValue> data = callback.getData();
        if (data == null || data.size() == 0) {
            return;
        }
        // Rows are inserted from index 0 upward, ahead of existing children such as cancel. With
        // two entries the order is option, divider, option, divider, then the rest.
        int index = 0;
        for (KeyValue keyValue : data) {
            View opView = createOptionItem(keyValue.key, keyValue.value.getName(), root);
            root.addView(opView, index++);
            root.addView(createDivider(), index++, createDividerParams());
            // One exposure event is logged per option key as it is added.
            Analytics4.logExposure(keyValue.key);
        }
        TextView cancelText = (TextView) root.findViewById(IdRes2.cancel);
        cancelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cancelText.getLayoutParams();
        // Matches the 48dp height and 16dp text of the option rows.
        layoutParams.height = Utils.dp2px(getContext(), 48);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAnimated();
            }
        });

    }

    private void onBackgroundClick(View view) {
        this.dismissAnimated();
    }

}
