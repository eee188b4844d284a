package com.sankuai.ngboss.mainfeature.promotion.view.rule;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Shows the "add a rule" row of a promotion's rule list; a click on it goes to the listener.
 */
public class AddRuleBinder extends ItemViewBinder<AddRuleBinder.AddRuleItem, AddRuleBinder.AddRuleViewHolder> {

    /** The row: the text it shows. */
    public static class AddRuleItem {

        private final String text;

        public AddRuleItem(String text) {
            this.text = text;
        }
    }

    private View.OnClickListener listener;

    /**
     * Sets the listener told of clicks on the row and returns this binder.
     */
    public AddRuleBinder setListener(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sets the listener told of clicks on the row; same as {@link #setListener}.
     */
    public AddRuleBinder setOnRuleClickListener(View.OnClickListener listener) {
        return setListener(listener);
    }

    @NonNull
    @Override
    protected AddRuleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new AddRuleViewHolder(inflater.inflate(R.layout.ng_add_rule_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AddRuleViewHolder holder, @NonNull AddRuleItem item) {
        holder.ruleText.setText(item.text);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /** Holds the row's text view, the only child of the row layout. */
    static class AddRuleViewHolder extends RecyclerView.ViewHolder {

        final TextView ruleText;

        AddRuleViewHolder(View itemView) {
            super(itemView);
            ruleText = (TextView) ((ViewGroup) itemView).getChildAt(0);
        }
    }
}
