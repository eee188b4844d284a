/*
 * Shows a bottom dialog listing login options supplied by the parent fragment through
 * ListCallback. Each option becomes a text row tagged with its key, with 1-pixel dividers between
 * rows. Any click dismisses with animation. A click on a view carrying a String tag is then
 * forwarded to the parent's item listener, which reads the key from the tag.
 */
package com.meituan.passport.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.R;
import com.meituan.passport.pojo.KeyValue;

import java.util.List;

import unnamed.ColorParseUtils;

public class BottomListDialogFragment extends BottomDialogFragment implements View.OnClickListener {
    private LayoutInflater layoutInflater;

    @Override
    public void onClick(final View v) {
        // Dismissal starts before the click is forwarded, so the parent's listener runs while the
        // exit animation plays.
        dismissWithAnimation();
        Object tag = v.getTag();
        // Only item rows carry a String tag (the entry key). Backdrop and cancel clicks therefore
        // just dismiss.
        if (tag != null && tag instanceof String) {
            ListCallback callback = getParentCallback();
            if (callback != null) {
                View.OnClickListener clickListener = callback.getItemClickListener();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for createItemView; it is obtained in onCreate, before any views are built.
        layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected View createContentView(final LayoutInflater inflater,
                                     final ViewGroup parent) {
        return inflater.inflate(R.layout.passport_fragment_dialog_other_more, parent, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout linearLayout = view.findViewById(R.id.passport_more_other);
        // Without a ListCallback parent nothing is listed, and the backdrop keeps the base
        // listener.
        ListCallback callback = getParentFragment() instanceof ListCallback
                ? (ListCallback) getParentFragment() : null;
        if (callback == null) {
            return;
        }
        List<KeyValue> more = callback.getData();
        if (more == null || more.size() == 0) {
            return;
        }
        // A single entry is not shown as a list.
        int count = more.size() - 1;
        if (count == 0) {
            return;
        }
        int index = 0;
        // Example with three entries: item, divider, item, divider, item. The first item alone
        // gets the start background, and every later item is preceded by a divider.
        for (KeyValue pair : more) {
            View itemView = createItemView(pair.key, pair.value.getValue(), linearLayout);
            if (index == 0) {
                itemView.setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.passport_more_other_login_start_bg_selector));
            } else {
                View dividerView = createDividerView();
                LinearLayout.LayoutParams params = createDividerLayoutParams();
                linearLayout.addView(dividerView, params);
            }
            index++;
            linearLayout.addView(itemView);
        }
        // Replaces the base backdrop listener, so onBackgroundClicked is no longer called from
        // here. These listeners are only attached when a list of two or more entries was built.
        view.findViewById(R.id.passport_more_other_bg).setOnClickListener(this);
        view.findViewById(R.id.passport_more_other_cancel).setOnClickListener(this);
    }

    public LinearLayout.LayoutParams createDividerLayoutParams() {
        // The height is 1 raw pixel, not dp.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }


    public View createItemView(final String key, final String value, final ViewGroup parent) {
        TextView itemView = (TextView) layoutInflater.inflate(R.layout.passport_oauth_more_item, parent, false);
        itemView.setText(value);
        itemView.setOnClickListener(this);
        // The key travels in the tag so onClick and the parent's listener can tell which option
        // was chosen.
        itemView.setTag(key);
        return itemView;
    }

    public View createDividerView() {
        View view = new View(getContext());
        view.setBackgroundColor(ColorParseUtils.parseColorOrDefault("#f2f2f2", Color.WHITE));
        return view;
    }

    public <T> T getParentCallback() {
        T callback;
        try {
            // The cast is unchecked: T is erased, so a mismatched parent type only fails where the
            // caller uses the result.
            callback = (T) getParentFragment();
        } catch (Exception e) {
            callback = null;
        }
        return callback;
    }

    public interface ListCallback {
        List<KeyValue> getData();

        View.OnClickListener getItemClickListener();
    }
}
