package com.sankuai.android.spawn.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sankuai.ngboss.R;

/**
 * A list page: the list view that buildListView makes, a progress view while the list is not shown
 * yet, and an error view that reloads the list (refresh) when tapped.
 */
public abstract class BaseListFragment extends BaseFragment {

    private ListView listView;

    private ListAdapter listAdapter;

    private View listContainer;

    private View progressView;

    private View errorView;

    /**
     * Makes the view that holds the list; a plain ListView unless overridden. Its list has the id
     * android.R.id.list.
     */
    protected View buildListView() {
        ListView view = new ListView(getActivity());
        view.setId(android.R.id.list);
        return view;
    }

    /**
     * Loads the list again.
     */
    protected abstract void refresh();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        progressView = inflater.inflate(R.layout.progress_layout, root, false);
        root.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = inflater.inflate(R.layout.error, root, false);
        errorView.setOnClickListener(v -> refresh());
        errorView.setVisibility(View.GONE);
        root.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        listContainer = buildListView();
        listContainer.setVisibility(View.GONE);
        root.addView(listContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureList();
    }

    /**
     * Finds the list in the view made by buildListView and gives it the adapter.
     */
    protected void ensureList() {
        if (listView != null || listContainer == null) {
            return;
        }
        listView = listContainer instanceof ListView ? (ListView) listContainer
                : (ListView) listContainer.findViewById(android.R.id.list);
        if (listView != null && listAdapter != null) {
            listView.setAdapter(listAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        listView = null;
        listContainer = null;
        progressView = null;
        errorView = null;
        super.onDestroyView();
    }

    public ListView getListView() {
        ensureList();
        return listView;
    }

    public ListAdapter getListAdapter() {
        return listAdapter;
    }

    public void setListAdapter(ListAdapter adapter) {
        listAdapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * Shows the list (true) or the progress view (false).
     */
    public void setListShown(boolean shown) {
        if (listContainer == null) {
            return;
        }
        listContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
        progressView.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the error view in place of the list (true), or hides it (false).
     */
    public void setErrorShown(boolean shown) {
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            listContainer.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
    }
}
