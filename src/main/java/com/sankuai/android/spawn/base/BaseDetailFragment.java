/*
 * Builds a detail screen as one FrameLayout that stacks a loading indicator, an empty message, a
 * tappable error view and the body. Each child comes from an overridable factory method.
 * onCreateView calls the factories in that order and adds the body last, so the body draws on top
 * of the other three. Tapping the error view goes through one shared listener to onRetry, which
 * subclasses override to reload.
 */
package com.sankuai.android.spawn.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public abstract class BaseDetailFragment extends BaseFragment {

    private View bodyView;
    /*界面状态*/
    protected final int stateEmpty = 0, stateLoading = 1, stateError = 2, stateContent = 3;

    /**
     * Shared by the error view so every click on it lands in onRetry.
     */
    private View.OnClickListener onRetryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onRetry();
        }

    };

    protected View createEmptyView() {
        TextView textView = new TextView(getActivity());

        textView.setText(getEmptyMessage());

        return textView;
    }

    protected View createErrorView() {
        // Inflated without a parent; its layout params come from onCreateView when it is added to
        // the root.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error, null);

        view.setOnClickListener(onRetryListener);

        return view;
    }

    protected View createLoadingContainer(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);

        // The container's gravity centres the progress view; these params only size it to its
        // content.
        linearLayout.addView(createProgressView(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return linearLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        FrameLayout root = new FrameLayout(context);

        View loading = createLoadingContainer(context);
        // Each state child gets a fixed id so it can be looked up by id within the root.
        loading.setId(0x00ff0002);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View emptyView = createEmptyView();
        emptyView.setId(0x00ff0004);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        View errorView = createErrorView();
        errorView.setId(0x00ff0005);
        root.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Added last, so the body draws above the loading, empty and error views.
        bodyView = createBodyView();
        root.addView(bodyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return root;
    }

    protected View createBodyView() {
        // The default body is a second empty-message view; subclasses override this to supply real
        // content.
        return createEmptyView();
    }

    protected View createProgressView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.progress_layout, null);
    }

    protected CharSequence getEmptyMessage() {
        return getString(R.string.empty_info);
    }

    /**
     * Does nothing by default; it runs each time the error view is clicked.
     */
    protected void onRetry() {

    }

}
