/*
 * Shows a feedback form and submits it through FeedbackViewModel. The form has a category radio
 * group, a text box capped at 600 characters, an optional phone field and an image grid.
 * onInitBusinessView inflates the binding first, then initViews wires the widgets and
 * observeViewModel subscribes to the result, so both rely on binding already being set. The chosen
 * category lives in feedbackType: the radio listener updates it and the submit click reads it.
 * When the view model reports true, a dialog opens whose confirm button finishes the page.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.feedback.view;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import unnamed.DialogBuilder;
import unnamed.FeedbackImageAdapter;
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ng.common.utils.AppContext;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.databinding.FeedbackFragmentBinding;
import com.sankuai.ngboss.mainfeature.main.usercenter.feedback.model.FeedbackImage;
import com.sankuai.ngboss.mainfeature.main.usercenter.feedback.model.FeedbackType;
import com.sankuai.ngboss.mainfeature.main.usercenter.feedback.viewmodel.FeedbackViewModel;
import com.sankuai.ngboss.ui.utils.TextInputUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseStateFragment {
    private FeedbackImageAdapter adapter;
    private RecyclerView recyclerView;
    private FeedbackFragmentBinding binding;
    /**
     * Integer code from FeedbackType. initViews sets it to CAN_NOT_USE, and it keeps its last
     * value when the checked id matches none of the known buttons.
     */
    private int feedbackType;

    @NonNull
    @Override
    protected StateViewModel obtainViewModel() {
        // The casts to FeedbackViewModel in onSubmitClick and observeViewModel expect this to
        // return that type.
        return createViewModel();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FeedbackFragmentBinding.inflate(inflater, container, false);
        // Gives layout binding expressions access to this fragment.
        binding.setFragment(this);
        initViews();
        observeViewModel();
        return binding.getRoot();
    }

    private void initViews() {
        setTitle(ResourceUtils.getString(R.string.ng_feedback_title));
        setRightVisibility(false);
        // Default category until the radio group reports a change.
        feedbackType = FeedbackType.CAN_NOT_USE.getType();
        adapter = new FeedbackImageAdapter(getContext());
        recyclerView = binding.recyclerImages;
        // Four image cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(AppContext.getContext(), 4));
        // With no item animator, adapter updates redraw without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        binding.radioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                selectFeedbackType(i);
            }
        });
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);

        TextInputUtils.setMaxLength(binding.etContent, 600);

    }

    private void onSubmitClick(View v) {
        // The click is reported before validation, so rejected submits are counted as well.
        StatisticTracker.reportClick("b_eco_ng010059_mc", getPageCid());
        if (TextUtils.isEmpty(binding.etContent.getText())) {
            showToast(getString(R.string.ng_feed_back_content_error_hint));
            return;
        }
        // Phone is optional, so an empty field passes; otherwise it must be exactly 11 characters.
        // For example, 10 characters is rejected. Only the length is checked.
        if (!TextUtils.isEmpty(binding.etPhone.getText()) && binding.etPhone.getText().length() != 11) {
            showToast(getString(R.string.ng_feed_back_phone_error_hint));
            return;
        }
        List<FeedbackImage> images = new ArrayList<>();
        // Without a scheduler, fromIterable emits synchronously on subscribe, so images is filled
        // before submitFeedback reads it. Each path becomes one FeedbackImage, in adapter order.
        Flowable.fromIterable(adapter.getImagePaths()).subscribe(image -> FeedbackFragment.addImage(images, image));
        ((FeedbackViewModel) getViewModel()).submitFeedback(feedbackType, binding.etContent.getText().toString(), binding.etPhone.getText().toString(),images);
    }

    /**
     * Declared to throw Exception so it fits the RxJava Consumer that subscribe takes.
     */
    private static void addImage(List<FeedbackImage> images, String image) throws Exception {
        FeedbackImage feedbackImage = new FeedbackImage(image);
        images.add(feedbackImage);
    }

    private void observeViewModel() {
        ((FeedbackViewModel) getViewModel()).resultLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                showSuccessDialog(aBoolean);
            }

            private void showSuccessDialog(@Nullable Boolean aBoolean) {
                // A null value (nothing posted yet) and false are both ignored; only true opens
                // the dialog. The view model only ever sets true, and failures go through
                // postErrorMessage instead.
                if (aBoolean == null) {
                    return;
                }
                if (aBoolean) {
                    DialogBuilder.builder().setMessage(ResourceUtils.getString(R.string.ng_feed_back_success_msg_hint)).setConfirmText(ResourceUtils.getString(R.string.ng_feed_back_success_confirm))
                            .setConfirmListener(new DialogClickListener() {
                                @Override
                                public void onDialogClick(Dialog dialog) {
                                    finishPage();
                                    dialog.dismiss();
                                }
                            }).build(getContext()).show();
                }
            }
        });
    }

    /**
     * Turns the checked radio button id into a FeedbackType code. Any unknown id leaves
     * feedbackType unchanged.
     */
    private void selectFeedbackType(int i) {
        if (i == R.id.ng_rb_cannot_use) {
            ELog.info(FeedbackFragment.class.getSimpleName(), "无法使用");
            feedbackType = FeedbackType.CAN_NOT_USE.getType();
        } else if (i == R.id.ng_rb_no_use) {
            ELog.info(FeedbackFragment.class.getSimpleName(), "不能使用");
            feedbackType = FeedbackType.NO_USER.getType();
        } else if (i == R.id.ng_rb_suggestion) {
            ELog.info(FeedbackFragment.class.getSimpleName(), "功能改进建议");
            feedbackType = FeedbackType.SUGGESTION.getType();
        } else if (i == R.id.ng_rb_other) {
            ELog.info(FeedbackFragment.class.getSimpleName(), "其他");
            feedbackType = FeedbackType.OTHER.getType();
        }
    }

    @NonNull
    protected FeedbackViewModel createViewModel() {
        return ViewModelProviders.of(this).get(FeedbackViewModel.class);
    }

    /**
     * No retry action is offered for the error or empty states.
     */
    public void onErrorRetry() {

    }

    public void onEmptyRetry() {

    }

    @Override
    public String getPageCid() {
        // Page id sent with the submit click report.
        return "c_eco_ng010013";
    }
}
