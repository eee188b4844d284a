/*
 * A row view that shows one time range as text, with an edit button and a delete button that are
 * shown or hidden. setData formats the range, keeps the TimeRange, and wires both buttons to
 * whichever listener is set when the click happens. The delete click passes the stored TimeRange
 * to its listener. The edit click passes this view itself, so the listener can read getMData or
 * getMBinding.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.PickerMode;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.text.StringsKt;
import unnamed.TimeDeleteListener;
import unnamed.TimeEditItemBinding;
import unnamed.TimeEditListener;

public final class TimeEditItem extends RelativeLayout {

    @NotNull
    private final TimeEditItemBinding binding;

    /**
     * Only setMCanDelete writes this field. setData decides the delete button's visibility from
     * its own argument and does not store it here.
     */
    private boolean canDelete;

    @Nullable
    private TimeEditListener onEditListener;

    @Nullable
    private TimeDeleteListener onDeleteListener;

    /**
     * The delete handler reads this field at click time, so a later setMData changes what onDelete
     * receives.
     */
    @Nullable
    private TimeRange data;

    public TimeEditItem(@NotNull Context context) {
        super(context);
        binding = TimeEditItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Can be called again on a reused view. Each call rebinds the click handlers and resets the
     * button visibility.
     */
    public final void setData(@NotNull final TimeRange data, boolean canDelete, final @NotNull PickerMode itemType) {
        String startText;
        String endText;
        if (itemType == PickerMode.TIME) {
            startText = data.getStartText();
            // Keeps only the first two colon-separated parts, so "08:30:00" becomes "08:30". The
            // start text must contain at least one colon, or get(1) throws.
            startText = StringsKt.split(startText, new String[]{":"}, false, 0).get(0) + ":" + StringsKt.split(startText, new String[]{":"}, false, 0).get(1);

            endText = data.getEndText();
            // The unlimited-date marker has no colon to split on, so it is shown unchanged.
            if(!StringUtils.contentEquals("不限日期",data.getEndText())) {
                endText = StringsKt.split(endText, new String[]{":"}, false, 0).get(0) + ":" + StringsKt.split(endText, new String[]{":"}, false, 0).get(1);
            }else{
                endText=data.getEndText();
            }

        } else {
            startText = data.getStartText();

            endText = data.getEndText();
        }

        // Equal start and end texts show the start once, followed by a space. For example, "08:30"
        // and "08:30" give "08:30 ".
        if(StringUtils.contentEquals(startText,endText)) {
            binding.timeText.setText(startText + " ");
        }else {
            binding.timeText.setText(startText + " 至 " + endText);
        }

        this.data = data;
        // The handlers read the listener fields when clicked, so listeners set after setData still
        // take effect.
        binding.deleteButton.setOnClickListener(view -> {
            TimeDeleteListener timeDeleteListener = onDeleteListener;
            if (timeDeleteListener != null) {
                timeDeleteListener.onDelete(TimeEditItem.this.data);
            }
        });

        binding.editButton.setOnClickListener(view -> {
            TimeEditListener timeEditListener = onEditListener;
            if (timeEditListener != null) {
                timeEditListener.onItemChanged(TimeEditItem.this);
            }
        });

        if (canDelete) {
            binding.deleteButton.setVisibility(View.VISIBLE);
        } else {
            binding.deleteButton.setVisibility(View.GONE);
        }
    }

    @NotNull
    public final TimeEditItemBinding getMBinding() {
        return this.binding;
    }

    public final boolean getMCanDelete() {
        return this.canDelete;
    }

    public final void setMCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    @Nullable
    public final TimeEditListener getMOnEditListener() {
        return this.onEditListener;
    }

    public final void setMOnEditListener(@Nullable TimeEditListener listener) {
        this.onEditListener = listener;
    }

    @Nullable
    public final TimeDeleteListener getMOnDeleteListener() {
        return this.onDeleteListener;
    }

    public final void setMOnDeleteListener(@Nullable TimeDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    @Nullable
    public final TimeRange getMData() {
        return this.data;
    }

    public final void setMData(@Nullable TimeRange data) {
        this.data = data;
    }

    public final void setOnDeleteListener(@NotNull TimeDeleteListener listener) {
        onDeleteListener = listener;
    }

    /**
     * Same effect as setMOnEditListener, but takes a non-null listener.
     */
    public final void setOnEidtListener(@NotNull TimeEditListener listener) {
        onEditListener = listener;
    }
}
