package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.ssologin.entity.AuthFactor;

import java.util.ArrayList;
import java.util.List;

/**
 * The auth-factor grid of the second-factor list page: one cell per factor, labelled by its code
 * (SMS, password, face, trusted device; any other code shows as it is). A tap reports the cell's
 * position and factor.
 */
public class FactorAdapter extends RecyclerView.Adapter<FactorAdapter.Holder> {

    public interface OnFactorClickListener {
        void onFactorClick(int position, @Nullable AuthFactor item);
    }

    private final Context context;
    private final List<AuthFactor> factors = new ArrayList<>();
    private OnFactorClickListener listener;

    public FactorAdapter(Context context) {
        this.context = context;
    }

    public void setFactors(List<AuthFactor> list) {
        factors.clear();
        if (list != null) {
            factors.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnFactorClickListener(OnFactorClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) SsoUtils.dipToPxWithContext(context, 88)));
        return new Holder(label);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final AuthFactor factor = factors.get(position);
        holder.label.setText(labelOf(factor));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int pos = holder.getAdapterPosition();
                    listener.onFactorClick(pos, pos >= 0 && pos < factors.size() ? factors.get(pos) : null);
                }
            }
        });
    }

    private String labelOf(AuthFactor factor) {
        String code = factor == null ? null : factor.getCode();
        if ("smsCode".equalsIgnoreCase(code)) {
            return context.getString(ResourceIds17.auth_way_sms);
        } else if ("pwd".equalsIgnoreCase(code)) {
            return context.getString(ResourceIds17.auth_way_pwd);
        } else if ("face".equalsIgnoreCase(code)) {
            return context.getString(ResourceIds17.auth_way_face);
        } else if ("TrustedDevice".equalsIgnoreCase(code)) {
            return context.getString(ResourceIds17.phone_device_trust_verify);
        }
        return code == null ? "" : code;
    }

    @Override
    public int getItemCount() {
        return factors.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(TextView itemView) {
            super(itemView);
            this.label = itemView;
        }
    }
}
