/*
 * Holds one row view of the account list; all three adapters use it for both header and item rows.
 */
package com.meituan.epassport.manage.customer.phoneinactive.chooseaccount;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AccountViewHolder extends RecyclerView.ViewHolder {

    public AccountViewHolder(View itemView) {
        super(itemView);
    }


}
