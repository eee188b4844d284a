/*
 * Shows AccountItem rows in the user center, each with a title, an icon and optional content text.
 * setItems replaces the adapter's own list and refreshes everything. Holder creation and binding
 * delegate to createItemHolder and bindItem, ignoring viewType since all rows share one layout.
 * Tapping a row passes its displayed title to the listener set on the base class.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.usercenter.account.model.AccountItem;

import java.util.ArrayList;
import java.util.List;

public class UserCenterAdapter extends BaseUserCenterAdapter {

    private List<AccountItem> items = new ArrayList<>();
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders for this adapter.
        this.bindItem((UserCenterItemHolder)holder , position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent , viewType);
    }


    public UserCenterAdapter(Context context) {
        super(context);
    }

    /**
     * Copies the elements into the existing list, so later changes to accountItems do not show;
     * accountItems must not be null, since addAll rejects null.
     */
    public void setItems(List<AccountItem> accountItems){
        items.clear();
        items.addAll(accountItems);
        notifyDataSetChanged();
    }

    public UserCenterItemHolder createItemHolder(ViewGroup parent , int viewType){
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.ng_user_center_item , parent , false);
        return new UserCenterItemHolder(itemView);
    }

    public void bindItem(UserCenterItemHolder holder , int position){
        // An out-of-range position returns without touching the holder, which keeps whatever it
        // showed before.
        if (position < 0 || position >= this.items.size()){
            return;
        }
        holder.setText(R.id.ng_tv_user_center_item ,this.items.get(position).getTitle());
        holder.setImageResource(R.id.ng_iv_user_center_item_img , this.items.get(position).getIconResId());
        holder.setText(R.id.ng_tv_user_center_item_content , TextUtils.isEmpty(this.items.get(position).getContent()) ? "" : this.items.get(position).getContent());
    }


    @Override
    public int getItemCount() {
        return CollectionUtils2.isEmpty(items) ? 0 : this.items.size();
    }

    class UserCenterItemHolder extends BaseViewHolder{

        UserCenterItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (UserCenterAdapter.this.itemClickListener != null){
                        // The listener receives the text read back from the title view, an empty
                        // string if that view is absent.
                        UserCenterAdapter.this.itemClickListener.onItemClicked(UserCenterItemHolder.this.getText(R.id.ng_tv_user_center_item));
                    }
                }
            });
        }

    }
}
