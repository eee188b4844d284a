package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.ssologin.entity.response.DeviceListResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The trusted-device list: one row per device (its model, or platform when the model is empty).
 * In edit mode (1) each row shows a delete label and a tap reports the row's device; in normal
 * mode (0) rows only show.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(int position, DeviceListResponse.DeviceInfo deviceInfo);
    }

    private final List<DeviceListResponse.DeviceInfo> devices;
    private final ItemClickListener listener;
    private int editMode;

    public DeviceAdapter(List<DeviceListResponse.DeviceInfo> devices, ItemClickListener listener) {
        this.devices = devices == null ? new ArrayList<DeviceListResponse.DeviceInfo>() : new ArrayList<>(devices);
        this.listener = listener;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** Drops the row of the device with this id, if it is listed. */
    public void removeItem(String deviceId) {
        Iterator<DeviceListResponse.DeviceInfo> it = devices.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(it.next().getDeviceId(), deviceId)) {
                it.remove();
            }
        }
        notifyDataSetChanged();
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
                (int) SsoUtils.dipToPxWithContext(context, 56)));
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView delete = new TextView(context);
        delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        delete.setText("删除");
        row.addView(delete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row, name, delete);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        DeviceListResponse.DeviceInfo info = devices.get(position);
        holder.name.setText(TextUtils.isEmpty(info.getDeviceModel()) ? info.getPlatform() : info.getDeviceModel());
        holder.delete.setVisibility(editMode == 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (editMode == 1 && listener != null && pos >= 0 && pos < devices.size()) {
                    listener.onItemClick(pos, devices.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView delete;

        Holder(View itemView, TextView name, TextView delete) {
            super(itemView);
            this.name = name;
            this.delete = delete;
        }
    }
}
