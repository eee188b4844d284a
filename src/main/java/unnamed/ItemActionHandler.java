package unnamed;

import android.view.View;

import lombok.Generated;

@Generated
public interface ItemActionHandler {

    String getTitle();

    String getSubtitle();

    String getActionLabel();

    void onItemClick(View view);

    void onItemLongClick(View view);
}
