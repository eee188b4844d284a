package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;

/**
 * One dish row of the batch barcode page: the dish's name (with its spec), its barcode, which can
 * be typed (kept as the dish's barcode list), and the scan action, which hands the row's adapter
 * position to the scan listener.
 */
public class BarCodeItemBinder extends ItemViewBinder<DishItemVO, BarCodeItemBinder.ViewHolder> {

    @Nullable
    private Function1<Integer, Unit> onScanClickListener;

    public void setOnScanClickListener(@Nullable Function1<Integer, Unit> onScanClickListener) {
        this.onScanClickListener = onScanClickListener;
    }

    /**
     * The dish at adapter position position, or null when that row is no dish.
     */
    @Nullable
    public DishItemVO getItem(int position) {
        List<?> items = getAdapter().getItems();
        if (position < 0 || position >= items.size()) {
            return null;
        }
        Object item = items.get(position);
        return item instanceof DishItemVO ? (DishItemVO) item : null;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.ng_dish_batch_barcode_row, parent, false));
        holder.action.setOnClickListener(view -> {
            if (onScanClickListener != null) {
                onScanClickListener.invoke(getPosition(holder));
            }
        });
        holder.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (holder.item != null) {
                    holder.item.setBarcodeList(s.length() == 0 ? new ArrayList<>()
                            : new ArrayList<>(Collections.singletonList(s.toString())));
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DishItemVO item) {
        holder.item = null;
        holder.name.setText(item.specName == null || item.specName.isEmpty() ? item.name : item.name + "-" + item.specName);
        List<String> codes = item.getBarcodeList();
        holder.input.setText(codes == null || codes.isEmpty() ? "" : codes.get(0));
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final EditText input;
        final TextView action;
        DishItemVO item;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ng_batch_row_name);
            input = itemView.findViewById(R.id.ng_batch_row_input);
            action = itemView.findViewById(R.id.ng_batch_row_action);
        }
    }
}
