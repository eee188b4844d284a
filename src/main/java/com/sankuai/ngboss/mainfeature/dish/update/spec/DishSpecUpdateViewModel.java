/*
 * Holds the specification (SKU) rows of a dish being edited, as LiveData that the screen observes.
 * loadSkus copies the incoming SKUs through a JSON round trip on an io thread and publishes them
 * on the main thread. When exactly one SKU arrives, it appends a blank one so editing starts with
 * two rows. addSpec, removeSpec and setDefaultSpec change the current list in place and then set
 * it again so observers are notified. priceControlled reflects whether the first SKU's field
 * control type is 2.
 */
package com.sankuai.ngboss.mainfeature.dish.update.spec;

import android.annotation.SuppressLint;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateViewModel;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.DishPermission;
import unnamed.JsonUtils3;
import android.arch.lifecycle.MutableLiveData;
import unnamed.NgBoxUtils;
import unnamed.Schedulers2;
import unnamed.Schedulers3;

public class DishSpecUpdateViewModel extends StateViewModel {
    //region 多规格
    public MutableLiveData<Boolean> multiSpecEnabled = new MutableLiveData<Boolean>();
    /**
     * This is null until loadSkus or addSpec sets it. The mutators edit the same List instance and
     * then call setValue.
     */
    public MutableLiveData<List<DishSkuTO>> skuList = new MutableLiveData<List<DishSkuTO>>();
    public MutableLiveData<Boolean> priceControlled = new MutableLiveData<Boolean>();

    /**
     * The new row has no prices. Its control follows the first row: if that row has price
     * permission, or there is no first row, the new row gets type 1 with null; otherwise it gets
     * type 2 with an empty list.
     */
    public void addSpec() {
        List<DishSkuTO> list = skuList.getValue();
        if (list == null) {
            list = new ArrayList<>();
        }
        DishSkuTO item = new DishSkuTO();
        item.setPrice(null);
        item.setMemberPrice(null);
        item.setCostPrice(null);
        FieldControlDetails fieldControlDetails;
        if (list.isEmpty() || list.get(0) == null) {
            fieldControlDetails = new FieldControlDetails(1, null);
        } else {
            // 如果原来的 sku 也被管控了，新的sku管控和原来保持一致
            if (list.get(0).hasPermission(DishPermission.DISH_PRICE_PERMISSION.getPermissionName())) {
                fieldControlDetails = new FieldControlDetails(1, null);
            } else {
                fieldControlDetails = new FieldControlDetails(2, new ArrayList<>());
            }
        }
        item.setFieldControl(fieldControlDetails);
        list.add(item);
        skuList.setValue(list);
    }

    /**
     * Refuses to remove the last remaining row. List.remove matches by equals.
     */
    public void removeSpec(DishSkuTO item) {
        List<DishSkuTO> list = skuList.getValue();
        if (list == null) {
            return;
        }
        if (list.size() == 1) {
            this.postMessage("多规格下至少要有一个规格，如需取消多规格请关闭多规格开关");
            return;
        }
        boolean success = list.remove(item);
        // 如果删除的那个是默认规格，则重新默认第一个为默认规格
        if (success && item.isDefaultSpec()) {
            // The list is non-empty here because it held at least two rows before the removal.
            list.get(0).setDefaultSpec(true);
        }
        // 如果剩余一项，那么规格名称就设置为菜品的
        if (list.size() == 1 && DishUpdateViewModel.defaultDish != null) {
            DishSkuTO lastSku = list.get(0);
            lastSku.setSpecId(DishUpdateViewModel.defaultDish.spec.getSpecId());
            lastSku.setSpecName(DishUpdateViewModel.defaultDish.spec.getName());
        }
        skuList.setValue(list);
    }

    /**
     * Marks only the row at index as default. For example, index 1 of three rows gives false,
     * true, false. An out-of-range index leaves the flags as they were but still republishes the
     * list.
     */
    public void setDefaultSpec(int index) {
        List<DishSkuTO> list = skuList.getValue();
        if (list == null) {
            return;
        }
        if (index >= 0 && index < list.size()) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setDefaultSpec(i == index);
            }
        }
        skuList.setValue(list);
    }
    //endregion

    @SuppressLint("CheckResult")
    public void loadSkus(List<DishSkuTO> skus) {
        // Serialising each SKU to JSON and parsing it back gives new DishSkuTO objects, separate
        // from the caller's ones.
        Observable.fromIterable(skus).map(f -> JsonUtils3.toJson(f)).map(DishSpecUpdateViewModel::parseSku)
                .toList()
                .subscribeOn(Schedulers2.io())
                .observeOn(Schedulers3.mainThread())
                .subscribe(new SingleObserver<List<DishSkuTO>>() {
            @Override
            public void onSuccess(List<DishSkuTO> list) {
                // The list must be set before addSpec runs, because addSpec reads skuList.
                skuList.setValue(list);
                // A single loaded SKU gets a blank second row, so the list then holds two.
                if (list != null && list.size() == 1) {
                    addSpec();
                }
                if (list != null && !list.isEmpty() && list.get(0).getFieldControl() != null) {
                    // If the first row has no field control, priceControlled keeps its previous
                    // value.
                    priceControlled.setValue(NgBoxUtils.isIntEqual(list.get(0).getFieldControl().getControlType(), 2));
                }
                postLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                // On a parse failure, skuList is left unchanged.
                postLoading(false);
                postMessage("数据解析错误");
            }

            @Override
            public void onSubscribe(Disposable d) {
                postLoading(true);
            }
        });
    }

    /**
     * Declared to throw so that JSON errors travel to onError instead of being caught here.
     */
    private static DishSkuTO parseSku(String str) throws Exception {
        return JsonUtils3.fromJson(str, DishSkuTO.class);
    }
}
