/*
 * Only holds a LiveValue of an integer set for observers; no method here loads or changes it.
 */
package com.sankuai.ngboss.mainfeature.table.tables.viewmodel;

import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;

import java.util.Set;

import unnamed.LiveValue;

public class SelectUnluckyNunbersViewModel extends BusinessViewModel {

    public LiveValue<Set<Integer>> unluckyNumbers = new LiveValue<>();

}
