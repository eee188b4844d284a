/*
 * Wraps any View as a SourceMarker component; SimpleComponent passes callbacks to it when the view
 * is a RefreshComponent.
 */
package com.sankuai.ngboss.ui.refreshlayout.wrapper;

import android.annotation.SuppressLint;
import android.view.View;

import com.sankuai.ngboss.ui.refreshlayout.simple.SimpleComponent;

import unnamed.SourceMarker;

@SuppressLint("ViewConstructor")
public class RefreshHeaderWrapper extends SimpleComponent implements SourceMarker {
    public RefreshHeaderWrapper(View wrapper) {
        super(wrapper);
    }
}
