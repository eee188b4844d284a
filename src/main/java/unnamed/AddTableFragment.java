/*
 * Collects a new table's area, name, number, seats, type and images on a form, validates them into
 * an AddTableTO and submits it through AddTableViewModel. After a submit, the page either closes
 * or resets part of the form for the next entry. The chosen area lives in an activity-scoped
 * SelectTableAreaViewModel that is shared with the area picker page, and an observer keeps the
 * area text in sync with it. Images are picked, uploaded and audited through PickImageHelper and
 * TableImageHelper. Sub images are kept in imageItems as url-to-audit-status pairs and mirrored
 * into imageAdapter, while preview pages send edits back through EventBus2 to setImgUrl.
 * onInitBusinessView has to run first, because it registers with the bus, creates the binding and
 * wires the listeners and observers.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.table.tables.view.SelectTableAreaFragment;
import com.sankuai.ngboss.mainfeature.table.view.NgTableTypeDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.AddTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.TableResource;
import com.sankuai.ngboss.mainfeature.table.tables.view.NgTableImageDisplayLineView;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.AddTableViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.SelectTableAreaViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import android.arch.lifecycle.ViewModelProviders;

public class AddTableFragment extends LowVersionTipFragment<AddTableViewModel> {

    // ==================== 字段声明 ====================
    private AddTableFragmentBinding binding;
    /**
     * Created in initView and set to null in onDestroy. It shows imageItems, and its add, delete
     * and click listeners drive picking, removing and previewing sub images.
     */
    ImageUploadAdapter imageAdapter;
    /**
     * Cleared when the main image or a sub image has not reached SUCCESS audit status. Both submit
     * handlers check it after buildTableRequest and stop without sending. It is reset to true at
     * the start of each build and after an add-and-continue.
     */
    private boolean canSubmit = true;
    /**
     * Scoped to the activity, so its selectedArea is shared with the area picker page that
     * onAreaClick starts.
     */
    private SelectTableAreaViewModel areaViewModel;
    /**
     * Each entry holds a sub image url as its key and an audit status as its value, in display
     * order. Deletes and edits from the adapter and from preview events index into this list by
     * position, so its order has to match the adapter's.
     */
    private final List<KeyValueHolder> imageItems = new ArrayList<>();

    // ==================== Override 方法 ====================

    @Override
    @NonNull
    protected AddTableViewModel obtainViewModel() {
        // Using the activity as the owner lets this fragment and the area picker read and write
        // the same selectedArea.
        areaViewModel = ViewModelProviders.of(getActivity()).get(
                SelectTableAreaViewModel.class);
        return ViewModelProviders.of(this).get(AddTableViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selection, because the activity-scoped view model outlives this
        // fragment and would otherwise hand this area to the next instance of the page.
        areaViewModel.selectedArea.setValue(null);
        EventBus2.getInstance().unregister(this);
        // Removes the adapter's image list and its listeners, which are inner classes holding this
        // fragment.
        if (imageAdapter != null) {
            imageAdapter.setImages(null);
            imageAdapter.setImageClickListener(null);
            imageAdapter.setAddListener(null);
            imageAdapter.setDeleteListener(null);
            imageAdapter = null;
        }
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010181";
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Registered here and unregistered in onDestroy, so setImgUrl receives preview edits on
        // the main thread while the page exists.
        EventBus2.getInstance().register(this);
        binding = AddTableFragmentBinding.inflate(inflater, parent, false);
        // initView must come after the inflate because it configures binding views. It also
        // installs the tableAreas observer before initData requests the area list.
        initView();
        initData();
        if (null != getArguments()) {
            // A caller may preselect an area. It goes through the shared view model, so the
            // selectedArea observer fills in the area text.
            if (null != getArguments().getParcelable("SELECTED_AREA")) {
                areaViewModel.selectArea((TableArea)getArguments().getParcelable(
                        "SELECTED_AREA"));
            }

            // Unless orderPermission is true, the content layout, title, sub image grid and main
            // image line are hidden. When there are no arguments at all, nothing is hidden.
            if (!getArguments().getBoolean("orderPermission", false)) {
                binding.contentLayout.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
                binding.itemList.setVisibility(View.GONE);
                binding.tableImageLine.setVisibility(View.GONE);
            }
        }
        return binding.getRoot();
    }

    @Override
    @Nullable
    protected Integer getServiceFloatPageId() {
        return FloatingAsrButton.PageId.DEFAULT.getCode();
    }

    // ==================== 数据验证 ====================

    private AddTableTO buildTableRequest() {
        // Reset so that a failure flag from an earlier attempt does not block this one. Each check
        // below either throws, in which case its message is toasted and null is returned, or lets
        // fillMainPicResource clear the flag.
        canSubmit = true;
        try {
            checkAreaSelected();
            String tableName = StringUtils2.trimToEmpty(getTableName());
            // The seat count is read from priceInput. An empty field throws the select-seats
            // message, and a non-numeric value throws NumberFormatException, whose message is what
            // the catch block toasts.
            int capacity = parseSeatField(binding.priceInput, getString(StringRes3.ng_table_err_select_seats));
            AddTableTO addTableTO = new AddTableTO();
            // Runs before the builder calls, so min and max seats are stored only when they
            // bracket the capacity.
            validateSeats(addTableTO, capacity);
            // getValue() is non-null here because checkAreaSelected has already passed. The number
            // comes from nameInput, and the type is looked up from the text currently shown on
            // lineView.
            addTableTO.setAreaId(areaViewModel.selectedArea.getValue().getId())
                    .setAreaName(areaViewModel.selectedArea.getValue().getName())
                    .setName(tableName).setSeats(capacity)
                    .setNo(binding.nameInput.getText().toString())
                    .setTableType(NgTableTypeDialog.TableType.Companion.findTypeByContent(binding.lineView.getText()));
            // This can return a request while canSubmit is false, if an image has not passed
            // audit. Callers therefore must check the flag and not only whether the result is
            // null.
            return fillMainPicResource(addTableTO);
        } catch (Exception e) {
            showToast(e.getMessage());
        }
        return null;
    }

    private void checkAreaSelected() throws Exception {
        // Throwing here makes buildTableRequest stop before it reads the id and name of a missing
        // area.
        if (areaViewModel.selectedArea.getValue() == null) {
            throw new Exception(
                getString(StringRes3.ng_table_err_select_area));
        }
    }

    /**
     * Reads the adapter's list and skips null entries and blank keys. It stops at the first entry
     * whose status is not SUCCESS, clears canSubmit and toasts the text for that status. For
     * example, statuses SUCCESS, AUDITING, SUCCESS return only the first url and leave canSubmit
     * false.
     */
    private List<String> collectSubPicUrls() {
        List<KeyValueHolder> imageItemsList = imageAdapter.getImages();
        if (CollectionUtils6.isCollectionEmpty(imageItemsList)) {
            return new ArrayList<>();
        }
        List<String> subPicUrls = new ArrayList<>();
        for (KeyValueHolder kv : imageItemsList) {
            if (kv == null) continue;
            String key = kv.getKey();
            if (StringUtils2.isEmpty(key) || StringUtils2.isEmpty(key.trim())) {
                continue;
            }
            if (!AuditStatus.SUCCESS.equals(kv.getValue())) {
                canSubmit = false;
                showToast(TableImageHelper.getAuditStatusText(kv.getValue()));
                break;
            }
            subPicUrls.add(key.trim());
        }
        return subPicUrls;
    }

    private int parseSeatField(TextView textView, String errMsg)
            throws Exception {
        String input = textView.getText().toString();
        if (!StringUtils2.isEmpty(input)) {
            return Integer.parseInt(input.trim());
        } else {
            throw new Exception(errMsg);
        }
    }

    private String getTableName() throws Exception {
        String name = StringUtils2.trimToEmpty(
                binding.capacityInput.getText().toString());
        if (StringUtils2.isEmpty(name)) {
            throw new Exception(getString(StringRes3.ng_table_err_select_name));
        }
        return name;
    }

    // ==================== 对话框 ====================

    private void showImageDisplayDialog(View v) {
        TextImageDialog.builder()
                .setTitle(ResourceUtils.getString(
                        StringRes3.ng_image_display_dialog_title))
                .setMessage(ResourceUtils.getString(
                        StringRes3.ng_image_display_format))
                .setConfirmText(ResourceUtils.getString(StringRes3.ng_i_know))
                .create(getContext()).show();
    }

    // ==================== 区域选择 ====================

    private void onAreaClick(View view) {
        // -1 is sent to the picker when no area has been chosen yet.
        int selectedId = -1;
        if (areaViewModel.selectedArea.getValue() != null) {
            selectedId = areaViewModel.selectedArea.getValue().getId();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("SELECTED_TABLE_AREA", selectedId);
        startPage(SelectTableAreaFragment.class, bundle);
    }

    private void showTableTypeDialog(View v) {
        NgTableTypeDialog dialog;
        // lineView's text decides the preselected entry: index 1 when it shows the not-eat-in
        // content, otherwise index 0.
        boolean isNoEatInitialType = NgTableTypeDialog.TableType.TYPE_NOT_EAT_IN.getContent()
                .equals(binding.lineView.getText());
        dialog = new NgTableTypeDialog(getContext());
        dialog.setSelectedIndex(isNoEatInitialType ? 1 : 0);
        dialog.setListener(
                new ItemSelectListener<NgTableTypeDialog.TableType>() {
                    @Override
                    public void onSelected(ArrayList<NgTableTypeDialog.TableType> selectItems,
                            Dialog dialog2) {
                        dialog2.dismiss();
                        // Only the first selected item is used. Its display text goes to lineView,
                        // and buildTableRequest later maps that text back to a type with
                        // findTypeByContent.
                        binding.lineView.setText(selectItems.get(0).getContent());
                        if (NgTableTypeDialog.TableType.TYPE_NOT_EAT_IN ==
                                selectItems.get(0)) {
                            // The toast warns that tables which are not eat-in are left out of the
                            // table turnover rate.
                            showToast("非堂食台不参与翻台率计算");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.show();
    }

    private void addUploadedImage(ImageBean data) {
        List<ImageBean> beans = new ArrayList<>();
        beans.add(data);
        addImageBeans(beans);
    }

    /**
     * Adds each bean with a non-blank url to imageItems as a new AUDITING entry, refreshes the
     * adapter, and then passes the trimmed urls to TableImageHelper.uploadEnvPics together with
     * the adapter. A null or empty response only shows the upload-failed toast, and beans with
     * blank urls are dropped without a message.
     */
    private void addImageBeans(List<ImageBean> response) {
        if (response == null || response.isEmpty()) {
            showToast(getString(StringRes3.ng_upload_sub_fail));
            return;
        }

        List<String> validUrls = new ArrayList<>();
        for (ImageBean bean : response) {
            if (bean == null || !StringUtils2.isNotEmpty(bean.url)
                    || !StringUtils2.isNotEmpty(bean.url.trim())) {
                continue;
            }
            KeyValueHolder kv = new KeyValueHolder(
                    bean.url.trim(), AuditStatus.AUDITING);
            imageItems.add(kv);
            validUrls.add(bean.url.trim());
        }
        // imageAdapter is null only before initView runs or after onDestroy.
        if (imageAdapter != null) {
            imageAdapter.setImages(imageItems);
        }
        TableImageHelper.uploadEnvPics(validUrls, imageAdapter);
    }

    private void openImagePreview(String url, int t, int pos) {
        // Blank urls open nothing. The type and position identify the image, matching the fields
        // that setImgUrl reads from an ImageEvent.
        if (url != null && StringUtils2.isNotEmpty(url.trim())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putInt("type", t);
            bundle.putInt("position", pos);
            startPage(ImagePreviewFragment2.class, bundle);
        }
    }

    private void setAreaText(@Nullable TableArea area) {
        // A null area clears the text. This is called by the selectedArea observer on every
        // change.
        if (area != null) {
            binding.subtitleText.setText(area.getName());
        } else {
            binding.subtitleText.setText(null);
        }
    }

    private void validateSeats(AddTableTO to, int capacity)
            throws Exception {
        // Max seats are read from maxSeatsInput and min seats from remarkInput.
        String maxCapacityStr = binding.maxSeatsInput.getText().toString();
        String minCapacityStr = binding.remarkInput.getText().toString();
        boolean isMaxCapacityEmpty = StringUtils2.isEmpty(maxCapacityStr);
        boolean isMinCapacityEmpty = StringUtils2.isEmpty(minCapacityStr);
        // Both bounds must be filled or both left empty. Exactly one empty field fails with the
        // fill-all message.
        if (isMaxCapacityEmpty ^ isMinCapacityEmpty) {
            throw new Exception(
                getString(StringRes3.ng_table_err_select_seats_fill_all));
        }
        if (!isMaxCapacityEmpty) {
            try {
                int maxCapacity = Integer.parseInt(maxCapacityStr.trim());
                int minCapacity = Integer.parseInt(minCapacityStr.trim());
                // For example, capacity 4 with min 2 and max 6 passes, and capacity 10 fails. Min
                // 6 with max 2 fails for every capacity, so inverted bounds are rejected too.
                if (capacity < minCapacity || capacity > maxCapacity) {
                    throw new Exception(getString(
                            StringRes3.ng_table_err_select_seats_max_min));
                }
                to.setMaxSeats(maxCapacity).setMinSeats(minCapacity);
            } catch (NumberFormatException e) {
                ELog.error("AddTableFragment",
                        "maxSeatsStr or minSeatsStr parseInt err", e);
                throw new Exception(getString(
                        StringRes3.ng_table_err_select_seats_max_min));
            }
        }
    }

    // ==================== 资源与表单 ====================

    private AddTableTO fillMainPicResource(AddTableTO addTableTO) {
        // Adds a MAIN_PIC resource, then adds SUB_PIC urls when imageItems is not empty. The
        // MAIN_PIC resource holds the main url when that image has passed audit, or an empty list
        // when there is no main image.
        String mainImageStr = binding.tableImageLine.getCurrentImageUrl();
        // Reset so that only the main image check decides the flag before the sub pictures are
        // read.
        canSubmit = true;
        if (!StringUtils.isEmpty(mainImageStr) && !StringUtils.isEmpty(
                mainImageStr.trim())) {
            canSubmit = binding.tableImageLine.getCurrentState() == AuditStatus.SUCCESS;
            // When the main image is not yet in SUCCESS, its state is toasted and the request
            // returns early with canSubmit false, so the sub pictures are never checked.
            if (!canSubmit) {
                showToast(TableImageHelper.getViewStateText(
                        binding.tableImageLine.getCurrentState()));
                return addTableTO;
            }
            addTableTO.addTableResources(new TableResource.Builder(
                    TableResourceType.MAIN_PIC.getType())
                    .addResourceUrl(mainImageStr.trim()).build());
        } else {
            // An empty MAIN_PIC list is still sent when no main image is set.
            addTableTO.addTableResources(new TableResource.Builder(
                    TableResourceType.MAIN_PIC
                    .getType()).addResourceUrls(new ArrayList<>()).build());
        }
        // collectSubPicUrls may clear canSubmit while it runs, and the click handler checks the
        // flag after this method returns.
        if (canSubmit && !CollectionUtils6.isCollectionEmpty(imageItems)) {
            addTableTO.addTableResources(new TableResource.Builder(
                    TableResourceType.SUB_PIC.getType())
                    .addResourceUrls(collectSubPicUrls()).build());
        }
        return addTableTO;
    }

    // ==================== 点击事件处理 ====================

    private void pickSubImages() {
        // For example, with 7 images already held, up to 3 more may be picked. At 10 or more, a
        // toast reports that the upload limit has been reached.
        int canPickSize = 10 - imageItems.size();
        if (canPickSize <= 0) {
            showToast("已达到最大上传数量");
            return;
        }
        // The upload listener receives one ImageBean per call, and each one goes through
        // addUploadedImage.
        PickImageHelper.startUpload(PickImageHelper.ImageSelector.builder()
                .context(getContext())
                .params(PickImageHelper.createParamsWithLimit(canPickSize,
                        5242880L,
                        TableImageHelper.IMAGE_EXTENSIONS))
                .destUrl("/api/v1/cashier/images/ba-token")
                .onUploadImageListener(data -> addUploadedImage(data))
                .build());
    }

    private void showMainImage(NgTableImageDisplayLineView view) {
        // With no main image, a single-image picker opens and its result goes to
        // TableImageHelper.uploadAndAuditImage. A tap on an image that is still auditing is
        // ignored. Otherwise the main image opens in preview at position 0.
        String mainImageStr = binding.tableImageLine.getCurrentImageUrl();
        if (mainImageStr == null || !StringUtils2.isNotEmpty(mainImageStr.trim())) {
            PickImageHelper.startUpload(PickImageHelper.ImageSelector.builder()
                    .context(getContext())
                    .params(PickImageHelper.createParamsWithLimit(1,
                            5242880L,
                            TableImageHelper.IMAGE_EXTENSIONS))
                    .destUrl("/api/v1/cashier/images/ba-token")
                    .onUploadImageListener(data -> previewUploadedImage(view, data))
                    .build());
            return;
        }
        if (view.isAuditing()) {
            return;
        }
        openImagePreview(mainImageStr, TableResourceType.MAIN_PIC.getType(), 0);
    }

    // ==================== 初始化 ====================

    private void initView() {
        setRightVisibility(false);
        setTitle(getString(StringRes3.ng_table_add_table));
        // The three seat inputs get TableImageHelper's numeric filter, and the name input is
        // capped at 20 characters.
        TableImageHelper.setNumericInputFilter(binding.priceInput);
        TableImageHelper.setNumericInputFilter(binding.maxSeatsInput);
        TableImageHelper.setNumericInputFilter(binding.remarkInput);
        EditTextInputUtils.setMaxLength(binding.capacityInput, 20);
        areaViewModel.selectedArea.observe(this, new DataObserver<TableArea>() {
            @Override
            public void onChanged(@Nullable TableArea tableArea) {
                setAreaText(tableArea);
            }
        });
        getViewModel().tableAreas.observe(this, new DataObserver<List<TableArea>>() {
            @Override
            public void onChanged(@Nullable List<TableArea> tableAreas) {
                // An area is picked automatically only when exactly one exists. With none or
                // several, the user has to choose.
                if (tableAreas != null && tableAreas.size() == 1) {
                    areaViewModel.selectArea(tableAreas.get(0));
                }
            }
        });
        getViewModel().addResult.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSuc) {
                if (isSuc != null && isSuc) {
                    // After a plain add, the page finishes and the target fragment is told to
                    // scroll to the end of this area's list, using the area name from
                    // subtitleText.
                    postFinishPage();
                    Intent intent = new Intent();
                    intent.putExtra("SCROLL_TO_END", true);
                    intent.putExtra("SCROLL_TO_AREA_NAME", binding.subtitleText.getText());
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(0, 0, intent);
                    }
                }
            }
        });
        getViewModel().addAndContinueResult.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSuc) {
                if (isSuc != null && isSuc) {
                    // Add-and-continue clears only the name, the number and the images. The area,
                    // the type and the seat fields stay filled for the next table.
                    binding.capacityInput.setText(null);
                    binding.nameInput.setText(null);
                    binding.tableImageLine.setImage("");
                    imageAdapter.setImages(new ArrayList<>());
                    imageItems.clear();
                    canSubmit = true;
                    Intent intent = new Intent();
                    intent.putExtra("SCROLL_TO_END", true);
                    intent.putExtra("SCROLL_TO_AREA_NAME", binding.subtitleText.getText());
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(0, 0, intent);
                    }
                }
            }
        });
        binding.iconImage.setOnClickListener(this::showImageDisplayDialog);
        binding.subtitleText.setOnClickListener(this::onAreaClick);
        // Confirm adds the table and closes the page, while cancelButton below adds it and keeps
        // the page open, as the two result observers above show. Both buttons report the same
        // click id.
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics3.reportClick(
                        "b_eco_ng010461_mc",
                        getPageCid());
                AddTableTO to = buildTableRequest();
                // canSubmit is checked before the null check, because an unaudited image produces
                // a non-null request with canSubmit false.
                if (!canSubmit) {
                    return;
                }
                if (to != null) {
                    getViewModel().addTable(to);
                }
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics3.reportClick(
                        "b_eco_ng010461_mc",
                        getPageCid());
                AddTableTO to = buildTableRequest();
                if (!canSubmit) {
                    return;
                }
                if (to != null) {
                    getViewModel().addTableAndContinue(to);
                }
            }
        });
        binding.lineView.setOnClickListener(this::showTableTypeDialog);
        binding.lineView.setText(
                NgTableTypeDialog.TableType.TYPE_EAT_IN.getContent());
        binding.tableImageLine.setOnClickListener(this::onMainImageClick);
        binding.tableImageLine.setmSingleQuestion(ResourceUtils.getString(
                StringRes3.ng_image_display_dialog_title),
                ResourceUtils.getString(StringRes3.ng_image_display_format));
        // The low-version tag shows on lineView when the table-type feature switch has no valid
        // url. Tapping the tag runs checkAndNotify for that switch.
        NGSingleLineView.setLowVersionTagVisible(binding.lineView, !VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.TABLE_TYPE));
        NGSingleLineView.setLowVersionTagClick(binding.lineView, this::onTypeLowVersionClick);
        binding.itemList.setLayoutManager(
                new GridLayoutManager(getContext(),
                        TableImageHelper.getMaxColumnCount()));
        imageAdapter = new ImageUploadAdapter();
        binding.itemList.setAdapter(imageAdapter);
        imageAdapter.setAddListener(new ImageUploadAdapter.AddListener() {
            @Override
            public void onAdd() {
                pickSubImages();
            }
        });
        imageAdapter.setDeleteListener(new ImageUploadAdapter.DeleteListener() {
            @Override
            public void onDelete(int pos) {
                // Removes the entry by adapter position, which relies on imageItems having the
                // same order as the adapter.
                imageItems.remove(pos);
                imageAdapter.setImages(imageItems);
            }
        });
        imageAdapter.setImageClickListener(new ImageUploadAdapter.ImageClickListener() {
            @Override
            public void onImageClick(String url, int pos) {
                openImagePreview(url, TableResourceType.SUB_PIC.getType(), pos);
            }
        });
    }

    // ==================== 事件总线 ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setImgUrl(ImageEvent event) {
        // Handles an edit coming back from image preview. An empty url deletes the main image or
        // the sub image at the event position. A changed url replaces the image, marks it as
        // auditing and uploads it again. A url equal to the current one is ignored.
        int type = event.getType();
        String url = event.getUrl();
        // Types other than MAIN_PIC and SUB_PIC are ignored.
        boolean isMainImage = type == TableResourceType.MAIN_PIC.getType();
        boolean isEnvImage = type == TableResourceType.SUB_PIC.getType();
        if (StringUtils.isEmpty(url)) {
            if (isMainImage) {
                binding.tableImageLine.setImage(url);
            } else if (isEnvImage) {
                imageItems.remove(event.getPosition());
                imageAdapter.setImages(imageItems);
            }
            return;
        }
        if (isMainImage) {
            // Skips the upload when the preview returns the url already shown.
            if (url.equals(binding.tableImageLine.getCurrentImageUrl())) {
                return;
            }
            binding.tableImageLine.setImage(url);
            List<String> urls = new ArrayList<>(Collections.singletonList(url));
            TableImageHelper.uploadImageAndRefresh(binding.tableImageLine, urls, this);
        }
        if (isEnvImage) {
            String msg = imageItems.get(event.getPosition()).getKey();
            if (url.equals(msg)) {
                return;
            }
            // The replaced sub image restarts as AUDITING until uploadEnvPics updates the adapter.
            imageItems.set(event.getPosition(), new KeyValueHolder(
                    url, AuditStatus.AUDITING));
            imageAdapter.setImages(imageItems);
            TableImageHelper.uploadEnvPics(ObjectLists.wrapInList(url), imageAdapter);
        }
    }

    // ==================== 事件处理方法 ====================

    private void onMainImageClick(View it) {
        showMainImage(binding.tableImageLine);
    }

    private void onTypeLowVersionClick(View it) {
        VersionManager.Companion.getInstance().checkAndNotify(
                this, StoreFeatureSwitch.TABLE_TYPE);
    }

    private void previewUploadedImage(NgTableImageDisplayLineView view, ImageBean data) {
        TableImageHelper.uploadAndAuditImage(data, view, this);
    }

    private void initData() {
        // The areas loaded here reach the tableAreas observer set up in initView.
        getViewModel().loadTableAreas();
    }

}
