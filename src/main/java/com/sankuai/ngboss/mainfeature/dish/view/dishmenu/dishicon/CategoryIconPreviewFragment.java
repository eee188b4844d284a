/*
 * Shows an image in a full-screen preview and lets the user ask to delete it, replace it with a
 * new picture or re-clip it, then hands a DishIconPreviewCompleteBean back with a result code.
 * Arguments fill a DishIconPreviewVO for display and the complete bean for the result. When fewer
 * than two size entries arrive, the view model is asked for them. Replacing runs pick, download,
 * fixed-size clip, upload of the clip, a preview request, then upload of the unclipped image, with
 * RxJava moving download and clipping off the main thread. Every exit that reports a result code
 * goes through finishPage(int), which feeds the listener if one is set and the activity result
 * otherwise.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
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
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityResultTracker;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import unnamed.Analytics3;
import unnamed.CategoryIconPreviewBinding;
import unnamed.CollectionUtils6;
import unnamed.ConfirmDialog2;
import unnamed.DrawableRes3;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.bumptech.glide.Glide;
import unnamed.ImagePickerImpl;
import unnamed.ImageUploadHelper;
import kotlin.jvm.internal.Ref;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.PickImageHelper;
import unnamed.NgBoxUtils;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import unnamed.Schedulers2;
import unnamed.Schedulers3;
import unnamed.StatusBarUtils2;
import unnamed.StringUtils2;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

/**
 * Page state lives in plain fields that initArguments fills and that the replace and re-clip flows
 * later change. The button containers are laid out only once, in initView, through refreshBtn.
 */
@Keep
public final class CategoryIconPreviewFragment extends BaseStateFragment<IconPreviewV2ViewModel> {

    /**
     * These are the size codes that switchIcon accepts; any other value, such as 0, shows the 4:3
     * image.
     */
    public static final int TYPE_4_3 = 1;
    public static final int TYPE_1_1 = 2;
    public static final int TYPE_16_9 = 3;
    public static final int TYPE_ORIGINAL = 4;
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Built on the first delete tap and reused after that, so its message keeps the name held at
     * that moment.
     */
    @Nullable
    private ConfirmDialog2 dialog;
    @Nullable
    private CategoryIconPreviewBinding mBinding;
    @Nullable
    private String name;
    /**
     * When this is set, finishPage hands the result here instead of to the activity result, and
     * clears it after one use.
     */
    @Nullable
    private OperationListener operationListener;
    private boolean isSupportReCrop;
    /**
     * The crop ratio. "16:9" and "4:3" pick their own clip size, and any other non-empty text
     * clips square. initArguments replaces it with an empty string when the argument is absent,
     * and then clipImageAndGetFour does nothing.
     */
    @NotNull
    private String fixedRatio = "1:1";
    private boolean fromBridge;
    /**
     * showBottomContainer and showSubEditContainer read this flag; when it is true the bottom bar
     * depends on editPermission alone and the sub-edit bar is hidden.
     */
    private boolean isReplaceImage;
    /**
     * Value 2 makes switchOperate start the replace flow as soon as the view is built.
     */
    private int pageOperateType = 1;
    private boolean editPermission = true;
    /**
     * The display model: it holds the incoming url, the per-size entries and the screen width that
     * switchIcon, showImage and isGifImage read.
     */
    @NotNull
    private final DishIconPreviewVO dishIconPreviewVO = new DishIconPreviewVO();
    /**
     * The result sent back by finishPage; each flow updates its image bean and entry list before
     * finishing.
     */
    @NotNull
    private final DishIconPreviewCompleteBean dishIconPreviewCompleteBean = new DishIconPreviewCompleteBean();
    @NotNull
    private String responseType = "1";

    /**
     * Builds four entries of file type 1 that all point at the same url, one per content type in
     * the order 4:3, 1:1, 16:9, original. The GIF branch of replaceIcon uses it, since a GIF skips
     * clipping there.
     */
    private final ArrayList<MultimediaTO> assembleMultimediaTOES(String url) {
        ArrayList<MultimediaTO> multimediaTOES = new ArrayList();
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
            multimediaTO.setFileUrl(url);
            multimediaTOES.add(multimediaTO);
        }
        return multimediaTOES;
    }

    /**
     * First step of the replace chain. It clips the picked item to a fixed size, uploads the clip,
     * requests the size entries for the clip's url, and lets MultimediaCallback upload the
     * unclipped item and finish. It does nothing when fixedRatio is empty.
     */
    @SuppressLint("CheckResult")
    private final void clipImageAndGetFour(ImageItem imageItem) {
        if (StringUtils2.isNotEmpty(fixedRatio)) {
            // Width stays 1080 and the height follows the ratio: 1080 * 9 / 16 = 607.5, rounded to
            // 608, and 1080 * 3 / 4 = 810. Any other non-empty ratio keeps 1080 x 1080.
            int imageWidth = 1080;
            int imageHeight = 1080;
            String ratioText = "裁剪比例1:1";
            if (TextUtils.equals(fixedRatio, "16:9")) {
                imageHeight = 608;
                ratioText = "裁剪比例16:9";
            } else if (TextUtils.equals(fixedRatio, "4:3")) {
                imageHeight = 810;
                ratioText = "裁剪比例4:3";
            }
            // The editing work subscribes on the io scheduler and its result arrives on the main
            // thread. A failure is only logged, so the page stays open without a result.
            ImagePickerImpl.getInstance().getMenu().editImage(imageItem, PickImageHelper.createFixedSizeParams(imageWidth, imageHeight, true, ratioText)).observeOn(Schedulers3.mainThread()).subscribeOn(Schedulers2.io()).subscribe(clippedItem -> {
                // A null item or a null uri ends the chain with no result and no log.
                if (clippedItem != null && clippedItem.getUri() != null) {
                    // upload the clipped image, then ask for its preview entries; the original item is uploaded afterwards
                    ImageUploadHelper.INSTANCE.uploadImages(clippedItem.getClipUri(), imageBean -> {
                        DishIconPreviewRequest request = new DishIconPreviewRequest();
                        request.setImgUrl(imageBean.url);
                        // The original imageItem goes to the callback, not the clipped one, so the
                        // unclipped picture is the one later uploaded as the original-size entry.
                        new DishRepository().previewIcon(request, new CategoryIconPreviewFragment$MultimediaCallback(CategoryIconPreviewFragment.this, imageItem));
                    }, CategoryIconPreviewFragment.this.getContext());
                }
            }, th -> ELog.error("PictureMatchingFragment", "裁减图片失败:" + th.getMessage()));
        }
    }

    /**
     * Confirming only dismisses the dialog and reports result 4 through finishPage; cancelling
     * just dismisses it.
     */
    private final void deleteIcon() {
        if (this.dialog == null) {
            this.dialog = ConfirmDialog2.builder().setParams("请确认是否删除“" + this.name + "”的图片？").setCancelText("取消").setConfirmText("删除").setCancelListener(confirmDialog -> confirmDialog.dismiss()).setConfirmListener(confirmDialog -> {
                confirmDialog.dismiss();
                CategoryIconPreviewFragment.this.finishPage(4);
            }).build(getContext());
        }
        ConfirmDialog2 confirmDialog2 = this.dialog;
        if (confirmDialog2 != null) {
            confirmDialog2.show();
        }
    }

    /**
     * Reads the page arguments in two formats. When the key fromMRN is present, values arrive as
     * strings (numbers, booleans and a JSON entry list) and are parsed; otherwise they are typed
     * Bundle values. A null Bundle leaves every field at its default.
     */
    private final void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.name = arguments.getString("name");
            // responseType keeps "1" unless the argument is given.
            String str = arguments.getString("responseType");
            if (str != null) {
                responseType = str;
            }
            // supportReCrop counts as true only for the exact string "1"; an absent key keeps it
            // false.
            if (arguments.getString("supportReCrop") != null) {
                this.isSupportReCrop = TextUtils.equals(arguments.getString("supportReCrop"), "1");
            }
            if (arguments.containsKey("fromMRN")) {
                // An empty or missing pageOperate string is replaced by "1" before parsing, and 1
                // is passed as the default.
                this.pageOperateType = NgBoxUtils.parseIntOrDefault(StringUtils2.isEmpty(arguments.getString("pageOperate")) ? "1" : arguments.getString("pageOperate"), 1);
            } else {
                // On the typed path a missing int reads as 0, so switchOperate does nothing.
                this.pageOperateType = arguments.getInt("pageOperate");
            }
            String fixedRatio = arguments.getString("fixedRatio");
            // A missing ratio becomes an empty string. initView then shows the 4:3 image and
            // clipImageAndGetFour skips clipping.
            if (fixedRatio == null) {
                fixedRatio = "";
            }
            this.fixedRatio = fixedRatio;
            arguments.getBoolean("fromBridge");
            this.fromBridge = NgBoxUtils.parseBooleanValue(arguments.getString("fromBridge"));
            this.name = arguments.getString("name");
            this.dishIconPreviewVO.setUrl(arguments.getString("imageUrl"));
            if (arguments.containsKey("fromMRN")) {
                // From strings, only the exact text "true" grants edit permission; on the typed
                // path a missing boolean reads as false.
                this.editPermission = TextUtils.equals("true", arguments.getString("editPermission"));
            } else {
                this.editPermission = arguments.getBoolean("editPermission");
            }
            // showTitle and showDesc default to true when their strings are absent; a present
            // value counts as true only when it equals "true".
            initImagePickerArg(arguments.getString("title"), arguments.getString("desc"), arguments.getString("showTitle") == null ? true : TextUtils.equals(arguments.getString("showTitle"), "true"), arguments.getString("showDesc") == null ? true : TextUtils.equals(arguments.getString("showDesc"), "true"));
            // The entry list is parsed from JSON for string arguments and read as a parcelable
            // list otherwise; a missing parcelable list gives null.
            this.dishIconPreviewVO.setMultimedias(arguments.containsKey("fromMRN") ? (ArrayList) GsonUtils.fromJson(arguments.getString("multimedias"), new com.google.gson.reflect.TypeToken<ArrayList<MultimediaTO>>() {}.getType()) : arguments.getParcelableArrayList("multimedias"));
            // The result bean's image starts out as just the incoming url, so a page confirmed
            // without changes still reports the current image.
            if (this.dishIconPreviewCompleteBean.getImageBean() == null) {
                ImageBean bean = new ImageBean();
                bean.url = this.dishIconPreviewVO.getUrl();
                this.dishIconPreviewCompleteBean.setImageBean(bean);
            }
            this.dishIconPreviewCompleteBean.setMultimedias(this.dishIconPreviewVO.getMultimedias());
        }
    }

    /**
     * Fetches the size entries from the view model when fewer than two arrived, for example null,
     * empty or a single entry; with two or more entries nothing is requested.
     */
    private final void initData() {
        if (ListUtils.isEmpty(this.dishIconPreviewVO.getMultimedias()) || this.dishIconPreviewVO.getMultimedias().size() <= 1) {
            // The observer is tied to the fragment's lifecycle. A non-null reply replaces the
            // entries in both the display model and the result bean, while a null reply closes the
            // page through the base finishPage with no result code.
            getViewModel().getPreviewLiveData().observe(this, previewTO -> {
                if (previewTO != null) {
                    CategoryIconPreviewFragment.this.dishIconPreviewVO.setMultimedias(previewTO.getMultimedias());
                    CategoryIconPreviewFragment.this.dishIconPreviewCompleteBean.setMultimedias(CategoryIconPreviewFragment.this.dishIconPreviewVO.getMultimedias());
                    return;
                }
                CategoryIconPreviewFragment.this.finishPage();
            });
            IconPreviewV2ViewModel viewModel = getViewModel();
            String url4_3 = this.dishIconPreviewVO.getUrl4_3();
            // The request is keyed by the display model's 4:3 url.
            viewModel.requestIconPreview(url4_3);
        }
    }

    /**
     * Sets the title and wires each button, then sizes and shows the preview for fixedRatio and
     * finally runs switchOperate; this runs once per view creation.
     */
    private final void initView() {
        setTitleBarVisibility(false);
        CategoryIconPreviewBinding categoryIconPreviewBinding = this.mBinding;
        if (categoryIconPreviewBinding != null) {
            TextView textView = categoryIconPreviewBinding.tvTitle;
            if (textView != null) {
                String format;
                // There are four title forms. With a name, the title uses either the re-crop
                // wording or the category wording; without a name, it uses the matching fixed
                // text.
                if (StringUtils2.isNotEmpty(this.name)) {
                    if (this.isSupportReCrop) {
                        Object[] objArr = {this.name};
                        format = String.format("查看「%s」图片", Arrays.copyOf(objArr, objArr.length));
                    } else {
                        Object[] objArr2 = {this.name};
                        format = String.format("查看%s分类图片", Arrays.copyOf(objArr2, objArr2.length));
                    }
                } else if (this.isSupportReCrop) {
                    format = "查看图片";
                } else {
                    format = "查看分类图片";
                }
                textView.setText(format);
            }
        }
        CategoryIconPreviewBinding categoryIconPreviewBinding2 = this.mBinding;
        if (categoryIconPreviewBinding2 != null) {
            ImageView imageView = categoryIconPreviewBinding2.ivBack;
            if (imageView != null) {
                // Back and cancel close through the base finishPage, so this class sets no result
                // code for them.
                imageView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        CategoryIconPreviewFragment.this.finishPage();
                    }
                });
            }
        }
        CategoryIconPreviewBinding categoryIconPreviewBinding3 = this.mBinding;
        if (categoryIconPreviewBinding3 != null) {
            TextView textView2 = categoryIconPreviewBinding3.tvDelete;
            if (textView2 != null) {
                // Delete and replace each report a click event with this page's id before acting.
                textView2.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        Analytics3.reportClick("b_eco_vx3h6thg_mc", CategoryIconPreviewFragment.this.getPageCid());
                        CategoryIconPreviewFragment.this.deleteIcon();
                    }
                });
            }
        }
        CategoryIconPreviewBinding categoryIconPreviewBinding4 = this.mBinding;
        if (categoryIconPreviewBinding4 != null) {
            TextView textView3 = categoryIconPreviewBinding4.tvReplace;
            if (textView3 != null) {
                textView3.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        Analytics3.reportClick("b_eco_9u5udi5r_mc", CategoryIconPreviewFragment.this.getPageCid());
                        CategoryIconPreviewFragment.this.replaceIcon();
                    }
                });
            }
        }
        CategoryIconPreviewBinding categoryIconPreviewBinding5 = this.mBinding;
        if (categoryIconPreviewBinding5 != null) {
            TextView textView4 = categoryIconPreviewBinding5.tvReClip;
            if (textView4 != null) {
                textView4.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        CategoryIconPreviewFragment.this.reClipIcon();
                    }
                });
            }
        }
        CategoryIconPreviewBinding categoryIconPreviewBinding6 = this.mBinding;
        if (categoryIconPreviewBinding6 != null) {
            TextView textView5 = categoryIconPreviewBinding6.tvConfirm;
            if (textView5 != null) {
                // Confirm reports result 2 with whatever the result bean holds, changed or not.
                textView5.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        CategoryIconPreviewFragment.this.finishPage(2);
                    }
                });
            }
        }
        CategoryIconPreviewBinding categoryIconPreviewBinding7 = this.mBinding;
        if (categoryIconPreviewBinding7 != null) {
            TextView textView6 = categoryIconPreviewBinding7.tvCancel;
            if (textView6 != null) {
                textView6.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        CategoryIconPreviewFragment.this.finishPage();
                    }
                });
            }
        }
        // The screen width is stored before switchIcon runs, because switchIcon passes it to
        // showImage as the preview width.
        this.dishIconPreviewVO.setScreenWidth(ScreenUtils.getScreenWidth());
        refreshBtn();
        String s = this.fixedRatio;
        // The ratio maps to a size code: "1:1" gives 2, "16:9" gives 3, and "4:3" or an empty
        // ratio gives 1, the 4:3 image.
        switchIcon(TextUtils.equals(s, "1:1") ? 2 : TextUtils.equals(s, "16:9") ? 3 : 1);
        // This runs last, so an immediate replace starts only after the buttons and preview are
        // set up.
        switchOperate();
    }

    /**
     * Takes the extension of the display model's url, or of the first entry's file url when that
     * url is empty, lowercases it and compares it with "gif". For example, a url ending in a.GIF
     * yields GIF, then gif, so the result is true. With no url and no entries the result is false.
     */
    private final boolean isGifImage() {
        String lowerCase;
        if (!TextUtils.isEmpty(this.dishIconPreviewVO.getUrl())) {
            lowerCase = MimeTypeMap.getFileExtensionFromUrl(this.dishIconPreviewVO.getUrl());
        } else {
            if (!ListUtils.isEmpty(this.dishIconPreviewVO.getMultimedias())) {
                lowerCase = MimeTypeMap.getFileExtensionFromUrl(this.dishIconPreviewVO.getMultimedias().get(0).getFileUrl());
                if (!TextUtils.isEmpty(lowerCase)) {
                    lowerCase = lowerCase.toLowerCase();
                    return TextUtils.equals("gif", lowerCase);
                }
            }
            lowerCase = "";
        }
        if (!TextUtils.isEmpty(lowerCase)) {
            lowerCase = lowerCase.toLowerCase();
        }
        return TextUtils.equals("gif", lowerCase);
    }

    /**
     * Re-clips the stored original image to the ratio's size, then overwrites the url of every
     * entry whose content type matches that ratio and reports result 3.
     */
    private final void reClipIcon() {
        // The type is held in an IntRef so the callback below can read it.
        final Ref.IntRef contentType = new Ref.IntRef();
        DishIconPreviewTO.Companion companion = DishIconPreviewTO.Companion;
        contentType.element = companion.get4By3Type();
        String urlOriginal = this.dishIconPreviewVO.getUrlOriginal();
        int imageHeight = 810;
        String ratioText = "裁剪比例4:3";
        String s = this.fixedRatio;
        if (TextUtils.equals(s, "1:1")) {
            imageHeight = 1080;
            ratioText = "裁剪比例1:1";
            contentType.element = companion.get1By1Type();
        } else if (TextUtils.equals(s, "16:9")) {
            imageHeight = 608;
            ratioText = "裁剪比例16:9";
            contentType.element = companion.getBy16By9Type();
        } else {
            contentType.element = companion.get4By3Type();
        }
        Context context = getContext();
        // With no context, nothing is clipped and the page stays open.
        if (context != null) {
            DishIconHelper.Companion companion2 = DishIconHelper.Companion;
            DishIconHelper iconHelper = companion2.getInstance();
            iconHelper.toClipV2(context, urlOriginal, 1080, imageHeight, ratioText, new DishIconHelper.ClipCallback() {
                @Override
                public void onImageReady(ImageBean imageBean) {
                    Iterable multimedias = CategoryIconPreviewFragment.this.dishIconPreviewVO.getMultimedias();
                    // If the entry list is null, the clip result is dropped and the page stays
                    // open.
                    if (multimedias != null) {
                        CategoryIconPreviewFragment categoryIconPreviewFragment = CategoryIconPreviewFragment.this;
                        Ref.IntRef intValue = contentType;
                        Iterator it = multimedias.iterator();
                        while (it.hasNext()) {
                            MultimediaTO multimediaTO = (MultimediaTO) it.next();
                            // For example, with fixedRatio "16:9" only entries of the 16:9 content
                            // type get the new url; the others keep theirs.
                            if (intValue.element == multimediaTO.getContentType()) {
                                multimediaTO.setFileUrl(imageBean.url);
                            }
                        }
                        categoryIconPreviewFragment.dishIconPreviewCompleteBean.setMultimedias(categoryIconPreviewFragment.dishIconPreviewVO.getMultimedias());
                        categoryIconPreviewFragment.finishPage(3);
                    }
                }
            });
        }
    }

    private final void refreshBtn() {
        showSubEditContainer();
        showBottomContainer();
    }

    /**
     * Lets the user pick a new picture at the ratio's size, which is 1080 x 1080 for any ratio
     * other than 16:9 or 4:3. A null pick changes nothing.
     */
    private final void replaceIcon() {
        String ratioText;
        int imageHeight;
        String s = this.fixedRatio;
        if (TextUtils.equals(s, "16:9")) {
            imageHeight = 608;
            ratioText = "裁剪比例16:9";
        } else if (TextUtils.equals(s, "4:3")) {
            imageHeight = 810;
            ratioText = "裁剪比例4:3";
        } else {
            imageHeight = 1080;
            ratioText = "裁剪比例1:1";
        }
        DishIconHelper.Companion.getInstance().selectCategoryIcon(this, this.name, getPageCid(), "", 1080, imageHeight, false, ratioText, bean -> {
            if (bean != null) {
                CategoryIconPreviewFragment.this.isReplaceImage = true;
                // A GIF is not clipped: all four entries get the picked url, the result bean takes
                // the picked image, and the page closes with result 2.
                if (StringUtils2.isGif(bean.url)) {
                    String url = bean.url;
                    ArrayList<MultimediaTO> arrayList = CategoryIconPreviewFragment.this.assembleMultimediaTOES(url);
                    CategoryIconPreviewFragment.this.dishIconPreviewCompleteBean.setImageBean(bean);
                    CategoryIconPreviewFragment.this.dishIconPreviewCompleteBean.setMultimedias(arrayList);
                    CategoryIconPreviewFragment.this.dishIconPreviewVO.setMultimedias(arrayList);
                    CategoryIconPreviewFragment.this.finishPage(2);
                    return;
                }
                // download the chosen picture so that it can be clipped locally
                io.reactivex.Observable.fromCallable(() -> {
                    // This runs on the io scheduler. Without a context it returns null, which
                    // RxJava 2 turns into an error that the handler below only logs.
                    Context it = CategoryIconPreviewFragment.this.getContext();
                    if (it != null) {
                        return DishIconHelper.Companion.getInstance().downloadPic(it, bean.url);
                    }
                    return null;
                }).map((File file) -> {
                    // The downloaded file becomes an ImageItem so it enters the same clip chain as
                    // an image returned to onActivityResult.
                    Uri uri = Uri.fromFile(file);
                    ImageItem imageItem = new ImageItem();
                    imageItem.setUri(uri);
                    return imageItem;
                }).subscribeOn(Schedulers2.io()).observeOn(Schedulers3.mainThread()).subscribe(
                        imageItem -> CategoryIconPreviewFragment.this.clipImageAndGetFour(imageItem),
                        th -> ELog.error("PictureMatchingFragment", "下载图片失败:" + th.getMessage()));
            }
        });
    }

    private final void showBottomContainer() {
        LinearLayout linearLayout;
        boolean z = false;
        // The bottom bar needs edit permission, and before a replacement it also needs fromBridge.
        // For example, fromBridge false, editPermission true and no replacement give INVISIBLE,
        // which still keeps its space.
        if (this.isReplaceImage ? this.editPermission : this.fromBridge && this.editPermission) {
            z = true;
        }
        CategoryIconPreviewBinding categoryIconPreviewBinding = this.mBinding;
        if (!(categoryIconPreviewBinding == null || (linearLayout = categoryIconPreviewBinding.llBottomContainer) == null)) {
            linearLayout.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Sizes the preview to width x height first, then posts the load so it runs after that layout
     * change. The GIF test uses isGifImage on the stored urls, not the url argument. GIFs load as
     * animated drawables, and other images as a bitmap resized to the same box.
     */
    private final void showImage(int screenWidth, int height, String url, int index) {
        CategoryIconPreviewBinding categoryIconPreviewBinding = this.mBinding;
        ImageView imageView = categoryIconPreviewBinding != null ? categoryIconPreviewBinding.ivPreview : null;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = screenWidth;
        params.height = height;
        CategoryIconPreviewBinding categoryIconPreviewBinding2 = this.mBinding;
        if (categoryIconPreviewBinding2 != null) {
            params.width = screenWidth;
            params.height = height;
            categoryIconPreviewBinding2.ivPreview.setLayoutParams(params);
            categoryIconPreviewBinding2.ivPreview.post(new Runnable() {
                public final void run() {
                    if (CategoryIconPreviewFragment.this.isGifImage()) {
                        GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(categoryIconPreviewBinding2.ivPreview);
                        Glide.with(CategoryIconPreviewFragment.this.getContext()).load(url).placeholder(DrawableRes3.ng_image_loading_place_holder_black).into(target);
                        return;
                    }
                    // The placeholder is set directly because BitmapTarget only writes the final
                    // bitmap; the same drawable also serves as the error image.
                    categoryIconPreviewBinding2.ivPreview.setImageResource(DrawableRes3.ng_image_loading_place_holder_black);
                    Glide.with(CategoryIconPreviewFragment.this.getContext()).load(url).asBitmap().override(screenWidth, height).error(DrawableRes3.ng_image_loading_place_holder_black).into(new CategoryIconPreviewFragment$BitmapTarget(categoryIconPreviewBinding2));
                }
            });
        }
    }

    private final void showSubEditContainer() {
        LinearLayout linearLayout;
        boolean z = false;
        // The sub-edit bar is visible only when no replacement has happened, fromBridge is false
        // and edit permission is granted; otherwise it is INVISIBLE.
        if (!(this.isReplaceImage ? this.isReplaceImage : this.fromBridge || !this.editPermission)) {
            z = true;
        }
        if (z) {
            CategoryIconPreviewBinding categoryIconPreviewBinding = this.mBinding;
            if (!(categoryIconPreviewBinding == null || (linearLayout = categoryIconPreviewBinding.llSubEditContainer) == null)) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            CategoryIconPreviewBinding categoryIconPreviewBinding2 = this.mBinding;
            TextView textView = categoryIconPreviewBinding2 != null ? categoryIconPreviewBinding2.tvReClip : null;
            if (textView != null) {
                // Inside the visible bar, the re-clip button shows only when re-crop is supported.
                textView.setVisibility(!this.isSupportReCrop ? View.GONE : View.VISIBLE);
            }
        } else {
            CategoryIconPreviewBinding categoryIconPreviewBinding3 = this.mBinding;
            if (!(categoryIconPreviewBinding3 == null || (linearLayout = categoryIconPreviewBinding3.llSubEditContainer) == null)) {
                linearLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Maps a size code to the matching height and url from the display model: 2 is 1:1, 3 is 16:9,
     * 4 is original, and anything else is 4:3.
     */
    private final void switchIcon(int type) {
        if (type != 2) {
            if (type != 3) {
                if (type != 4) {
                    int screenWidth = this.dishIconPreviewVO.getScreenWidth();
                    int height4_3 = this.dishIconPreviewVO.getHeight4_3();
                    String url4_3 = this.dishIconPreviewVO.getUrl4_3();
                    showImage(screenWidth, height4_3, url4_3, 1);
                    return;
                }
                int screenWidth2 = this.dishIconPreviewVO.getScreenWidth();
                int heightOriginal = this.dishIconPreviewVO.getHeightOriginal();
                String urlOriginal = this.dishIconPreviewVO.getUrlOriginal();
                showImage(screenWidth2, heightOriginal, urlOriginal, 4);
                return;
            }
            int screenWidth3 = this.dishIconPreviewVO.getScreenWidth();
            int height16_9 = this.dishIconPreviewVO.getHeight16_9();
            String url16_9 = this.dishIconPreviewVO.getUrl16_9();
            showImage(screenWidth3, height16_9, url16_9, 3);
            return;
        }
        int screenWidth4 = this.dishIconPreviewVO.getScreenWidth();
        int height1_1 = this.dishIconPreviewVO.getHeight1_1();
        String url1_1 = this.dishIconPreviewVO.getUrl1_1();
        showImage(screenWidth4, height1_1, url1_1, 2);
    }

    /**
     * Only operation type 2 does anything here: it opens the replace flow at once.
     */
    private final void switchOperate() {
        if (this.pageOperateType == 2) {
            replaceIcon();
        }
    }

    /**
     * Last step of the replace chain. It uploads the unclipped image and writes its url into every
     * original-type entry of the preview reply. It then stores both in the result bean and reports
     * result 2.
     */
    final void uplaodOriginalImg(Uri uri, DishIconPreviewTO dishIconPreviewTO) {
        ImageUploadHelper.INSTANCE.uploadImages(uri, imageBean -> {
            // the uploaded original image becomes the original-size entry
            if (StringUtils2.isNotEmpty(imageBean.url) && ListUtils.isNotEmpty(dishIconPreviewTO.getMultimedias())) {
                for (MultimediaTO multimediaTO : dishIconPreviewTO.getMultimedias()) {
                    if (multimediaTO.getContentType() == DishIconPreviewTO.Companion.getOriginalType()) {
                        multimediaTO.setFileUrl(imageBean.url);
                    }
                }
            }
            // This also runs when the url or the entry list is empty; the result then carries the
            // reply's entries unchanged.
            CategoryIconPreviewFragment.this.dishIconPreviewCompleteBean.setImageBean(imageBean);
            CategoryIconPreviewFragment.this.dishIconPreviewCompleteBean.setMultimedias(dishIconPreviewTO.getMultimedias());
            CategoryIconPreviewFragment.this.finishPage(2);
        }, getContext());
    }

    /**
     * Delivers the result and closes the page. With a listener, the listener gets the type and the
     * bean and is then dropped, so a second call cannot reach it; the type is not written into the
     * bean on this path. Without a listener, the type is stored in the bean, which goes out as
     * JSON under "result" with RESULT_OK. The codes used here are 2 for done, 3 for re-clipped and
     * 4 for delete.
     */
    public final void finishPage(int type) {
        OperationListener operationListener2 = this.operationListener;
        if (operationListener2 != null) {
            operationListener2.onOperation(type, this.dishIconPreviewCompleteBean);
            this.operationListener = null;
        } else {
            Intent intent = new Intent();
            this.dishIconPreviewCompleteBean.setType(type);
            intent.putExtra("result", GsonUtils.toJson(this.dishIconPreviewCompleteBean));
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK, intent);
            }
        }
        // The base close runs on both paths, even when there is no activity to take the result.
        super.finishPage();
    }

    /**
     * Configures the shared image picker instance: a null title or desc leaves its current text,
     * while both flags are always applied.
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
     * Handles request code 1: a RESULT_OK reply whose extras carry an img_uri is fed into the clip
     * chain. Every return path calls end, which keeps it paired with begin.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityResultTracker.begin();
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundleExtra = data.getExtras();
            if (bundleExtra == null) {
                ActivityResultTracker.end();
                return;
            }
            Uri imgUri = (Uri) bundleExtra.getParcelable("img_uri");
            if (imgUri == null) {
                ActivityResultTracker.end();
                return;
            }
            // A detached fragment ignores the picked image.
            if (getContext() != null) {
                ImageItem imageItem = new ImageItem();
                imageItem.setUri(imgUri);
                clipImageAndGetFour(imageItem);
            }
        }
        ActivityResultTracker.end();
    }

    /**
     * Switches the window to full screen while this page is added; onFragmentRemove undoes it.
     */
    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        if (getActivity() != null) {
            Activity activity = getActivity();
            Window window = activity.getWindow();
            StatusBarUtils2.setFullScreen(getContext(), window);
        }
    }

    @Override
    public void onFragmentRemove() {
        super.onFragmentRemove();
        if (getActivity() != null) {
            Activity activity = getActivity();
            Window window = activity.getWindow();
            // Clears the full-screen window flag set in onFragmentAdd.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // setSystemUiVisibility replaces the decor view's existing flags, leaving only the
            // immersive one.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    /**
     * The order matters. The binding must exist before initView touches it, and initArguments must
     * run before initData and initView, which read the entries, name, ratio and flags it fills.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.mBinding = CategoryIconPreviewBinding.inflateLayout(inflater, container, false);
        this.mBinding.setLifecycleOwner(this);
        initArguments();
        initData();
        initView();
        ViewDataBinding viewDataBinding = this.mBinding;
        View root = viewDataBinding.getRoot();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseServiceFloatActivity.Companion.showServiceFloatOnCurrent(false);
    }

    /**
     * ViewModelProviders scopes the view model to this fragment, so the same instance survives
     * configuration changes.
     */
    @Override
    @NotNull
    protected IconPreviewV2ViewModel obtainViewModel() {
        ViewModel targetViewModel = ViewModelProviders.of(this).get(IconPreviewV2ViewModel.class);
        return (IconPreviewV2ViewModel) targetViewModel;
    }

    /**
     * A fixed page id, sent with the click reports and passed to the icon picker.
     */
    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_wlx5o3y4";
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Routes the next finishPage(int) to this listener instead of the activity result; it must be
     * set before a result is produced to take effect.
     */
    public final void setOperationListener(@NotNull OperationListener operationListener2) {
        this.operationListener = operationListener2;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
