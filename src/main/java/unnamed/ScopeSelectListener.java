package unnamed;

import android.app.Dialog;

import java.util.ArrayList;

public final class ScopeSelectListener implements ItemSelectListener<DishApplicability> {


    @Override
    public void onSelected(ArrayList<DishApplicability> datas, Dialog dialog) {
        // Only the first selected entry is used, and an empty list throws
        // IndexOutOfBoundsException. The dialog closes before the callback runs.
        DishApplicability type = datas.get(0);
        dialog.dismiss();
        DishScopeAdapter.Callback2 callback = DishScopeAdapter.getCallback(adapter);
        if (callback != null) {
            callback.onItemSelected(type.getCode());
        }
    }

    @Override
    public void onCancel() {
    }


    ScopeSelectListener(DishScopeAdapter adapter) {
        this.adapter = adapter;
    }

    final DishScopeAdapter adapter;


}
