package com.sankuai.ngboss.databinding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Views of the coupon (结账方式) add/edit page: the type switch (代金券 / 菜品券) or the fixed type
 * text, name, face value, income with its example, the dish scope or the exchanged dish, the four
 * switches and the submit button. The tree holds no layout for the page, so the views are built
 * here, one row each, in the order the page fills them.
 */
public final class FragmentTicketPropertyBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout ticketTypeAdd;

    @NonNull
    public final TextView ngTicketMoney;

    @NonNull
    public final TextView ngTicketDish;

    @NonNull
    public final TextView ticketTypeEdit;

    @NonNull
    public final NGSingleLineEditView ticketName;

    @NonNull
    public final LinearLayout ticketFaceValueContainer;

    @NonNull
    public final NGSingleLineEditView ticketFaceValue;

    @NonNull
    public final NGSingleLineEditView ticketIncome;

    @NonNull
    public final TextView ticketIncomeDescription;

    @NonNull
    public final LinearLayout ticketSelectedDishesContainer;

    @NonNull
    public final NGSingleLineView ticketSelectedDishes;

    @NonNull
    public final LinearLayout ngTicketDishChosenContainer;

    @NonNull
    public final NGSingleLineView ngTicketDishChosen;

    @NonNull
    public final Switch ticketPosDisplay;

    @NonNull
    public final Switch ticketDcHelper;

    @NonNull
    public final Switch ticketVip;

    @NonNull
    public final Switch ticketStatus;

    @NonNull
    public final Button ticketSubmit;

    private FragmentTicketPropertyBinding(@NonNull Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        ticketTypeAdd = new LinearLayout(context);
        ngTicketMoney = addText(ticketTypeAdd, "代金券");
        ngTicketDish = addText(ticketTypeAdd, "菜品券");
        root.addView(ticketTypeAdd);
        ticketTypeEdit = addText(root, "");

        ticketName = addEdit(root, "名称", "请输入名称");
        ticketFaceValueContainer = addContainer(root);
        ticketFaceValue = addEdit(ticketFaceValueContainer, "面值", "请输入面值");
        ticketIncome = addEdit(root, "券收入", "请输入收入");
        ticketIncomeDescription = addText(root, "");

        ticketSelectedDishesContainer = addContainer(root);
        ticketSelectedDishes = addLine(ticketSelectedDishesContainer, "适用菜品");
        ngTicketDishChosenContainer = addContainer(root);
        ngTicketDishChosen = addLine(ngTicketDishChosenContainer, "兑换菜品");

        ticketPosDisplay = addSwitch(root, "POS展示");
        ticketDcHelper = addSwitch(root, "点菜宝展示");
        ticketVip = addSwitch(root, "可累计积分");
        ticketStatus = addSwitch(root, "启用");

        ticketSubmit = new Button(context);
        ticketSubmit.setText("保存");
        root.addView(ticketSubmit);
    }

    private static TextView addText(@NonNull ViewGroup parent, String text) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        parent.addView(view);
        return view;
    }

    private static LinearLayout addContainer(@NonNull ViewGroup parent) {
        LinearLayout view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        parent.addView(view);
        return view;
    }

    private static NGSingleLineEditView addEdit(@NonNull ViewGroup parent, String title, String hint) {
        NGSingleLineEditView view = new NGSingleLineEditView(parent.getContext(), null);
        NGSingleLineEditView.setTitle(view, title);
        view.setHint(hint);
        parent.addView(view);
        return view;
    }

    private static NGSingleLineView addLine(@NonNull ViewGroup parent, String title) {
        NGSingleLineView view = new NGSingleLineView(parent.getContext(), null);
        NGSingleLineView.setTitle(view, title);
        parent.addView(view);
        return view;
    }

    private static Switch addSwitch(@NonNull ViewGroup parent, String title) {
        Switch view = new Switch(parent.getContext());
        view.setText(title);
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        parent.addView(view);
        return view;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Builds the page's views; they go into parent only when attachToParent is set and a parent
     * is given.
     */
    @NonNull
    public static FragmentTicketPropertyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        FragmentTicketPropertyBinding binding = new FragmentTicketPropertyBinding(inflater.getContext());
        if (attachToParent && parent != null) {
            parent.addView(binding.root);
        }
        return binding;
    }
}
