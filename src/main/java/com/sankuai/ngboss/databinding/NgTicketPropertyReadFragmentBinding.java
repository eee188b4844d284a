package com.sankuai.ngboss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayDetailTO;

/**
 * Views of the read-only coupon page (ng_ticket_property_read_fragment): the coupon's name, its
 * face value and what it brings in. The name follows the detail set with setPayDetail.
 */
public final class NgTicketPropertyReadFragmentBinding {

    @NonNull
    private final View root;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView faceValue;

    @NonNull
    public final TextView income;

    private NgTicketPropertyReadFragmentBinding(@NonNull View root) {
        this.root = root;
        nameText = root.findViewById(R.id.ng_ticket_read_name);
        faceValue = root.findViewById(R.id.ng_ticket_read_face_value);
        income = root.findViewById(R.id.ng_ticket_read_income);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Shows the coupon's name (empty while there is no payment).
     */
    public void setPayDetail(@Nullable PayDetailTO payDetail) {
        nameText.setText(payDetail == null || payDetail.payment == null ? "" : payDetail.payment.name);
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static NgTicketPropertyReadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_ticket_property_read_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new NgTicketPropertyReadFragmentBinding(root);
    }
}
