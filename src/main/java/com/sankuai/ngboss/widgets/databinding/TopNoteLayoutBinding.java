/*
 * Declares the binding type for the top note layout, with the same fields as the dish field tip
 * binding (rootLayout, clearImage, image and tips) and no data variables. TopNoteLayoutBindingImpl
 * maps the views by the same ids and binds nothing into them, so this type gives typed access to
 * the views. Inflation goes through ViewDataBinding.inflateInternal with ng_boss_top_note_layout.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.widgets.WidgetResources;

public abstract class TopNoteLayoutBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ImageView clearImage;
    public final ImageView image;
    public final TextView tips;

    protected TopNoteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, ImageView clearImage, ImageView image, TextView tips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.clearImage = clearImage;
        this.image = image;
        this.tips = tips;
    }

    public static TopNoteLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which the deprecated four-argument form
        // otherwise takes from the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopNoteLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TopNoteLayoutBinding) ViewDataBinding.inflateInternal(inflater, WidgetResources.LayoutRes.ng_boss_top_note_layout, root, attachToRoot, component);
    }
}
