/*
 * A LinearLayout that inflates its own layout and shows a list of strings in a horizontal
 * RecyclerView backed by one DishAssociationAdapter. The data, item background and click callback
 * are all pushed into that adapter, and getData reads its items back.
 */
package com.sankuai.ngboss.mainfeature.dish.association;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.association.DishAssociationAdapter;
import unnamed.ItemSelectCallback;
import unnamed.LayoutIds;
import unnamed.ViewIds8;

public class DishAssocitionView extends LinearLayout {
    private RecyclerView recyclerView;
    private DishAssociationAdapter adapter;

    /**
     * The shorter constructors fall through to the three-argument one, with null attributes and
     * default style 0.
     */
    public DishAssocitionView(Context context) {
        this(context, null);
    }

    public DishAssocitionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DishAssocitionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(LayoutIds.ng_dish_association_view, this, true);
        recyclerView = view.findViewById(ViewIds8.ng_rl_dish_association);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // With no item animator, the full refresh in setData redraws without change animations.
        recyclerView.setItemAnimator(null);
        adapter = new DishAssociationAdapter();
        recyclerView.setAdapter(adapter);
    }


    public void setData(List<String> data) {
        adapter.setItems(data);
        // The whole list is rebound on every call, so even unchanged data redraws each item.
        adapter.notifyDataSetChanged();
    }

    public void setItemBackground(int resId) {
        // Sets the adapter field directly, then re-attaches the adapter so every item holder,
        // on screen or recycled, is created again with the new background.
        adapter.itemBackground = resId;
        recyclerView.setAdapter(adapter);
    }

    public List<String> getData() {
        return adapter.getItems();
    }

    public void setOnItemClickCallback(ItemSelectCallback<String> callback) {
        // The bound method reference evaluates the callback now, so a null callback throws
        // NullPointerException here.
        adapter.setOnItemClickCallback(callback::onItemSelected);
    }
}
