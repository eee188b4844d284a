/*
 * Holds the side dishes picked for a batch change and derives a grouped list for display. Setting
 * sides recomputes groupedSides. A header entry carrying the full side list comes first. Then, for
 * each group id in ascending order, come the group's name and that group's sides. removeSide takes
 * one side out and republishes the same list, which triggers the regrouping.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.FakeHeaderVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.CollectionUtils6;
import unnamed.DishBatchRepository;
import android.arch.lifecycle.Transformations;
import unnamed.ObjectList;
import android.arch.lifecycle.MutableLiveData;

public class SelectSidesViewModel extends BaseDishBatchViewModel {
    private DishBatchRepository repository = new DishBatchRepository();
    public ObservableBoolean loading;
    public ObservableField<String> message;

    public MutableLiveData<ArrayList<DishSideTO>> sides;
    public MutableLiveData<ObjectList> groupedSides;

    public SelectSidesViewModel() {
        this.sides = new MutableLiveData<>();
        // Transformations.map reruns groupSides on each new sides value while groupedSides has an
        // active observer.
        this.groupedSides = (MutableLiveData) Transformations.map(sides, this::groupSides);
        loading = new ObservableBoolean(false);
        this.message = new ObservableField<>();
    }

    /**
     * Takes each group's name from its first side. Example: A(group 2, "Sauce"), B(group 1,
     * "Meat"), C(group 2) gives [header, "Meat", B, "Sauce", A, C].
     */
    private ObjectList groupSides(ArrayList sides) {
        ObjectList list = new ObjectList();
        Map<Long, List<DishSideTO>> grouped = groupById(sides);
        for (final Map.Entry<Long, List<DishSideTO>> entry : grouped.entrySet()) {
            List<DishSideTO> items = entry.getValue();
            if (CollectionUtils6.isCollectionEmpty(items)) {
                continue;
            }
            list.add(items.get(0).getGroupName());
            list.addAll(items);
        }
        // The header reads this.sides.getValue(); inside the map above, that is the value being
        // grouped.
        FakeHeaderVO fakeHeaderVO = new FakeHeaderVO();
        fakeHeaderVO.setSideSpus(this.sides.getValue());
        // Inserted at index 0 after the groups are added, so it always leads, even when sides is
        // null or empty and the result is just the header.
        list.add(0, fakeHeaderVO);
        return list;
    }

    private Map<Long, List<DishSideTO>> groupById(List<DishSideTO> sides) {
        // TreeMap keeps groups sorted by ascending group id. With natural ordering it cannot hold
        // a null key, so every side needs a non-null group id.
        Map<Long, List<DishSideTO>> groups = new TreeMap<>();
        if (CollectionUtils6.isCollectionEmpty(sides)) {
            return groups;
        }
        for (DishSideTO side : sides) {
            Long groupId = side.getGroupId();
            if (groups.containsKey(groupId)) {
                groups.get(groupId).add(side);
            } else {
                List<DishSideTO> items = new ArrayList<>();
                items.add(side);
                groups.put(groupId, items);
            }
        }
        return groups;
    }

    /**
     * Removes the first side equal to the given one from the current list in place. The same list
     * is then set again so groupedSides recomputes. A null side, no list, or no match changes
     * nothing and notifies no one.
     */
    public void removeSide(DishSideTO side) {
        ArrayList<DishSideTO> items = this.sides.getValue();
        if (side != null && items != null) {
            boolean result = items.remove(side);
            if (result) {
                sides.setValue(items);
            }
        }
    }
}
