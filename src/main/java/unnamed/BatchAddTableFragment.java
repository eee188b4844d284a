/*
 * Collects a form for creating a numbered range of tables in one request and submits it through
 * BatchAddTableViewModel. The chosen area and the skipped numbers live in two activity-scoped view
 * models, while a fragment-scoped model loads the areas and reports the save result. Main and sub
 * images are picked, uploaded and audited through helper classes; their URLs and audit statuses
 * are kept in the main image line view and in imageList, and an EventBus subscription applies
 * replaced or removed URLs that arrive as ImageEvent. On save, saveData2 validates the fields in a
 * fixed order and builds a BatchAddTableTO, and any failure message is shown as a toast.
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
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.BatchAddTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.request.TableResource;
import com.sankuai.ngboss.mainfeature.table.tables.view.NgTableImageDisplayLineView;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.BatchAddTableViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.SelectTableAreaViewModel;
import com.sankuai.ngboss.mainfeature.table.tables.viewmodel.SelectUnluckyNunbersViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;

public class BatchAddTableFragment
        extends LowVersionTipFragment<BatchAddTableViewModel> {
    /**
     * Inflated in onInitBusinessView; every listener, observer and check reads its views, so none
     * of them may run before inflation.
     */
    private TableSettingsBaseBinding binding;
    /**
     * Activity-scoped, see obtainViewModel; holds the selected area, which saveData2 requires and
     * whose id goes into the request.
     */
    private SelectTableAreaViewModel tableAreaViewModel;
    /**
     * Activity-scoped; holds the set of numbers to skip, which is null when nothing was chosen or
     * after onDestroy resets it.
     */
    private SelectUnluckyNunbersViewModel unluckyNumbersViewModel;

    // 校验开关，默认true代表校验通过
    private boolean valid = true;

    /**
     * Created in initView, which must run before bindListeners registers its callbacks on it.
     */
    ImageUploadAdapter imageAdapter;

    /**
     * Sub images in display order, each keyed by a trimmed URL with its audit status as the value,
     * starting as AUDITING. Every change is pushed to imageAdapter with setImages, and positions
     * from the adapter and from ImageEvent index straight into this list.
     */
    private final List<KeyValueHolder> imageList = new ArrayList<>();



    /**
     * Runs first in saveData2, which later reads the selected area's id without a null check.
     */
    private void checkAreaSelected() throws Exception {
        if (tableAreaViewModel.selectedArea.getValue() == null) {
            throw new Exception(getString(StringRes3.ng_table_err_select_area));
        }
    }

    /**
     * Gathers the adapter's non-blank, trimmed sub image URLs for the request. The first entry
     * whose status is not SUCCESS clears valid, shows that status's text and stops the scan, so
     * saveData2 then returns without sending. Example: entries a SUCCESS, b AUDITING, c SUCCESS
     * give a toast for b and return only a.
     */
    private List<String> collectSubImageUrls() {
        List<KeyValueHolder> originData = imageAdapter.getImages();
        if (CollectionUtils6.isCollectionEmpty(originData)) {
            return new ArrayList<>();
        }
        List<String> envPics = new ArrayList<>();
        for (KeyValueHolder keyValueHolder : originData) {
            if (keyValueHolder == null) {
                continue;
            }
            String data = keyValueHolder.getKey();
            if (!StringUtils2.isEmpty(data) && !StringUtils2.isEmpty(data.trim())) {
                if (!AuditStatus.SUCCESS.equals(keyValueHolder.getValue())) {
                    valid = false;
                    String toast = TableImageHelper.getAuditStatusText(keyValueHolder.getValue());
                    showToast(toast);
                    break;
                }
                envPics.add(data.trim());
            }
        }
        return envPics;
    }

    /**
     * An empty field throws with the given message; text that parseInt rejects throws
     * NumberFormatException, whose message saveData2 also shows as a toast.
     */
    private int parseIntField(EditText editText, String emptyMessage) throws Exception {
        String value = editText.getText().toString();
        if (StringUtils2.isEmpty(value)) {
            throw new Exception(emptyMessage);
        }
        return Integer.parseInt(value);
    }

    /**
     * Used by both the area line and its arrow, so either tap leads to the same picker.
     */
    private void openSeatSelection() {
        Bundle bundle = new Bundle();
        startPage(SelectTableAreaFragment.class, bundle);
    }

    private void bindListeners() {
        // Only the digits 0 to 9 are accepted, so the parseInt of this field in saveData2 sees
        // digits only.
        binding.mnemonicStartLine.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        binding.ngTableExcludeNumSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                startPage(UnluckyNumberFragment.class, bundle);
            }
        });
        binding.ngTableAreaSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSeatSelection();
            }
        });
        binding.ngArrowIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSeatSelection();
            }
        });
        // A normal tap opens the type dialog; the low-version tag, shown by initView when the
        // feature is unavailable, runs the version check in showTableTypeSelect instead.
        binding.tableTypeLine.setOnClickListener(view -> showTableTypeDialog(view));
        NGSingleLineView.setLowVersionTagClick(binding.tableTypeLine, view -> showTableTypeSelect(view));
        binding.ngSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData2();
            }
        });
        binding.mainImageLine.setOnClickListener(view -> onMainImageClicked(view));
        binding.ngQuestion.setOnClickListener(view -> showImageHint(view));

        // imageAdapter must already exist here, which is why initView runs before this method.
        imageAdapter.setAddListener(new ImageUploadAdapter.AddListener() {
            @Override
            public void onAdd() {
                pickSubImages();
            }
        });
        imageAdapter.setDeleteListener(new ImageUploadAdapter.DeleteListener() {
            @Override
            public void onDelete(int pos) {
                // pos indexes imageList directly, so the adapter's order must match the list's
                // order.
                imageList.remove(pos);
                imageAdapter.setImages(imageList);
            }
        });
        imageAdapter.setImageClickListener(new ImageUploadAdapter.ImageClickListener() {
            @Override
            public void onImageClick(String imageUrl, int pos) {
                openImagePreview(imageUrl, TableResourceType.SUB_PIC.getCode(), pos);
            }
        });
    }

    private void observeViewModel() {
        tableAreaViewModel.selectedArea.observe(this, new DataObserver<TableArea>() {
            @Override
            public void onChanged(@Nullable TableArea tableArea) {
                showArea(tableArea);
            }
        });
        unluckyNumbersViewModel.unluckyNumbers.observe(this, new DataObserver<Set<Integer>>() {
            @Override
            public void onChanged(@Nullable Set<Integer> integers) {
                showSkipNumbers(integers);
            }
        });
        getViewModel().tableAreas.observe(this, new DataObserver<List<TableArea>>() {
            @Override
            public void onChanged(@Nullable List<TableArea> tableAreas) {
                // With exactly one area it is selected automatically; with zero or several the
                // user must pick one.
                if (tableAreas != null && tableAreas.size() == 1) {
                    tableAreaViewModel.selectedArea.setValue(tableAreas.get(0));
                }
            }
        });
        getViewModel().batchAddResult.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The page closes for any posted value, including false or null. The target
                // fragment, if set, then gets request and result codes 0 with flags to scroll to
                // the end and to the area name shown on this page.
                postFinishPage();

                // 通知目标页面滚动到末尾及所选区域
                Intent scrollIntent = new Intent();
                scrollIntent.putExtra("SCROLL_TO_END", true);
                scrollIntent.putExtra("SCROLL_TO_AREA_NAME", binding.ngTableAreaSelect.getText());
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(0, 0, scrollIntent);
                }
            }
        });
    }


    private void showTableTypeDialog(View view) {
        // Index 1 is preselected only when the line shows the not-eat-in text; any other text,
        // including the default eat-in, selects index 0.
        int defaultSelect = 0;
        if (NgTableTypeDialog.TableType.TYPE_NOT_EAT_IN.getContent().equals(binding.tableTypeLine.getText())) {
            defaultSelect = 1;
        }

        NgTableTypeDialog dialog = new NgTableTypeDialog(getContext());
        dialog.setSelectedIndex(defaultSelect);
        dialog.setListener(new ItemSelectListener<NgTableTypeDialog.TableType>() {
            @Override
            public void onSelected(ArrayList<NgTableTypeDialog.TableType> arrayList, Dialog dialog) {
                dialog.dismiss();
                // Only the first selected item is used; choosing not-eat-in also shows a notice
                // that such tables are left out of the table turnover calculation.
                binding.tableTypeLine.setText(arrayList.get(0).getContent());
                if (NgTableTypeDialog.TableType.TYPE_NOT_EAT_IN == arrayList.get(0)) {
                    showToast("非堂食台不参与翻台率计算");
                }
            }

            @Override
            public void onCancel() {
                // not use
            }
        });
        dialog.show();
    }

    private void showImageHint(View view) {
        TextImageDialog.builder()
          .setTitle(ResourceUtils.getString(StringRes3.ng_image_display_dialog_title))
          .setMessage(ResourceUtils.getString(StringRes3.ng_image_display_format))
          .setConfirmText(ResourceUtils.getString(StringRes3.ng_i_know))
          .create(getContext())
          .show();
    }

    /**
     * The picker reports uploaded images one at a time, so each arrival is wrapped in a one-item
     * list.
     */
    private void addUploadedImage(ImageBean imageBean) {
        List<ImageBean> tempList = new ArrayList<ImageBean>();
        tempList.add(imageBean);
        addSubImages(tempList);
    }

    /**
     * Appends each image with a non-blank URL to imageList as AUDITING, refreshes the adapter,
     * then passes the trimmed URLs to uploadEnvPics together with the adapter. Null or blank
     * entries are skipped; a null or empty list only shows the failure toast.
     */
    private void addSubImages(List<ImageBean> newImages) {
        if (newImages != null && !newImages.isEmpty()) {
            List<String> waitUploadList = new ArrayList<>();
            for (ImageBean newImage : newImages) {
                if (newImage == null || !StringUtils2.isNotEmpty(newImage.url) || !StringUtils2.isNotEmpty(newImage.url.trim())) {
                    continue;
                }
                imageList.add(new KeyValueHolder(newImage.url.trim(), AuditStatus.AUDITING));
                waitUploadList.add(newImage.url.trim());
            }
            if (imageAdapter != null) {
                imageAdapter.setImages(imageList);
            }
            TableImageHelper.uploadEnvPics(waitUploadList, imageAdapter);
        } else {
            showToast(getString(StringRes3.ng_upload_sub_fail));
        }
    }

    /**
     * Null or blank URLs open nothing; the type and position sent here match the fields that
     * setImgUrl reads from ImageEvent.
     */
    private void openImagePreview(String url, int type, int position) {
        if (url == null || !StringUtils2.isNotEmpty(url.trim())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        startPage(ImagePreviewFragment2.class, bundle);
    }


    private void showArea(@Nullable TableArea tableArea) {
        if (tableArea != null) {
            binding.ngTableAreaSelect.setText(tableArea.getName());
        } else {
            binding.ngTableAreaSelect.setText(null);
        }
    }

    /**
     * Joins the numbers with commas in the set's iteration order, e.g. a set of 4 and 13 gives
     * "4,13". The trailing comma is dropped only when something was appended, so an empty set
     * shows empty text and null clears the line.
     */
    private void showSkipNumbers(@Nullable Set<Integer> integers) {
        if (integers != null) {
            StringBuilder builder = new StringBuilder();
            for (Integer in : integers) {
                builder.append(in);
                builder.append(",");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            binding.ngTableExcludeNumSelect.setText(builder.toString());
        } else {
            binding.ngTableExcludeNumSelect.setText(null);
        }
    }

    /**
     * Validates in a fixed order: area, seats, seat limits, sequence start and end, their order,
     * then images. The first failure throws, and its message is shown as a toast and logged, so
     * nothing is sent. A sub image that is not yet approved instead clears valid, and the method
     * returns after that image's own toast.
     */
    private void saveData2() {
        try {
            checkAreaSelected();
            int seats = parseIntField(binding.ngTablePeopleNumInput, getString(StringRes3.ng_table_err_select_seats));
            BatchAddTableTO batchAddTableTO = new BatchAddTableTO();

            // 人数判断
            checkSeatLimits(batchAddTableTO, seats);

            // Example: start 1 and end 20 pass; start 20 and end 1 throw in checkSequenceOrder.
            int start = parseIntField(binding.ngTableSeqStartInput, getString(StringRes3.ng_table_err_select_seq_start));
            int end = parseIntField(binding.ngTableSeqEndInput, getString(StringRes3.ng_table_err_select_seq_end));
            checkSequenceOrder(start, end);

            // Null when no numbers were chosen; it is passed to the request unchanged.
            Set<Integer> skipNo = unluckyNumbersViewModel.unluckyNumbers.getValue();

            batchAddTableTO.setNamePrefix(binding.ngTableNamePrefixInput.getText().toString());

            // 主图与副图
            addImageResources(batchAddTableTO);
            // Reached only when collectSubImageUrls found a sub image that is not approved.
            if (!valid) {
                return;
            }

            batchAddTableTO.setFromIndex(start);
            batchAddTableTO.setToIndex(end);
            batchAddTableTO.setSkipNumberList(skipNo);
            // checkAreaSelected has already thrown if no area is set.
            batchAddTableTO.setAreaId(tableAreaViewModel.selectedArea.getValue().getId());
            batchAddTableTO.setSeats(seats);
            // The type is mapped back from the text shown on the line.
            batchAddTableTO.setTableType(NgTableTypeDialog.TableType.Companion.findTypeByContent(binding.tableTypeLine.getText()));
            // The mnemonic start number is optional and is set only when the field has text.
            if (!StringUtils2.isEmpty(binding.mnemonicStartLine.getText())) {
                batchAddTableTO.setStartTableNo(Integer.parseInt(binding.mnemonicStartLine.getText()));
            }

            Analytics3.track("b_eco_ng010465_mc", getPageCid());
            // The outcome comes back through batchAddResult, observed in observeViewModel.
            getViewModel().batchAddTables(batchAddTableTO);
        } catch (Exception e) {
            showToast(e.getMessage());
            ELog.error("BatchAddTableFragment", "saveData() err,", e);
        }
    }

    /**
     * Max and min are optional together: exactly one filled throws the fill-all message, and both
     * empty skip the check. With both set, seats must lie between them, e.g. min 2, max 6 and
     * seats 8 throws, while seats 4 records both limits on the request.
     */
    private void checkSeatLimits(BatchAddTableTO batchAddTableTO, int seats) throws Exception {
        // 人数判断
        String maxSeatsStr = binding.ngTablePeopleNumInputMax.getText().toString();
        String minSeatsStr = binding.ngTablePeopleNumInputMin.getText().toString();
        if (StringUtils2.isEmpty(maxSeatsStr) ^ StringUtils2.isEmpty(minSeatsStr)) {
            throw new Exception(getString(StringRes3.ng_table_err_select_seats_fill_all));
        }
        if (!StringUtils2.isEmpty(maxSeatsStr)) {
            try {
                int maxSeats = Integer.parseInt(maxSeatsStr.trim());
                int minSeats = Integer.parseInt(minSeatsStr.trim());
                // If min is greater than max, no seat count passes, e.g. min 6 and max 2 reject
                // every value.
                if (seats < minSeats || seats > maxSeats) {
                    throw new Exception(getString(StringRes3.ng_table_err_select_seats_max_min));
                }
                batchAddTableTO.setMaxSeats(maxSeats);
                batchAddTableTO.setMinSeats(minSeats);
            } catch (NumberFormatException e) {
                ELog.error("BatchAddTableFragment", "maxSeatsStr or minSeatsStr parseInt err", e);
                // A limit that is not a number is reported with the same range message; the range
                // exception thrown above is not a NumberFormatException, so this catch lets it
                // through.
                throw new Exception(getString(StringRes3.ng_table_err_select_seats_max_min));
            }
        }
    }

    /**
     * Resets valid, then always adds a main image resource, holding the trimmed URL when one is
     * set or an empty URL list otherwise. A main image whose state is not SUCCESS throws with that
     * state's text. The sub image resource is added only when imageList has entries, and
     * collectSubImageUrls may clear valid while it builds that resource.
     */
    private void addImageResources(BatchAddTableTO batchAddTableTO) throws Exception {
        valid = true;
        String imageUrl = binding.mainImageLine.getCurrentImageUrl();
        if (!StringUtils2.isEmpty(imageUrl) && !StringUtils2.isEmpty(imageUrl.trim())) {
            valid = binding.mainImageLine.getCurrentState() == AuditStatus.SUCCESS;
            if (!valid) {
                throw new Exception(TableImageHelper.getViewStateText(binding.mainImageLine.getCurrentState()));
            }
            // 主图
            batchAddTableTO.addTableResources(new TableResource.Builder(TableResourceType.MAIN_PIC.getCode())
                    .addResourceUrl(imageUrl.trim()).build());
        } else {
            batchAddTableTO.addTableResources(new TableResource.Builder(TableResourceType.MAIN_PIC.getCode())
                    .addResourceUrls(new ArrayList<String>()).build());
        }

        // 副图
        if (!CollectionUtils6.isCollectionEmpty(imageList)) {
            batchAddTableTO.addTableResources(new TableResource.Builder(TableResourceType.SUB_PIC.getCode())
                    .addResourceUrls(collectSubImageUrls()).build());
        }
    }

    /**
     * 添加图片
     */
    private void pickSubImages() {
        // At most 10 sub images in all; e.g. with 7 already listed the picker allows 3 more, each
        // up to 5 MiB (5 * 1024 * 1024 bytes).
        int remain = 10 - imageList.size();
        if (remain <= 0) {
            showToast("已达到最大上传数量");
            return;
        }
        PickImageHelper.ImageSelector selector = PickImageHelper.ImageSelector.builder()
                .context(getContext())
                .params(PickImageHelper.createParamsWithLimit(remain, 5 * 1024 * 1024, TableImageHelper.IMAGE_EXTENSIONS))
                .destUrl("/api/v1/cashier/images/ba-token")
                .onUploadImageListener(imageBean -> addUploadedImage(imageBean))
                .build();
        PickImageHelper.startUpload(selector);
    }

    /**
     * 选择或上传主图
     */
    private void pickMainImage(NgTableImageDisplayLineView imageDisplayView) {
        // An existing main image is previewed rather than replaced. While it is still being
        // audited the tap does nothing, and a single new image is picked only when none is set.
        String mainImgUrl = binding.mainImageLine.getCurrentImageUrl();
        if (mainImgUrl != null && StringUtils2.isNotEmpty(mainImgUrl.trim())) {
            if (imageDisplayView.isAuditing()) {
                return;
            }
            openImagePreview(mainImgUrl, TableResourceType.MAIN_PIC.getCode(), 0);
            return;
        }
        PickImageHelper.ImageSelector selector = PickImageHelper.ImageSelector.builder()
                .context(getContext())
                .params(PickImageHelper.createParamsWithLimit(1, 5 * 1024 * 1024, TableImageHelper.IMAGE_EXTENSIONS))
                .destUrl("/api/v1/cashier/images/ba-token")
                .onUploadImageListener(imageBean -> setMainImageFromBean(imageDisplayView, imageBean))
                .build();
        PickImageHelper.startUpload(selector);
    }

    private void initView() {
        TableImageHelper.setNumericInputFilter(binding.ngTablePeopleNumInput);
        TableImageHelper.setNumericInputFilter(binding.ngTablePeopleNumInputMax);
        TableImageHelper.setNumericInputFilter(binding.ngTablePeopleNumInputMin);
        EditTextInputUtils.setMaxLength(binding.ngTableNamePrefixInput, 10);
        // 堂食台
        binding.tableTypeLine.setText(NgTableTypeDialog.TableType.TYPE_EAT_IN.getContent());
        // The line starts as eat-in; the low-version tag is shown when the version manager has no
        // valid URL for the table type feature.
        NGSingleLineView.setLowVersionTagVisible(binding.tableTypeLine, !VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.TABLE_TYPE));

        binding.ngSubPics.setLayoutManager(new GridLayoutManager(getContext(), TableImageHelper.getMaxColumnCount()));
        imageAdapter = new ImageUploadAdapter();

        // 主图查看说明
        binding.mainImageLine.setmSingleQuestion(ResourceUtils.getString(StringRes3.ng_image_display_dialog_title), ResourceUtils.getString(StringRes3.ng_image_display_format));
        binding.ngSubPics.setAdapter(imageAdapter);
    }

    @NonNull
    @Override
    protected BatchAddTableViewModel obtainViewModel() {
        // The area and skip-number models are scoped to the activity, so they outlive this
        // fragment and are shared with other fragments of the same activity that ask for the same
        // class; onDestroy resets them. The page's own model is scoped to this fragment.
        tableAreaViewModel = ViewModelProviders.of(getActivity())
                .get(SelectTableAreaViewModel.class);
        unluckyNumbersViewModel = ViewModelProviders.of(getActivity())
                .get(SelectUnluckyNunbersViewModel.class);
        return ViewModelProviders.of(this).get(BatchAddTableViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.getDefault().unregister(this);
        // Clearing the shared selections keeps them from carrying over into the next use of the
        // same activity-scoped models.
        tableAreaViewModel.selectedArea.setValue(null);
        unluckyNumbersViewModel.unluckyNumbers.setValue(null);
    }

    @Override
    public void onFragmentAdd() {
        setRightVisibility(false);
        setTitle(getString(StringRes3.ng_table_batch_add_table));
    }

    @Override
    public void onFragmentRemove() {
        // not use yet
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Order matters: initView creates imageAdapter, which bindListeners then configures. The
        // subscriber registered here is unregistered in onDestroy.
        binding = DataBindingUtil.inflate(inflater, LayoutRes4.ng_table_batch_add_table_fragment, container, false);
        EventBus2.getDefault().register(this);
        initView();
        bindListeners();
        observeViewModel();

        // 是否显示订单权限
        if (getArguments() != null && !getArguments().getBoolean("orderPermission", false)) {
            // The image sections are hidden only when arguments exist and orderPermission is false
            // or absent; with no arguments at all they stay visible.
            binding.ngSubImgs.setVisibility(View.GONE);
            binding.ngSubImgsDesc.setVisibility(View.GONE);
            binding.ngSubPics.setVisibility(View.GONE);
            binding.mainImageLine.setVisibility(View.GONE);
        }
        // Areas are loaded after the observers are attached, so the single-area auto-selection can
        // apply.
        initData();
        return binding.getRoot();
    }

    /**
     * Runs on the main thread because it changes views and imageList. An empty URL clears the main
     * image or removes the sub image at the event's position. A new URL that differs from the
     * current one replaces it and starts its upload and audit, and an unchanged URL is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setImgUrl(ImageEvent imageEvent) {
        int type = imageEvent.getType();
        String url = imageEvent.getUrl();
        boolean isMainPic = type == TableResourceType.MAIN_PIC.getCode();
        boolean isSubPic = type == TableResourceType.SUB_PIC.getCode();
        if (StringUtils2.isEmpty(url)) {
            if (isMainPic) {
                binding.mainImageLine.setImage(url);
            } else if (isSubPic) {
                imageList.remove(imageEvent.getPosition());
                imageAdapter.setImages(imageList);
            }
        } else {
            if (isMainPic) {
                if (url.equals(binding.mainImageLine.getCurrentImageUrl())) {
                    return;
                }
                binding.mainImageLine.setImage(url);
                TableImageHelper.uploadImageAndRefresh(binding.mainImageLine, new ArrayList<String>(Collections.singletonList(url)), this);
            }
            if (isSubPic) {
                // The event's position must still be within imageList, or get throws.
                if (url.equals(imageList.get(imageEvent.getPosition()).getKey())) {
                    return;
                }
                // The replaced entry restarts as AUDITING.
                imageList.set(imageEvent.getPosition(), new KeyValueHolder(url, AuditStatus.AUDITING));
                imageAdapter.setImages(imageList);
                TableImageHelper.uploadEnvPics(ObjectLists.wrapInList(url), imageAdapter);
            }
        }
    }

    private void checkSequenceOrder(int start, int end) throws Exception {
        // Equal start and end pass; only a start greater than the end throws.
        if (start > end) {
            throw new Exception(getString(StringRes3.ng_table_err_select_seq_order));
        }
    }

    private void showTableTypeSelect(View view) {
        // Runs the version check for the table type feature when the low-version tag is tapped.
        VersionManager.Companion.getInstance().checkAndNotify(this, StoreFeatureSwitch.TABLE_TYPE);
    }

    private void onMainImageClicked(View view) {
        pickMainImage(binding.mainImageLine);
    }

    private void setMainImageFromBean(NgTableImageDisplayLineView imageDisplayView, ImageBean imageBean) {
        // Called by the picker after a main image upload; auditing it and updating the line view
        // are left to TableImageHelper.
        TableImageHelper.uploadAndAuditImage(imageBean, imageDisplayView, this);
    }

    @Override
    protected String getPageCid() {
        // This page id is also passed to the tracking call in saveData2.
        return "c_eco_ng010183";
    }

    @org.jetbrains.annotations.Nullable
    @Override
    protected Integer getServiceFloatPageId() {
        return FloatingAsrButton.PageId.DEFAULT.getCode();
    }

    public void initData() {
        // Starts the area load whose result feeds the tableAreas observer.
        getViewModel().loadTableAreas();
    }
}
