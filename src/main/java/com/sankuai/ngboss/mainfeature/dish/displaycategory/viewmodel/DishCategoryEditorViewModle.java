package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.network.NetworkCallback;
import lombok.Generated;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils2;
import com.sankuai.ngboss.mainfeature.dish.batch.model.DepartmentTaxRateModel;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DishCategoryModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryErrorTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

public class DishCategoryEditorViewModle extends DepartmentTaxRateViewModel {
  /** 分类保存成功 */
  public MutableLiveData<Boolean> saveSucceeded = new MutableLiveData<>();
  /**
   * 删除结果
   * code 为 28801 时为删除结果，否则为 null
   * */
  public MutableLiveData<RemoveCategoryResultTO> removeResult = new MutableLiveData<>();
  // 保存时错误
  public MutableLiveData<DishCategoryErrorTO> saveError = new MutableLiveData<>();
  // load的详情
  public MutableLiveData<DishCategoryTO> categoryDetail = new MutableLiveData<>();

  // 数据Model
  private DishCategoryModel categoryModel = new DishCategoryModel();
  // 部门与税率相关model
  private DepartmentTaxRateModel taxRateModel = new DepartmentTaxRateModel();

  @Generated
  public DishCategoryEditorViewModle() {}

  /**
   * 删除分类
   *
   * @param deleteChildFlog 是否删除子分类的标记
   */
  public void deleteCategory(@NonNull DishCategoryTO category, final Integer deleteChildFlog) {
    final DishCategoryRequestTO requestTO = buildDeleteRequest(category, deleteChildFlog);
    categoryModel.removeCategory(requestTO, new NetworkCallback<RemoveCategoryResultTO>(this) {
      @Override
      public void onSuccess(RemoveCategoryResultTO result) {
        if (result != null) {
          if (result.getCode() == 0) {

            removeResult.setValue(null);
          } else if (result.getCode() == 28801) {
            removeResult.setValue(result);
          } else if (result.getCode() == 28800 || StringUtils2.isNotEmpty((CharSequence) result.getDescription())) {
            DishCategoryEditorViewModle.this.showToast(result.getDescription());
          } else {
            removeResult.setValue(null);
          }
        } else {
          removeResult.setValue(null);
        }
      }

      @Override
      public void onFail(int erroCode, String message) {
        DishCategoryEditorViewModle.this.showToast(message);
      }
    });
  }

  /**
   * 保存 更新分类
   *
   * @param category DishCategoryTO
   */
  public void updateCategory(@NonNull DishCategoryTO category, final boolean enabled) {
    final DishCategoryRequestTO requestTO = buildSaveRequest(category);

    categoryModel.updateCategory(requestTO, new NetworkCallback<BooleanApiResponse>(this) {
      @Override
      public void onSuccess(BooleanApiResponse result) {
        DishCategoryEditorViewModle.this.showToast(ResourceUtils.getString(R.string.ng_save_success));
        saveSucceeded.setValue(enabled);
      }

      @Override
      public void onFail(int erroCode, String message) {
        if (erroCode == 10000) {
          DishCategoryErrorTO errorTO = new DishCategoryErrorTO();
          errorTO.setCategory(category);
          errorTO.setMessage(message);
          errorTO.setEnabled(enabled);
          saveError.setValue(errorTO);
        } else {
          DishCategoryEditorViewModle.this.showToast(message);
        }
      }
    });
  }

  /**
   * 保存 创建分类
   *
   * @param category DishCategoryTO
   */
  public void saveCategory(@NonNull DishCategoryTO category) {
    categoryModel.createCategory(category, new NetworkCallback<BooleanApiResponse>(this) {
      @Override
      public void onSuccess(BooleanApiResponse result) {
        DishCategoryEditorViewModle.this.showToast(ResourceUtils.getString(R.string.ng_save_success));
        DishCategoryEditorViewModle.this.finishPage();
      }

      @Override
      public void onFail(int erroCode, String message) {
        if (erroCode == 10000) {
          DishCategoryErrorTO errorTO = new DishCategoryErrorTO();
          errorTO.setCategory(category);
          errorTO.setMessage(message);
          saveError.setValue(errorTO);
        } else {
          DishCategoryEditorViewModle.this.showToast(message);
        }
      }
    });
  }

  /**
   * load category 的详情
   */
  public void loadCategory(Long categoryId) {
    categoryModel.loadCategory(categoryId, 0, new NetworkCallback<DishCategoryTO>(this) {
      @Override
      public void onSuccess(DishCategoryTO result) {
        categoryDetail.setValue(result);
      }

      @Override
      public void onFail(int erroCode, String message) {
        categoryDetail.setValue(null);
      }
    });
  }

  private DishCategoryRequestTO buildDeleteRequest(@NonNull DishCategoryTO category, Integer isIncludedFlag) {
    DishCategoryRequestTO requestTO = new DishCategoryRequestTO();
    requestTO.setCategoryId(category.getCategoryId()); // id
    requestTO.setName(category.getCategoryName());
    requestTO.setLevel(category.level);
    requestTO.setParentId(category.getParentId());
    requestTO.setDeleteChildFlag(isIncludedFlag);
    return requestTO;
  }

  private DishCategoryRequestTO buildSaveRequest(@NonNull DishCategoryTO category) {
    DishCategoryRequestTO requestTO = new DishCategoryRequestTO();

    requestTO.setParentId(category.getParentId());   // 所属分类

    requestTO.setName(category.name);   // name
    requestTO.setAliasName(category.aliasName); // 显示别名
    requestTO.setLevel(category.level);   // 分类级别

    requestTO.setNumMnemonicCode(category.getNumMnemonicCode()); // 数字助记码
    requestTO.setCheckNumMnemonicCode(category.checkNumMnemonicCode); // 是否需要检查数字助记码

    requestTO.departmentInherit = category.departmentInherit; // 部门是否继承
    requestTO.departmentName = category.departmentName; // 部门名称
    requestTO.departmentOrgId = category.departmentOrgId;  // 部门id

    requestTO.taxRateInherit = category.taxRateInherit; // 税率是否继承
    requestTO.taxRateUuid = category.taxRateUuid; // 税率统一标识
    requestTO.taxRateValue = category.taxRateValue; // 税率

    requestTO.multimedias = category.multimedias;
    return requestTO;
  }
}
