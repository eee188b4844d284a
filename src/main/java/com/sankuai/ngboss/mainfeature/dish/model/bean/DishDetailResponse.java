/*
 * Response body for dish details: a list of DishSpuTO entries and a map from Long keys to lists of
 * PrintInfo. Each is exposed through a plain getter and setter with no copying or null handling,
 * so both read as null until set.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.List;

@Keep
public class DishDetailResponse {

    private List<DishSpuTO> spus;

    private HashMap<Long, List<PrintInfo>> printMap;

    public HashMap<Long, List<PrintInfo>> getPrintMap() {
        return printMap;
    }

    public List<DishSpuTO> getSpus() {
        return spus;
    }

    public void setPrintMap(HashMap<Long, List<PrintInfo>> printMap) {
        this.printMap = printMap;
    }

    public void setSpus(List<DishSpuTO> spus) {
        this.spus = spus;
    }
}
