/*
 * Shows a full-screen preview of a banner image at a fixed aspect ratio and lets the user confirm
 * it, delete it, or replace it with a newly picked image that is cropped and uploaded. Arguments,
 * in either native bundle form or an all-string form flagged by fromMRN, fill a view object that
 * drives what is displayed and a completion bean that is what gets returned. initData may refresh
 * both objects' multimedia lists from the view model. Replacement runs picker, then crop, then
 * upload, and only then finishPage, which hands the bean and an operation code to a registered
 * listener once, or otherwise stores it as JSON in the activity result.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon;

import kotlin.Unit;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishIconPreviewVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.IconPreviewV2ViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import unnamed.CategoryIconPreviewBinding;
import unnamed.ConfirmDialog2;
import io.reactivex.functions.Consumer;
import unnamed.DrawableRes3;
import unnamed.ImageCallback;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.bumptech.glide.Glide;
import unnamed.ImagePickerImpl;
import unnamed.ImageUploadHelper;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.NgBoxUtils;
import unnamed.PickImageHelper;
import com.bumptech.glide.request.target.BaseTarget;
import unnamed.Schedulers2;
import unnamed.Schedulers3;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import unnamed.StatusBarUtils2;
import unnamed.StringUtils2;
import kotlin.jvm.functions.Function1;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.ActivityResultTracker;

/**
 * Banner图预览
 */
@Keep
public final class BannerPreviewFragment extends BaseStateFragment<IconPreviewV2ViewModel> {

    /**
     * Display type codes for switchIcon; the values do not follow declaration order (TYPE_4_3 is
     * 1, TYPE_1_1 is 2), so compare by constant, never by position.
     */
    public static final int TYPE_1_1 = 2;
    public static final int TYPE_4_3 = 1;
    public static final int TYPE_16_9 = 3;
    public static final int TYPE_ORIGINAL = 4;
    public static final int TYPE_55_14 = 5;
    public static final Companion Companion = new Companion();
    /**
     * Receives the result in finishPage and is cleared right after, so a second finish falls back
     * to the activity-result path.
     */
    private OperationListener operationListener;

    /**
     * Set in onInitBusinessView; every later view access checks it for null first.
     */
    private CategoryIconPreviewBinding mBinding;
    /**
     * Created lazily on the first delete tap and reused for later taps.
     */
    private ConfirmDialog2 dialog;
    /**
     * Set when the picker returns a non-null image; showBottomContainer and showSubEditContainer
     * read it.
     */
    private boolean isReplaceImage;
    private boolean fromBridge;

    private String name;
    /**
     * Chooses both the preview layout and the crop size. When arguments exist but lack fixedRatio
     * it becomes empty, which initView shows as 4:3 while the crop switches treat it as 1080x1080.
     */
    private String fixedRatio = "1:1";
    /**
     * A value of 2 starts the replace flow as soon as initView finishes.
     */
    private int pageOperateType = 1;
    private String responseType = "1";
    /**
     * Gates the bottom action row and the sub-edit row.
     */
    private boolean editPermission = true;

    /**
     * Holds what is displayed: image URL, multimedia list, screen width and the per-ratio sizes
     * and URLs.
     */
    private final DishIconPreviewVO dishIconPreviewVO = new DishIconPreviewVO();
    /**
     * Holds what finishPage reports; its multimedia list is kept in step with the view object's
     * list.
     */
    private final DishIconPreviewCompleteBean dishIconPreviewCompleteBean = new DishIconPreviewCompleteBean();

    /**
     * Must be set before finishPage runs for the result to go through the callback instead of the
     * activity result.
     */
    public final void setOperationListener(@NotNull OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.mBinding = CategoryIconPreviewBinding.inflateLayout(inflater, container, false);
        // Arguments are read first because initData and initView both use the fields it fills.
        initArguments();
        initData();
        initView();

        return this.mBinding.getRoot();
    }

    /**
     * Makes the window full screen while this fragment is shown; onFragmentRemove undoes it.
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
    public void onResume() {
        super.onResume();
        // The service float is hidden while this page is in front, as on the other icon previews.
        BaseServiceFloatActivity.Companion.showServiceFloatOnCurrent(false);
    }

    /**
     * Restores the window on removal by clearing the fullscreen flag and setting immersive system
     * UI visibility.
     */
    @Override
    public void onFragmentRemove() {
        super.onFragmentRemove();
        if (getActivity() != null) {
            Activity activity = getActivity();
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @NotNull
    @Override
    protected IconPreviewV2ViewModel obtainViewModel() {
        // Scoped to this fragment, so the preview LiveData lives and dies with it.
        IconPreviewV2ViewModel iconPreviewViewModel = ViewModelProviders.of(this).get(IconPreviewV2ViewModel.class);
        return iconPreviewViewModel;
    }

    @NotNull
    @Override
    protected String getPageCid() {
        return "c_eco_wlx5o3y4";
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Reads arguments in one of two encodings. With a fromMRN key every value is a string
     * (editPermission true only for the exact text "true", multimedias as JSON); without it native
     * bundle types are used. With no arguments at all, every field keeps its default.
     */
    private final void initArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        this.name = args.getString("name");
        String responseType = args.getString("responseType");
        if (responseType != null) {
            this.responseType = responseType;
        }

        boolean fromMRN = args.containsKey("fromMRN");

        if (fromMRN) {
            String pageOperate = args.getString("pageOperate");
            // A missing or empty pageOperate becomes "1", and 1 is also the fallback passed to the
            // parser.
            pageOperate = StringUtils2.isEmpty(pageOperate) ? "1" : pageOperate;
            this.pageOperateType = NgBoxUtils.parseIntOrDefault(pageOperate, 1);

        } else {
            // Without the key Bundle.getInt returns 0, which does not start the replace flow.
            this.pageOperateType = args.getInt("pageOperate");
        }

        String fixedRatio = args.getString("fixedRatio");
        this.fixedRatio = fixedRatio != null ? fixedRatio : "";
        boolean fromBridge = args.getBoolean("fromBridge");
        // fromBridge is read from a string extra in both encodings.
        this.fromBridge = NgBoxUtils.parseBooleanValue(args.getString("fromBridge"));

        DishIconPreviewVO dishIconPreviewVO = this.dishIconPreviewVO;
        this.name = args.getString("name");
        dishIconPreviewVO.setUrl(args.getString("imageUrl"));
        this.editPermission = fromMRN
                ? "true".equals(args.getString("editPermission"))
                : args.getBoolean("editPermission");

        String title = args.getString("title");
        String desc = args.getString("desc");
        // A missing flag counts as shown; any value other than "true" turns it off.
        boolean showTitle = args.getString("showTitle") == null ||
                "true".equals(args.getString("showTitle"));
        boolean showDesc = args.getString("showDesc") == null ||
                "true".equals(args.getString("showDesc"));

        // Configures the shared picker singleton before any replace flow can run.
        initImagePickerArg(title, desc, showTitle, showDesc);
        // MRN callers pass the list as JSON, decoded with a Gson TypeToken; others pass a
        // parcelable list.
        dishIconPreviewVO.setMultimedias(
                        fromMRN ?
                                (ArrayList) GsonUtils.fromJson(args.getString("multimedias"),
                                        new TypeToken<ArrayList<MultimediaTO>>() {
                                        }.getType()) :
                                args.getParcelableArrayList("multimedias")
        );
        // If the bean has no ImageBean yet it gets one holding the argument's image URL, so
        // confirming without a replacement returns the existing image.
        if (this.dishIconPreviewCompleteBean.getImageBean() == null) {
            ImageBean imageBean = new ImageBean();
            imageBean.url = this.dishIconPreviewVO.getUrl();
            this.dishIconPreviewCompleteBean.setImageBean(imageBean);
        }
        this.dishIconPreviewCompleteBean.setMultimedias(this.dishIconPreviewVO.getMultimedias());
    }

    /**
     * When more than one multimedia entry is already supplied, no request is made. Otherwise it
     * observes the preview LiveData with this fragment as lifecycle owner and then requests it: a
     * non-null answer replaces the multimedia lists in both objects, and a null answer closes the
     * page.
     */
    private final void initData() {
        if (!ListUtils.isEmpty(this.dishIconPreviewVO.getMultimedias())) {
            if (this.dishIconPreviewVO.getMultimedias().size() > 1) {
                return;
            }
        }
        getViewModel().getPreviewLiveData().observe(this, success -> {
            if (success != null) {
                dishIconPreviewVO.setMultimedias(success.getMultimedias());
                dishIconPreviewCompleteBean.setMultimedias(dishIconPreviewVO.getMultimedias());
            } else {
                finishPage();
            }
        });

        IconPreviewV2ViewModel viewModel = getViewModel();
        String url4_3 = this.dishIconPreviewVO.getUrl4_3();
        // The request is keyed by the view object's 4:3 URL.
        viewModel.requestIconPreview(url4_3);
    }

    /**
     * Wires the controls: back and cancel finish with no code, confirm finishes with code 2, and
     * delete asks first, then finishes with code 4.
     */
    private final void initView() {
        setTitleBarVisibility(false);
        if (this.mBinding != null) {
            TextView priceText = this.mBinding.tvTitle;
            if (priceText != null) {
                // The title embeds the name when it is non-empty and uses the generic text
                // otherwise.
                priceText.setText(StringUtils2.isNotEmpty(this.name) ?
                        String.format("查看%s分类图片", name) :
                        "查看分类图片");
            }
        }
        if (this.mBinding != null) {
            ImageView iconImage = this.mBinding.ivBack;
            if (iconImage != null) {
                iconImage.setOnClickListener(view -> {
                    finishPage();
                });
            }
        }
        if (this.mBinding != null) {
            TextView titleText = this.mBinding.tvDelete;
            if (titleText != null) {
                titleText.setOnClickListener(view -> {
                    deleteIcon();
                });
            }
        }
        if (this.mBinding != null) {
            TextView descriptionText = this.mBinding.tvReplace;
            if (descriptionText != null) {
                descriptionText.setOnClickListener(view -> {
                    replaceIcon();
                });
            }
        }
        if (this.mBinding != null) {
            TextView countText = this.mBinding.tvConfirm;
            if (countText != null) {
                countText.setOnClickListener(view -> {
                    finishPage(2);
                });
            }
        }
        if (this.mBinding != null) {
            TextView totalText = this.mBinding.tvCancel;
            if (totalText != null) {
                totalText.setOnClickListener(view -> {
                    finishPage();
                });
            }
        }

        // Screen width is stored before switchIcon because showImage uses it as the preview width.
        this.dishIconPreviewVO.setScreenWidth(ScreenUtils.getScreenWidth());
        // Visibility is computed from isReplaceImage, fromBridge and editPermission as they stand
        // at this point.
        refreshBtn();
        // 传入分辨率 显示分类商品图片
        switchIcon(switch (fixedRatio) {
            case "1:1" -> TYPE_1_1;
            case "16:9" -> TYPE_16_9;
            case "55:14" -> TYPE_55_14;
            // Any other ratio, including "4:3" and the empty string, is shown as TYPE_4_3.
            default -> TYPE_4_3;
        });
        // 操作类型 2 替换图片
        switchOperate();
    }

    /**
     * The confirmation message embeds the name. Confirming dismisses the dialog and finishes with
     * code 4; cancel only dismisses it.
     */
    private final void deleteIcon() {
        if (this.dialog == null) {
            this.dialog = ConfirmDialog2.builder()
                    .setParams("请确认是否删除“" + name + "”的图片？")
                    .setCancelText("取消")
                    .setConfirmText("删除")
                    .setCancelListener(dialog -> dialog.dismiss())
                    .setConfirmListener(dialog -> {
                        dialog.dismiss();
                        finishPage(4);
                    }).build(getContext());
        }
        ConfirmDialog2 confirmDialog2 = this.dialog;
        if (confirmDialog2 != null) {
            confirmDialog2.show();
        }
    }

    /**
     * Picks the crop size from fixedRatio, with width fixed at 1080 except for 55:14. For example
     * "16:9" gives 1080x608 (1080*9/16 = 607.5, rounded up), and "55:14" gives 1100x280
     * (1100/55*14 = 280). Any unlisted ratio uses 1080x1080.
     */
    private final void replaceIcon() {
        String title;
        int height = 0;
        int width;
        switch (this.fixedRatio) {
            case "55:14":
                width = 1100;
                height = 280;
                title = "裁剪比例55:14";
                break;
            case "16:9":
                width = 1080;
                title = "裁剪比例16:9";
                height = 608;
                break;
            case "4:3":
                width = 1080;
                title = "裁剪比例4:3";
                height = 810;
                break;
            default:
                width = 1080;
                height = 1080;
                title = "裁剪比例1:1";
                break;
        }
        // A null bean leaves the page unchanged.
        DishIconHelper.Companion.getInstance().selectBanner(this, this.name, width, height, false, title, bean -> {
            if (bean != null) {
                this.isReplaceImage = true;
                // A GIF is not cropped: both multimedia entries point at the same URL and the page
                // finishes at once with code 2.
                if (StringUtils2.isGif(bean.url)) {
                    String url = bean.url;
                    ArrayList<MultimediaTO> multimedias = assembleMultimediaTOES(url);
                    this.dishIconPreviewCompleteBean.setImageBean(bean);
                    this.dishIconPreviewCompleteBean.setMultimedias(multimedias);
                    this.dishIconPreviewVO.setMultimedias(multimedias);
                    finishPage(2);
                } else {
                    String url = bean.url;
                    // Passed as a String, so clipAndUpload takes the DishIconHelper clip path
                    // rather than the Uri path.
                    clipAndUpload(url);
                }
            }
        });
    }

    /**
     * Title and subtitle are set on the shared picker only when non-null, so otherwise earlier
     * values remain; the two flags are always set.
     */
    public final void initImagePickerArg(@Nullable String title, @Nullable String subtitle, boolean showBack, boolean isLoading) {
        if (title != null) {
            ImagePickerImpl.getInstance().setTitle(title);
        }

        if(subtitle != null) {
            ImagePickerImpl.getInstance().setSubtitle(subtitle);
        }
        ImagePickerImpl.getInstance().setShowBack(showBack);
        ImagePickerImpl.getInstance().setLoading(isLoading);
    }

    /**
     * Second upload of the Uri path: once the original is uploaded it becomes the completion
     * ImageBean. The list becomes [clip, original], with the original tagged as the banner origin
     * type, and the page finishes with code 2.
     */
    private final void uploadOriginalImg(Uri originUri, MultimediaTO originTo) {
        ImageUploadHelper imageUploadHelper = ImageUploadHelper.INSTANCE;
        ImageCallback imageCallback = imageBean -> {
            this.dishIconPreviewCompleteBean.setImageBean(imageBean);
            MultimediaTO[] multimediaTOArr = new MultimediaTO[2];
            multimediaTOArr[0] = originTo;
            MultimediaTO multimediaTO = new MultimediaTO();
            multimediaTO.setFileUrl(imageBean.url);
            multimediaTO.setContentType(DishIconPreviewTO.Companion.getBannerOriginType());
            multimediaTOArr[1] = multimediaTO;
            this.dishIconPreviewCompleteBean.setMultimedias(new ArrayList<>(Arrays.asList(multimediaTOArr)));
            finishPage(2);
        };
        Context context = getContext();
        imageUploadHelper.uploadImages(originUri, imageCallback, context);
    }

    /**
     * Accepts a Uri (from onActivityResult) or a String URL (from the picker callback); any other
     * type does nothing. The crop table matches replaceIcon, so "4:3" gives 1080x810 (1080*3/4).
     */
    private final void clipAndUpload(Object image) {
        int height;
        int width;
        String title;
        switch (this.fixedRatio) {
            case "4:3":
                title = "裁剪比例4:3";
                width = 1080;
                height = 810;
                break;
            case "16:9":
                title = "裁剪比例16:9";
                width = 1080;
                height = 608;
                break;
            case "1:1":
                title = "裁剪比例1:1";
                width = 1080;
                height = 1080;
                break;
            case "55:14":
                title = "裁剪比例55:14";
                width = 1100;
                height = 280;
                break;
            default:
                title = "裁剪比例1:1";
                width = 1080;
                height = 1080;
                break;
        }
        if (image instanceof Uri) {
            // The edit runs on the io scheduler and delivers its result on the main thread.
            io.reactivex.Observable subscribe = ImagePickerImpl.getInstance().getMenu().editImage(new ImageItem((Uri) image), PickImageHelper.createParams(width, height, title)).observeOn(Schedulers3.mainThread()).subscribeOn(Schedulers2.io());
            // 先上传裁剪图，再上传原图
            Function1 onClipped = (Function1<ImageItem, Unit>) imageItem -> {
                ImageUploadHelper imageUploadHelper = ImageUploadHelper.INSTANCE;
                // The clipped file is uploaded first; its URL, tagged as the clip type, goes with
                // the original Uri to uploadOriginalImg.
                Uri clipUri = imageItem.getClipUri();
                ImageCallback imageCallback = imageBean -> {
                    MultimediaTO multimediaTO = new MultimediaTO();
                    multimediaTO.setFileUrl(imageBean.url);
                    multimediaTO.setContentType(DishIconPreviewTO.Companion.getBannerClipType());
                    uploadOriginalImg((Uri) image, multimediaTO);
                };
                // requireContext throws IllegalStateException if the fragment has been detached by
                // the time the crop completes.
                Context context = requireContext();
                imageUploadHelper.uploadImages(clipUri, imageCallback, context);
                return Unit.INSTANCE;
            };
            Consumer onNext = item -> onClipped.invoke(item);
            // A failed edit ends the flow with no result, and the page stays open.
            Function1 onError = (Function1<Throwable, Unit>) throwable -> Unit.INSTANCE;
            subscribe.subscribe(onNext, item -> onError.invoke(item));
        } else {
            if (image instanceof String) {
                // DishIconHelper performs the crop and returns an ImageBean; its url is parsed as
                // a Uri and uploaded.
                DishIconHelper.Companion.getInstance().toClipFromDishIconPreview(requireContext(), (String) image, width, height, title, new DishIconHelper.ClipCallback() {
                    @Override
                    public void onImageReady(@NotNull ImageBean imageBean) {
                        ImageUploadHelper imageUploadHelper = ImageUploadHelper.INSTANCE;
                        Uri uri = Uri.parse(imageBean.url);
                        BannerPreviewFragment bannerPreviewFragment = BannerPreviewFragment.this;
                        ImageCallback imageCallback = imageBean2 -> {
                            // Unlike the Uri path, the original URL is not re-uploaded. It becomes
                            // the ImageBean as given, and the list is [uploaded clip with content
                            // type 220, original string with content type 210].
                            bannerPreviewFragment.dishIconPreviewCompleteBean.setImageBean(new ImageBean((String) image));
                            DishIconPreviewCompleteBean dishIconPreviewCompleteBean = bannerPreviewFragment.dishIconPreviewCompleteBean;
                            MultimediaTO[] multimediaTOArr2 = new MultimediaTO[2];
                            MultimediaTO multimediaTO = new MultimediaTO();
                            multimediaTO.setFileUrl(imageBean2.url);
                            multimediaTO.setContentType(220);
                            multimediaTOArr2[0] = multimediaTO;
                            MultimediaTO multimediaTO2 = new MultimediaTO();
                            multimediaTO2.setFileUrl((String) image);
                            multimediaTO2.setContentType(210);
                            multimediaTOArr2[1] = multimediaTO2;
                            dishIconPreviewCompleteBean.setMultimedias(new ArrayList<>(Arrays.asList(multimediaTOArr2)));
                            bannerPreviewFragment.finishPage(2);
                        };
                        Context context = BannerPreviewFragment.this.requireContext();
                        imageUploadHelper.uploadImages(uri, imageCallback, context);
                    }
                });
            }
        }
    }

    /**
     * Each exit path calls traceEndFragmentV4, pairing it with the start call at the top.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 is handled, and only with Activity.RESULT_OK and a
        // non-null intent.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            // The picked image arrives as a Uri under img_uri and takes the Uri branch of
            // clipAndUpload.
            Uri it = extras.getParcelable("img_uri");
            if (it == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            clipAndUpload(it);
        }
        ActivityResultTracker.traceEndFragmentV4();
    }

    /**
     * Each case reads the screen width plus a ratio-specific height and URL from the view object
     * and passes them to showImage; unknown codes use the 4:3 values.
     */
    private final void switchIcon(int i) {
        switch (i) {
            case TYPE_1_1:
                int screenWidth1 = this.dishIconPreviewVO.getScreenWidth();
                int height1_1 = this.dishIconPreviewVO.getHeight1_1();
                String url1_1 = this.dishIconPreviewVO.getUrl1_1();
                showImage(screenWidth1, height1_1, url1_1, TYPE_1_1);
                break;
            case TYPE_16_9:
                int screenWidth2 = this.dishIconPreviewVO.getScreenWidth();
                int height16_9 = this.dishIconPreviewVO.getHeight16_9();
                String url16_9 = this.dishIconPreviewVO.getUrl16_9();
                showImage(screenWidth2, height16_9, url16_9, TYPE_16_9);
                break;
            case TYPE_ORIGINAL:
                int screenWidth3 = this.dishIconPreviewVO.getScreenWidth();
                int heightOriginal = this.dishIconPreviewVO.getHeightOriginal();
                String urlOriginal = this.dishIconPreviewVO.getUrlOriginal();
                showImage(screenWidth3, heightOriginal, urlOriginal, TYPE_ORIGINAL);
                break;
            case TYPE_55_14:
                int screenWidth4 = this.dishIconPreviewVO.getScreenWidth();
                int height55_14 = this.dishIconPreviewVO.getHeight55_14();
                String urlOriginal4 = this.dishIconPreviewVO.getUrlOriginal();
                showImage(screenWidth4, height55_14, urlOriginal4, TYPE_ORIGINAL);
                break;
            default:
                int screenWidth = this.dishIconPreviewVO.getScreenWidth();
                int height4_3 = this.dishIconPreviewVO.getHeight4_3();
                String url4_3 = this.dishIconPreviewVO.getUrl4_3();
                showImage(screenWidth, height4_3, url4_3, TYPE_4_3);
                break;
        }
    }

    private final void switchOperate() {
        if (this.pageOperateType == 2) {
            replaceIcon();
        }
    }

    private final void refreshBtn() {
        showSubEditContainer();
        showBottomContainer();
    }

    private final void showBottomContainer() {
        // With a replaced image the row follows editPermission alone; otherwise fromBridge must
        // also be true. For example, not replaced, fromBridge false and editPermission true gives
        // INVISIBLE.
        boolean z = this.isReplaceImage ? this.editPermission : this.fromBridge && this.editPermission;
        if (this.mBinding != null) {
            LinearLayout firstRow = this.mBinding.llBottomContainer;
            if (firstRow != null) {
                firstRow.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    private final void showSubEditContainer() {
        // The second row shows only for an editable, non-bridge page that has not yet been
        // replaced. In that case the subtitle is removed from layout.
        if (!this.isReplaceImage && !this.fromBridge && this.editPermission) {
            if (this.mBinding != null) {
                LinearLayout linearLayout = this.mBinding.llSubEditContainer;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
            if (this.mBinding != null) {
                TextView subtitleText = this.mBinding.tvReClip;
                if (subtitleText != null) {
                    subtitleText.setVisibility(View.GONE);
                }
            }
        } else {
            // INVISIBLE keeps the row's layout space, so the views below do not shift.
            if (this.mBinding != null) {
                LinearLayout linearLayout = this.mBinding.llSubEditContainer;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Resizes the preview to iconWidth x imageHeight, then loads the image. GIFs go through a
     * drawable target so they animate; other images are decoded as a bitmap scaled to the same
     * size and handed to PreviewBitmapTarget. The black placeholder shows while loading and on
     * error.
     */
    private final void showImage(int iconWidth, int imageHeight, String imgUrl, int type) {
        ImageView imageView;
        if (this.mBinding != null) {
            imageView = this.mBinding.ivPreview;
        } else {
            imageView = null;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = iconWidth;
        layoutParams.height = imageHeight;
        if (this.mBinding != null) {
            layoutParams.width = iconWidth;
            layoutParams.height = imageHeight;
            this.mBinding.ivPreview.setLayoutParams(layoutParams);
            // post queues the load on the view's message queue after the new layout params are
            // set.
            this.mBinding.ivPreview.post(() -> {
                // GIF detection looks at the view object's URL or first multimedia, not at imgUrl.
                if (isGifImage()) {
                    GlideDrawableImageViewTarget anim = new GlideDrawableImageViewTarget(this.mBinding.ivPreview);
                    BaseTarget request = Glide.with(getContext())
                            .load(imgUrl)
                            .placeholder(DrawableRes3.ng_image_loading_place_holder_black)
                            .into(anim);
                } else {
                    ImageView iconView = this.mBinding.ivPreview;
                    iconView.setImageResource(DrawableRes3.ng_image_loading_place_holder_black);
                    BaseTarget request = Glide.with(getContext())
                            .load(imgUrl)
                            .asBitmap()
                            .override(iconWidth, imageHeight)
                            .error(DrawableRes3.ng_image_loading_place_holder_black)
                            .into(new PreviewBitmapTarget(this.mBinding));
                }
            });
        }
    }

    /**
     * The extension comes from the view object's URL, or, when that is empty, from the first
     * multimedia file URL, and is lowercased before the comparison. For example ".../a.GIF" gives
     * "GIF", then "gif", then true. A URL with no extension that MimeTypeMap can read gives an
     * empty string and false.
     */
    private final boolean isGifImage() {
        String fileType = "";
        if (!TextUtils.isEmpty(this.dishIconPreviewVO.getUrl())) {
            fileType = MimeTypeMap.getFileExtensionFromUrl(this.dishIconPreviewVO.getUrl());
        } else if (!ListUtils.isEmpty(this.dishIconPreviewVO.getMultimedias())) {
            fileType = MimeTypeMap.getFileExtensionFromUrl(this.dishIconPreviewVO.getMultimedias().get(0).getFileUrl());
            if (!TextUtils.isEmpty(fileType)) {
                fileType = fileType.toLowerCase();
            }
        }
        if (!TextUtils.isEmpty(fileType)) {
            fileType = fileType.toLowerCase();
        }
        return "gif".equals(fileType);
    }

    /**
     * With a listener, the listener gets the type and the bean and is then cleared; the type is
     * not written into the bean. Without one, the type is stored in the bean, and the bean as JSON
     * under "result" becomes the RESULT_OK result, if an activity is attached. Either way the base
     * finishPage then closes the page.
     */
    public final void finishPage(int type) {
        if (this.operationListener != null) {
            OperationListener operationListener = this.operationListener;
            operationListener.onOperation(type, this.dishIconPreviewCompleteBean);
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
        super.finishPage();
    }

    /**
     * Used for GIFs: both entries share one URL, ordered origin first and clip second, the reverse
     * of the order the upload paths produce.
     */
    private final ArrayList<MultimediaTO> assembleMultimediaTOES(String imageUrl) {
        MultimediaTO[] multimediaTOArr = new MultimediaTO[2];
        MultimediaTO originTo = new MultimediaTO();
        originTo.setContentType(DishIconPreviewTO.Companion.getBannerOriginType());
        originTo.setFileUrl(imageUrl);
        multimediaTOArr[0] = originTo;
        MultimediaTO clipTo = new MultimediaTO();
        clipTo.setContentType(DishIconPreviewTO.Companion.getBannerClipType());
        clipTo.setFileUrl(imageUrl);
        multimediaTOArr[1] = clipTo;
        return new ArrayList<>(Arrays.asList(multimediaTOArr));
    }

    /**
     * Has no members; it is exposed only through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
