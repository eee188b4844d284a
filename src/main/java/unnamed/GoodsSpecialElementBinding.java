/*
 * Binds one special-price rule row: it pushes a GoodsSpecialElementRuleTO, two extension-info maps
 * and a SpecialRuleAdapter into the inherited views, and copies edits of the input field back into
 * the rule. Each setter stores its value, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and refreshes only the
 * views whose inputs changed. Bits 1, 2, 4 and 8 come from the setters and 16 from invalidateAll;
 * higher bits are set inside executeBindings to pick which rule getters run.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsSpecialElementRuleTO;

import java.util.HashMap;

public class GoodsSpecialElementBinding extends GoodsSpecialRuleItemBinding {
    /**
     * Listener attached to inputView in executeBindings; it writes the typed text into the current
     * specialRule as its discount price, and does nothing while specialRule is null.
     */
    private ChangeListener discountPriceListener;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    private final TextView typeView;
    /**
     * Bit set of inputs changed since the last executeBindings, guarded by this object's lock; the
     * -1 start is overwritten with 16 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ng_ll_dish_name, 7);
        sViewsWithIds.put(R.id.ng_goods_special_delete, 8);
    }

    public GoodsSpecialElementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private GoodsSpecialElementBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 is the root and slot 2 the type label; the remaining slots become the superclass
        // view fields.
        super(component, root, 0, (ImageView) bindings[8], (LinearLayout) bindings[7], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[1], (EditText) bindings[6], (TextView) bindings[4]);
        this.discountPriceListener = new ChangeListener() {
            @Override
            public void onChange() {
                String priceString = TextViewBindingAdapter.getTextString(GoodsSpecialElementBinding.this.inputView);
                GoodsSpecialElementRuleTO ruleTO = GoodsSpecialElementBinding.this.specialRule;
                boolean ruleTOJavaLangObjectNull = ruleTO != null;
                if (ruleTOJavaLangObjectNull != false) {
                    ruleTO.setGoodsDiscountPrice(priceString);
                }

            }
        };
        this.rootView = (RelativeLayout) bindings[0];
        // Clearing each tag removes the binding markers left by inflation before setRootTag links
        // the root to this binding.
        this.rootView.setTag((Object) null);
        this.typeView = (TextView) bindings[2];
        this.typeView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.priceView.setTag((Object) null);
        this.inputView.setTag((Object) null);
        this.hintView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: bit 16 is in every mask tested in executeBindings, so it
            // alone forces every branch, including the watcher hookup that only bit 16 triggers.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public void setItem(@Nullable SpecialRuleAdapter item) {
        this.item = item;
        synchronized (this) {
            // Bit 4 appears only in mask 31, so a new item refreshes the title text and
            // visibility.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setExtensionInfos(@Nullable HashMap<Long, DishExtensionInfoTO> extensionInfos) {
        // The map lands in selectedExtensionInfos, which executeBindings reads as its local
        // extensionInfos; bit 1 drives the type label and the name/price branch (masks 19 and 27).
        this.selectedExtensionInfos = extensionInfos;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.extensionInfos);
        super.requestRebind();
    }

    @Override
    public void setSelectedExtensionInfos(@Nullable HashMap<Long, DishExtensionInfoTO> selectedExtensionInfos) {
        // The map lands in extensionInfos, read as extensionInfos1 in executeBindings; bit 8
        // drives the hint and the name/price branch (masks 26 and 27).
        this.extensionInfos = selectedExtensionInfos;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.selectedExtensionInfos);
        super.requestRebind();
    }

    @Override
    public void setSpecialRule(@Nullable GoodsSpecialElementRuleTO specialRule) {
        this.specialRule = specialRule;
        synchronized (this) {
            // Bit 2 is in every rule-dependent mask, e.g. flags 2 make 2&18, 2&19, 2&26 and 2&27
            // all non-zero, so a new rule refreshes every rule-derived view.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.specialRule);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports every field change as unhandled, so no dirty bit is set from here; updates come
        // only through the setters and invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means setters that run during binding mark bits for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HashMap<Long, DishExtensionInfoTO> extensionInfos = this.selectedExtensionInfos;
        GoodsSpecialElementRuleTO specialRule = this.specialRule;
        String goodsName = null;
        String goodsPriceDiscountPrice = null;
        HashMap<Long, DishExtensionInfoTO> extensionInfos1 = this.extensionInfos;
        String goodsPrice = null;
        String discountGoodsPriceString = null;
        int commoditySpecialHintStatus = 0;
        int type = 0;
        boolean sell = false;
        boolean comboIdHasValue = false;
        SpecialRuleAdapter item = this.item;
        String formatRuleText = null;
        String specialHintText = null;
        int visibility = 0;
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 19L) != 0L) {
                if (specialRule != null) {
                    // sell stays false when there is no rule, which hides the type label.
                    sell = specialRule.getGoodsTypeVisibility(extensionInfos);
                }

                if ((dirtyFlags & 19L) != 0L) {
                    if (sell) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE.
                type = sell ? 0 : 8;
            }

            if ((dirtyFlags & 18L) != 0L && specialRule != null) {
                goodsPriceDiscountPrice = specialRule.getGoodsDiscountPrice();
            }

            if ((dirtyFlags & 26L) != 0L) {
                Long skuId = null;
                if (specialRule != null) {
                    skuId = specialRule.getSkuId();
                }

                // A null sku id becomes 0 before both hint lookups.
                long skuIdCtl = NumberUtils.toLong(skuId, 0L);
                specialHintText = DishStatusUtils.getSpecialHint(skuIdCtl, extensionInfos1);
                boolean commoditySpecialHintStatusBool = DishStatusUtils.isSpecialHintVisible(skuIdCtl, extensionInfos1);
                if ((dirtyFlags & 26L) != 0L) {
                    if (commoditySpecialHintStatusBool) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }
                commoditySpecialHintStatus = commoditySpecialHintStatusBool ? 0 : 8;
            }

            if ((dirtyFlags & 27L) != 0L) {
                Long comboId = null;
                if (specialRule != null) {
                    comboId = specialRule.getComboId();
                }

                // comboIdHasValue is true when the rule or its combo id is null; that case adds
                // bits 64 and 4096 for the plain goods price and name, otherwise 32 and 2048 for
                // the combo ones.
                comboIdHasValue = comboId == null;
                if ((dirtyFlags & 27L) != 0L) {
                    if (comboIdHasValue) {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 32L;
                        dirtyFlags |= 2048L;
                    }
                }
            }

            // Title text and visibility come from the adapter on any dirty bit; with no item they
            // stay null and 0 (visible).
            if (item != null) {
                formatRuleText = item.formatRuleText(specialRule, extensionInfos1, extensionInfos);
                visibility = item.getVisibility(specialRule, extensionInfos1, extensionInfos);
            }
        }

        // The derived bits decide which getters run, so only the branch matching the combo id is
        // evaluated.
        if ((dirtyFlags & 32L) != 0L && specialRule != null) {
            discountGoodsPriceString = specialRule.getComboGoodsPrice(extensionInfos);
        }

        if ((dirtyFlags & 64L) != 0L && specialRule != null) {
            goodsPrice = specialRule.getGoodsPrice(extensionInfos1);
        }

        if ((dirtyFlags & 4096L) != 0L && specialRule != null) {
            goodsName = specialRule.getGoodsName(extensionInfos1);
        }

        String comboGoodsName = null;
        if ((dirtyFlags & 2048L) != 0L && specialRule != null) {
            comboGoodsName = specialRule.getComboGoodsName(extensionInfos);
        }

        // Example: comboId 5 sets 32 and 2048, so the subtitle shows getComboGoodsPrice and the
        // price view getComboGoodsName; with no combo id they show getGoodsPrice and getGoodsName.
        if ((dirtyFlags & 27L) != 0L) {
            if (comboIdHasValue) {
                discountGoodsPriceString = goodsPrice;
            }

            if (!comboIdHasValue) {
                goodsName = comboGoodsName;
            }
        } else {
            discountGoodsPriceString = null;
            goodsName = null;
        }

        if ((dirtyFlags & 19L) != 0L) {
            this.typeView.setVisibility(type);
        }

        if ((dirtyFlags & 31L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, formatRuleText);
            this.titleView.setVisibility(visibility);
        }

        if ((dirtyFlags & 27L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, discountGoodsPriceString);
            TextViewBindingAdapter.setText(this.priceView, goodsName);
        }

        if ((dirtyFlags & 18L) != 0L) {
            TextViewBindingAdapter.setText(this.inputView, goodsPriceDiscountPrice);
        }

        // The watcher is attached only on passes that include bit 16; setter-driven passes leave
        // the existing listener in place.
        if ((dirtyFlags & 16L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputView, null, null, null, this.discountPriceListener);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.hintView, specialHintText);
            this.hintView.setVisibility(commoditySpecialHintStatus);
        }

    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((SpecialRuleAdapter) variable);
        } else if (BR.extensionInfos == variableId) {
            setExtensionInfos((HashMap<Long, DishExtensionInfoTO>) variable);
        } else if (BR.selectedExtensionInfos == variableId) {
            setSelectedExtensionInfos((HashMap<Long, DishExtensionInfoTO>) variable);
        } else if (BR.specialRule == variableId) {
            setSpecialRule((GoodsSpecialElementRuleTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
