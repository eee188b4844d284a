package com.sankuai.ngboss.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.usercenter.feedback.view.FeedbackFragment;

/**
 * Views of the feedback page (ng_feedback_fragment): the feedback type choice, the content, the
 * image list, the optional phone number and the submit button.
 */
public final class FeedbackFragmentBinding {

    @NonNull
    private final View root;

    @NonNull
    public final RadioGroup radioGroupType;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final RecyclerView recyclerImages;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final Button btnSubmit;

    private FeedbackFragmentBinding(@NonNull View root) {
        this.root = root;
        radioGroupType = root.findViewById(R.id.ng_feedback_type_group);
        etContent = root.findViewById(R.id.ng_feedback_content);
        recyclerImages = root.findViewById(R.id.ng_feedback_images);
        etPhone = root.findViewById(R.id.ng_feedback_phone);
        btnSubmit = root.findViewById(R.id.ng_feedback_submit);
    }

    /**
     * Inflates ng_feedback_fragment into parent (attached when attachToParent is true).
     */
    @NonNull
    public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FeedbackFragmentBinding(inflater.inflate(R.layout.ng_feedback_fragment, parent, attachToParent));
    }

    /**
     * The page wires its own listeners (type change, submit), so the layout binds nothing to it.
     */
    public void setFragment(@Nullable FeedbackFragment fragment) {
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
