// Stand-in for MRN's RCTModalHostView (the RN engine is not in this build): the native view that
// RCTModalHostManager makes for a React <Modal>; a plain ReactModalHostView here.
package com.meituan.android.mrn.components.modal;

import android.content.Context;

import com.facebook.react.views.modal.ReactModalHostView;

public class RCTModalHostView extends ReactModalHostView {
    public RCTModalHostView(Context context) {
        super(context);
    }
}
