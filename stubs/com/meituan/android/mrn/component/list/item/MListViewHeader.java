// Stand-in for MRN's MListViewHeader (the RN engine is not in this build): the native view of an MRN list
// header; a plain ReactViewGroup here.
package com.meituan.android.mrn.component.list.item;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

public class MListViewHeader extends ReactViewGroup {
    public MListViewHeader(Context context) {
        super(context);
    }
}
