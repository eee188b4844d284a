/*
 * Wraps any View as an ActionCallback6 component; SimpleComponent passes callbacks to it when the
 * view is a RefreshComponent.
 */
package com.sankuai.ngboss.ui.refreshlayout.wrapper;

import android.annotation.SuppressLint;
import android.view.View;

import com.sankuai.ngboss.ui.refreshlayout.simple.SimpleComponent;

import unnamed.ActionCallback6;

@SuppressLint("ViewConstructor")
public class RefreshFooterWrapper extends SimpleComponent implements ActionCallback6 {
    public RefreshFooterWrapper(View wrapper) {
        super(wrapper);
    }
}
