/*
 * Base RecyclerView adapter that, besides binding views of type V, lets callers ask for the
 * account info it shows; the result may be null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

public abstract class AccountInfoAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    @Nullable
    public abstract CustomerAccountInfo.AccountInfo getAccountInfo();
}
