/*
 * Shows one dish image full-screen in four ratio variants (4:3, 1:1, 16:9 and original), lets the
 * user switch ratios, crop, re-crop, replace or delete it, and returns the outcome.
 * onInitBusinessView inflates the binding and then runs initArguments, initData and initView in
 * that order. initArguments fills dishIconPreviewVO and dishIconPreviewCompleteBean from the
 * bundle. initData asks the view model for ratio variants when fewer than two arrived. initView
 * wires the controls and shows the 4:3 image. The flags isReplaceImage, fromBridge and
 * editPermission decide which buttons appear. finishPage sends the complete bean to an
 * OperationListener if one is set, otherwise as a JSON activity result.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.sankuai.ngboss.mainfeature.dish.viewmodel.IconPreviewV2ViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityResultTracker;
import unnamed.Analytics3;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import unnamed.ResponseObserver;
import android.arch.lifecycle.ViewModel;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.ConfirmDialog2;
import unnamed.DrawableRes3;
import unnamed.FirstTipsPopupWindow;
import com.bumptech.glide.request.animation.GlideAnimation;
import unnamed.ImageCallback;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.bumptech.glide.Glide;
import unnamed.ImagePickerImpl;
import unnamed.ImageUploadHelper;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.NgBoxUtils;
import unnamed.NgDishIconPreviewFragmentBinding2;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import unnamed.Schedulers2;
import unnamed.Schedulers3;
import unnamed.SharedPrefs;
import unnamed.StatusBarUtils2;
import unnamed.StringUtils2;
import unnamed.ViewIds8;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 图标预览页
 * 页面默认展示4:3比例的图片，支持1:1 16:9 原图 的切换；
 */
@Keep
public final class DishIconPreviewFragmentV2 extends BaseStateFragment<IconPreviewV2ViewModel> {
    /**
     * Empty holder instance; the nested class has no members.
     */
    public static final Companion Companion = new Companion();
    /**
     * Crop target size in pixels. toClipIcon and reClipIcon pass the literals 1080 and 810, 1080
     * or 608, which equal these values, so editing a constant here does not change the crop size.
     */
    public static final int BASE_WIDTH = 1080;
    public static final int BASE_HEIGHT_43 = 810;
    public static final int BASE_HEIGHT_11 = 1080;
    public static final int BASE_HEIGHT_169 = 608;
    public static final int BASE_HEIGHT_ORIGINAL = 1056;
    // 图片比例类型
    public static final int TYPE_4_3 = 1;
    public static final int TYPE_1_1 = 2;
    public static final int TYPE_16_9 = 3;
    public static final int TYPE_ORIGINAL = 4;
    /**
     * Built lazily on the first delete tap and reused afterwards, so its message keeps the name
     * from the first build.
     */
    private ConfirmDialog2 dialog;
    private NgDishIconPreviewFragmentBinding2 mBinding;
    @NotNull
    private final DishIconPreviewVO dishIconPreviewVO;
    /**
     * The most recent image-load task posted to the image view; onStop removes it so a pending
     * load does not run after the page stops.
     */
    private Runnable showImageRunnable;
    @NotNull
    private String responseType;
    @NotNull
    final String DISH_ICON_PREVIEW_FIRST_KEY;
    @NotNull
    final String DISH_ICON_PREVIEW_FIRST_VALUE;
    private String name;
    /**
     * A value of 2 makes switchOperate open the replacement picker as soon as the view is set up.
     */
    private int pageOperateType;
    private int fromMRNInt;
    // 相应字段为true的时候才能展示裁剪入口
    private boolean fromBridge;

    /**
     * Becomes true once a new image is chosen. From then on the crop and bottom buttons depend
     * only on editPermission, re-clip stays hidden and the sub-edit container is hidden.
     */
    private boolean isReplaceImage;

    // 编辑相关配置，true=可以编辑
    private boolean editPermission;

    /**
     * One-shot receiver of the result: finishPage calls it once and then clears it, so a later
     * finishPage falls back to the activity result.
     */
    private OperationListener operationListener;
    @NotNull
    private final DishIconPreviewCompleteBean dishIconPreviewCompleteBean;

    /**
     * Defaults apply when the bundle lacks a key: operate type 1, edit allowed and response type
     * "1".
     */
    public DishIconPreviewFragmentV2() {
        DISH_ICON_PREVIEW_FIRST_KEY = "dish_icon_preview_first_key";
        DISH_ICON_PREVIEW_FIRST_VALUE = "1";
        pageOperateType = 1;
        editPermission = true;
        dishIconPreviewVO = new DishIconPreviewVO();
        dishIconPreviewCompleteBean = new DishIconPreviewCompleteBean();
        responseType = "1";
    }

    /**
     * Builds four image entries (file type 1) that all point at imgUrl, one per content type in
     * the order 4:3, 1:1, 16:9, original. Every ratio tab then shows the same picture.
     * getMultiMedias uses it for GIFs and when the preview request fails.
     */
    private ArrayList<MultimediaTO> assembleMultimediaTOES(String imgUrl) {
        ArrayList<MultimediaTO> multimedia = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            MultimediaTO multimediaTO = new MultimediaTO();
            multimediaTO.setFileType(1);
            switch (i) {
                case 0:
                    multimediaTO.setContentType(DishIconPreviewTO.Companion.get4By3Type());
                    break;
                case 1:
                    multimediaTO.setContentType(DishIconPreviewTO.Companion.get1By1Type());
                    break;
                case 2:
                    multimediaTO.setContentType(DishIconPreviewTO.Companion.getBy16By9Type());
                    break;
                case 3:
                    multimediaTO.setContentType(DishIconPreviewTO.Companion.getOriginalType());
                    break;
            }

            multimediaTO.setFileUrl(imgUrl);
            multimedia.add(multimediaTO);
        }

        return multimedia;
    }

    /**
     * Example: before a replacement, with fromBridge false, this is false whatever the permission.
     * After a replacement it is true for any editable non-GIF image.
     */
    private boolean checkCropBtnShowing() {
        return isReplaceImage ? editPermission && !isGifImage() : fromBridge && editPermission && !isGifImage();
    }

    /**
     * When isReplaceImage is true the first branch is false, so re-clip appears only before a
     * replacement and only when not fromBridge. Together with checkCropBtnShowing, this means crop
     * and re-clip are never shown at the same time.
     */
    private boolean checkReClipBtnShowing() {
        return isReplaceImage ? !isReplaceImage && editPermission && !isGifImage() : !fromBridge && editPermission && !isGifImage();
    }

    /**
     * Confirming dismisses the dialog and closes the page through finishPage(4); cancelling only
     * dismisses it.
     */
    private void deleteIcon() {
        DishIconPreviewFragmentV2 fragment = this;
        if (dialog == null) {
            dialog = ConfirmDialog2.builder()
                    .setParams("请确认是否删除“" + name + "”的图片？")     // 对话框主体内容
                    .setCancelText("取消")     // 取消按钮文案
                    .setConfirmText("删除")   // 确定按钮文案
                    .setCancelListener((dialog) -> {
                        // 点击取消按钮后的回调
                        dialog.dismiss();
                    })
                    .setConfirmListener((dialog) -> {
                        // 点击确定按钮后的回调
                        dialog.dismiss();
                        fragment.finishPage(4);
                    })
                    .build(getContext());
        }
        if (dialog != null) {
            dialog.show();
        }

    }

    /**
     * With no bundle the method returns at once, leaving the defaults: operate type 1, edit
     * allowed, fromBridge false and no URL.
     */
    private void initArguments() {
        Bundle data = getArguments();
        if (data == null) {
            return;
        }

        name = data.getString("name");
        String mResponseType = data.getString("responseType");
        if (mResponseType != null) {
            responseType = mResponseType;
        }

        // 从MRN进入时参数均为字符串
        boolean fromMRN = data.containsKey("fromMRN");
        if (fromMRN) {
            // A missing or non-numeric string falls back to 1 for the operate type and 0 for
            // fromMRN.
            pageOperateType = NgBoxUtils.parseIntOrDefault(data.getString("pageOperate"), 1);
            fromMRNInt = NgBoxUtils.parseIntOrDefault(data.getString("fromMRN"), 0);
        } else {
            // getInt yields 0 for a missing key, so native callers that omit "pageOperate" get 0,
            // not the default 1.
            pageOperateType = data.getInt("pageOperate");
            fromMRNInt = data.getInt("fromMRN");
        }

        data.getBoolean("fromBridge");
        // fromBridge is taken from the string extra on both entry paths; the boolean read on the
        // line above is not stored.
        fromBridge = NgBoxUtils.parseBooleanValue(data.getString("fromBridge"));

        name = data.getString("name");
        dishIconPreviewVO.setUrl(data.getString("imageUrl"));

        // The MRN path accepts only the exact string "true". On the native path a missing key
        // reads as false, which overrides the constructor default of true.
        editPermission = fromMRN ? "true".equals(data.getString("editPermission")) : data.getBoolean("editPermission");

        String title = data.getString("title");
        String desc = data.getString("desc");
        // 为空时默认显示
        boolean titleIsShow = data.getString("showTitle") == null || "true".equals(data.getString("showTitle"));
        // The show flags are passed on by position: titleIsShow becomes setShowBack and descIsShow
        // becomes setLoading on the picker.
        boolean descIsShow = data.getString("showDesc") == null || "true".equals(data.getString("showDesc"));
        initImagePickerArg(title, desc, titleIsShow, descIsShow);

        ArrayList<MultimediaTO> multimedias;
        if (fromMRN) {
            // MRN delivers the list as a JSON string that Gson parses; native callers pass a
            // parcelable list.
            multimedias = (ArrayList<MultimediaTO>) GsonUtils.fromJson(data.getString("multimedias"),
                    new TypeToken<ArrayList<MultimediaTO>>() {
                    }.getType());
        } else {
            multimedias = data.getParcelableArrayList("multimedias");
        }
        dishIconPreviewVO.setMultimedias(multimedias);

        // The image bean is seeded with the incoming URL only when none exists, so the result
        // carries the original URL until a replacement overwrites it.
        if (dishIconPreviewCompleteBean.getImageBean() == null) {
            ImageBean imageBean = new ImageBean();
            imageBean.url = dishIconPreviewVO.getUrl();
            dishIconPreviewCompleteBean.setImageBean(imageBean);
        }
        dishIconPreviewCompleteBean.setMultimedias(dishIconPreviewVO.getMultimedias());
    }

    /**
     * Two or more known variants skip the request. Otherwise the observer is registered and then
     * the 4:3 URL is requested. A non-null response replaces the variants and shows 4:3, while a
     * null response closes the page through the base finishPage with no result set.
     */
    private void initData() {
        if (!ListUtils.isEmpty(dishIconPreviewVO.getMultimedias()) && dishIconPreviewVO.getMultimedias().size() > 1) {
            return;
        }

        DishIconPreviewFragmentV2 fragment = this;
        ((IconPreviewV2ViewModel) getViewModel()).getPreviewLiveData().observe(this, (data) -> {
            if (data != null) {
                fragment.dishIconPreviewVO.setMultimedias(data.getMultimedias());
                fragment.dishIconPreviewCompleteBean.setMultimedias(fragment.dishIconPreviewVO.getMultimedias());
                fragment.switchIcon(1);
            } else {
                fragment.finishPage();
            }
        });
        getViewModel().requestIconPreview(dishIconPreviewVO.getUrl4_3());
    }

    /**
     * Hides the base title bar and uses the layout's own header. Example: name "Fish" gives the
     * title 查看「Fish」图片, and an empty name gives 查看图片.
     */
    private void initView() {
        setTitleBarVisibility(false);
        String title;
        NgDishIconPreviewFragmentBinding2 binding = mBinding;
        if (binding != null && binding.pageTitle != null) {
            if (StringUtils2.isEmpty(name)) {
                title = "查看图片";
            } else {
                title = String.format("查看「%s」图片", Arrays.copyOf(new Object[]{name}, 1));
            }
            binding.pageTitle.setText(title);
        }
        if (binding != null) {
            ImageView iconView = binding.icon;
            DishIconPreviewFragmentV2 fragment = this;
            if (iconView != null) {
                iconView.setOnClickListener((v) -> {
                    fragment.finishPage();
                });
            }
        }
        if (binding != null) {
            TextView deleteView = binding.title;
            DishIconPreviewFragmentV2 fragment = this;
            if (deleteView != null) {
                deleteView.setOnClickListener((v) -> {
                    Analytics3.trackClick("b_eco_vx3h6thg_mc", fragment.getPageCid());
                    fragment.deleteIcon();
                });
            }
        }
        if (binding != null) {
            TextView replaceView = binding.replaceBtn;
            DishIconPreviewFragmentV2 fragment = this;
            if (replaceView != null) {
                replaceView.setOnClickListener((v) -> {
                    Analytics3.trackClick("b_eco_9u5udi5r_mc", fragment.getPageCid());
                    fragment.replaceIcon();
                });
            }
        }
        if (binding != null) {
            TextView reClipView = binding.reClipBtn;
            DishIconPreviewFragmentV2 fragment = this;
            if (reClipView != null) {
                reClipView.setOnClickListener((v) -> {
                    Analytics3.trackClick("b_eco_ws47g2h4_mc", fragment.getPageCid());
                    fragment.reClipIcon();
                });
            }
        }
        if (binding != null) {
            TextView cropView = binding.cropBtn;
            DishIconPreviewFragmentV2 fragment = this;
            if (cropView != null) {
                cropView.setOnClickListener((v) -> {
                    fragment.toClipIcon();
                });
            }
        }
        if (binding != null) {
            TextView completeView = binding.completeBtn;
            DishIconPreviewFragmentV2 fragment = this;
            if (completeView != null) {
                completeView.setOnClickListener((v) -> {
                    fragment.finishPage(2);
                });
            }
        }
        if (binding != null) {
            TextView cancelView = binding.cancelBtn;
            DishIconPreviewFragmentV2 fragment = this;
            if (cancelView != null) {
                cancelView.setOnClickListener((v) -> {
                    fragment.finishPage();
                });
            }
        }
        if (binding != null) {
            RadioGroup scaleGroup = binding.scaleGroup;
            DishIconPreviewFragmentV2 fragment = this;
            if (scaleGroup != null) {
                scaleGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    // Unknown ids, including the 4:3 button, map to TYPE_4_3, which is also what
                    // switchIcon's default branch renders.
                    int type = checkedId == ViewIds8.scale_1_1 ? DishIconPreviewFragmentV2.TYPE_1_1 : checkedId == ViewIds8.scale_16_9 ? DishIconPreviewFragmentV2.TYPE_16_9 : checkedId == ViewIds8.scale_original ? DishIconPreviewFragmentV2.TYPE_ORIGINAL : DishIconPreviewFragmentV2.TYPE_4_3;
                    int scale_original = ViewIds8.scale_original;
                    // The original ratio hides both crop buttons, because only the fixed ratios
                    // can be cropped.
                    fragment.showCropBtn(checkedId != scale_original && fragment.checkCropBtnShowing());
                    fragment.showReCropBtn(checkedId != scale_original && fragment.checkReClipBtnShowing());
                    fragment.switchIcon(type);
                });
            }
        }

        // Stored before the first switchIcon, because showImage uses it as the image width.
        dishIconPreviewVO.setScreenWidth(ScreenUtils.getScreenWidth());
        // Buttons are set first, then 4:3 is shown, then switchOperate may open the replacement
        // picker straight away when pageOperate is 2.
        refreshBtn();
        switchIcon(1);
        switchOperate();
    }

    /**
     * Checks the main URL first and falls back to the first multimedia entry; with neither present
     * the extension is empty and the result is false. Example: ".../a.GIF" gives "GIF", which is
     * lowercased to "gif" and returns true.
     */
    private boolean isGifImage() {
        String typeSplit;
        if (!TextUtils.isEmpty(dishIconPreviewVO.getUrl())) {
            typeSplit = MimeTypeMap.getFileExtensionFromUrl(dishIconPreviewVO.getUrl());
        } else if (!ListUtils.isEmpty(dishIconPreviewVO.getMultimedias())) {
            typeSplit = MimeTypeMap.getFileExtensionFromUrl(dishIconPreviewVO.getMultimedias().get(0).getFileUrl());
            if (!TextUtils.isEmpty(typeSplit)) {
                typeSplit = typeSplit.toLowerCase();                                 // 兼容GIF.gif大写形式
            }
        } else {
            typeSplit = "";
        }
        if (!TextUtils.isEmpty(typeSplit)) {
            typeSplit = typeSplit.toLowerCase();                                 // 兼容GIF.gif大写形式
        }
        return "gif".equals(typeSplit);
    }

    /**
     * Always crops from the original URL at 1080 by the selected height: 1080 for 1:1, 608 for
     * 16:9, 810 otherwise. If the group is missing, the 4:3 values apply. This button is hidden
     * when the original ratio is checked.
     */
    private void reClipIcon() {
        RadioGroup radioGroup;
        Integer checkedId;
        NgDishIconPreviewFragmentBinding2 binding = mBinding;
        if (binding != null && (radioGroup = binding.scaleGroup) != null) {
            checkedId = radioGroup.getCheckedRadioButtonId();
        } else {
            checkedId = null;
        }

        int scale_1_1 = ViewIds8.scale_1_1;
        int scale_16_9 = ViewIds8.scale_16_9;
        int heightBase;
        if (checkedId == null || checkedId != scale_1_1) {
            heightBase = checkedId == null || checkedId != scale_16_9 ? 810 : 608;
        } else {
            heightBase = 1080;
        }

        int type;
        String convertedImageUrl;
        convertedImageUrl = dishIconPreviewVO.getUrlOriginal();
        if (checkedId == null || checkedId != scale_1_1) {
            if (checkedId == null || checkedId != scale_16_9) {
                type = checkedId == null || checkedId != ViewIds8.scale_original ? DishIconPreviewTO.Companion.get4By3Type() : DishIconPreviewTO.Companion.getOriginalType();
            } else {
                type = DishIconPreviewTO.Companion.getBy16By9Type();
            }
        } else {
            type = DishIconPreviewTO.Companion.get1By1Type();
        }

        String ratio = "";
        if (checkedId == null || checkedId != scale_1_1) {
            if (checkedId == null || checkedId != scale_16_9) {
                ratio = "裁剪比例4:3";
            } else {
                ratio = "裁剪比例16:9";
            }
        } else {
            ratio = "裁剪比例1:1";
        }

        // 裁切
        final Context context = getContext();
        if (context != null) {
            DishIconPreviewFragmentV2 fragment = this;
            // When the cropped image is ready, every entry of the matching content type gets its
            // URL. The result is synced and the page closes with 3. If the list is null, nothing
            // happens and the page stays open.
            DishIconHelper.Companion.getInstance().toClipV2(context, convertedImageUrl, 1080, heightBase, ratio, new DishIconHelper.ClipCallback() {
                @Override
                public void onImageReady(ImageBean imageBean) {
                    Iterable multimedias = dishIconPreviewVO.getMultimedias();
                    if (multimedias != null) {
                        for (MultimediaTO multimediaTO : (Iterable<MultimediaTO>) multimedias) {
                            if (type == multimediaTO.getContentType()) {
                                multimediaTO.setFileUrl(imageBean.url);
                            }
                        }

                        dishIconPreviewCompleteBean.setMultimedias(dishIconPreviewVO.getMultimedias());
                        fragment.finishPage(3);
                    }
                }
            });
        }


    }

    /**
     * GIFs make the ratio group INVISIBLE (4), which keeps its space in the layout. A missing main
     * URL makes the original button GONE (8). After that, every button and container visibility is
     * recomputed from the current flags.
     */
    private void refreshBtn() {
        int i;
        NgDishIconPreviewFragmentBinding2 binding = mBinding;
        if (binding != null && binding.scaleGroup != null) {
            RadioGroup scaleGroup = binding.scaleGroup;
            i = isGifImage() ? 4 : 0;
            scaleGroup.setVisibility(i);
        }

        binding = mBinding;
        if (binding != null && binding.scaleOriginalButton != null) {
            RadioButton originalButton = binding.scaleOriginalButton;
            i = StringUtils2.isEmpty(dishIconPreviewVO.getUrl()) ? 8 : 0;
            originalButton.setVisibility(i);
        }
        showCropBtn(checkCropBtnShowing());
        showReCropBtn(checkReClipBtnShowing());
        showSubEditContainer();
        showBottomContainer();
    }

    /**
     * The bottom container is INVISIBLE, not GONE, when editing is not allowed, so the layout
     * below the image does not shift.
     */
    private void showBottomContainer() {
        boolean bl;
        bl = isReplaceImage ? editPermission : fromBridge && editPermission; // 底部操作按钮：替换后按编辑权限展示，否则还需fromBridge
        NgDishIconPreviewFragmentBinding2 binding = mBinding;
        if (binding != null && binding.bottomContainer != null) {
            LinearLayout bottomContainer = binding.bottomContainer;
            int visibility = !bl ? 4 : 0;
            bottomContainer.setVisibility(visibility);
        }
    }

    /**
     * The tip appears only when fromBridge is set, the key is still empty and the image is not a
     * GIF. It runs on every resume until the tip is dismissed. Posting to the crop button lets the
     * popup anchor to a view that has been laid out.
     */
    private void showFirstTipsPopu() {
        boolean flag;
        String s = SharedPrefs.getDefaultInstance().getString(DISH_ICON_PREVIEW_FIRST_KEY);
        flag = fromBridge && StringUtils2.isEmpty(s) && !isGifImage(); // 是否首次进入页面
        if (flag) {
            NgDishIconPreviewFragmentBinding2 binding = mBinding;
            if (binding != null && binding.cropBtn != null) {
                TextView cropView = binding.cropBtn;
                DishIconPreviewFragmentV2 fragment = this;
                cropView.post(() -> {
                    NgDishIconPreviewFragmentBinding2 currentBinding = fragment.mBinding;
                    TextView anchor = currentBinding != null ? currentBinding.cropBtn : null;
                    Context context = fragment.getContext();
                    (new FirstTipsPopupWindow(anchor, context, "可修改所选比例的裁剪范围", (new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            SharedPrefs.getDefaultInstance().putString3(fragment.DISH_ICON_PREVIEW_FIRST_KEY, fragment.DISH_ICON_PREVIEW_FIRST_VALUE); // 展示过就记录，不再弹框
                        }
                    }))).show();
                });
            }
        }
    }

    // 加载图片
    private void showImage(int screenWidth, int imageHeight, String imageUrl, int type) {
        // Resizes the image view to width by height first, then posts the load so it runs on the
        // view's thread after layout.
        NgDishIconPreviewFragmentBinding2 bindingSelf = this.mBinding;
        ImageView imageView = bindingSelf != null ? bindingSelf.arrow : null;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = imageHeight;
        NgDishIconPreviewFragmentBinding2 binding = this.mBinding;
        if (binding != null) {
            layoutParams.width = screenWidth;
            layoutParams.height = imageHeight;
            binding.arrow.setLayoutParams(layoutParams);
            // Each call replaces the stored task, so onStop can remove only the latest one.
            this.showImageRunnable = new Runnable() {
                @Override
                public void run() {
                    // GIFs load through a drawable target with no size override so they can
                    // animate. Static images show the placeholder at once and are decoded to a
                    // bitmap at the view's exact size.
                    if (isGifImage()) {
                        // 动画GIF，使用默认尺寸展示
                        GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(binding.arrow);
                        Glide.with(getContext())
                                .load(imageUrl)
                                .placeholder(DrawableRes3.ng_image_loading_place_holder_black)
                                .into(target);
                    } else {
                        int placeHolder = DrawableRes3.ng_image_loading_place_holder_black;
                        binding.arrow.setImageResource(placeHolder);

                        Glide.with(getContext())
                                .load(imageUrl)
                                .asBitmap()
                                .override(screenWidth, imageHeight)
                                .placeholder(placeHolder)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                                        // A null bitmap leaves the placeholder in place.
                                        if (bitmap != null) {
                                            binding.arrow.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                    }
                }
            };
            // 主线程执行加载图片
            binding.arrow.post(this.showImageRunnable);
        }
    }

    private void showSubEditContainer() {
        int i = 1;

        // 替换了图片、来自fromBridge或无编辑权限时隐藏
        boolean isHide = isReplaceImage ? isReplaceImage : fromBridge || !editPermission;

        NgDishIconPreviewFragmentBinding2 binding = mBinding;
        if (binding != null && binding.subEditContainer != null) {
            LinearLayout subEditContainer = binding.subEditContainer;
            // Unlike the bottom container, this one is GONE and gives up its space.
            i = isHide ? 8 : 0;
            subEditContainer.setVisibility(i);
        }
    }

    /**
     * Any type other than 1:1, 16:9 or original falls to the 4:3 branch. That is why callers pass
     * 1 or TYPE_4_3 to show 4:3.
     */
    private void switchIcon(int type) {
        switch (type) {
            case TYPE_1_1:
                int screenW = dishIconPreviewVO.getScreenWidth();
                int imageH = dishIconPreviewVO.getHeight1_1();
                String imageUrl = dishIconPreviewVO.getUrl1_1();
                showImage(screenW, imageH, imageUrl, TYPE_1_1);
                break;
            case TYPE_16_9:
                int screenWidth = dishIconPreviewVO.getScreenWidth();
                int height = dishIconPreviewVO.getHeight16_9();
                String url16_9 = dishIconPreviewVO.getUrl16_9();

                showImage(screenWidth, height, url16_9, TYPE_16_9);
                break;
            case TYPE_ORIGINAL:
                int screenWidths = dishIconPreviewVO.getScreenWidth();
                int height2 = dishIconPreviewVO.getHeightOriginal();
                String url16_9s = dishIconPreviewVO.getUrlOriginal();

                showImage(screenWidths, height2, url16_9s, TYPE_ORIGINAL);
                break;
            default:
                int screenWidth1 = dishIconPreviewVO.getScreenWidth();
                int height3 = dishIconPreviewVO.getHeight4_3();
                String url43 = dishIconPreviewVO.getUrl4_3();  // 4:3比例

                showImage(screenWidth1, height3, url43, TYPE_4_3);
                break;
        }
    }

    /**
     * Only operate type 2 acts here; every other value leaves the page in plain preview mode.
     */
    private void switchOperate() {
        if (pageOperateType == 2) {
            replaceIcon();
        }
    }

    /**
     * Uses the same height and ratio choice as reClipIcon, but keeps the page open. The cropped
     * image is downloaded, uploaded again, and then replaces the URLs of the matching content
     * type.
     */
    private void toClipIcon() {
        RadioGroup radioGroup;
        Integer checkedId;
        NgDishIconPreviewFragmentBinding2 binding = mBinding;
        if (binding != null && (radioGroup = binding.scaleGroup) != null) {
            checkedId = radioGroup.getCheckedRadioButtonId();
        } else {
            checkedId = null;
        }

        int scale_1_1 = ViewIds8.scale_1_1;
        int scale_16_9 = ViewIds8.scale_16_9;
        int heightBase;
        if (checkedId == null || checkedId != scale_1_1) {
            if (checkedId == null || checkedId != scale_16_9) {
                heightBase = 810;
            } else {
                heightBase = 608;
            }
        } else {
            heightBase = 1080;
        }

        int type = checkedId == null || checkedId != scale_1_1 ? (checkedId == null || checkedId != scale_16_9 ? (checkedId == null || checkedId != ViewIds8.scale_original ? DishIconPreviewTO.Companion.get4By3Type() : DishIconPreviewTO.Companion.getOriginalType()) : DishIconPreviewTO.Companion.getBy16By9Type()) : DishIconPreviewTO.Companion.get1By1Type();
        String ratio = "";
        if (checkedId == null || checkedId != scale_1_1) {
            if (checkedId == null || checkedId != scale_16_9) {
                ratio = "裁剪比例4:3";
            } else {
                ratio = "裁剪比例16:9";
            }
        } else {
            ratio = "裁剪比例1:1";
        }

        String url = dishIconPreviewVO.getUrlOriginal();
        Context context = getContext();
        if (context != null) {
            DishIconPreviewFragmentV2 fragment = this;
            DishIconHelper.Companion.getInstance().toClipFromDishIconPreview(context, url, 1080, heightBase, ratio, new DishIconHelper.ClipCallback() {
                @Override
                @SuppressLint("CheckResult")
                public void onImageReady(ImageBean imageBean) {
                    // 下载裁剪后的图片，再上传
                    io.reactivex.Observable
                            .fromCallable(() -> {
                                Context downloadContext = fragment.getContext();
                                return downloadContext != null ? DishIconHelper.Companion.getInstance().downloadPic(downloadContext, imageBean.url) : null;
                            })
                            .map(file -> {
                                Uri uri = Uri.fromFile(file);
                                ImageItem imageItem = new ImageItem();
                                imageItem.setUri(uri);
                                return imageItem;
                            })
                            .subscribeOn(Schedulers2.io())
                            .observeOn(Schedulers3.mainThread())
                            .subscribe(imageItem -> {
                                ImageUploadHelper helper = ImageUploadHelper.INSTANCE;
                                Uri uri = imageItem.getUri();
                                ImageCallback callback = uploadedBean -> {
                                    // A null uploaded URL leaves the variants and the result
                                    // unchanged.
                                    if (uploadedBean.url != null) {
                                        Iterable<MultimediaTO> multimedias = fragment.dishIconPreviewVO.getMultimedias();
                                        for (MultimediaTO multimediaTO : multimedias) {
                                            // Only entries whose content type matches the selected
                                            // ratio change, so the other ratios keep their earlier
                                            // URLs.
                                            if (multimediaTO.getContentType() == type) {
                                                multimediaTO.setFileUrl(uploadedBean.url);
                                            }
                                        }
                                        // 更新展示的图片
                                        fragment.updateShowImage(checkedId, uploadedBean.url);
                                        fragment.dishIconPreviewCompleteBean.setMultimedias(fragment.dishIconPreviewVO.getMultimedias());
                                    }
                                };
                                Context uploadContext = fragment.getContext();
                                helper.uploadImages(uri, callback, uploadContext);
                            }, throwable -> {
                                ELog.error("PictureMatchingFragment", "下载图片失败:" + throwable.getMessage());
                            });
                }
            });
        }


    }

    /**
     * A null src does nothing. With the original ratio checked, the stored original URL is shown
     * instead of src. Example: with 1:1 checked, src is shown at the screen width and the 1:1
     * height.
     */
    private void updateShowImage(Integer id, String src) {
        if (src != null) {
            int scale_1_1 = ViewIds8.scale_1_1;
            if (id == null || id != scale_1_1) {
                int scale_16_9 = ViewIds8.scale_16_9;
                if (id == null || id != scale_16_9) {
                    if (id == null || id != ViewIds8.scale_original) {
                        showImage(dishIconPreviewVO.getScreenWidth(), dishIconPreviewVO.getHeight4_3(), src, 1);
                    } else {
                        int screenWidth = dishIconPreviewVO.getScreenWidth();
                        int height = dishIconPreviewVO.getHeightOriginal();
                        String url16_9s = dishIconPreviewVO.getUrlOriginal();

                        showImage(screenWidth, height, url16_9s, TYPE_ORIGINAL);
                    }
                } else {
                    int w = dishIconPreviewVO.getScreenWidth();
                    int h = dishIconPreviewVO.getHeight16_9();
                    showImage(w, h, src, TYPE_16_9);
                }
            } else {
                int w = dishIconPreviewVO.getScreenWidth();
                int h = dishIconPreviewVO.getHeight1_1();

                showImage(w, h, src, TYPE_1_1);
            }
        }
    }

    /**
     * The listener path passes the type as an argument and leaves the bean's type field untouched.
     * The activity path writes the type into the bean and returns its JSON under "result" with
     * RESULT_OK (-1). Both paths then close through the base class.
     */
    public final void finishPage(final int type) {
        OperationListener operationListener;
        Intent intent;
        if (this.operationListener != null) {
            operationListener = this.operationListener;
            operationListener.onOperation(type, dishIconPreviewCompleteBean);
            this.operationListener = null;
        } else {
            intent = new Intent();
            dishIconPreviewCompleteBean.setType(type);
            intent.putExtra("result", GsonUtils.toJson((Object) dishIconPreviewCompleteBean));
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(-1, intent);
            }
        }
        super.finishPage();
    }

    /**
     * All three paths end the same way. They set the main URL and result URL to imgUrl, sync the
     * result list, show 4:3, refresh the buttons and check the 4:3 tab. GIFs skip the server and
     * get four identical variants.
     */
    public final void getMultiMedias(@NotNull final String imgUrl){
        final DishIconPreviewFragmentV2 fragmentSelf = this;

        if (StringUtils2.isGif(imgUrl)) {
            ArrayList<MultimediaTO> list = assembleMultimediaTOES(imgUrl);
            dishIconPreviewVO.setUrl(imgUrl);
            dishIconPreviewVO.setMultimedias(list);

            if (dishIconPreviewCompleteBean.getImageBean() == null) {
                dishIconPreviewCompleteBean.setImageBean(new ImageBean());
            }

            ImageBean b = fragmentSelf.dishIconPreviewCompleteBean.getImageBean();
            if (b != null) {
                b.url = imgUrl;
            }
            dishIconPreviewCompleteBean.setMultimedias(dishIconPreviewVO.getMultimedias());

            switchIcon(TYPE_4_3);
            refreshBtn();
            // Checking 4:3 fires the group listener when another ratio was selected. That re-runs
            // the crop-button checks and shows 4:3 again.
            refreshTab();
        } else {
            DishIconPreviewRequest request = new DishIconPreviewRequest();
            request.setImgUrl(imgUrl);
            new DishRepository().previewIcon(request, new ResponseObserver<DishIconPreviewTO>() {
                @Override
                public void onSuccess2(DishIconPreviewTO data) {
                    fragmentSelf.dishIconPreviewVO.setUrl(imgUrl);
                    fragmentSelf.dishIconPreviewVO.setMultimedias(data.getMultimedias());
                    if (fragmentSelf.dishIconPreviewCompleteBean.getImageBean() == null) {
                        fragmentSelf.dishIconPreviewCompleteBean.setImageBean(new ImageBean());
                    }
                    ImageBean b = fragmentSelf.dishIconPreviewCompleteBean.getImageBean();
                    if (b != null) {
                        b.url = imgUrl;
                    }
                    fragmentSelf.dishIconPreviewCompleteBean.setMultimedias(dishIconPreviewVO.getMultimedias());

                    switchIcon(TYPE_4_3);
                    refreshBtn();
                    refreshTab();
                }

                @Override
                public void showError(int code, @NotNull String msg) {
                    // The request failed, so the page falls back to the same
                    // four-identical-variants list used for GIFs, keeping every ratio in line with
                    // the new image.
                    String content = "裁切图片获取multimedia失败：" + code + ' ' + msg;
                    ELog.info(content);
                    // 获取失败时各比例均使用新图片地址，保持与图片一致
                    fragmentSelf.dishIconPreviewVO.setUrl(imgUrl);
                    fragmentSelf.dishIconPreviewVO.setMultimedias(assembleMultimediaTOES(imgUrl));
                    if (fragmentSelf.dishIconPreviewCompleteBean.getImageBean() == null) {
                        fragmentSelf.dishIconPreviewCompleteBean.setImageBean(new ImageBean());
                    }
                    fragmentSelf.dishIconPreviewCompleteBean.getImageBean().url = imgUrl;
                    fragmentSelf.dishIconPreviewCompleteBean.setMultimedias(dishIconPreviewVO.getMultimedias());

                    switchIcon(TYPE_4_3);
                    refreshBtn();
                    refreshTab();
                }
            });
        }
    }

    /**
     * Writes into the picker instance returned by getInstance, so the values persist for later
     * picker uses. A null title or subtitle leaves the previous value in place.
     */
    public final void initImagePickerArg(@Nullable String title,
                                         @Nullable String subTitle,
                                         boolean showTitle,
                                         boolean isLoading) {
        if (title != null) {
            ImagePickerImpl.getInstance().setTitle(title);
        }

        if (subTitle != null) {
            ImagePickerImpl.getInstance().setSubtitle(subTitle);
        }

        ImagePickerImpl.getInstance().setShowBack(showTitle);
        ImagePickerImpl.getInstance().setLoading(isLoading);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Start and end trace calls bracket every exit path, including the early returns.
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for request code 1 with RESULT_OK (-1) and an "img_uri" extra. It uploads that
        // image, marks the page as replaced and then fetches the ratio variants for the uploaded
        // URL.
        if (requestCode == 1 && resultCode == -1 && data != null) {
            Bundle intentExtras = data.getExtras();
            if (intentExtras == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }

            Uri imageUri = (Uri)intentExtras.getParcelable("img_uri");
            if (imageUri == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }

            if (this.getContext() != null) {
                ImageUploadHelper uploader = ImageUploadHelper.INSTANCE;
                ImageCallback cb = bean -> {
                    if (bean != null) {
                        dishIconPreviewCompleteBean.setImageBean(bean);
                        isReplaceImage = true;
                        getMultiMedias(bean.url);
                    }
                };

                Context context = this.getContext();
                uploader.uploadImages(imageUri, cb, context);
            }
        }

        ActivityResultTracker.traceEndFragmentV4();
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        if (this.getActivity() != null) {
            Activity activity = this.getActivity();

            Window window = activity.getWindow();
            StatusBarUtils2.setFullScreen(this.getContext(), window);
        }

    }

    @Override
    public void onFragmentRemove() {
        super.onFragmentRemove();

        if (this.getActivity() != null) {                                                                             // 退出全屏

            Activity activity = this.getActivity();

            Window window = activity.getWindow();
            // Clears the full-screen flag and sets immersive system UI visibility on the window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding must exist before initView, and initArguments must run before initData,
        // because initData decides from the bundle's multimedia list whether to request variants.
        this.mBinding = NgDishIconPreviewFragmentBinding2.inflate(inflater, container, false);
        NgDishIconPreviewFragmentBinding2 binding = this.mBinding;
        binding.setLifecycleOwner(this);
        this.initArguments();
        this.initData();
        this.initView();
        ViewDataBinding dataBinding = this.mBinding;
        View root = dataBinding.getRoot();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service float is hidden while this page is in front, as on the other icon previews.
        BaseServiceFloatActivity.Companion.showServiceFloatOnCurrent(false);
        // Runs after the float is hidden, so the tip check repeats on every resume.
        showFirstTipsPopu();
    }

    @Override
    public void onStop() {
        super.onStop();
        Runnable runnable = this.showImageRunnable;
        if (runnable != null) {
            ImageView imageView;
            NgDishIconPreviewFragmentBinding2 binding = this.mBinding;
            if (binding != null) {
                imageView = binding.arrow;
            } else {
                imageView = null;
            }

            if (imageView != null) {
                Handler handler = imageView.getHandler();
                if (handler != null) {
                    handler.removeCallbacks(this.showImageRunnable);
                }
            }

        }
    }

    @Override
    @NotNull
    protected IconPreviewV2ViewModel obtainViewModel() {
        // Scoped to this fragment, so the preview LiveData lives as long as the fragment.
        ViewModel viewModel = ViewModelProviders.of(this).get(IconPreviewV2ViewModel.class);
        return (IconPreviewV2ViewModel) viewModel;
    }

    /**
     * Selects 4:3 after a new image loads, matching the 4:3 image that was just shown.
     */
    private void refreshTab() {
        NgDishIconPreviewFragmentBinding2 binding = mBinding;
        if (binding != null && binding.scaleGroup != null) {
            binding.scaleGroup.check(ViewIds8.scale_4_3);
        }
    }

    /**
     * Opens the picker with the 4:3 crop label. A non-null result marks the page as replaced and
     * loads its variants; a null result leaves the current image untouched.
     */
    private void replaceIcon() {
        DishIconPreviewFragmentV2 fragment = this;
        DishIconHelper.Companion.getInstance().selectDishIconV2(this, name, getPageCid(), "", false, "裁剪比例4:3", bean -> {
            if (bean != null) {
                fragment.isReplaceImage = true;
                String url = bean.url;
                fragment.getMultiMedias(url);
            }
        });
    }

    private void showCropBtn(boolean isShow) {
        NgDishIconPreviewFragmentBinding2 binding = mBinding;
        if (binding != null && binding.cropBtn != null) {
            TextView cropView = binding.cropBtn;
            // VISIBLE (0) when shown, otherwise GONE (8).
            int i = isShow ? 0 : 8;
            cropView.setVisibility(i);
        }

    }

    private void showReCropBtn(boolean isShow) {
        NgDishIconPreviewFragmentBinding2 binding = mBinding;
        if (binding != null && binding.reClipBtn != null) {
            TextView reClipView = binding.reClipBtn;
            // Same VISIBLE/GONE rule as showCropBtn.
            int i = isShow ? 0 : 8;
            reClipView.setVisibility(i);
        }

    }

    @Override
    @NotNull
    protected String getPageCid() {
        // Page id passed with every click event sent from initView.
        return "c_eco_wlx5o3y4";
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the page without calling finishPage, so no result or listener call is made.
        return super.onBackPressed();
    }

    public final void setOperationListener(@NotNull OperationListener operationListener) {
        // Must be set before the page finishes for the result to go to the listener rather than to
        // the activity result.
        this.operationListener = operationListener;
    }

    /**
     * Has no members; it exists only to back the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
