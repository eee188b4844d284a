/*
 * Shows a dish's picture at full screen width in one of three aspect ratios, picked with a radio
 * group, and, when editing is allowed, lets the user delete, replace or re-crop it. Bundle
 * arguments fill a preview VO; if they carry no multimedia list, the view model is asked for one
 * keyed by the 4:3 URL. Every action ends in finishPage, which hands a shared result bean and an
 * operation code to a registered OperationListener, or else to the activity result as JSON.
 * Replacing first picks or uploads an image and, when responseType is "1", fetches multimedia data
 * for the new URL before finishing.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.google.gson.reflect.TypeToken;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishIconPreviewVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishIconPreviewViewModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import android.arch.lifecycle.ViewModel;
import unnamed.ViewIds;
import unnamed.ViewIds8;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.StatusBarUtils2;
import unnamed.NgDishIconPreviewFragmentBinding;
import unnamed.ImagePickerImpl;
import unnamed.ConfirmDialog2;
import unnamed.Analytics3;
import unnamed.ImageUploadHelper;
import unnamed.NgBoxUtils;
import unnamed.DrawableRes;
import com.bumptech.glide.Glide;
import unnamed.PriceFormatKt;
import unnamed.ActivityResultTracker;
import unnamed.ImageCallback;
import unnamed.ResponseObserver;

@Keep
public final class DishIconPreviewFragment extends BaseStateFragment<DishIconPreviewViewModel> {

    /**
     * Ratio codes used by switchIcon and the radio group listener; any other value falls back to
     * 4:3.
     */
    public static final int TYPE_4_3 = 1;
    public static final int TYPE_1_1 = 2;
    public static final int TYPE_16_9 = 3;
    /**
     * Crop heights for a width of BASE_WIDTH (1080): 1080*3/4 = 810, 1080*1/1 = 1080, and
     * 1080*9/16 = 607.5, rounded to 608.
     */
    public static final int BASE_HEIGHT_43 = 810;
    public static final int BASE_HEIGHT_11 = 1080;
    public static final int BASE_HEIGHT_169 = 608;
    public static final int BASE_WIDTH = 1080;

    @NotNull
    public static final ConstructorMarker Companion = new ConstructorMarker();
    /**
     * Inflated in onInitBusinessView before the arguments are read and the views are wired.
     */
    @Nullable
    private NgDishIconPreviewFragmentBinding mBinding;
    /**
     * 操作类型 1:查看 2:更换 3:重新剪裁 4:删除
     */
    private int pageOperateType = OperationListener.TYPE_SHOW;
    /**
     * 菜品名称
     */
    @Nullable
    private String name;
    /**
     * 响应类型 1：额外获取多媒体信息，其他：仅返回图片
     */
    @NotNull
    private String responseType = "1";

    /**
     * 是否具备编辑菜品图片权限
     */
    private boolean editPermission = true;

    /**
     * When set, finishPage and onBackPressed report to it instead of setting an activity result,
     * and then clear it, so one listener hears at most one outcome.
     */
    @Nullable
    private OperationListener operationListener;

    @Nullable
    private ConfirmDialog2 dialog;

    /**
     * Holds the image URL for each ratio, the screen width and the multimedia list; switchIcon
     * reads its height getters to size the picture.
     */
    @NotNull
    private final DishIconPreviewVO dishIconPreviewVO = new DishIconPreviewVO();

    /**
     * The result handed back by finishPage: each action fills its image bean and multimedia list
     * before finishing, and the type is stored in it only on the activity-result path.
     */
    @NotNull
    private final DishIconPreviewCompleteBean dishIconPreviewCompleteBean = new DishIconPreviewCompleteBean();

    /**
     * Builds the confirmation dialog on first use and reuses it afterwards, so its text keeps the
     * name read at that time. Confirming only dismisses the dialog and finishes with TYPE_DELETE;
     * the receiver of that code acts on it.
     */
    private void deleteIcon() {
        if (dialog == null) {
            dialog = ConfirmDialog2.builder()
                    .setParams("请确认是否删除“" + this.name + "”的图片？")
                    .setCancelText("取消")
                    .setConfirmText("删除")
                    .setCancelListener(dialog -> dialog.dismiss())
                    .setConfirmListener(dialog -> {
                        dialog.dismiss();
                        this.finishPage(OperationListener.TYPE_DELETE);
                    }).build(getContext());
        }
        if (null != dialog) {
            dialog.show();
        }
    }

    /**
     * With no arguments the defaults stay in force: show mode, responseType "1" and edit
     * permission granted.
     */
    private void initArguments() {
        Bundle bundle = this.getArguments();
        if (bundle == null) return;

        this.name = bundle.getString("name");
        String responseType = bundle.getString("responseType");
        if (responseType != null) {
            this.responseType = responseType;
        }

        // The presence of the fromMRN key, not its value, switches to string-typed arguments:
        // pageOperate is parsed with TYPE_SHOW as fallback, editPermission is true only for the
        // exact string "true", and multimedias arrive as a JSON array. A missing showTitle or
        // showDesc counts as true.
        boolean fromMRN = bundle.containsKey("fromMRN");
        this.pageOperateType = fromMRN ? NgBoxUtils.parseIntOrDefault(bundle.getString("pageOperate"), OperationListener.TYPE_SHOW) :
                bundle.getInt("pageOperate");

        this.name = bundle.getString("name");
        dishIconPreviewVO.setUrl(bundle.getString("imageUrl"));
        //编辑菜品图片权限
        this.editPermission = fromMRN ? "true".equals(bundle.getString("editPermission")) :
                bundle.getBoolean("editPermission");
        //图片选择器相关配置
        initImagePickerArg(
                bundle.getString("title"),
                bundle.getString("desc"),
                bundle.getString("showTitle") == null || "true".equals(bundle.getString("showTitle")),
                bundle.getString("showDesc") == null || "true".equals(bundle.getString("showDesc"))
        );
        dishIconPreviewVO.setMultimedias(fromMRN ?
                (ArrayList<MultimediaTO>) GsonUtils.fromJson(bundle.getString("multimedias"), new TypeToken<ArrayList<MultimediaTO>>() {
                }.getType()) :
                bundle.getParcelableArrayList("multimedias")
        );
        // Passes the argument list to the result as well, so a plain show or delete still reports
        // the multimedia data.
        dishIconPreviewCompleteBean.setMultimedias(dishIconPreviewVO.getMultimedias());
    }

    /**
     * Only fetches when the arguments brought no multimedia list. The observer may fire after the
     * view is built, so it updates both the VO and the result bean.
     */
    private void initData() {
        // 无多媒体信息，调接口获取多媒体信息
        if (ListUtils.isEmpty(dishIconPreviewVO.getMultimedias())) {
            // 绑定监听
            getViewModel().getPreviewData().observe(this, dto -> {
                // A null emission is ignored, and the list stays empty.
                if (dto != null) {
                    dishIconPreviewVO.setMultimedias(dto.getMultimedias());
                    dishIconPreviewCompleteBean.setMultimedias(dishIconPreviewVO.getMultimedias());
                }
            });
            // 加载接口
            getViewModel().loadIconPreview(dishIconPreviewVO.getUrl4_3());
        }
    }

    /**
     * The screen width must be stored before the first switchIcon call, because showImage sizes
     * the picture from it; switchOperate runs last so that replace mode opens the picker only
     * after the views are wired.
     */
    private void initView() {
        setTitleBarVisibility(false);

        if (mBinding != null) {
            if (mBinding.tvTitle != null) mBinding.tvTitle.setText(String.format("查看%s菜品图片", this.name));
            if (mBinding.ivBack != null)
                mBinding.ivBack.setOnClickListener(view -> DishIconPreviewFragment.this.finishPage(OperationListener.TYPE_SHOW));
        }

        // Without edit permission the three action views are hidden and get no click listeners.
        if (this.editPermission) {
            //删除图片
            if (mBinding != null && mBinding.llDelete != null)
                mBinding.llDelete.setOnClickListener(view -> {
                    Analytics3.reportClick("b_eco_vx3h6thg_mc", DishIconPreviewFragment.this.getPageCid());
                    DishIconPreviewFragment.this.deleteIcon();
                });
            //更换图片
            if (mBinding != null && mBinding.llReplace != null)
                mBinding.llReplace.setOnClickListener(v -> {
                    Analytics3.reportClick("b_eco_9u5udi5r_mc", DishIconPreviewFragment.this.getPageCid());
                    DishIconPreviewFragment.this.replaceIcon();
                });
            //重新剪裁
            if (mBinding != null && mBinding.tvReClip != null)
                mBinding.tvReClip.setOnClickListener(v -> {
                    Analytics3.reportClick("b_eco_ws47g2h4_mc", DishIconPreviewFragment.this.getPageCid());
                    DishIconPreviewFragment.this.reClipIcon();
                });
            // Re-cropping is offered only for non-GIF images.
            if (mBinding != null && mBinding.tvReClip != null)
                mBinding.tvReClip.setVisibility(isGifImage() ? View.GONE : View.VISIBLE);
        } else {
            if (mBinding != null && mBinding.tvReClip != null) mBinding.tvReClip.setVisibility(View.GONE);
            if (mBinding != null && mBinding.llDelete != null) mBinding.llDelete.setVisibility(View.GONE);
            if (mBinding != null && mBinding.llReplace != null) mBinding.llReplace.setVisibility(View.GONE);
        }

        if (mBinding != null && mBinding.rgScale != null) {
            mBinding.rgScale.setOnCheckedChangeListener((group, checkedId) -> {
                // The 1:1 and 16:9 buttons map to their codes; any other checked id shows 4:3.
                switchIcon(checkedId == ViewIds8.scale_1_1 ? TYPE_1_1 : (checkedId == ViewIds8.scale_16_9 ? TYPE_16_9 : TYPE_4_3));
            });
        }

        dishIconPreviewVO.setScreenWidth(ScreenUtils.getScreenWidth());

        // Shows 4:3 on entry.
        switchIcon(TYPE_4_3);

        // 处理直接进来操作类型
        switchOperate();
    }

    /**
     * 判断当前图片是否是 gif 图片
     */
    private boolean isGifImage() {
        // 先判断是否是 gif
        String ext = "";

        // 优先从url中判断
        if (!TextUtils.isEmpty(dishIconPreviewVO.getUrl())) {
            // The main URL takes priority; the file URL of the first multimedia entry is used only
            // when the main URL is empty.
            ext = MimeTypeMap.getFileExtensionFromUrl(dishIconPreviewVO.getUrl());
        }
        // 从multimdedia中判断
        else if (!ListUtils.isEmpty(dishIconPreviewVO.getMultimedias())) {
            ext = MimeTypeMap.getFileExtensionFromUrl(dishIconPreviewVO.getMultimedias().get(0).getFileUrl());
            if (!TextUtils.isEmpty(ext)) ext = ext.toLowerCase();
        }

        if (!TextUtils.isEmpty(ext)) ext = ext.toLowerCase();

        // The comparison is made after lowercasing, so an extension of "GIF" also matches; a URL
        // with no extension gives an empty string and counts as not GIF.
        return "gif".equals(ext);
    }

    /**
     * Crops to 1080 wide at the height of the checked ratio and finishes with TYPE_RE_CLIP.
     */
    private void reClipIcon() {
        RadioGroup rg = mBinding == null ? null : mBinding.rgScale;
        Integer id = rg == null ? null : rg.getCheckedRadioButtonId();
        // Picks the size and source by the checked ratio: 1:1 gives 1080x1080 from url1_1, 16:9
        // gives 1080x608 from url16_9, and anything else, including a missing radio group, gives
        // 1080x810 from url4_3.
        int clipHeight = (id == null || id != ViewIds8.scale_1_1) ?
                (id == null || id != ViewIds8.scale_16_9 ? BASE_HEIGHT_43 : BASE_HEIGHT_169)
                : BASE_HEIGHT_11;
        String url = (id == null || id != ViewIds8.scale_1_1) ?
                (id == null || id != ViewIds8.scale_16_9 ? dishIconPreviewVO.getUrl4_3() : dishIconPreviewVO.getUrl16_9())
                : dishIconPreviewVO.getUrl1_1();

        Context context = getContext();
        if (context == null) return;

        DishIconHelper.Companion.getInstance().toClip(context, url, BASE_WIDTH, clipHeight, new DishIconHelper.ClipCallback() {
            @Override
            public void onImageReady(ImageBean imageBean) {
                // Stores the cropped image, replaces the VO URL for the same ratio, and finishes
                // without a multimedia fetch, unlike the replace path.
                dishIconPreviewCompleteBean.setImageBean(imageBean);
                if (id != null && id == ViewIds8.scale_1_1) {
                    dishIconPreviewVO.setUrl1_1(imageBean.getUrl());
                } else if (id != null && id == ViewIds8.scale_16_9) {
                    dishIconPreviewVO.setUrl16_9(imageBean.getUrl());
                } else {
                    dishIconPreviewVO.setUrl4_3(imageBean.getUrl());
                }
                dishIconPreviewCompleteBean.setMultimedias(dishIconPreviewVO.getMultimedias());
                finishPage(OperationListener.TYPE_RE_CLIP);
            }
        });
    }

    /**
     * Sets the picture view to exactly width x height, then loads the URL with a placeholder shown
     * while it loads.
     */
    private void showImage(int width, int height, String url) {
        ImageView ivPic = mBinding == null ? null : mBinding.ivPic;
        ViewGroup.LayoutParams params = ivPic.getLayoutParams();
        params.width = width;
        params.height = height;

        if (mBinding != null) {
            ViewGroup.LayoutParams lp = params;
            lp.width = width;
            lp.height = height;
            mBinding.ivPic.setLayoutParams(lp);
            Glide.with(getContext())
                    .load(url)
                    .placeholder(DrawableRes.ng_image_loading_place_holder_black)
                    .into(mBinding.ivPic);
        }
    }

    private void switchIcon(int type) {
        switch (type) {
            case TYPE_4_3:
                showImage(dishIconPreviewVO.getScreenWidth(), dishIconPreviewVO.getHeight4_3(), dishIconPreviewVO.getUrl4_3());
                break;
            case TYPE_1_1:
                showImage(dishIconPreviewVO.getScreenWidth(), dishIconPreviewVO.getHeight1_1(), dishIconPreviewVO.getUrl1_1());
                break;
            case TYPE_16_9:
                showImage(dishIconPreviewVO.getScreenWidth(), dishIconPreviewVO.getHeight16_9(), dishIconPreviewVO.getUrl16_9());
                break;
            // Unknown codes display the 4:3 image.
            default:
                showImage(dishIconPreviewVO.getScreenWidth(), dishIconPreviewVO.getHeight4_3(), dishIconPreviewVO.getUrl4_3());
        }
    }

    /**
     * Only replace mode acts on entry; every other operation type just shows the picture.
     */
    private void switchOperate() {
        if (pageOperateType == OperationListener.TYPE_REPLACE) {
            this.replaceIcon();
        }
    }

    /**
     * On the listener path the type goes only into the callback argument. Otherwise it is stored
     * in the bean, which is serialized under "result" with result code -1 (Activity.RESULT_OK).
     * Both paths then close the page through the base finishPage.
     */
    public final void finishPage(int type) {
        if (this.operationListener != null) {
            this.operationListener.onOperation(type, dishIconPreviewCompleteBean);
            operationListener = null;
        } else {
            Intent intent = new Intent();
            dishIconPreviewCompleteBean.setType(type);
            intent.putExtra("result", GsonUtils.toJson(dishIconPreviewCompleteBean));
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.setResult(-1, intent);
            }
        }

        super.finishPage();
    }

    /**
     * Success and error both finish with the given type. On error the bean keeps whatever
     * multimedia list it already held from the arguments or the view model, so the caller still
     * receives a result.
     */
    public final void getMultiMedias(@NotNull String imgUrl, final int type) {
        DishIconPreviewRequest param = new DishIconPreviewRequest();
        param.setImgUrl(imgUrl);
        DishRepository repository = new DishRepository();
        repository.previewIconLegacy(param, new ResponseObserver<DishIconPreviewTO>() {
            @Override
            public void onSuccess2(@NotNull DishIconPreviewTO data) {
                dishIconPreviewCompleteBean.setMultimedias(data.getMultimedias());
                DishIconPreviewFragment.this.finishPage(type);
            }

            @Override
            public void showError(int code, @NotNull String msg) {
                ELog.info("裁切图片获取multimedia失败：" + code + ' ' + msg);
                DishIconPreviewFragment.this.finishPage(type);
            }
        });
    }

    /**
     * A null title or desc leaves the picker's current text unchanged, while both flags are set on
     * every call.
     */
    public final void initImagePickerArg(@Nullable String title, @Nullable String desc, boolean showTitle, boolean showDesc) {
        if (title != null) {
            ImagePickerImpl.getInstance().setTitle(title);
        }
        if (desc != null) {
            ImagePickerImpl.getInstance().setSubtitle(desc);
        }

        ImagePickerImpl.getInstance().setShowBack(showTitle);
        ImagePickerImpl.getInstance().setLoading(showDesc);
    }

    /**
     * Handles request code 1, reading the picked image from the "img_uri" extra and uploading it.
     * Each early return also ends the trace started above, so every start has a matching end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityResultTracker.traceStartFragmentV4();

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            Uri uri = extras.getParcelable("img_uri");
            if (uri == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            if (this.getContext() == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            ImageUploadHelper.INSTANCE.uploadImages(uri, new ImageCallback() {
                @Override
                public void onImage(@Nullable final ImageBean bean) {
                    if (bean != null) {
                        dishIconPreviewCompleteBean.setImageBean(bean);
                        if ("1".equals(responseType)) {
                            String imgUrl = bean.getUrl();
                            getMultiMedias(imgUrl, OperationListener.TYPE_REPLACE);
                        } else {
                            finishPage(OperationListener.TYPE_REPLACE);
                        }
                    }
                }
            }, getContext());
        }

        ActivityResultTracker.traceEndFragmentV4();
    }

    /**
     * Reports code 1 (TYPE_SHOW) only to a registered listener; this path sets no activity result.
     */
    @Override
    public boolean onBackPressed() {
        if (this.operationListener != null) {
            this.operationListener.onOperation(1, dishIconPreviewCompleteBean);
            operationListener = null;
        }

        return super.onBackPressed();
    }

    /**
     * Switches the host window to full screen while this page is shown; onFragmentRemove undoes
     * it.
     */
    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            StatusBarUtils2.setFullScreen(getContext(), window);
        }
    }

    @Override
    public void onFragmentRemove() {
        super.onFragmentRemove();
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            // Clears the full-screen flag and sets immersive system UI as the page leaves.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding must exist, and the arguments must be read, before initData and initView
        // run, since both use the URL, name and permission.
        this.mBinding = NgDishIconPreviewFragmentBinding.inflate(inflater, container, false);
        this.initArguments();
        initData();
        this.initView();
        View root = mBinding.getRoot();
        return root;
    }

    @Override
    public void onResume() {
        // Hides the service panel on every resume, not only on the first.
        super.onResume();
        // 禁止服务面板
        BaseServiceFloatActivity.Companion.showServiceFloatOnCurrent(false);
    }

    @NotNull
    @Override
    protected DishIconPreviewViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(DishIconPreviewViewModel.class);
        return (DishIconPreviewViewModel) viewModel;
    }

    /**
     * Opens the picture selector. A chosen image becomes the result and, when responseType is "1",
     * its multimedia data is fetched before the page finishes with TYPE_REPLACE.
     */
    private void replaceIcon() {
        DishIconHelper.Companion.getInstance().selectDishIcon(this, this.name, this.getPageCid(), "", new ImageCallback() {
            @Override
            public void onImage(@Nullable ImageBean bean) {
                if (bean != null) {
                    dishIconPreviewCompleteBean.setImageBean(bean);
                    if ("1".equals(responseType)) {
                        String imgUrl = bean.getUrl();
                        getMultiMedias(imgUrl, OperationListener.TYPE_REPLACE);
                    } else {
                        finishPage(OperationListener.TYPE_REPLACE);
                    }
                }
            }
        });
    }

    @NotNull
    @Override
    protected String getPageCid() {
        return "c_eco_wlx5o3y4";
    }

    /**
     * Replaces any earlier listener; it must be set before an action finishes the page to receive
     * the outcome.
     */
    public final void setOperationListener(@NotNull OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * Has no members and a private constructor, so the static Companion field holds its only
     * instance.
     */
    public static final class ConstructorMarker {

        private ConstructorMarker() {
        }
    }
}
