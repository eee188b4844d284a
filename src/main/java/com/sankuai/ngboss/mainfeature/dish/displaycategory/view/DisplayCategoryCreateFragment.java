/*
 * Drives the create-display-category page on top of BaseDisplayCategoryEditFragment. initData
 * observes the save flag and asks the view model to prepare a blank category for the current group
 * code. initView registers one binder for the category header and one for selectable SPU rows,
 * then wires both bottom buttons. Each button validates, builds the same request from the view
 * model's selected SPUs and category, and calls createCategory; the two differ only in the boolean
 * passed. A true save result resets the editor for another entry, while false or null finishes the
 * page.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.ContentTypeImg;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.CreateDisplayCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryLevelKt;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DisplayCategoryItemBinder;
import unnamed.BaseDisplayCategoryEditFragment;

/**
 * 新建展示分类Fragment
 */
public final class DisplayCategoryCreateFragment extends BaseDisplayCategoryEditFragment {
    
    @Override
    public void initData() {
        // 观察保存结果
        getViewModel().getSaveSuccess().observe(this, success -> {
            // Boolean.TRUE.equals treats a null value as false, so a null result also finishes the
            // page.
            if (Boolean.TRUE.equals(success)) {
                // 创建成功
                onCreateSuccess();
            } else {
                postFinishPage();
            }
        });
        // 按分类组编码加载数据
        getViewModel().prepareNewCategory(getCategoryGroupCode());
    }
    
    @Override
    public void initView() {
        setTitle("添加分类");
        // 注册适配器
        DisplayCategoryItemBinder categoryBinder = new DisplayCategoryItemBinder();
        // Each listener must return a value, so Unit.INSTANCE is returned after the handler
        // runs.
        categoryBinder.setItemClickListener(() -> {
            openDishSelectPage();
            return Unit.INSTANCE;
        });
        categoryBinder.setParentClickListener(() -> {
            openParentCategoryPage();
            return Unit.INSTANCE;
        });
        // Picture and multimedia clicks open the same dialog; only the content type passed
        // differs.
        categoryBinder.setPictureClickListener((checked, notify) -> {
            showImageActionDialog(ContentTypeImg.CHECKED_IMG.getType(), checked, notify);
            return Unit.INSTANCE;
        });
        categoryBinder.setMultiMediaClickListener((checked, notify) -> {
            showImageActionDialog(ContentTypeImg.UNCHECKED_IMG.getType(), checked, notify);
            return Unit.INSTANCE;
        });
        getAdapter().register(DisplayCategoryDetailTO.DisplayCategory.class, categoryBinder);
        SelectableSpuViewBinder spuBinder = new SelectableSpuViewBinder();
        // Tapping an SPU row passes its id to setCurrentCategoryId.
        spuBinder.setOnSpuClick(spuId -> {
            setCurrentCategoryId(spuId);
            return Unit.INSTANCE;
        });
        getAdapter().register(SimpleSpuInfo.class, spuBinder);
        
        // The binders must be registered before the adapter is attached, so rows of both types can
        // be bound.
        getMBinding().recyclerView.setAdapter(getAdapter());
        
        // 设置底部编辑按钮
        getMBinding().secondButton.setOnClickListener(v -> submitEdit());
        // 设置底部保存按钮
        getMBinding().firstButton.setOnClickListener(v -> submitCreate());
    }
    
    /**
     * 保存按钮点击，校验通过后提交创建请求
     */
    private void submitCreate() {
        // 校验数据
        if (!validateCategory()) {
            return;
        }

        CreateDisplayCategoryRequestTO requestTO = buildCreateRequest();
        getViewModel().createCategory(requestTO, true);
    }

    /**
     * 编辑按钮点击，校验通过后提交创建请求
     */
    private void submitEdit() {
        // 校验数据
        if (!validateCategory()) {
            return;
        }

        CreateDisplayCategoryRequestTO requestTO = buildCreateRequest();
        // Builds the same request as submitCreate but passes false as the second argument.
        getViewModel().createCategory(requestTO, false);
    }

    private CreateDisplayCategoryRequestTO buildCreateRequest() {
        CreateDisplayCategoryRequestTO requestTO = new CreateDisplayCategoryRequestTO();
        // 获取商品ID列表
        List<SimpleSpuInfo> spuList = getViewModel().getSelectedSpus().getValue();
        // spuIds stays null when the view model holds no list, and entries with a null id are
        // dropped. Example: ids [3, null, 7] give [3, 7], and a list whose ids are all null gives
        // an empty list rather than null.
        ArrayList<Long> spuIds;
        if (spuList != null) {
            spuIds = new ArrayList<>();
            for (SimpleSpuInfo info : spuList) {
                Long spuId = info.getSpuId();
                if (spuId != null) {
                    spuIds.add(spuId);
                }
            }
        } else {
            spuIds = null;
        }
        // 获取分类信息
        DisplayCategoryDetailTO.DisplayCategory category = getViewModel().getCategory().getValue();
        // With no category value, the request is returned with every field unset, including the
        // SPU ids.
        if (category != null) {
            requestTO.setName(category.getName());
            requestTO.setCategoryGroupCode(getCategoryGroupCode());
            requestTO.setLevel(category.getLevel());
            requestTO.setParentId(resolveParentId(category));
            requestTO.setRelSpuIds(spuIds);
            requestTO.setMultimedias(category.getMultimedias());
        }
        return requestTO;
    }

    /**
     * 创建成功后的处理
     */
    private void onCreateSuccess() {
        getViewModel().resetEditor();
    }

    private Long resolveParentId(DisplayCategoryDetailTO.DisplayCategory category) {
        // Level-one categories always send parent id 0; any other level sends the category's own
        // parent id, which may be null.
        if (DisplayCategoryLevelKt.isLevelOne(category)) {
            return 0L;
        }
        return category.getParentId();
    }
}
