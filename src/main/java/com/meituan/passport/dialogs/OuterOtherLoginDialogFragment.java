/*
 * A variant of the bottom list dialog with its own layout. It puts one 48dp item row per
 * parent-supplied entry at the top of the other_dialog container, each followed by a divider, and
 * restyles the cancel row to match. Unlike the parent, it lists a single entry and does not call
 * super.onViewCreated. It therefore sets the root background and dismiss-on-tap handling itself.
 * Item clicks still go through the inherited onClick, which forwards tagged items to the parent's
 * listener.
 */
package com.meituan.passport.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.R;
import com.meituan.passport.pojo.KeyValue;
import com.meituan.passport.utils.Utils;

import java.util.List;

import unnamed.ColorParseUtils;

public class OuterOtherLoginDialogFragment extends BottomListDialogFragment {
    private LayoutInflater inflater;

    @Override
    protected View createContentView(final LayoutInflater inflater,
                                     final ViewGroup parent) {
        // Captured here because createItemView uses this inflater, not the one the parent class
        // gets in onCreate.
        this.inflater = inflater;
        return inflater.inflate(R.layout.passport_other_login_dialog, parent, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        // Needed here because super.onViewCreated is skipped, so the base class does not set the
        // background.
        view.setBackgroundColor(getBackgroundColor());
        // Taps on the root that no child consumes dismiss the dialog, standing in for the base
        // backdrop listener.
        view.setOnClickListener(v -> onCancelClicked(v));
        LinearLayout linearLayout = view.findViewById(R.id.other_dialog);
        ListCallback callback = getParentFragment() instanceof ListCallback
                ? (ListCallback) getParentFragment() : null;
        if (callback == null) {
            return;
        }
        List<KeyValue> more = callback.getData();
        if (more == null || more.size() == 0) {
            return;
        }
        int index = 0;
        // Explicit indices insert rows ahead of the layout's existing children. Example with two
        // entries: item 0, divider 1, item 2, divider 3, then the cancel view.
        for (KeyValue pair : more) {
            View itemView = createItemView(pair.key, pair.value.getValue(), linearLayout);
            linearLayout.addView(itemView, index++);
            linearLayout.addView(createDividerView(), index++, createDividerLayoutParams());
        }
        TextView textView = linearLayout.findViewById(R.id.cancel);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // The existing params object is changed in place before the first layout, so the new 48dp
        // height is picked up then.
        params.height = Utils.dpToPx(getContext(), 48);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismissWithAnimation();
            }
        });
    }

    @Override
    public View createItemView(final String key, final String value, final ViewGroup parent) {
        // The whole container gets the click listener and key tag, so taps anywhere on the row
        // count as a selection.
        LinearLayout itemContainer = (LinearLayout) inflater.inflate(R.layout.passport_other_login_dialog_item, parent, false);
        TextView itemView = itemContainer.findViewById(R.id.other_item_text);
        itemView.setText(value);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        params.height = Utils.dpToPx(getContext(), 48);
        itemContainer.setOnClickListener(this);
        itemContainer.setTag(key);
        return itemContainer;
    }

    @Override
    public View createDividerView() {
        // Drawn at the 1-pixel height set by the inherited createDividerLayoutParams.
        View view = new View(getContext());
        view.setBackgroundColor(ColorParseUtils.parseColorOrDefault("#f2f2f2", Color.WHITE));
        return view;
    }

    private void onCancelClicked(final View view) {
        dismissWithAnimation();
    }
}
