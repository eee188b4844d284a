package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.mainfeature.dish.view.utils.DishIconHelper;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the single form row (a DishFormModel, ng_dish_content_binder_item) of the dish params
 * pages. The row's clicks come back here through the binding's dishHandler and are passed on to
 * the listeners the page sets. The row binding is kept in {@link #binding} so the page can reach
 * its views (the barcode line after a scan).
 */
public class DishBinderAdapter extends ItemViewBinder<DishFormModel, DishBinderAdapter.ViewHolder> {

    /** Clicks of the row that open other pages: the title (dish select) and the category. */
    public interface Event {
        void onClick(View view);

        void onLongClick();
    }

    public interface DepartmentClickListener {
        void onClick();

        void onInheritClick();
    }

    public interface TaxRateClickListener {
        void onClick();

        void onInheritClick();
    }

    // Kept for the row's image picking (onImageClick/handleActivityResult), which this build does
    // not have yet: type is the page kind the callers pass (1 lunch box, 2 side).
    private final Context context;
    private final int type;
    private final Fragment host;

    public DishContentBinderItemBinding binding;

    private Event eventListener;
    private DepartmentClickListener departmentClickListener;
    private TaxRateClickListener taxRateClickListener;
    private Runnable scanClickListener;
    private Runnable otherPriceClickListener;
    private Runnable addDishListener;
    private Runnable optionChangedListener;

    // The picture line whose picking is under way (onImageClick), so the picture-matching page's
    // result (handleActivityResult) lands on the same row and line.
    private DishFormModel pendingImageItem;
    private NgImageDisplayLineView pendingImageView;

    public DishBinderAdapter(Context context, int type, Fragment host) {
        this.context = context;
        this.type = type;
        this.host = host;
    }

    public void setEventListener(Event eventListener) {
        this.eventListener = eventListener;
    }

    public void setDepartmentClickListener(DepartmentClickListener departmentClickListener) {
        this.departmentClickListener = departmentClickListener;
    }

    public void setTaxRateClickListener(TaxRateClickListener taxRateClickListener) {
        this.taxRateClickListener = taxRateClickListener;
    }

    public void setOnScanClickListener(Runnable scanClickListener) {
        this.scanClickListener = scanClickListener;
    }

    public void setOnOtherPriceClickListener(Runnable otherPriceClickListener) {
        this.otherPriceClickListener = otherPriceClickListener;
    }

    /** The lunch-box page's form of {@link #setEventListener}: the row's clicks go to its page. */
    public void setLinkDishListener(Event linkDishListener) {
        this.eventListener = linkDishListener;
    }

    /** The row title (the link-dish line): when set, it runs this instead of the event listener. */
    public void setOnAddDishListener(Runnable addDishListener) {
        this.addDishListener = addDishListener;
    }

    /** Runs after one of the row's switches (temp price, print kitchen, manual discount) was tapped. */
    public void setOnOptionChangedListener(Runnable optionChangedListener) {
        this.optionChangedListener = optionChangedListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        binding = DishContentBinderItemBinding.inflate(inflater, parent, false);
        // The department and tax rate includes are wired as on the dish edit page: the first line
        // of each picks the inherit mode, the second opens the selection page.
        binding.includeDepartment.departmentLine.setOnClickListener(view -> {
            if (departmentClickListener != null) {
                departmentClickListener.onInheritClick();
            }
        });
        binding.includeDepartment.settingLine.setOnClickListener(view -> {
            if (departmentClickListener != null) {
                departmentClickListener.onClick();
            }
        });
        binding.includeTaxRate.nameView.setOnClickListener(view -> {
            if (taxRateClickListener != null) {
                taxRateClickListener.onInheritClick();
            }
        });
        binding.includeTaxRate.rateView.setOnClickListener(view -> {
            if (taxRateClickListener != null) {
                taxRateClickListener.onClick();
            }
        });
        View.OnClickListener optionListener = view -> {
            if (optionChangedListener != null) {
                optionChangedListener.run();
            }
        };
        binding.tempPriceSwitch.setExtraClickListener(optionListener);
        binding.printKitchenSwitch.setExtraClickListener(optionListener);
        binding.manualDiscountSwitch.setExtraClickListener(optionListener);
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DishFormModel item) {
        holder.itemBinding.setDishItem(item);
        holder.itemBinding.setDishHandler(this);
        holder.itemBinding.executePendingBindings();
    }

    /** The row title: handed to the page's event listener. */
    public void onTitleClick(View view) {
        if (addDishListener != null) {
            addDishListener.run();
        } else if (eventListener != null) {
            eventListener.onClick(view);
        }
    }

    /** The category line: handed to the page's event listener. */
    public void onCategoryClick() {
        if (eventListener != null) {
            eventListener.onLongClick();
        }
    }

    public void onScanClick() {
        if (scanClickListener != null) {
            scanClickListener.run();
        }
    }

    public void onOtherPriceClick() {
        if (otherPriceClickListener != null) {
            otherPriceClickListener.run();
        }
    }

    /**
     * A picture line of the row (box or side): picks and uploads a picture, then shows it on the
     * line and keeps its url on the row.
     */
    public void onImageClick(DishFormModel item, NgImageDisplayLineView imageView) {
        pendingImageItem = item;
        pendingImageView = imageView;
        DishIconHelper.Companion.getInstance().selectDishIcon(host, item.getName(), "", "", bean -> {
            if (bean == null) {
                return;
            }
            if (StringUtils2.isNotEmpty(bean.url)) {
                item.setImgUrl(bean.url);
                imageView.setImage(bean.url);
            } else {
                ToastUtils.show(context.getString(StringRes3.ng_upload_fail));
            }
        });
    }

    /**
     * The page's activity result, handed on: the picture-matching page (request 1) returns the
     * chosen picture under "img_uri"; it is uploaded and set on the line that started the picking,
     * as onImageClick does with a picked one. pageType is the page kind its callers pass (2 lunch
     * box, 1 side); the pending line already tells which picture line it is.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, int pageType) {
        if (requestCode != 1 || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Uri imageUri = data.getExtras().getParcelable("img_uri");
        DishFormModel item = pendingImageItem;
        NgImageDisplayLineView imageView = pendingImageView;
        if (imageUri == null || item == null || imageView == null) {
            return;
        }
        ImageUploadHelper.INSTANCE.uploadImages(imageUri, bean -> {
            if (bean == null) {
                return;
            }
            if (StringUtils2.isNotEmpty(bean.url)) {
                item.setImgUrl(bean.url);
                imageView.setImage(bean.url);
            } else {
                ToastUtils.show(context.getString(StringRes3.ng_upload_fail));
            }
        }, context);
    }

    /** The barcode line's question mark: handed to the page's scan listener, as the scan icon is. */
    public void onBarcodeQuestionClick() {
        onScanClick();
    }

    /**
     * True while the store's version lacks other prices for this page kind (lunch box or side),
     * so the other price line shows its low-version tag.
     */
    public boolean isLowVersion() {
        return !VersionManager.getSharedInstance().hasValidUrl(multiPriceSwitch());
    }

    /** The low-version tag of the other price line: opens the version notice for this page kind. */
    public void onLowVersionTagClick() {
        VersionManager.getSharedInstance().checkAndNotify((BaseView) host, multiPriceSwitch());
    }

    private StoreFeatureSwitch multiPriceSwitch() {
        return type == 1 ? StoreFeatureSwitch.DISH_LUNCH_BOX_MULTI_PRICE : StoreFeatureSwitch.DISH_SIDE_MULTI_PRICE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final DishContentBinderItemBinding itemBinding;

        ViewHolder(DishContentBinderItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
