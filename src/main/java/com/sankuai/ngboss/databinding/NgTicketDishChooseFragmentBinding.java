package com.sankuai.ngboss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Views of the coupon's dish chooser page (ng_ticket_dish_choose_fragment): the list of scope rows
 * and chosen dishes, and the confirm button.
 */
public final class NgTicketDishChooseFragmentBinding {
    @NonNull
    private final View root;

    @NonNull
    public final RecyclerView ngTicketDishChooseList;

    @NonNull
    public final TextView ngTicketDishChooseConfirm;

    private NgTicketDishChooseFragmentBinding(@NonNull View root) {
        this.root = root;
        ngTicketDishChooseList = root.findViewById(R.id.ng_ticket_dish_choose_list);
        ngTicketDishChooseConfirm = root.findViewById(R.id.ng_ticket_dish_choose_confirm);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static NgTicketDishChooseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_ticket_dish_choose_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new NgTicketDishChooseFragmentBinding(root);
    }
}
