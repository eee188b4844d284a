/*
 * Shows the screen reached after a submission in the customer flow. It tints its single button,
 * sets the activity title when the view is created or the fragment is shown again, and logs a
 * page-start event with the customer id and check type read from CustomerViewModelHelper. A click
 * on the button is handed to the host activity through LoadCallback3, while a back press closes
 * the whole activity. The host must implement LoadCallback3, because onAttach casts the context to
 * it.
 */
package com.meituan.epassport.manage.customer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.manage.R;

import java.util.HashMap;

import com.meituan.epassport.manage.customer.viewModel.CustomerViewModelHelper;
import unnamed.StatUtil;
import unnamed.BackPressHandler;
import unnamed.LoadCallback3;
import unnamed.EngineHolder2;

public class CheckingFragment extends BaseFragment implements BackPressHandler {

    private LoadCallback3 listener;

    private TextView nextBtn;

    private void initNextButton(View view) {
        nextBtn = view.findViewById(R.id.next_btn);
        // SRC_IN keeps the background's shape and replaces its colors with the theme color,
        // whatever color the drawable had.
        nextBtn.getBackground().setColorFilter(EngineHolder2.instance.getThemeColor(), PorterDuff.Mode.SRC_IN);
    }

    private void onNextClicked(View view) {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true reports the back press as consumed, so the caller does not also apply its
        // default handling.
        getActivity().finish();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (LoadCallback3) context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title is set again only on becoming visible, because another fragment shown in the
        // same activity may have changed it.
        if (!hidden) {
            getActivity().setTitle("提交成功");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> custom = new HashMap<>();
        // The tracking payload nests customer_ID inside a custom map, while type sits at the top
        // level.
        custom.put("customer_ID", CustomerViewModelHelper.getCustomerId(getActivity()));
        params.put("type", CustomerViewModelHelper.getCheckType(getActivity()));
        params.put("custom", custom);
        StatUtil.trackPageStart("42163125", "c_merchant_51ow0umu", params);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("提交成功");
        initNextButton(view);
        // Must follow initNextButton, because bindListeners reads nextBtn, which is null until
        // then.
        bindListeners();
    }

    private void bindListeners() {
        nextBtn.setOnClickListener(v -> onNextClicked(v));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_checking_layout, container, false);
    }
}
