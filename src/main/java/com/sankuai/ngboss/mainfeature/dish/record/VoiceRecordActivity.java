/*
 * Runs the voice dish entry flow. On creation it opens a category selection page with an extra
 * button, and that page's category listener stores the chosen category here. Pressing the button
 * requires a chosen category and pops the host back stack. Then, when MrnControlHolder is enabled,
 * it posts the category id in a sticky event, opens a fixed route and finishes. Otherwise it opens
 * the dish library page and shows a DishRecordDialog for that category.
 */
package com.sankuai.ngboss.mainfeature.dish.record;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;

import java.util.HashMap;

import unnamed.ActivityRouter;
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery;
import unnamed.DishCategorySelectFragment3;
import unnamed.DishLibraryFragment;
import unnamed.EventBus2;
import unnamed.MrnControlHolder;
import com.sankuai.ngboss.mainfeature.mrn.MrnNativeEvent;
import unnamed.PosEvent;
import unnamed.StringRes3;

public class VoiceRecordActivity extends BaseServiceFloatActivity {

    /**
     * Null until the selection page reports a category; onVoiceButtonClick stops with a toast
     * while it is null.
     */
    private DishCategoryTO category;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startVoicePage();
    }
    private void startVoicePage(){
        Bundle bundle = new Bundle();
        bundle.putString("buttonText",getString(StringRes3.ng_dish_record_goto_voice));
        // The button label reaches the page through the bundle, while the visibility flag and both
        // listeners are set on the returned fragment.
        DishCategorySelectFragment3 fragment = startPage(DishCategorySelectFragment3.class,bundle);
        fragment.setShowAddButton(true);
        fragment.setAddClickListener(view -> onVoiceButtonClick(view));
        fragment.setCategoryListener(dishCategoryTO -> setCategory(dishCategoryTO));
    }

    private void onVoiceButtonClick(View view){
        if(category == null){
            showToast(getText(StringRes3.ng_dish_record_catofory_null).toString());
            return;
        }
        FragmentManager fragmentManager = getHostFragmentManager();
        if (fragmentManager != null) {
            // Removes the selection page before either branch opens the next page.
            fragmentManager.popBackStack();
        }
        if (MrnControlHolder.INSTANCE.isEnabled()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("categoryId", category.getCategoryId());
            // Posted before the route opens, with the category id under the key categoryId.
            EventBus2.getInstance().postSticky(new MrnNativeEvent(PosEvent.START_FOR_VOICE_RECORD.getKey(), params));
            ActivityRouter.open(this, "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-dish-library&mrn_component=boss-dish-library");
            finishPage();
        } else {
            showCategoryDialog();
        }
    }

    private void showCategoryDialog(){
        DishLibraryFragment libraryFragment = startPage(DishLibraryFragment.class, null);
        // The library page gets a default query before the dialog is shown over it, and the dialog
        // receives the same category id the other branch would send.
        libraryFragment.setQuery(new DefaultDishCombineQuery());

        DishRecordDialog dishCategoryDialog = new DishRecordDialog(this);
        dishCategoryDialog.setCategoryId(category.getCategoryId());
        dishCategoryDialog.show();
    }

    private void setCategory(DishCategoryTO category){
        this.category = category;
    }
}
