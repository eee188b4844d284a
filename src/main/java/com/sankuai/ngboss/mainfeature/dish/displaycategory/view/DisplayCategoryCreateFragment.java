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

/**
 * 新建展示分类Fragment
 */
public final class DisplayCategoryCreateFragment extends DisplayCategoryBaseEditFragment {
    
    @Override
    public void initData() {
        // 观察保存结果
        getViewModel().getSaveResult().observe(this, success -> {
            // Boolean.TRUE.equals treats both null and false as failure, which finishes the page.
            if (Boolean.TRUE.equals(success)) {
                // 创建成功
                onCreateSuccess();
            } else {
                postFinishPage();
            }
        });
        // 按分类组编码加载数据
        getViewModel().loadCategory(getCategoryGroupCode());
    }
    
    @Override
    public void initView() {
        setTitle("添加分类");
        // 注册适配器
        DisplayCategoryItemBinder categoryBinder = new DisplayCategoryItemBinder();
        // Each listener must return a value, so Unit.INSTANCE is returned after the handler
        // runs.
        categoryBinder.setItemClickListener(() -> {
            onAddSpuClick();
            return Unit.INSTANCE;
        });
        categoryBinder.setParentClickListener(() -> {
            onSelectCategoryClick();
            return Unit.INSTANCE;
        });
        categoryBinder.setPictureClickListener((checked, notify) -> {
            onContentImageChanged(ContentTypeImg.CHECKED_IMG.getType(), checked, notify);
            return Unit.INSTANCE;
        });
        categoryBinder.setMultiMediaClickListener((checked, notify) -> {
            onContentImageChanged(ContentTypeImg.UNCHECKED_IMG.getType(), checked, notify);
            return Unit.INSTANCE;
        });
        // Both item binders are registered before the adapter is attached to the list.
        getAdapter().register(DisplayCategoryDetailTO.DisplayCategory.class, categoryBinder);
        SelectableSpuViewBinder spuBinder = new SelectableSpuViewBinder();
        spuBinder.setOnSpuClick(spuId -> {
            onSpuIdSelected(spuId);
            return Unit.INSTANCE;
        });
        getAdapter().register(SimpleSpuInfo.class, spuBinder);
        
        getBinding().contentList.setAdapter(getAdapter());
        
        // 设置底部编辑按钮
        getBinding().editSubmitButton.setOnClickListener(v -> submitEdit());
        // 设置底部保存按钮
        getBinding().saveButton.setOnClickListener(v -> submitCreate());
    }
    
    /**
     * 保存按钮点击，校验通过后提交创建请求
     */
    private void submitCreate() {
        // 校验数据
        if (!checkCategoryValid()) {
            return;
        }

        CreateDisplayCategoryRequestTO requestTO = buildCreateRequest();
        // The create and edit buttons build the same request and differ only in the flag passed to
        // save.
        getViewModel().save(requestTO, true);
    }

    /**
     * 编辑按钮点击，校验通过后提交创建请求
     */
    private void submitEdit() {
        // 校验数据
        if (!checkCategoryValid()) {
            return;
        }

        CreateDisplayCategoryRequestTO requestTO = buildCreateRequest();
        getViewModel().save(requestTO, false);
    }

    private CreateDisplayCategoryRequestTO buildCreateRequest() {
        CreateDisplayCategoryRequestTO requestTO = new CreateDisplayCategoryRequestTO();
        // 获取商品ID列表
        List<SimpleSpuInfo> spuList = getViewModel().getSpuList().getValue();
        // A missing SPU list sends null rather than an empty list, and entries with a null id are
        // skipped.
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
        DisplayCategoryDetailTO.DisplayCategory category = getViewModel().getCategoryLiveData().getValue();
        // Without a loaded category, the request is returned with no fields set, not even the
        // group code.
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
        getViewModel().refreshAfterCreate();
    }

    /**
     * First-level categories always send parent id 0; other levels send the category's own
     * parentId.
     */
    private Long resolveParentId(DisplayCategoryDetailTO.DisplayCategory category) {
        if (DisplayCategoryLevelKt.isLevelOne(category)) {
            return 0L;
        }
        return category.getParentId();
    }
}
