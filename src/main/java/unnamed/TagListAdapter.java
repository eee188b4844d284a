package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;

/**
 * The tag rows of the batch tag page: one checkable row a tag, showing its name; the list view's
 * choice mode decides single or multiple choice.
 */
public class TagListAdapter extends ArrayAdapter<DishTagTO> {

    public TagListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_multiple_choice);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        DishTagTO tag = getItem(position);
        ((TextView) view).setText(tag == null ? "" : tag.getName());
        return view;
    }
}
