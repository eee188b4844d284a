/*
 * Variant of the single-line counted input that inflates a different layout, which adds a clear
 * control whose text can be set. The base constructor calls inflateLayout before setupListeners,
 * so this override inflates the view and sets mCountTextLayout before the base class looks up its
 * views by the shared ids.
 */
package com.sankuai.ngboss.ui.counttext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.widgets.databinding.CountTextLayoutBinding;
import unnamed.ViewIds;

public final class CountTextLayout extends CountTextSingleLineLayout {

    @JvmOverloads
    public CountTextLayout(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public CountTextLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public CountTextLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout() {
        CountTextLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // This must be set here because every child lookup in the base class goes through
        // mCountTextLayout.
        setMCountTextLayout(this);
    }

    /**
     * Changes only the tv_clear label. The clear action itself is wired on ll_clear by the base
     * class.
     */
    public final void setClearText(@NotNull String clearText) {
        ((TextView) findViewById(ViewIds.tv_clear)).setText(clearText);
    }
}
