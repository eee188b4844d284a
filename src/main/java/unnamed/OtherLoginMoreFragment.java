/*
 * Shows a bottom dialog that lists options the parent fragment supplies through Callback, with one
 * tappable text row per entry, each tagged with its key. A tap dismisses the dialog and then, if
 * the tapped view carries a String tag, hands the view to the parent's click listener, which can
 * read the key from the tag. The inflater is obtained in onCreate, before onViewCreated builds the
 * rows.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.pojo.KeyValue;

import java.util.List;

public class OtherLoginMoreFragment extends BaseBottomDialogFragment implements View.OnClickListener {

    private LayoutInflater inflater;

    @Override
    public void onClick(View v) {
        // Dismissal happens first on every click. This includes the background and cancel views,
        // which forward to the parent only if their layout gives them a String tag.
        dismissAnimated();
        Object tag = v.getTag();
        if (tag != null && tag instanceof String) {
            Callback callback = getParentCallback();

            if (callback != null) {
                View.OnClickListener startListener = callback.getClickListener();
                if (startListener != null) {
                    startListener.onClick(v);
                }
            }
        }
    }

    /**
     * Uses the inflater set in onCreate. The row is inflated without being attached, and
     * onViewCreated adds it.
     */
    public View createOptionItem(String tag, String title, ViewGroup container) {
        TextView textView = (TextView) inflater.inflate(LayoutResIds.passport_oauth_more_item, container, false);
        textView.setText(title);
        textView.setOnClickListener(this);
        textView.setTag(tag);
        return textView;
    }

    public View createDivider() {
        View divider = new View(getContext());
        String dividerColor = "#f2f2f2";
        divider.setBackgroundColor(ColorParser2.parse(dividerColor, 0xFFFFFFFF));
        return divider;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutResIds.passport_fragment_dialog_other_more, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout container = (LinearLayout) view.findViewById(ViewResIds.passport_more_other);
        OtherLoginMoreFragment.Callback callback = getParentFragment() instanceof OtherLoginMoreFragment.Callback
                ? (OtherLoginMoreFragment.Callback) getParentFragment() : null;
        if (callback == null) {
            return;
        }
        List<KeyValue> data = callback.getData();
        if (data == null || data.size() == 0) {
            return;
        }
        // A single entry ends here as well as an empty list. Returning early also leaves the
        // background and cancel views without this click listener.
        int positionIndex = data.size() - 1;
        if (positionIndex == 0) {
            return;
        }
        int i = 0;
        // With three entries, the container receives row, divider, row, divider, row. Only the
        // first row gets the start background, and every later row is preceded by a one-pixel,
        // full-width divider.
        for (KeyValue item : data) {
            View option = createOptionItem(item.key, item.value.getName(), container);
            if (i == 0) {
                option.setBackground(ColorCompat.getDrawable(getContext(), DrawableResIds.passport_more_other_login_start_bg_selector));
            } else {
                container.addView(createDivider(), createDividerParams());
            }
            i++;
            container.addView(option);
        }
        view.findViewById(ViewResIds.passport_more_other_bg).setOnClickListener(this);
        view.findViewById(ViewResIds.passport_more_other_cancel).setOnClickListener(this);
    }

    public LinearLayout.LayoutParams createDividerParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
    }

    /**
     * Casts the parent fragment to whatever type the caller assigns the result to; onClick relies
     * on the parent implementing Callback.
     */
    public <T> T getParentCallback() {
        try {
            return (T) getParentFragment();
        } catch (Exception e) {
            return null;
        }
    }

    public interface Callback {

        List<KeyValue> getData();

        View.OnClickListener getClickListener();
    }
}
