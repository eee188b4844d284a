/*
 * Filters a held list of dishes against a search key and publishes the matches. doSearch reads the
 * current allDishes value, keeps each dish whose name, letter code or number code contains the
 * key, and sets the result on filteredDishes.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselectsearch.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveValue;
import unnamed.StringUtils2;

public class DishSearchSelectViewModel extends StateViewModel {

    public LiveValue<List<DishItemVO>> allDishes = new LiveValue<>();
    public LiveValue<List<DishItemVO>> filteredDishes = new LiveValue<>();

    public void doSearch(String key) {
        ELog.debug("DishSearchSelectViewModel", "doSearch() called with:" + " key = [" + key + "]");
        List<DishItemVO> filteredDishes = new ArrayList<>();
        List<DishItemVO> allDishes = this.allDishes.getValue();

        // A blank key or an unset source list publishes an empty list, not the full list of
        // dishes.
        if (StringUtils2.isBlank(key) || allDishes == null) {
            this.filteredDishes.setValue(filteredDishes);
            return;
        }
        for (DishItemVO vo : allDishes) {
            if (vo == null) {
                continue;
            }
            // The name and number code are matched against the key as typed, but the letter code
            // against the upper-cased key: key "gb" matches letter code "GBJD".
            if (vo.getName().contains(key) ||
                    (vo.getLetterMnemonicCode() != null && vo.getLetterMnemonicCode()
                            .contains(key.toUpperCase())) ||
                    (vo.getNumMnemonicCode() != null && vo.getNumMnemonicCode().contains(key))) {
                filteredDishes.add(vo);
            }
        }
        // A new list is set even when nothing matched.
        this.filteredDishes.setValue(filteredDishes);
    }
}
