/*
 * A base for multitype item binders that keeps the host view given at construction and lets
 * subclasses read items from the owning adapter by position. getItem checks the index against the
 * adapter's item count before reading the item list. It logs any exception raised during the
 * lookup and returns null in that case. The attach and detach hooks only check their argument, so
 * subclasses can override them.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.support.v7.widget.RecyclerView;

import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.ItemViewBinder;

/**
 * @Description : item view binder
 */
public abstract class BaseItemViewBinder<T,VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private BaseView hostView;


    @Nullable
    protected final T getItem(int index) {
        // Bounds check before touching the list: with 3 items, indices 0 to 2 are read, while -1
        // or 3 return null at once.
        if (index >= 0 && index < super.getAdapter().getItemCount()) {
            try {
                Object item = super.getAdapter().getItems().get(index);
                // A null entry throws here, and the catch below turns that into a logged null
                // result.
                Intrinsics.checkNotNull(item);
                return (T)item;
            } catch (Exception e) {
                ELog.error("BaseItemViewBinder", "class cast exception ", e);
                return null;
            }
        } else {
            return null;
        }
    }

    @NotNull
    protected final BaseView getHostView() {
        return this.hostView;
    }


    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    /**
     * The host view is fixed for the binder's lifetime; subclasses reach it through getHostView
     * for their element binders and navigation.
     */
    public BaseItemViewBinder(@NotNull BaseView mHostView) {
        super();
        Intrinsics.checkNotNullParameter(mHostView, "mHostView");
        this.hostView = mHostView;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
