/*
 * Shows a list of time strings in a RecyclerView and reports row clicks to two optional callbacks.
 * The adapter owns the list; addTime, updateTime, removeTime and setTimes change it and send the
 * matching notifications. Each holder binds one string and, in editable mode, shows its remove
 * button only while more than one time exists, which is why reaching two entries or dropping back
 * to one also rebinds row 0. Clicks on the remove view go to the first listener and clicks on the
 * time view to the second.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class TimeListAdapter extends RecyclerView.Adapter<TimeListAdapter.TimeViewHolder> {

    @NotNull
    private List<String> times = new ArrayList<>();

    /**
     * Defaults to true; bindTime reads it on each bind, and setEditable sends no notification, so
     * a change shows only on rows bound afterwards.
     */
    private boolean editable = true;

    @Nullable
    private IndexedStringListener firstListener;

    @Nullable
    private IndexedStringListener secondListener;

    public final void addTime(@NotNull String time) {
        Intrinsics.checkNotNullParameter(time, "time");
        this.times.add(time);
        this.notifyItemInserted(this.getItemCount() - 1);
        // Going from one entry to two: row 0 was bound alone with its remove button hidden, so it
        // must rebind to show it.
        if (this.times.size() == 2) {
            this.notifyItemChanged(0);
        }

    }

    public final void updateTime(int position, @NotNull String time) {
        Intrinsics.checkNotNullParameter(time, "time");
        // position must lie in 0..size-1, otherwise List.set throws.
        this.times.set(position, time);
        this.notifyItemChanged(position);
    }

    @Override
    @NotNull
    public TimeListAdapter.TimeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes4.ng_promotion_time_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        return new TimeViewHolder(itemView);
    }

    public final void removeTime(@NotNull String time) {
        Intrinsics.checkNotNullParameter(time, "time");
        int index = this.times.indexOf(time);
        this.notifyItemRemoved(index);
        // Removes the first entry equal to time, matched by equals.
        this.times.remove(time);
        // Back to a single entry: rebind row 0 so its remove button is hidden.
        if (this.times.size() == 1) {
            this.notifyItemChanged(0);
        }

    }

    public final boolean isEditable() {
        return this.editable;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final void setFirstListener(@NotNull IndexedStringListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.firstListener = callback;
    }

    public final void setSecondListener(@NotNull IndexedStringListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.secondListener = callback;
    }

    /**
     * A null list is ignored and the current times stay; otherwise its elements are copied in, so
     * later changes to the caller's list do not reach the adapter.
     */
    public final void setTimes(@Nullable List<String> times) {
        if (times != null) {
            this.times.clear();
            this.times.addAll(times);
            this.notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return this.times.size();
    }

    @Override
    public void onBindViewHolder(@NotNull TimeListAdapter.TimeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindTime(this.times.get(position));
    }

   public final class TimeViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private TimeItemBinding binding;

        public TimeViewHolder(@NotNull View itemView) {
           super(itemView);
           Intrinsics.checkNotNullParameter(itemView, "itemView");
           TimeItemBinding bound = TimeItemBinding.bind(itemView);
           Intrinsics.checkNotNullExpressionValue(bound, "bind(...)");
           this.binding = bound;
           TimeViewHolder self = this;
           this.binding.removeView.setOnClickListener((v) -> {
              onFirstClick(TimeListAdapter.this, self, v);
           });
           this.binding.timeView.setOnClickListener((v) -> {
              onSecondClick(TimeListAdapter.this, self, v);
           });
        }

        public final void bindTime(@NotNull String time) {
           Intrinsics.checkNotNullParameter(time, "time");
           this.binding.setTime(time);
           if (TimeListAdapter.this.isEditable()) {
              // A lone time gets no remove button; when not editable the visibility is left as it
              // was.
              if (TimeListAdapter.this.times.size() > 1) {
                 this.binding.removeView.setVisibility(View.VISIBLE);
              } else {
                 this.binding.removeView.setVisibility(View.GONE);
              }
           }

        }

       private static final void onFirstClick(TimeListAdapter adapter, TimeListAdapter.TimeViewHolder holder, View v) {
           IndexedStringListener listener = adapter.firstListener;
           if (listener != null) {
               // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a change is
               // pending; the listener receives it as is, and a null bound time is sent as an
               // empty string.
               int position = holder.getAdapterPosition();
               String time = holder.binding.getTime();
               listener.onItemSelected(position, time == null ? "" : time);
           }
       }

       private static final void onSecondClick(TimeListAdapter adapter, TimeListAdapter.TimeViewHolder holder, View v) {
           IndexedStringListener listener = adapter.secondListener;
           if (listener != null) {
               int position = holder.getAdapterPosition();
               String time = holder.binding.getTime();
               listener.onItemSelected(position, time == null ? "" : time);
           }

       }
   }
}
