/*
 * Fragment base that can place a title bar above the inflated content in a vertical LinearLayout.
 * Subclasses opt in by returning true from useTitlebar and can customise the bar by overriding
 * createTitlebar.
 */
package com.sankuai.ng.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ng.common.widget.NgTitlebar;

public abstract class BaseTitlebarFragment extends BaseFragment {
    private NgTitlebar titlebar;

    /**
     * Calling this while useTitlebar returns false throws a RuntimeException. An override may
     * return null to skip wrapping.
     */
    protected NgTitlebar createTitlebar(final NgTitlebar.Builder builder) {
        if (!useTitlebar()) {
            throw new RuntimeException("you should override useState and return true, then override initStateView method to config stateview");
        }
        return builder.build(getContext());
    }

    public boolean useTitlebar() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content comes from BaseFragment, so rootView still points to the unwrapped content
        // view.
        View content = super.onCreateView(inflater, container, savedInstanceState);
        if (useTitlebar()) {
            return wrapWithTitlebar(content);
        } else {
            return content;
        }
    }

    private View wrapWithTitlebar(View view) {
        // Content inflated with attachToRoot false usually has no parent. If it does have one, all
        // of that parent's children are removed so the view can be added to the new container.
        ViewGroup originalParent = (ViewGroup) view.getParent();
        if (originalParent != null) {
            originalParent.removeAllViews();
        }

        titlebar = createTitlebar(new NgTitlebar.Builder());
        // A null title bar returns the content unwrapped.
        if (titlebar != null) {
            LinearLayout superContainer = new LinearLayout(getContext());
            superContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            superContainer.setOrientation(LinearLayout.VERTICAL);

            // The title bar is added first so it sits above the content.
            superContainer.addView(titlebar);
            superContainer.addView(view);
            view = superContainer;
        }
        return view;
    }
}
