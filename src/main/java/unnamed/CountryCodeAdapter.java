package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.ssologin.entity.CountryCode;

import java.util.List;

/**
 * The country-code picker's rows: the Chinese name on the left, "+code" on the right. Each row's
 * tag is its CountryCode, so the click listener can read the picked entry.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.Holder> {
    public final List<? extends CountryCode> countryCodes;
    private final View.OnClickListener listener;

    public CountryCodeAdapter(List<? extends CountryCode> countryCodes, View.OnClickListener listener) {
        this.countryCodes = countryCodes;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = (int) SsoUtils.dipToPxWithContext(context, 16);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, 0, padding, 0);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) SsoUtils.dipToPxWithContext(context, 48)));
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView code = new TextView(context);
        code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(code, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row, name, code);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CountryCode countryCode = countryCodes.get(position);
        holder.name.setText(countryCode.getChName());
        holder.code.setText("+" + countryCode.getCode());
        holder.itemView.setTag(countryCode);
        holder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return countryCodes == null ? 0 : countryCodes.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        Holder(View itemView, TextView name, TextView code) {
            super(itemView);
            this.name = name;
            this.code = code;
        }
    }
}
