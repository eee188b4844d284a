/*
 * Edits one existing table record and saves or deletes it. onInitBusinessView inflates the
 * binding, builds the image adapter in initView, attaches observers and click handlers, then fills
 * the form from the activity-scoped tableDetail. The area picked on SelectTableAreaFragment comes
 * back through the shared SelectTableAreaViewModel. Image changes from the preview page arrive as
 * ImageEvent on the event bus. On save, the form is validated and copied into the same
 * UpdateTableTO object, main and sub images become TableResource entries, and the fragment's own
 * view model sends the update. Its updateResult and deleteResult either close the page or show a
 * failure toast.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.table.tables.view.SelectTableAreaFragment;
import com.sankuai.ngboss.mainfeature.table.view.NgTableTypeDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.TableResource;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.UpdateTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.view.NgTableImageDisplayLineView;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.EditTableViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.SelectTableAreaViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import android.arch.lifecycle.ViewModelProviders;

public class EditTableFragment extends LowVersionTipFragment<EditTableViewModel> {
    /**
     * Activity-scoped, so a selection made on another page started from this activity is seen
     * here. onDestroy resets it to null.
     */
    private SelectTableAreaViewModel areaViewModel;

    /**
     * Activity-scoped holder of tableDetail, the record being edited. saveTable writes the form
     * values straight into that same object before sending it.
     */
    private EditTableViewModel activityViewModel;

    private TableEditBindingBase binding;
    private ConfirmDialog2 confirmDialog = null;

    /**
     * Sub-images as URL plus audit status pairs. Every change is pushed to imageAdapter with
     * setImages, and the positions used by delete and ImageEvent index into this list.
     */
    private final List<KeyValueHolder> imageItems = new ArrayList<>();
    /**
     * Set back to true at the start of buildTableResources and cleared when the main image or any
     * sub-image is not SUCCESS. saveTable reads it after building to stop without sending.
     */
    private boolean imagesValid = true;

    ImageUploadAdapter imageAdapter;

    @Override
    @NonNull
    protected EditTableViewModel obtainViewModel() {
        // The two activity-scoped models are fetched here as a side effect, so they are ready
        // before any view code runs.
        areaViewModel = ViewModelProviders.of(requireActivity()).get(SelectTableAreaViewModel.class);
        activityViewModel = ViewModelProviders.of(requireActivity()).get(EditTableViewModel.class);
        // A separate fragment-scoped instance, distinct from activityViewModel; only this one
        // issues updateTable and deleteTable.
        return ViewModelProviders.of(this).get(EditTableViewModel.class);
    }

    public void openAreaList() {
        SelectTableAreaViewModel areaViewModel = this.areaViewModel;
        // -1 is passed to the area list when no area is currently selected.
        int id = -1;
        if (areaViewModel.selectedArea.getValue() != null) {
            id = areaViewModel.selectedArea.getValue().getId();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("SELECTED_TABLE_AREA", id);

        startPage(SelectTableAreaFragment.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.getInstance().unregister(this);
        // Clears the shared selection so that a later page in the same activity does not start
        // with this table's area.
        areaViewModel.selectedArea.setValue(null);
    }

    @Override
    @org.jetbrains.annotations.Nullable
    protected Integer getServiceFloatPageId() {
        return FloatingAsrButton.PageId.DEFAULT.getCode();
    }

    @Override
    public void onFragmentAdd() {
        setRightVisibility(true);
        setRightText(getString(R.string.ng_table_delete));
        setRightClickListener(view -> {
            onDeleteClick(view);
        });
        setTitle(getString(R.string.ng_table_edit_table));
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        EventBus2.getInstance().register(this);
        binding = TableEditBindingBase.inflate(inflater, container, false);

        // initView must run before bindListeners, because it creates imageAdapter and
        // bindListeners sets listeners on it.
        initView();
        observeViewModels();
        bindListeners();

        // Fills the form at once from any value already present; the tableDetail observer also
        // refills it whenever the value changes.
        fillTableInfo(activityViewModel.tableDetail.getValue());

        // 获取 Arguments 中的值
        if (getArguments() != null && !getArguments().getBoolean("orderPermission", false)) {
            binding.imageTitle.setVisibility(View.GONE);
            binding.subImageTitle.setVisibility(View.GONE);
            binding.subImageList.setVisibility(View.GONE);
            binding.mainImageView.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    private void bindListeners() {
        binding.imageHelpIcon.setOnClickListener(this::showImageDisplayDialog);
        binding.areaTitle.setOnClickListener(this::onAreaNameClick);
        binding.areaValue.setOnClickListener(this::onAreaIconClick);
        binding.tableTypeView.setOnClickListener(this::showTableTypeDialog);
        binding.mainImageView.setOnClickListener(this::onImageClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);

        imageAdapter.setAddListener(new ImageUploadAdapter.AddListener() {
            @Override
            public void onAdd() {
                pickImages();
            }
        });
        imageAdapter.setDeleteListener(new ImageUploadAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes by adapter position from imageItems, then republishes the whole list so
                // the two stay aligned.
                imageItems.remove(position);
                imageAdapter.setImages(imageItems);
            }
        });
        imageAdapter.setImageClickListener(new ImageUploadAdapter.ImageClickListener() {
            @Override
            public void onImageClick(String url, int position) {
                startImagePreview(url, TableResourceType.SUB_PIC.getType(), position);
            }
        });
    }

    private void observeViewModels() {
        areaViewModel.selectedArea.observe(this, this::onAreaChanged);
        getViewModel().updateResult.observe(this, this::onUpdateResult);
        getViewModel().deleteResult.observe(this, this::onDeleteResult);
        activityViewModel.tableDetail.observe(this, this::fillTableInfo);

    }

    private void onAreaNameClick(View view) {
        openAreaList();
    }

    private void onAreaIconClick(View view) {
        openAreaList();
    }

    private void onImageClick(View view) {
        previewMainImage(binding.mainImageView);
    }

    private void onSaveClick(View view) {
        saveTable();
    }

    private void showImageDisplayDialog(View view) {
        TextImageDialog.builder()
                .setTitle(ResourceUtils.getString(R.string.ng_image_display_dialog_title))
                .setMessage(ResourceUtils.getString(R.string.ng_image_display_format))
                .setConfirmText(ResourceUtils.getString(R.string.ng_i_know))
                .create(getContext())
                .show();
    }

    private void showTableTypeDialog(View view) {
        // Index 1 when the current text matches the not-eat-in label, otherwise 0. This lets the
        // dialog preselect the shown type.
        int selectedIndex = NgTableTypeDialog.TableType.TYPE_NOT_EAT_IN.getContent().equals(binding.tableTypeView.getText()) ? 1 : 0;
        NgTableTypeDialog dialog = new NgTableTypeDialog(requireContext());
        dialog.setSelectedIndex(selectedIndex);
        dialog.setListener(new ItemSelectListener<NgTableTypeDialog.TableType>() {
            @Override
            public void onSelected(@NonNull ArrayList<NgTableTypeDialog.TableType> list, Dialog dialog) {
                dialog.dismiss();
                // Only the first selected type is used; saveTable later maps this text back to a
                // type code.
                binding.tableTypeView.setText(list.get(0).getContent());
                if (NgTableTypeDialog.TableType.TYPE_NOT_EAT_IN == list.get(0)) {
                    showToast("非堂食台不参与翻台率计算");
                }
            }

            @Override
            public void onCancel() {
                ELog.debug("EditTableFragment", "method = 【initView】，onCancel clicked");
            }
        });
        dialog.show();

    }

    /**
     * A null result counts as failure, the same as false.
     */
    private void onUpdateResult(Boolean success) {
        if (success != null && success) {
            postFinishPage();
        } else {
            showToast(getString(R.string.ng_table_update_table_fail));
        }
    }

    private void onDeleteResult(Boolean success) {
        // The delete confirmation is closed whatever the result, before either finishing or
        // showing a toast.
        if (confirmDialog != null) {
            confirmDialog.cancel();
        }
        if (success != null && success) {
            postFinishPage();
        } else {
            showToast(getString(R.string.ng_table_delete_table_fail));
        }
    }

    private void deleteTable(UpdateTableTO activity, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The outcome arrives asynchronously through deleteResult, which onDeleteResult handles.
        getViewModel().deleteTable(activity.getId());
    }


    private void onDeleteClick(View view) {
        // When this switch is off, the delete button does nothing and shows no message.
        if (!FeatureSwitch.getInstance().isEnabled(10103)) {
            return;
        }
        UpdateTableTO activity = activityViewModel.tableDetail.getValue();
        if (activity == null) {
            showToast("当前未选择桌台");
            return;
        }
        if (getActivity() != null) {
            // The dialog is kept in a field so onDeleteResult can cancel it later. It is only
            // built while attached to an activity.
            confirmDialog = ConfirmDialog2
                    .builder()
                    .setParams(getResources().getString(R.string.ng_table_delete_table_tip))
                    .setCancelText(getResources().getString(R.string.ng_table_cancel))
                    .setConfirmText(getResources().getString(R.string.ng_table_confirm))
                    .setConfirmListener((dialog) -> {
                        deleteTable(activity, dialog);
                    })
                    .build(getContext());
            confirmDialog.show();
        }

    }

    private void addUploadedImage(ImageBean bean) {
        List<ImageBean> list = new ArrayList<>();
        list.add(bean);
        addSubImages(list);
    }

    private void addSubImages(List<ImageBean> list) {
        // A null or empty batch is reported as a sub-image upload failure, and nothing is added.
        if (list == null || list.isEmpty()) {
            showToast(getString(R.string.ng_upload_sub_fail));
            return;
        }

        List<String> urlList = new ArrayList<>();
        for (ImageBean bean : list) {
            // Skips null beans and blank URLs. For example, beans with URLs " a ", null and "  "
            // add only "a" to imageItems and to urlList.
            if (bean == null || !StringUtils2.isNotEmpty(bean.url) || !StringUtils2.isNotEmpty(bean.url.trim())) {
                continue;
            }
            // New entries start as AUDITING; getImageUrls blocks saving until their status becomes
            // SUCCESS.
            imageItems.add(new KeyValueHolder(bean.url.trim(), AuditStatus.AUDITING));
            urlList.add(bean.url.trim());
        }

        if (imageAdapter != null) {
            imageAdapter.setImages(imageItems);
        }

        // Only the trimmed URLs of this batch are sent, together with the adapter that shows their
        // status.
        TableImageHelper.uploadEnvPics(urlList, imageAdapter);
    }

    private void startImagePreview(String url, int keyType, int position) {
        // Blank URLs open no preview.
        if (url == null || !StringUtils2.isNotEmpty(url.trim())) return;

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("type", keyType);
        bundle.putInt("position", position);
        startPage(ImagePreviewFragment2.class, bundle);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setImgUrl(ImageEvent event) {
        int resourceType = event.getType();
        String url = event.getUrl();

        boolean preImg = (resourceType == TableResourceType.MAIN_PIC.getType());
        boolean envImg = (resourceType == TableResourceType.SUB_PIC.getType());

        // URL 为空：主图清空，子图删除指定项
        if (StringUtils2.isEmpty(url)) {
            // An empty URL clears the main image or removes the sub-image at that position.
            if (preImg) {
                binding.mainImageView.setImage(url);
            } else if (envImg) {
                imageItems.remove(event.getPosition());
                imageAdapter.setImages(imageItems);
            }
            return;
        }
        if (preImg) {
            // A URL equal to the current one is ignored, so an unchanged image is not uploaded
            // again.
            if (url.equals(binding.mainImageView.getCurrentImageUrl())) return;
            binding.mainImageView.setImage(url);
            TableImageHelper.uploadImageAndRefresh(binding.mainImageView, new ArrayList<String>(Collections.singletonList(url)), this);
        }
        if (envImg) {
            if (url.equals(imageItems.get(event.getPosition()).getKey())) return;
            // The replaced sub-image returns to AUDITING at the same position and is uploaded
            // alone.
            imageItems.set(event.getPosition(), new KeyValueHolder(url, AuditStatus.AUDITING));
            imageAdapter.setImages(imageItems);
            TableImageHelper.uploadEnvPics(ObjectLists.wrapInList(url), imageAdapter);
        }

    }

    /**
     * A null detail leaves the form as it is. Min and max seats are written only when positive, so
     * a null or 0 leaves those fields blank.
     */
    private void fillTableInfo(@Nullable UpdateTableTO activity) {
        if (activity == null) {
            return;
        }
        binding.tableNameEdit.setText(activity.getName());
        binding.tableNoEdit.setText(activity.getNo());
        binding.seatsEdit.setText(String.valueOf(activity.getSeats()));
        setSeatText(binding.minSeatsEdit, activity.getMinSeats());
        setSeatText(binding.maxSeatsEdit, activity.getMaxSeats());
        binding.areaValue.setText(activity.getAreaName());
        binding.tableTypeView.setText(NgTableTypeDialog.TableType.Companion.findContentByType(activity.getTableType()));
        applyTableResources(activity);
    }

    private void applyTableResources(@Nullable UpdateTableTO activity) {
        if (activity == null) return;
        List<TableResource> resources = activity.getTableResources();
        // When there are no resources, any images already shown stay unchanged.
        if (CollectionUtils6.isCollectionEmpty(resources)) return;
        showMainResource(resources);
        showSubResource(resources);
    }

    private void showMainResource(@NonNull List<TableResource> resources) {
        if (CollectionUtils6.isCollectionEmpty(resources)) {
            return;
        }
        // Only the first MAIN_PIC resource is used; later ones are ignored.
        for (TableResource resource : resources) {
            if (resource.getResourceType() == TableResourceType.MAIN_PIC.getType()) {
                showMainImage(resource.getResourceUrls());
                break;
            }
        }
    }

    private void showSubResource(@NonNull List<TableResource> resources) {
        if (CollectionUtils6.isCollectionEmpty(resources)) {
            return;
        }
        for (TableResource resource : resources) {
            // Only the first SUB_PIC resource is used.
            if (resource.getResourceType() == TableResourceType.SUB_PIC.getType()) {
                showSubImages(resource.getResourceUrls());
                break;
            }
        }
    }

    /**
     * A null area clears the displayed name.
     */
    private void onAreaChanged(@Nullable TableArea area) {
        if (area != null) {
            binding.areaValue.setText(area.getName());
        } else {
            binding.areaValue.setText(null);
        }
    }

    /**
     * 编辑逻辑
     */
    private void saveTable() {
        // Each step writes into the shared tableDetail object as it goes, so a later failure
        // leaves earlier fields already set on it. A thrown exception's message is shown as a
        // toast.
        UpdateTableTO activity = activityViewModel.tableDetail.getValue();
        try {
            checkTableSelected(activity);
            fillArea(activity);
            fillName(activity);
            // fillSeatCount runs first, and its return value is the count that fillSeats checks
            // against the min and max range.
            fillSeats(activity, fillSeatCount(activity));
            fillNo(activity);
            activity.setTableType(NgTableTypeDialog.TableType.Companion.findTypeByContent(binding.tableTypeView.getText()));
            List<TableResource> resources = buildTableResources();
            // A non-SUCCESS sub-image does not throw. getImageUrls shows its own toast and clears
            // the flag, so this returns without an update or a second toast.
            if (!imagesValid) {
                return;
            }
            activity.setTableResources(resources);
            getViewModel().updateTable(activity);
        } catch (Exception e) {
            showToast(e.getMessage());
            ELog.error("EditTableFragment", "save() err.", e);
        }
    }

    private void initView() {
        imageAdapter = new ImageUploadAdapter();

        // Seat fields get a numeric input filter, and the name is limited to 20 characters.
        TableImageHelper.setNumericInputFilter(binding.seatsEdit);
        TableImageHelper.setNumericInputFilter(binding.maxSeatsEdit);
        TableImageHelper.setNumericInputFilter(binding.minSeatsEdit);
        EditTextInputUtils.setMaxLength(binding.tableNameEdit, 20);

        // 当前版本不支持桌台类型时显示"版本过低"标签
        boolean hasValidVersion = VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.TABLE_TYPE);
        NGSingleLineView.setLowVersionTagVisible(binding.tableTypeView, !hasValidVersion);
        NGSingleLineView.setLowVersionTagClick(binding.tableTypeView, this::onTableTypeClick);

        // The grid column count comes from TableImageHelper, shared with how images are laid out.
        binding.subImageList.setLayoutManager(new GridLayoutManager(getContext(), TableImageHelper.getMaxColumnCount()));

        binding.subImageList.setAdapter(imageAdapter);
        binding.mainImageView.setmSingleQuestion(ResourceUtils.getString(R.string.ng_image_display_dialog_title), ResourceUtils.getString(R.string.ng_image_display_format));

    }

    private void onTableTypeClick(View view) {
        VersionManager.Companion.getInstance().checkAndNotify(this, StoreFeatureSwitch.TABLE_TYPE);
    }

    /**
     * 选择子图并上传，最多 10 张
     */
    private void pickImages() {
        int maxCount = 10;
        // For example, with 7 images the picker allows 3 more. At 10 or more, a toast is shown and
        // nothing opens.
        int remainingCount = maxCount - imageItems.size();
        if (remainingCount <= 0) {
            showToast("已达到最大上传数量");
            return;
        }

        // Files are limited to 5 * 1024 * 1024 = 5242880 bytes. Each uploaded bean is added on its
        // own through addUploadedImage.
        PickImageHelper.startUpload(
                PickImageHelper.ImageSelector.builder()
                        .context(getContext())
                        .params(PickImageHelper.createParamsWithLimit(
                                remainingCount, 5 * 1024 * 1024L, TableImageHelper.IMAGE_EXTENSIONS))
                        .destUrl("/api/v1/cashier/images/ba-token")
                        .onUploadImageListener(bean -> addUploadedImage(bean))
                        .build());
    }


    /**
     * 有主图时进入预览（审核中不处理），无主图时选择图片上传
     */
    private void previewMainImage(NgTableImageDisplayLineView view) {
        // When a main image exists, taps are ignored while it is under audit and otherwise open
        // the preview. With no image, a single-image picker opens instead.
        String currentUrl = binding.mainImageView.getCurrentImageUrl();
        if (currentUrl != null && StringUtils2.isNotEmpty(currentUrl.trim())) {
            if (view.isAuditing()) {
                return;
            }
            startImagePreview(currentUrl, TableResourceType.MAIN_PIC.getType(), 0);
        } else {
            PickImageHelper.startUpload(
                    PickImageHelper.ImageSelector.builder()
                            .context(getContext())
                            .params(PickImageHelper.createParamsWithLimit(
                                    1, 5 * 1024 * 1024L, TableImageHelper.IMAGE_EXTENSIONS))
                            .destUrl("/api/v1/cashier/images/ba-token")
                            .onUploadImageListener(bean -> onImageUploaded(view, bean))
                            .build());
        }
    }

    private void onImageUploaded(NgTableImageDisplayLineView view, ImageBean bean) {
        // The uploaded main image is passed to TableImageHelper, together with the view that shows
        // its audit state.
        TableImageHelper.uploadAndAuditImage(bean, view, this);
    }

    private void fillArea(UpdateTableTO activity) {
        // Area fields are overwritten only when an area is selected; otherwise the record keeps
        // its loaded area.
        if (areaViewModel.selectedArea.getValue() != null) {
            activity.setAreaId(areaViewModel.selectedArea.getValue().getId());
            activity.setAreaName(areaViewModel.selectedArea.getValue().getName());
        }
    }

    private void checkTableSelected(UpdateTableTO activity) throws Exception {
        if (activity == null) {
            throw new Exception("当前未选择桌台");
        }
    }

    private void fillName(UpdateTableTO activity) throws Exception {
        // The name is trimmed first, so input made only of spaces is rejected.
        String name = StringUtils2.trimToEmpty(binding.tableNameEdit.getText().toString());
        if (StringUtils2.isEmpty(name)) {
            throw new Exception("桌台名字为空");
        }
        activity.setName(name);
    }

    private int fillSeatCount(UpdateTableTO activity) throws Exception {
        // An empty field throws. Any other text that Integer.parseInt rejects throws
        // NumberFormatException, which saveTable's catch shows as a toast.
        if (StringUtils2.isEmpty(binding.seatsEdit.getText().toString())) {
            throw new Exception("桌台人数为空");
        }
        int seats = Integer.parseInt(binding.seatsEdit.getText().toString());
        activity.setSeats(seats);
        return seats;
    }

    private void setSeatText(EditText editText, Integer seats) {
        if (seats != null && seats > 0) {
            editText.setText(String.valueOf(seats));
        }
    }

    private void fillSeats(UpdateTableTO activity, int selectSeats) throws Exception {
        String maxSeatsStr = binding.maxSeatsEdit.getText().toString();
        String minSeatsStr = binding.minSeatsEdit.getText().toString();
        // The XOR throws when exactly one of max and min is filled. If both are filled, the seat
        // count must lie in [min, max]: with min 2, max 6 and seats 8 it throws. If both are
        // empty, both limits are saved as null.
        if (StringUtils2.isEmpty(maxSeatsStr) ^ StringUtils2.isEmpty(minSeatsStr)) {
            throw new Exception(getString(R.string.ng_table_err_select_seats_fill_all));
        }
        if (!StringUtils2.isEmpty(maxSeatsStr)) {
            // Both values are trimmed before parsing, although the emptiness check above uses the
            // raw text.
            int maxSeats = Integer.parseInt(maxSeatsStr.trim()), minSeats = Integer.parseInt(minSeatsStr.trim());
            if (selectSeats < minSeats || selectSeats > maxSeats) {
                throw new Exception(getString(R.string.ng_table_err_select_seats_max_min));
            }
            activity.setMaxSeats(maxSeats);
            activity.setMinSeats(minSeats);
        } else {
            activity.setMaxSeats(null);
            activity.setMinSeats(null);
        }
    }

    private void fillNo(UpdateTableTO activity) throws Exception {
        String no = binding.tableNoEdit.getText().toString();
        // An empty number is allowed and stored as empty. Non-empty text for which
        // parseIntOrDefault returns 0 is rejected.
        if (StringUtils2.isNotEmpty(no) && NgBoxUtils.parseIntOrDefault(no, 0) == 0) {
            throw new Exception("请输入1~9999的桌台助记码");
        }
        activity.setNo(no);
    }

    /**
     * 组装主图和子图资源；主图存在但未审核通过时抛出异常
     */
    private List<TableResource> buildTableResources() throws Exception {
        // The flag is reset first so that a failed earlier save does not block this one.
        imagesValid = true;
        String mainImageUrl = binding.mainImageView.getCurrentImageUrl();
        boolean hasPreImg = !StringUtils2.isEmpty(mainImageUrl) && !StringUtils2.isEmpty(mainImageUrl.trim());
        // A present main image must be SUCCESS. Otherwise this throws with the text for its state,
        // which saveTable shows as a toast.
        if (hasPreImg) {
            imagesValid = binding.mainImageView.getCurrentState() == AuditStatus.SUCCESS;
        }
        if (!imagesValid) {
            throw new Exception(TableImageHelper.getViewStateText(binding.mainImageView.getCurrentState()));
        }
        List<TableResource> resources = new ArrayList<>();
        if (hasPreImg) {
            resources.add(new TableResource.Builder(TableResourceType.MAIN_PIC.getType())
                    .addResourceUrl(mainImageUrl)
                    .build());
        } else {
            // With no main image, a MAIN_PIC entry with an empty URL list is still sent. A SUB_PIC
            // entry is always added after it.
            resources.add(new TableResource.Builder(TableResourceType.MAIN_PIC.getType())
                    .addResourceUrls(new ArrayList<>())
                    .build());
        }
        resources.add(new TableResource.Builder(TableResourceType.SUB_PIC.getType())
                .addResourceUrls(getImageUrls())
                .build());

        return resources;
    }

    /**
     * 收集子图地址，遇到未审核通过的图片时标记无效并提示
     */
    private List<String> getImageUrls() {
        // Reads the adapter's list, which setImages keeps in step with imageItems.
        List<KeyValueHolder> items = imageAdapter.getImages();
        if (CollectionUtils6.isCollectionEmpty(items)) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>();
        for (KeyValueHolder holder : items) {
            if (holder == null) continue;
            String key = holder.getKey();
            if (StringUtils2.isEmpty(key) || StringUtils2.isEmpty(key.trim())) continue;
            // The first entry that is not SUCCESS stops the loop and clears imagesValid. The
            // partial list returned is then discarded by saveTable.
            if (!AuditStatus.SUCCESS.equals(holder.getValue())) {
                imagesValid = false;
                showToast(TableImageHelper.getAuditStatusText(holder.getValue()));
                break;
            }
            result.add(key.trim());
        }
        return result;
    }

    private void showSubImages(List<String> urls) {
        if (CollectionUtils6.isCollectionEmpty(urls)) return;
        List<KeyValueHolder> items = new ArrayList<>();
        for (String url : urls) {
            items.add(new KeyValueHolder(url, AuditStatus.SUCCESS));
        }
        // Loaded sub-images replace the current list and are marked SUCCESS. An empty or null URL
        // list leaves the existing entries untouched.
        imageItems.clear();
        imageItems.addAll(items);
        imageAdapter.setImages(items);
    }

    private void showMainImage(List<String> resources) {
        if (!CollectionUtils6.isCollectionEmpty(resources)) {
            // Only the first URL is shown, and it is marked SUCCESS so it can be saved unchanged.
            binding.mainImageView.setImage(resources.get(0));
            binding.mainImageView.setState(AuditStatus.SUCCESS);
        }
    }
}
