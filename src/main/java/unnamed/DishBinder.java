package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One dish row of the number mnemonic code page: the dish's name and its number code, typed into
 * the row (kept on the MnemonicDishVO). Rows whose spu id is marked (a repeated code) show their
 * name in red.
 */
public class DishBinder extends ItemViewBinder<MnemonicDishVO, DishBinder.ViewHolder> {

    private static final int MARKED_COLOR = 0xFFFF4A4A;
    private static final int NORMAL_COLOR = 0xFF222222;

    private final Set<Object> selectedIds = new HashSet<>();

    public DishBinder(Collection<?> selectedIds) {
        updateSelected(selectedIds);
    }

    /**
     * Marks the rows of these spu ids instead of the ones marked so far.
     */
    public void updateSelected(Collection<?> ids) {
        selectedIds.clear();
        if (ids != null) {
            selectedIds.addAll(ids);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.ng_dish_batch_barcode_row, parent, false));
        holder.input.setInputType(InputType.TYPE_CLASS_NUMBER);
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
                    holder.item.setNumMnemonicCode(s.toString());
                }
            }
        });
        holder.action.setVisibility(View.GONE);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MnemonicDishVO item) {
        holder.item = null;
        holder.name.setText(item.getName());
        holder.name.setTextColor(selectedIds.contains(item.getSpuId()) ? MARKED_COLOR : NORMAL_COLOR);
        holder.input.setText(item.getNumMnemonicCode() == null ? "" : item.getNumMnemonicCode());
        holder.item = item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final EditText input;
        final TextView action;
        MnemonicDishVO item;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ng_batch_row_name);
            input = itemView.findViewById(R.id.ng_batch_row_input);
            action = itemView.findViewById(R.id.ng_batch_row_action);
        }
    }
}
