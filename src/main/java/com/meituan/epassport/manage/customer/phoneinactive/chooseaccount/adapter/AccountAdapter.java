/*
 * Base type for the account-list adapters, adding a way to read the single account the user
 * selected.
 */
package com.meituan.epassport.manage.customer.phoneinactive.chooseaccount.adapter;

import android.support.v7.widget.RecyclerView;

import com.meituan.epassport.manage.customer.model.CustomerAccountInfo.AccountInfo;

public abstract class AccountAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    public abstract AccountInfo getSelectedAccount();

}
