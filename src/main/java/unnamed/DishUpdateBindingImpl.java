/*
 * Binds a dish add or edit form to a DishUpdateViewModel, a DishUpdateCallback and an enabledFlag.
 * It maps the inflated layout's 78 view slots and pushes the current DishSpuWrapper and the view
 * model's LiveData flags into line, edit and switch views. User edits flow back the other way
 * through the ChangeListener fields. The three setters and the LiveData observers OR bits into the
 * shared mDirtyFlags under a lock and request a rebind; executeBindings then snapshots and clears
 * those bits, recomputes only the values whose inputs changed, and applies them. onItemClick
 * routes the 28 click and text-limit ids to the callback or to DishUpdateLogger. A lifecycle owner
 * must be set for LiveData changes to reach the binding at all.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import com.sankuai.ngboss.R;
import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.association.DishAssocitionView;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateCallback;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateLogger;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.edit.NgMemoEditText;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import com.sankuai.ngboss.ui.line.NgSingleLineNumView;
import com.sankuai.ngboss.ui.scroll.NgScrollView;
import android.arch.lifecycle.LifecycleOwner;

/**
 * The superclass DishAddFragmentBinding receives the named views from the constructor and holds
 * the dishUpdateViewModel, dishUpdateCallback and enabledFlag fields that this class assigns and
 * reads. Implementing ItemClickCallback lets every ClickListenerAdapter built in the constructor
 * call back into onItemClick. Raw LiveData values are cast to DishSpuWrapper, Boolean and String
 * throughout, and those unchecked casts are what the suppression covers.
 */
@SuppressWarnings("unchecked")
public class DishUpdateBindingImpl extends DishAddFragmentBinding implements ClickListenerAdapter.ItemClickCallback {

    /**
     * Include table handed to mapBindings. For each host slot it gives the include tag names, the
     * slots their nested bindings land in, and their layout resources.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for views that have an id but no binding tag. mapBindings uses it to find
     * those views under the root and to store each one at the slot given here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // One slot per view index, 78 in all (0 to 77), matching the count passed to mapBindings
        // in the constructor. Only indices 9 and 25 host included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(78);
        // The spec-title include sits inside the view at slot 9, which becomes mboundView9. Its
        // nested binding is stored at slot 58, and the constructor casts that slot to TextBinding
        // and passes it on as specTitleInclude.
        sIncludes.setIncludes(9, new String[]{"ng_dish_add_spec_title"}, new int[]{58}, new int[]{LayoutRes4.ng_dish_add_spec_title});
        // Slot 25, later departmentTaxContainer, hosts two includes whose bindings land at 59 and
        // 60. The constructor casts those slots to BaseDepartmentBinding and
        // TaxRateDetailBinding2. The name, slot and layout arrays are parallel, so all three must
        // keep the same order.
        sIncludes.setIncludes(25, new String[]{"ng_base_department", "ng_base_tax_rate_item"}, new int[]{59, 60}, new int[]{LayoutRes4.ng_base_department, LayoutRes4.ng_base_tax_rate_item});
        // Views that have an id but no binding expression. They are looked up by id and placed at
        // indices 61 to 77. The constructor reads those same indices, so changing one number here
        // means changing the matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_scroll, 61);
        sViewsWithIds.put(ViewIds8.dish_name_divide, 62);
        sViewsWithIds.put(ViewIds8.category_divide, 63);
        sViewsWithIds.put(ViewIds8.ng_spec_setting_rl, 64);
        sViewsWithIds.put(ViewIds8.spec_rv, 65);
        sViewsWithIds.put(ViewIds8.price_divide, 66);
        sViewsWithIds.put(ViewIds8.vipPrice_divide, 67);
        sViewsWithIds.put(ViewIds8.print_divide, 68);
        sViewsWithIds.put(ViewIds8.box_select_divide, 69);
        sViewsWithIds.put(ViewIds8.barcode_divide, 70);
        sViewsWithIds.put(ViewIds8.limit_min_divide, 71);
        sViewsWithIds.put(ViewIds8.tax_rate_divide, 72);
        sViewsWithIds.put(ViewIds8.ng_ll_dish_operation, 73);
        sViewsWithIds.put(ViewIds8.save_add, 74);
        sViewsWithIds.put(ViewIds8.save_edit, 75);
        sViewsWithIds.put(ViewIds8.ng_dish_association, 76);
        // This is the only entry whose id comes from R.id rather than ViewIds8. The constructor
        // casts slot 77 to NGSwitchLineView.
        sViewsWithIds.put(R.id.dish_extra_switch, 77);
    }

    // inverse binding listeners: write edited values back into the view model
    private ChangeListener countChangeListener = new ChangeListener() {
        // Fires when the box-count stepper changes value; it is attached through setOnValueChange
        // during a full rebind. It walks view model, then dishData, then the current dish, and
        // drops the edit silently when any of them is null. For example, an edit made before
        // setDishUpdateViewModel has run is lost. Every listener below uses the same null chain.
        @Override
        public void onChange() {
            // readNumber supplies the stepper's current value. The stepper's bounds are set to 1
            // and 99 during a full rebind.
            int number = NgSingleLineNumView.readNumber(boxCountLine);
            // The view model is read from the outer binding at event time, not captured when the
            // listener is created. After setDishUpdateViewModel, later edits therefore go to the
            // new model with no need to reattach the listener.
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    // dishData is raw LiveData, so its value is cast. A value that is not a
                    // DishSpuWrapper would throw ClassCastException here.
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setDefaultRelationBoxCount(number);
                    }
                }
            }
        }
    };
    /**
     * Text watcher on estimatedCostEdit. It copies the text, unparsed, into the dish's default
     * cost price text. It is attached during a full rebind, so it exists before any dish is shown,
     * and edits typed while no dish is loaded are discarded by the null chain.
     */
    private ChangeListener estimatedCostChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(estimatedCostEdit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setDefaultCostPriceText(text);
                    }
                }
            }
        }
    };
    /**
     * Watches detailDescriptionEdit, an NgMemoEditText, through the standard
     * TextViewBindingAdapter text watcher. It stores the full text as the dish's detail memo.
     */
    private ChangeListener descriptionChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(detailDescriptionEdit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setDetailMemo(text);
                    }
                }
            }
        }
    };
    /**
     * Watches deltaAmountEdit and passes the raw text to setDeltaAmount. The field is hidden while
     * weightEnabled is true, but the watcher stays attached the whole time.
     */
    private ChangeListener dailySalesChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(deltaAmountEdit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setDeltaAmount(text);
                    }
                }
            }
        }
    };
    /**
     * Watches minAmountEdit, which is marked necessary during setup, and passes its raw text to
     * setMinAmount.
     */
    private ChangeListener saleQuantityChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(minAmountEdit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setMinAmount(text);
                    }
                }
            }
        }
    };
    /**
     * Click listener on the batch-print switch mboundView18. Unlike most listeners, it sets the
     * view model's printEnabled LiveData instead of a dish field. setValue notifies the observer
     * registered at slot 8, onChangeDishUpdateViewModelPrintEnabled sets bit 0x100, and the rebind
     * that follows re-applies the switch state and the print-line visibility.
     */
    private ChangeListener batchPrintChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            // readChecked gives the switch state after the click.
            boolean batchPrint = NGSwitchLineView.readChecked(mboundView18);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                MutableLiveData<Boolean> printEnabled = dishUpdateViewModel.printEnabled;
                if (printEnabled != null) {
                    DishBindingAdapter.boxBoolean(batchPrint);
                    // Example: switching on stores TRUE, and the next executeBindings computes
                    // printVisibility 0 (VISIBLE), so mboundView19 and printLine appear; switching
                    // off gives 8 (GONE) and hides both. setValue is the main-thread LiveData
                    // setter, which matches click listeners running on the main thread.
                    printEnabled.setValue(DishBindingAdapter.boxBoolean(batchPrint));
                }
            }
        }
    };
    /**
     * Watches the alias field mboundView32, which has max length 200 and an emoji limit set during
     * setup, and passes its text to setAliasName. The field is refilled from getAliasNameOrEmpty
     * whenever dish data is re-applied.
     */
    private ChangeListener aliasChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(mboundView32);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setAliasName(text);
                    }
                }
            }
        }
    };
    /**
     * Switch listener on mboundView47. It writes the checked state into the dish's only-combo flag
     * directly and sets no view model LiveData. Its disabled state comes from the only-combo
     * permission under the dish-data mask.
     */
    private ChangeListener onlyComboChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            boolean onlyCombo = NGSwitchLineView.readChecked(mboundView47);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setOnlyCombo(onlyCombo);
                    }
                }
            }
        }
    };
    /**
     * Watches descriptionEdit, not any pinyin field, and stores its text through setMemo. The
     * pinyin letter code has its own listener just below.
     */
    private ChangeListener pinyinDescriptionChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(descriptionEdit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setMemo(text);
                    }
                }
            }
        }
    };
    /**
     * Watches letterCodeEdit and stores its text as the dish's letter mnemonic code. Its
     * text-limit hook, id 15, only logs.
     */
    private ChangeListener pinyinCodeChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(letterCodeEdit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setLetterMnemonicCode(text);
                    }
                }
            }
        }
    };
    /**
     * Watches numCodeEdit, whose max length is 5 from setup, and stores its text as the numeric
     * mnemonic code.
     */
    private ChangeListener numericCodeChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(numCodeEdit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setNumMnemonicCode(text);
                    }
                }
            }
        }
    };
    /**
     * Watches barcodeEdit, max length 30, and stores its text as the default barcode. barcodeEdit
     * is hidden in multi-spec mode, so this path only receives typing while the dish is
     * single-spec.
     */
    private ChangeListener barCodeChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(barcodeEdit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setDefaultBarcode(text);
                    }
                }
            }
        }
    };
    /**
     * Watches nameEdit, not a memo field, and writes the dish name through setName. nameEdit is
     * the required name field, with max length 200 and an emoji limit.
     */
    private ChangeListener memo1ChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(nameEdit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setName(text);
                    }
                }
            }
        }
    };
    /**
     * Switch listener on manualDiscountSwitch. It writes the checked state into the dish's
     * manual-discount flag.
     */
    private ChangeListener manualDiscountChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            boolean manualDiscount = NGSwitchLineView.readChecked(manualDiscountSwitch);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setManualDiscount(manualDiscount);
                    }
                }
            }
        }
    };
    /**
     * Listener on weighSwitch despite its name; it sets the view model's weightEnabled. The
     * observer at slot 2 sets bit 0x4. The rebind then re-applies the switch's checked state and
     * hides deltaAmountEdit and its divider when the value is true.
     */
    private ChangeListener duplicateDishChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            boolean weigh = NGSwitchLineView.readChecked(weighSwitch);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                MutableLiveData<Boolean> weightEnabled = dishUpdateViewModel.weightEnabled;
                if (weightEnabled != null) {
                    DishBindingAdapter.boxBoolean(weigh);
                    weightEnabled.setValue(DishBindingAdapter.boxBoolean(weigh));
                }
            }
        }
    };
    /**
     * Listener on useBoxSwitch; it writes setDefaultUseBox on the dish. boxContainer's visibility
     * follows useBox, but it is recomputed only when bit 0x20, 0x1000 or 0x2000 is dirty.
     */
    private ChangeListener showInPosChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            boolean useBox = NGSwitchLineView.readChecked(useBoxSwitch);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setDefaultUseBox(useBox);
                    }
                }
            }
        }
    };
    /**
     * Listener on mobileDisplaySwitch. Both this switch and mobileDisplaySwitchAlt write the same
     * setDiancanDisplay flag; controlEnabled decides which of the two is visible.
     */
    private ChangeListener showInMobileChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            boolean showInMobile = NGSwitchLineView.readChecked(mobileDisplaySwitch);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setDiancanDisplay(showInMobile);
                    }
                }
            }
        }
    };
    /**
     * Listener on mobileDisplaySwitchAlt, the copy shown when controlEnabled is false or null. It
     * writes the same dish flag as the other mobile-display switch.
     */
    private ChangeListener showInMobileSwitchChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            boolean showInMobile = NGSwitchLineView.readChecked(mobileDisplaySwitchAlt);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setDiancanDisplay(showInMobile);
                    }
                }
            }
        }
    };
    /**
     * Listener on multiSpecSwitch; it sets the view model's multiSpecEnabled. The observer at slot
     * 0 sets bit 0x1. Example: turning it on shows mboundView7 and mboundView9, hides barcodeEdit,
     * singleSpecContainer and boxSection, and re-applies the switch state.
     */
    private ChangeListener multiSpecChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            boolean multiSpec = NGSwitchLineView.readChecked(multiSpecSwitch);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                MutableLiveData<Boolean> multiSpecEnabled = dishUpdateViewModel.multiSpecEnabled;
                if (multiSpecEnabled != null) {
                    DishBindingAdapter.boxBoolean(multiSpec);
                    multiSpecEnabled.setValue(DishBindingAdapter.boxBoolean(multiSpec));
                }
            }
        }
    };
    /**
     * Listener on priceChangeSwitch; it writes the dish's price-change-support flag. The switch is
     * disabled when the price-change permission is missing.
     */
    private ChangeListener cashierTempPriceChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            boolean cashierTempPrice = NGSwitchLineView.readChecked(priceChangeSwitch);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setPriceChangeSupport(cashierTempPrice);
                    }
                }
            }
        }
    };
    /**
     * Watches priceEdit and stores the text, unparsed, as the default price text. Its text-limit
     * hook, id 4, calls trackPriceLimit.
     */
    private ChangeListener priceChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(priceEdit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setDefaultPriceText(text);
                    }
                }
            }
        }
    };
    /**
     * Watches remark1Edit, max size 48, and stores its text through setRemark301.
     */
    private ChangeListener memo1TextChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(remark1Edit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setRemark301(text);
                    }
                }
            }
        }
    };
    /**
     * Watches remark2Edit, max size 48, and stores its text through setRemark302. Both remark
     * fields share one editable flag.
     */
    private ChangeListener memo2ChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(remark2Edit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setRemark302(text);
                    }
                }
            }
        }
    };
    /**
     * Watches shelfLifeEdit, max size 3, and stores the raw text through setShelfLifeDays. No
     * number parsing happens here.
     */
    private ChangeListener shelfLifeChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(shelfLifeEdit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setShelfLifeDays(text);
                    }
                }
            }
        }
    };
    /**
     * Watches memberPriceEdit and stores its text as the default member price text. Its
     * editability uses hasDefaultPermission, like the price field.
     */
    private ChangeListener memberPriceChangeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String text = NGSingleLineEditView.getTextFromView(memberPriceEdit);
            DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
            if (dishUpdateViewModel != null) {
                LiveData dishData = dishUpdateViewModel.dishData;
                if (dishData != null) {
                    DishSpuWrapper dish = (DishSpuWrapper) dishData.getValue();
                    if (dish != null) {
                        dish.setDefaultMemberPriceText(text);
                    }
                }
            }
        }
    };

    // Dirty bits: 0x1 multi spec, 0x2 tax rate include, 0x4 weight, 0x8 box charge type,
    // 0x10 control, 0x20 dish data, 0x40 other price, 0x80 spec title include, 0x100 print,
    // 0x200 department include, 0x400 callback, 0x800 enabled flag, 0x1000 view model, 0x2000 all
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * mboundView17 is the bottom partner of mboundView5. Both take their visibility from
     * enabledFlag: when the flag is true, slot 5 shows and slot 17 hides, and the reverse
     * otherwise.
     */
    @NonNull
    private final View mboundView17;
    /**
     * Batch-print switch. Its checked state follows printEnabled, and it is disabled when the
     * print-config permission is missing.
     */
    @NonNull
    private final NGSwitchLineView mboundView18;
    /**
     * Shown together with printLine only while printEnabled is true.
     */
    @NonNull
    private final View mboundView19;
    /**
     * Hidden (GONE) while the view model's boxChargeType is true.
     */
    @NonNull
    private final View mboundView31;
    /**
     * Alias edit field, read back by aliasChangeListener.
     */
    @NonNull
    private final NGSingleLineEditView mboundView32;
    /**
     * Only-combo switch, read back by onlyComboChangeListener.
     */
    @NonNull
    private final NGSwitchLineView mboundView47;
    /**
     * Top counterpart of mboundView17; it is visible when enabledFlag is true.
     */
    @NonNull
    private final View mboundView5;
    /**
     * Save button; its click id 26 calls onSaveClicked.
     */
    @NonNull
    private final Button mboundView55;
    /**
     * Click id 27 calls onSaveSyncClicked.
     */
    @NonNull
    private final Button mboundView56;
    /**
     * Click id 28 calls onSaveSubmitClicked.
     */
    @NonNull
    private final Button mboundView57;
    /**
     * Visible only in multi-spec mode, together with mboundView9.
     */
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Its click, id 3, opens the spec page.
     */
    @NonNull
    private final TextView mboundView8;
    /**
     * Hosts the spec-title include and is visible only in multi-spec mode.
     */
    @NonNull
    private final LinearLayout mboundView9;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Each mCallbackN is a ClickListenerAdapter built in the constructor with id N, and N is the
     * sourceId that onItemClick switches on. mCallback6 is attached to otherPriceLine's
     * low-version tag and asks the callback to register the multi-price feature.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Attached to sideDishLine; it opens the side-dish page.
     */
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback24;
    @Nullable
    private final View.OnClickListener mCallback12;
    /**
     * Attached to imageLine; it reports a dish icon click.
     */
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback22;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Attached as barcodeEdit's question click; it shows the barcode tip.
     */
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback26;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback27;
    /**
     * Attached to the third save button; it submits.
     */
    @Nullable
    private final View.OnClickListener mCallback28;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback8;
    /**
     * Attached as barcodeEdit's icon click; it starts a scan.
     */
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;

    /**
     * Maps all 78 view slots from the inflated root in one pass, using the include and id tables
     * above.
     */
    public DishUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns 78 entries filled from tagged views, the include
        // table and the id table. The private constructor then casts entries by index, so an index
        // that disagrees with the layout fails with ClassCastException when the binding is built.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 78, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the mapped array. It hands typed views to the superclass, keeps the rest in its own
     * fields, clears layout tags, and creates the click adapters.
     */
    private DishUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local field ids this binding observes, matching the ids 0 to 9
        // handled in onFieldChange. The remaining arguments are slot entries in the superclass's
        // parameter order.
        super(bindingComponent, root, 10
            , (View) bindings[70]
            , (NgSingleLineNumView) bindings[30]
            , (View) bindings[69]
            , (View) bindings[63]
            , (NGSingleLineEditView) bindings[13]
            , (NgMemoEditText) bindings[53]
            , (LinearLayout) bindings[25]
            , (View) bindings[62]
            , (NGSingleLineView) bindings[39]
            , (NGSingleLineEditView) bindings[45]
            , (View) bindings[46]
            , (NGSingleLineEditView) bindings[44]
            , (View) bindings[71]
            , (TextBinding) bindings[58]
            , (LinearLayout) bindings[28]
            , (NgMemoEditText) bindings[52]
            , (NGSingleLineEditView) bindings[34]
            , (NGSingleLineEditView) bindings[33]
            , (BaseDepartmentBinding) bindings[59]
            , (TaxRateDetailBinding2) bindings[60]
            , (NGSingleLineView) bindings[29]
            , (DishAssocitionView) bindings[76]
            , (NGSingleLineEditView) bindings[35]
            , (NGSingleLineView) bindings[2]
            , (NgImageDisplayLineView) bindings[22]
            , (NGSingleLineView) bindings[23]
            , (NGSingleLineEditView) bindings[1]
            , (TextView) bindings[54]
            , (NGSingleLineView) bindings[24]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[73]
            , (LinearLayout) bindings[10]
            , (NGSwitchLineView) bindings[43]
            , (NGSingleLineView) bindings[16]
            , (NGSingleLineView) bindings[15]
            , (LinearLayout) bindings[14]
            , (NGSingleLineView) bindings[20]
            , (NGSingleLineView) bindings[51]
            , (NGSingleLineView) bindings[40]
            , (NgScrollView) bindings[61]
            , (NGSwitchLineView) bindings[3]
            , (NGSwitchLineView) bindings[27]
            , (NGSwitchLineView) bindings[21]
            , (NGSwitchLineView) bindings[49]
            , (NGSwitchLineView) bindings[6]
            , (NGSwitchLineView) bindings[42]
            , (NGSwitchLineView) bindings[77]
            , (RelativeLayout) bindings[64]
            , (NGSingleLineView) bindings[50]
            , (NGSingleLineView) bindings[48]
            , (NGSingleLineView) bindings[4]
            , (View) bindings[66]
            , (NGSingleLineEditView) bindings[11]
            , (View) bindings[68]
            , (NGSingleLineEditView) bindings[37]
            , (NGSingleLineEditView) bindings[38]
            , (View) bindings[41]
            , (LinearLayout) bindings[74]
            , (LinearLayout) bindings[75]
            , (NGSingleLineEditView) bindings[36]
            , (RecyclerView) bindings[65]
            , (View) bindings[72]
            , (View) bindings[67]
            , (NGSingleLineEditView) bindings[12]
            );
        // mapBindings locates views by their binding tags. Clearing each tag once the view is
        // captured removes those markers from the live views.
        this.boxCountLine.setTag(null);
        this.estimatedCostEdit.setTag(null);
        this.detailDescriptionEdit.setTag(null);
        this.departmentTaxContainer.setTag(null);
        this.saleStatusLine.setTag(null);
        this.deltaAmountEdit.setTag(null);
        this.deltaAmountDivide.setTag(null);
        this.minAmountEdit.setTag(null);
        // Links the include to this binding so its changes are reported here as a local field. The
        // same is done for the department and tax-rate includes.
        setContainedBinding(this.specTitleInclude);
        this.boxContainer.setTag(null);
        // The root RelativeLayout at slot 0 has no binding expressions of its own and is kept only
        // so its tag can be cleared.
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView17 = (View) bindings[17];
        mboundView17.setTag(null);
        mboundView18 = (NGSwitchLineView) bindings[18];
        mboundView18.setTag(null);
        mboundView19 = (View) bindings[19];
        mboundView19.setTag(null);
        mboundView31 = (View) bindings[31];
        mboundView31.setTag(null);
        mboundView32 = (NGSingleLineEditView) bindings[32];
        mboundView32.setTag(null);
        mboundView47 = (NGSwitchLineView) bindings[47];
        mboundView47.setTag(null);
        mboundView5 = (View) bindings[5];
        mboundView5.setTag(null);
        mboundView55 = (Button) bindings[55];
        mboundView55.setTag(null);
        mboundView56 = (Button) bindings[56];
        mboundView56.setTag(null);
        mboundView57 = (Button) bindings[57];
        mboundView57.setTag(null);
        mboundView7 = (LinearLayout) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (TextView) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (LinearLayout) bindings[9];
        mboundView9.setTag(null);
        this.descriptionEdit.setTag(null);
        this.letterCodeEdit.setTag(null);
        this.numCodeEdit.setTag(null);
        setContainedBinding(this.departmentInclude);
        setContainedBinding(this.taxRateInclude);
        this.boxSelectLine.setTag(null);
        this.barcodeEdit.setTag(null);
        this.categoryLine.setTag(null);
        this.imageLine.setTag(null);
        this.methodLine.setTag(null);
        this.nameEdit.setTag(null);
        this.bottomText.setTag(null);
        this.sideDishLine.setTag(null);
        this.boxSection.setTag(null);
        this.singleSpecContainer.setTag(null);
        this.manualDiscountSwitch.setTag(null);
        this.unitLine.setTag(null);
        this.otherPriceLine.setTag(null);
        this.otherPriceContainer.setTag(null);
        this.printLine.setTag(null);
        this.tagLine.setTag(null);
        this.effectiveTimeLine.setTag(null);
        this.weighSwitch.setTag(null);
        this.useBoxSwitch.setTag(null);
        this.mobileDisplaySwitch.setTag(null);
        this.mobileDisplaySwitchAlt.setTag(null);
        this.multiSpecSwitch.setTag(null);
        this.priceChangeSwitch.setTag(null);
        this.spicyLine.setTag(null);
        this.statisticTagLine.setTag(null);
        this.unitLineTop.setTag(null);
        this.priceEdit.setTag(null);
        this.remark1Edit.setTag(null);
        this.remark2Edit.setTag(null);
        this.effectiveTimeDivide.setTag(null);
        this.shelfLifeEdit.setTag(null);
        this.memberPriceEdit.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListenerAdapter(this, 5);
        mCallback6 = new ClickListenerAdapter(this, 6);
        mCallback11 = new ClickListenerAdapter(this, 11);
        mCallback23 = new ClickListenerAdapter(this, 23);
        mCallback24 = new ClickListenerAdapter(this, 24);
        mCallback12 = new ClickListenerAdapter(this, 12);
        mCallback9 = new ClickListenerAdapter(this, 9);
        mCallback21 = new ClickListenerAdapter(this, 21);
        mCallback22 = new ClickListenerAdapter(this, 22);
        mCallback10 = new ClickListenerAdapter(this, 10);
        mCallback15 = new ClickListenerAdapter(this, 15);
        mCallback3 = new ClickListenerAdapter(this, 3);
        mCallback4 = new ClickListenerAdapter(this, 4);
        mCallback16 = new ClickListenerAdapter(this, 16);
        mCallback13 = new ClickListenerAdapter(this, 13);
        mCallback25 = new ClickListenerAdapter(this, 25);
        mCallback1 = new ClickListenerAdapter(this, 1);
        mCallback26 = new ClickListenerAdapter(this, 26);
        mCallback2 = new ClickListenerAdapter(this, 2);
        mCallback14 = new ClickListenerAdapter(this, 14);
        mCallback27 = new ClickListenerAdapter(this, 27);
        mCallback28 = new ClickListenerAdapter(this, 28);
        mCallback7 = new ClickListenerAdapter(this, 7);
        mCallback19 = new ClickListenerAdapter(this, 19);
        mCallback20 = new ClickListenerAdapter(this, 20);
        mCallback8 = new ClickListenerAdapter(this, 8);
        mCallback17 = new ClickListenerAdapter(this, 17);
        mCallback18 = new ClickListenerAdapter(this, 18);
        // Sets the dirty word to the all bit and schedules the first executeBindings. That pass
        // attaches titles, hints and listeners and registers the LiveData observers; until it
        // runs, the views show only layout defaults.
        invalidateAll();
    }

    /**
     * Reacts only to BR._all, which means the whole include changed. A change to a single property
     * of the include returns false and marks nothing.
     */
    private boolean onChangeSpecTitleInclude(TextBinding specTitleInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x80 stands for the spec-title include. Setting it keeps hasPendingBindings
                // true until executeBindings clears the word.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Department include, local id 9; it marks bit 0x200.
     */
    private boolean onChangeDepartmentInclude(BaseDepartmentBinding departmentInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Tax-rate include, local id 1; it marks bit 0x2. None of the include bits is part of the
     * view-model mask 0x317d, so they never force dish values to be recomputed.
     */
    private boolean onChangeTaxRateInclude(TaxRateDetailBinding2 taxRateInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * controlEnabled, local id 4, maps to bit 0x10. That bit decides which of the two
     * mobile-display switches is visible.
     */
    private boolean onChangeDishUpdateViewModelControlEnabled(MutableLiveData<Boolean> controlEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * boxChargeType, local id 3, maps to bit 0x8. It drives mboundView31 and, together with
     * multi-spec, the box section.
     */
    private boolean onChangeDishUpdateViewModelBoxChargeType(MutableLiveData<Boolean> boxChargeType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * printEnabled, local id 8, maps to bit 0x100, which covers the batch-print switch state,
     * mboundView19 and printLine.
     */
    private boolean onChangeDishUpdateViewModelPrintEnabled(MutableLiveData<Boolean> printEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * multiSpecEnabled, local id 0, maps to bit 0x1. It drives spec visibilities, the switch state
     * and the box section.
     */
    private boolean onChangeDishUpdateViewModelMultiSpecEnabled(MutableLiveData<Boolean> multiSpecEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * weightEnabled, local id 2, maps to bit 0x4. It drives the weigh switch state and the
     * delta-amount field's visibility.
     */
    private boolean onChangeDishUpdateViewModelWeightEnabled(MutableLiveData<Boolean> weightEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * dishData, local id 5, maps to bit 0x20. This is the widest bit: it causes every dish-derived
     * text, editable flag and visibility to be recomputed and re-applied.
     */
    private boolean onChangeDishUpdateViewModelDishData(MutableLiveData<DishSpuWrapper> dishData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * otherPriceText, local id 6, maps to bit 0x40. Only otherPriceLine's text depends on it.
     */
    private boolean onChangeDishUpdateViewModelOtherPriceText(MutableLiveData<String> otherPriceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true if this binding or any of its three includes still has work. Its own word is
     * checked under the lock; the includes are checked outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (specTitleInclude.hasPendingBindings()) {
            return true;
        }
        if (departmentInclude.hasPendingBindings()) {
            return true;
        }
        if (taxRateInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs. 8192 is 0x2000, the all bit, and every mask tested in
     * executeBindings contains it, so the next pass recomputes and re-applies everything,
     * including one-time setup. The includes are invalidated too, then one rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8192L;
        }
        specTitleInclude.invalidateAll();
        departmentInclude.invalidateAll();
        taxRateInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches by local field id. The ids match the slot numbers given to
     * updateLiveDataRegistration in executeBindings: 0 multi spec, 2 weight, 3 box charge type, 4
     * control, 5 dish data, 6 other price, 8 print. Ids 1, 7 and 9 are the three includes.
     * Returning true lets the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDishUpdateViewModelMultiSpecEnabled((MutableLiveData) object, fieldId);
            case 1:
                return onChangeTaxRateInclude((TaxRateDetailBinding2) object, fieldId);
            case 2:
                return onChangeDishUpdateViewModelWeightEnabled((MutableLiveData) object, fieldId);
            case 3:
                return onChangeDishUpdateViewModelBoxChargeType((MutableLiveData) object, fieldId);
            case 4:
                return onChangeDishUpdateViewModelControlEnabled((MutableLiveData) object, fieldId);
            case 5:
                return onChangeDishUpdateViewModelDishData((MutableLiveData) object, fieldId);
            case 6:
                return onChangeDishUpdateViewModelOtherPriceText((MutableLiveData) object, fieldId);
            case 7:
                return onChangeSpecTitleInclude((TextBinding) object, fieldId);
            case 8:
                return onChangeDishUpdateViewModelPrintEnabled((MutableLiveData) object, fieldId);
            case 9:
                return onChangeDepartmentInclude((BaseDepartmentBinding) object, fieldId);
            // Unknown ids mark nothing and request no rebind.
            default:
                return false;
        }
    }

    /**
     * LiveData registered through updateLiveDataRegistration is observed with this owner. Passing
     * the same owner to each include lets their LiveData updates flow as well. Without an owner,
     * LiveData changes do not reach onFieldChange.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        specTitleInclude.setLifecycleOwner(lifecycleOwner);
        departmentInclude.setLifecycleOwner(lifecycleOwner);
        taxRateInclude.setLifecycleOwner(lifecycleOwner);
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // sourceId is the id given to the ClickListenerAdapter, and callbackArg is not read. Each
        // callback case reads the callback field at click time and does nothing when it is null,
        // so clicks before setDishUpdateCallback are ignored. Ids 4, 13, 14, 15, 20 and 21 only
        // call DishUpdateLogger and work without a callback.
        switch (sourceId) {
            // Id 1 comes from categoryLine.
            case 1:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.openCategoryPage();
                    }
                    break;
                }
            // Id 2 comes from unitLineTop and id 7 from unitLine. Both open the unit page, and
            // enabledFlag decides which of the two lines is visible.
            case 2:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.openDishUnitPage();
                    }
                    break;
                }
            // Id 3 comes from mboundView8, inside the multi-spec area.
            case 3:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.openDishSpecPage();
                    }
                    break;
                }
            // Id 4 is priceEdit's text-limit hook; it only records tracking and needs no callback.
            case 4:
                DishUpdateLogger.trackPriceLimit();
                break;
            // Id 5 comes from otherPriceContainer.
            case 5:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.openOtherPricePage();
                    }
                    break;
                }
            // Id 6 comes from the low-version tag on otherPriceLine. That tag is shown when the
            // callback reports the multi-price feature as unbound.
            case 6:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.registerFeature(StoreFeatureSwitch.DISH_MENU_MULTI_PRICE);
                    }
                    break;
                }
            case 7:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.openDishUnitPage();
                    }
                    break;
                }
            // Id 8 comes from printLine, which is visible only while printEnabled is true.
            case 8:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.openPrintPage();
                    }
                    break;
                }
            // Id 9 comes from imageLine.
            case 9:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.onDishIconClicked();
                    }
                    break;
                }
            // Id 10 comes from methodLine.
            case 10:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.openMethodPage();
                    }
                    break;
                }
            // Id 11 comes from sideDishLine.
            case 11:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.openSidePage();
                    }
                    break;
                }
            // Id 12 comes from boxSelectLine, inside the box area.
            case 12:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.openLunchBoxPage();
                    }
                    break;
                }
            // Ids 13, 14 and 15 are the text-limit hooks of the alias, numeric-code and
            // letter-code fields.
            case 13:
                DishUpdateLogger.trackAliasLimit();
                break;
            case 14:
                DishUpdateLogger.trackNumCodeLimit();
                break;
            case 15:
                DishUpdateLogger.trackLetterCodeLimit();
                break;
            // Ids 16 and 17 come from the barcode field's question and scan icons. They use the
            // BaseDishCallback type, which DishUpdateCallback must extend, because
            // dishUpdateCallback is assigned to it.
            case 16:
                {
                    // The field is read without the outer-instance qualifier, which reaches the
                    // same field because no local shadows it in this block. Assigning it to a
                    // BarCodeScanFragment local compiles only if DishUpdateCallback is assignable
                    // to that type.
                    BarCodeScanFragment baseCallback = dishUpdateCallback;
                    if (baseCallback != null) {
                        baseCallback.showBarCodeTip();
                    }
                    break;
                }
            case 17:
                {
                    BarCodeScanFragment baseCallback = dishUpdateCallback;
                    if (baseCallback != null) {
                        baseCallback.startScan();
                    }
                    break;
                }
            // Id 18 comes from saleStatusLine and calls showDishSelector.
            case 18:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.showDishSelector();
                    }
                    break;
                }
            // Id 19 comes from effectiveTimeLine, which is visible only when the dish's sale
            // status start seal is set.
            case 19:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.showPickerDialog();
                    }
                    break;
                }
            // Ids 20 and 21 are the text-limit hooks of minAmountEdit and deltaAmountEdit.
            case 20:
                DishUpdateLogger.trackMinAmountLimit();
                break;
            case 21:
                DishUpdateLogger.trackDeltaAmountLimit();
                break;
            // Id 22 comes from statisticTagLine.
            case 22:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.openStatisticTagPage();
                    }
                    break;
                }
            // Id 23 comes from spicyLine.
            case 23:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.openSpicyPage();
                    }
                    break;
                }
            // Id 24 comes from tagLine.
            case 24:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.openTagPage();
                    }
                    break;
                }
            // Id 25 comes from bottomText.
            case 25:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.toggleMoreInfo();
                    }
                    break;
                }
            // Ids 26, 27 and 28 come from the three buttons mboundView55, 56 and 57.
            case 26:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.onSaveClicked();
                    }
                    break;
                }
            case 27:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.onSaveSyncClicked();
                    }
                    break;
                }
            case 28:
                {
                    DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
                    if (dishUpdateCallback != null) {
                        dishUpdateCallback.onSaveSubmitClicked();
                    }
                    break;
                }
            default:
                break;
        }
    }

    // setters
    @Override
    public void setEnabledFlag(@Nullable Boolean enabledFlag) {
        // Stores the value and ORs 0x800, so the next pass recomputes the unit-line visibilities.
        // It then notifies property observers of this binding and schedules a rebind. Null is
        // treated as false by safeUnbox in executeBindings.
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.enabledFlag);
        super.requestRebind();
    }

    @Override
    public void setDishUpdateCallback(@Nullable DishUpdateCallback dishUpdateCallback) {
        // Bit 0x400 makes the next pass recompute the image and other-price low-version tags.
        // Click handling reads this field directly, so a new callback takes effect for clicks
        // right away, before any rebind.
        this.dishUpdateCallback = dishUpdateCallback;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.dishUpdateCallback);
        super.requestRebind();
    }

    @Override
    public void setDishUpdateViewModel(@Nullable DishUpdateViewModel dishUpdateViewModel) {
        // 0x1000 is in every view-model mask, so the next pass re-reads each LiveData from the new
        // model. It also re-registers every observer slot, which moves the observers off the old
        // model.
        this.dishUpdateViewModel = dishUpdateViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.dishUpdateViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Runs one binding pass: it computes only what the dirty bits require, then applies it
        // view by view, grouped by mask, and finally lets the includes run.
        long dirtyFlags;
        // Snapshot and clear happen under the lock, so a setter or observer that fires during this
        // pass sets bits for a later pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Layout variables are copied to locals once. A setter running in the middle of a pass
        // affects only the next pass.
        DishUpdateCallback dishUpdateCallback = DishUpdateBindingImpl.this.dishUpdateCallback;
        Boolean enabledFlag = DishUpdateBindingImpl.this.enabledFlag;
        DishUpdateViewModel dishUpdateViewModel = DishUpdateBindingImpl.this.dishUpdateViewModel;
        String useBoxPermission;
        String memoPermission;
        String namePermission;
        String numCodePermission;
        String printConfigPermission;
        String remarksPermission;
        String spicyPermission;
        String unitPermission;
        String saleStatusPermission;
        String priceChangePermission;
        String diancanDisplayPermission;
        String letterCodePermission;
        String barcodePermission;
        String categoryPermission;
        String costPricePermission;
        String memberPricePermission;
        String effectiveTimePermission;
        String statisticTagsPermission;
        String manualDiscountPermission;
        String pricePermission;
        String canWeightPermission;
        String minAmountPermission;
        String deltaAmountPermission;
        String detailMemoPermission;
        String shelfLifePermission;
        String aliasPermission;
        String boxNamePermission;
        String onlyComboPermission;
        String tagsPermission;
        // 0x3020 = all (0x2000) | view model (0x1000) | dish data (0x20). Permission names are
        // needed only when dish-derived values are recomputed, which uses the same mask. Otherwise
        // all stay null and are never passed to the dish.
        if ((dirtyFlags & 0x3020L) != 0L) {
            useBoxPermission = DishPermission.DISH_USEBOX_PERMISSION.getPermissionName();
            memoPermission = DishPermission.DISH_MEMO_PERMISSION.getPermissionName();
            namePermission = DishPermission.DISH_NAME_PERMISSION.getPermissionName();
            numCodePermission = DishPermission.DISH_NUMMNEMONICCODE_PERMISSION.getPermissionName();
            printConfigPermission = DishPermission.DISH_PRINTCONFIGIDS_PERMISSION.getPermissionName();
            remarksPermission = DishPermission.DISH_REMARKS_PERMISSION.getPermissionName();
            spicyPermission = DishPermission.DISH_SPICYDEGREE_PERMISSION.getPermissionName();
            unitPermission = DishPermission.DISH_UNIT_PERMISSION.getPermissionName();
            saleStatusPermission = DishPermission.DISH_SALESTATUS_PERMISSION.getPermissionName();
            priceChangePermission = DishPermission.DISH_PRICECHANGESUPPORT_PERMISSION.getPermissionName();
            diancanDisplayPermission = DishPermission.DISH_DIANCAN_DISPLAY_PERMISSION.getPermissionName();
            letterCodePermission = DishPermission.DISH_LETTERMNEMONICCODE_PERMISSION.getPermissionName();
            barcodePermission = DishPermission.DISH_BARCODELIST_PERMISSION.getPermissionName();
            categoryPermission = DishPermission.DISH_CATEGORY_NAME_PERMISSION.getPermissionName();
            costPricePermission = DishPermission.DISH_COSTPRICE_PERMISSION.getPermissionName();
            memberPricePermission = DishPermission.DISH_MEMBERPRICE_PERMISSION.getPermissionName();
            effectiveTimePermission = DishPermission.DISH_EFFECTIVETIME_PERMISSION.getPermissionName();
            statisticTagsPermission = DishPermission.DISH_STATISTICTAGS_PERMISSION.getPermissionName();
            manualDiscountPermission = DishPermission.DISH_MANUALDISCOUNT_PERMISSION.getPermissionName();
            pricePermission = DishPermission.DISH_PRICE_PERMISSION.getPermissionName();
            canWeightPermission = DishPermission.DISH_CANWEIGHT_PERMISSION.getPermissionName();
            minAmountPermission = DishPermission.DISH_MINAMOUNT_PERMISSION.getPermissionName();
            deltaAmountPermission = DishPermission.DISH_DELTAAMOUNT_PERMISSION.getPermissionName();
            detailMemoPermission = DishPermission.DISH_DETAILMEMO_PERMISSION.getPermissionName();
            shelfLifePermission = DishPermission.DISH_SHELFLIFEDAYS_PERMISSION.getPermissionName();
            aliasPermission = DishPermission.DISH_ALIASNAME_PERMISSION.getPermissionName();
            boxNamePermission = DishPermission.DISH_BOXNAME_PERMISSION.getPermissionName();
            onlyComboPermission = DishPermission.DISH_ONLYCOMBO_PERMISSION.getPermissionName();
            tagsPermission = DishPermission.DISH_TAGS_PERMISSION.getPermissionName();
        } else {
            useBoxPermission = null;
            memoPermission = null;
            remarksPermission = null;
            namePermission = null;
            numCodePermission = null;
            printConfigPermission = null;
            spicyPermission = null;
            unitPermission = null;
            saleStatusPermission = null;
            priceChangePermission = null;
            diancanDisplayPermission = null;
            letterCodePermission = null;
            barcodePermission = null;
            categoryPermission = null;
            costPricePermission = null;
            memberPricePermission = null;
            effectiveTimePermission = null;
            statisticTagsPermission = null;
            manualDiscountPermission = null;
            pricePermission = null;
            canWeightPermission = null;
            minAmountPermission = null;
            deltaAmountPermission = null;
            detailMemoPermission = null;
            shelfLifePermission = null;
            aliasPermission = null;
            boxNamePermission = null;
            onlyComboPermission = null;
            tagsPermission = null;
        }
        // Nonzero only on a full rebind, and a full rebind is also the only time it is applied,
        // through setDefaultImg. In every other pass it is 0 and not passed anywhere.
        int defaultImageRes;
        if ((dirtyFlags & 0x2000L) != 0L) {
            defaultImageRes = DrawableRes3.ng_dish_icon_upload_default;
        } else {
            defaultImageRes = 0;
        }
        boolean imageLowVersion;
        boolean multiPriceLowVersion;
        // 0x2400 = all | callback. With no callback, both low-version flags are false and both
        // tags are hidden. The two flags come from the callback, not from the view model.
        if ((dirtyFlags & 0x2400L) != 0L && dishUpdateCallback != null) {
            imageLowVersion = dishUpdateCallback.isImageLowVersion();
            multiPriceLowVersion = dishUpdateCallback.isFeatureUnbound(StoreFeatureSwitch.DISH_MENU_MULTI_PRICE);
        } else {
            multiPriceLowVersion = false;
            imageLowVersion = false;
        }
        // 0x2800 = all | enabled flag.
        long enabledDirty = dirtyFlags & 0x2800L;
        int bottomUnitVisibility;
        int topUnitVisibility;
        if (enabledDirty != 0L) {
            boolean enabled = ViewDataBinding.safeUnbox(enabledFlag);
            if (enabledDirty != 0L) {
                // The extra bits ORed in here (0x8000 or 0x4000, plus a higher one) mark only the
                // local copy and are dropped when the method returns.
                long flags;
                long extraFlag;
                if (enabled) {
                    flags = dirtyFlags | 0x8000L;
                    extraFlag = 8589934592L;
                } else {
                    flags = dirtyFlags | 0x4000L;
                    extraFlag = 4294967296L;
                }
                dirtyFlags = flags | extraFlag;
            }
            // View.VISIBLE is 0 and View.GONE is 8. Example: enabledFlag TRUE gives top 0 and
            // bottom 8, so mboundView5 and unitLineTop show while mboundView17 and unitLine hide;
            // FALSE or null gives the reverse.
            topUnitVisibility = enabled ? 0 : 8;
            if (enabled) {
                bottomUnitVisibility = 8;
            } else {
                bottomUnitVisibility = 0;
            }
        } else {
            // These zeros are placeholders only: when the enabled bits are clean, the block that
            // applies them is skipped too. The same pattern holds for every else branch in this
            // method.
            bottomUnitVisibility = 0;
            topUnitVisibility = 0;
        }
        boolean multiSpec;
        Boolean boxChargeTypeValue;
        boolean onlyComboDisabled;
        boolean useBoxDisabled;
        boolean descriptionEditable;
        boolean nameEditable;
        boolean numCodeEditable;
        boolean spicyEditable;
        String saleStatusText;
        boolean weighDisabled;
        ImageVerifyData imageVerifyData;
        boolean costPriceEditable;
        String remark1;
        boolean statisticTagsEditable;
        String deltaAmount;
        String remark2;
        String tagsText;
        boolean onlyCombo;
        boolean manualDiscount;
        boolean multiSpecChecked;
        boolean weighChecked;
        int boxChargeVisibility;
        int mobileDisplayVisibility;
        int mobileDisplayAltVisibility;
        String estimatedCost;
        boolean aliasEditable;
        boolean tagsEditable;
        boolean detailMemoEditable;
        String detailDescription;
        boolean useBox;
        boolean shelfLifeEditable;
        String description;
        boolean categoryEditable;
        boolean multiSpecDisabled;
        String boxName;
        boolean priceEditable;
        String imageUrl;
        List<MultimediaTO> multimedias;
        String numCode;
        boolean priceChangeSupport;
        String shelfLifeDays;
        boolean effectiveTimeEditable;
        String barcode;
        boolean manualDiscountDisabled;
        String memberPrice;
        String letterCode;
        boolean memberPriceEditable;
        String spicyText;
        String name;
        boolean priceChangeDisabled;
        boolean barcodeEditable;
        String sideDishText;
        boolean letterCodeEditable;
        boolean printChecked;
        String originalImageUrl;
        String methodText;
        int boxContainerVisibility;
        boolean deltaAmountEditable;
        String price;
        boolean saleStatusEditable;
        String otherPriceText;
        boolean batchPrintDisabled;
        String printText;
        String effectiveTimeText;
        String minAmount;
        String statisticTagsText;
        int boxCount;
        boolean boxEditable;
        String aliasName;
        LiveData boxChargeTypeData;
        boolean minAmountEditable;
        boolean boxChargeType;
        String unitDescription;
        String unitName;
        boolean unitEditable;
        int effectiveTimeVisibility;
        boolean mobileDisplayDisabled;
        boolean mobileDisplay;
        boolean remarksEditable;
        int deltaAmountVisibility;
        int printVisibility;
        int multiSpecVisibility;
        int singleSpecVisibility;
        // 0x317d = 0x2000 | 0x1000 | 0x100 | 0x40 | 0x20 | 0x10 | 0x8 | 0x4 | 0x1, which is every
        // view-model LiveData bit. Include bits (0x2, 0x80, 0x200), the callback bit (0x400) and
        // the enabled bit (0x800) are excluded, so those changes skip this whole section.
        if ((dirtyFlags & 0x317dL) != 0L) {
            // 0x3009 adds box charge type (0x8) to multi spec (0x1), all and view model. multiSpec
            // must be known for the box section even when only box charge type changed.
            long multiSpecDirty = dirtyFlags & 0x3009L;
            if (multiSpecDirty != 0L) {
                LiveData multiSpecData;
                if (dishUpdateViewModel != null) {
                    multiSpecData = dishUpdateViewModel.multiSpecEnabled;
                } else {
                    multiSpecData = null;
                }
                // Slot 0 observes the current multiSpecEnabled. Passing null, when there is no
                // view model, removes any earlier registration for that slot.
                updateLiveDataRegistration(0, multiSpecData);
                Boolean multiSpecValue;
                if (multiSpecData != null) {
                    multiSpecValue = (Boolean) multiSpecData.getValue();
                } else {
                    multiSpecValue = null;
                }
                // The checked state and the spec visibilities are produced only under 0x3001, the
                // same mask that guards applying them. A box-charge-only change leaves them
                // untouched.
                if ((dirtyFlags & 0x3001L) != 0L) {
                    multiSpecChecked = DishBindingAdapter.unboxBoolean(multiSpecValue);
                } else {
                    multiSpecChecked = false;
                }
                multiSpec = ViewDataBinding.safeUnbox(multiSpecValue);
                if (multiSpecDirty != 0L) {
                    if (multiSpec) {
                        // These bits record the branch in the local copy. 0x400000 (multiSpec
                        // false) is tested after this section to decide whether to read box charge
                        // type again.
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x3001L) != 0L) {
                    long flags;
                    long extraFlag;
                    if (multiSpec) {
                        flags = dirtyFlags | 0x800000000L;
                        extraFlag = 137438953472L;
                    } else {
                        flags = dirtyFlags | 0x400000000L;
                        extraFlag = 68719476736L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                // Example: multiSpecEnabled TRUE gives multi 0 and single 8, so mboundView7 and
                // mboundView9 show while barcodeEdit and singleSpecContainer hide. A null value
                // counts as false and gives the reverse.
                if ((dirtyFlags & 0x3001L) != 0L) {
                    if (multiSpec) {
                        multiSpecVisibility = 0;
                    } else {
                        multiSpecVisibility = 8;
                    }
                    if (multiSpec) {
                        singleSpecVisibility = 8;
                    } else {
                        singleSpecVisibility = 0;
                    }
                } else {
                    multiSpecVisibility = 0;
                    singleSpecVisibility = 0;
                }
            } else {
                multiSpec = false;
                multiSpecChecked = false;
                multiSpecVisibility = 0;
                singleSpecVisibility = 0;
            }
            long weightDirty = dirtyFlags & 0x3004L;
            if (weightDirty != 0L) {
                LiveData weightData;
                if (dishUpdateViewModel != null) {
                    weightData = dishUpdateViewModel.weightEnabled;
                } else {
                    weightData = null;
                }
                // Slot 2 observes weightEnabled.
                updateLiveDataRegistration(2, weightData);
                Boolean weightValue;
                if (weightData != null) {
                    weightValue = (Boolean) weightData.getValue();
                } else {
                    weightValue = null;
                }
                boolean weighed = ViewDataBinding.safeUnbox(weightValue);
                weighChecked = DishBindingAdapter.unboxBoolean(weightValue);
                if (weightDirty != 0L) {
                    dirtyFlags |= weighed ? 134217728L : 67108864L;
                }
                // A weighed dish hides the delta-amount field and its divider (8). A null
                // weightEnabled counts as false and shows them (0).
                if (weighed) {
                    deltaAmountVisibility = 8;
                } else {
                    deltaAmountVisibility = 0;
                }
            } else {
                weighChecked = false;
                deltaAmountVisibility = 0;
            }
            long boxChargeDirty = dirtyFlags & 0x3008L;
            if (boxChargeDirty != 0L) {
                if (dishUpdateViewModel != null) {
                    boxChargeTypeData = dishUpdateViewModel.boxChargeType;
                } else {
                    boxChargeTypeData = null;
                }
                // Slot 3 observes boxChargeType.
                updateLiveDataRegistration(3, boxChargeTypeData);
                if (boxChargeTypeData != null) {
                    boxChargeTypeValue = (Boolean) boxChargeTypeData.getValue();
                } else {
                    boxChargeTypeValue = null;
                }
                boxChargeType = ViewDataBinding.safeUnbox(boxChargeTypeValue);
                if (boxChargeDirty != 0L) {
                    if (boxChargeType) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // A true box charge type hides mboundView31. The box section additionally needs
                // multiSpec, which is handled after this section.
                if (boxChargeType) {
                    boxChargeVisibility = 8;
                } else {
                    boxChargeVisibility = 0;
                }
            } else {
                // boxChargeTypeData stays null here; the re-read after this section fetches it
                // from the view model when multiSpec is false.
                boxChargeTypeData = null;
                boxChargeTypeValue = null;
                boxChargeVisibility = 0;
                boxChargeType = false;
            }
            long controlDirty = dirtyFlags & 0x3010L;
            if (controlDirty != 0L) {
                LiveData controlData;
                if (dishUpdateViewModel != null) {
                    controlData = dishUpdateViewModel.controlEnabled;
                } else {
                    controlData = null;
                }
                // Slot 4 observes controlEnabled.
                updateLiveDataRegistration(4, controlData);
                boolean controlOn = ViewDataBinding.safeUnbox(controlData != null ? (Boolean) controlData.getValue() : null);
                if (controlDirty != 0L) {
                    long flags;
                    long extraFlag;
                    if (controlOn) {
                        flags = dirtyFlags | 0x2000000L;
                        extraFlag = 536870912L;
                    } else {
                        flags = dirtyFlags | 0x1000000L;
                        extraFlag = 268435456L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                // controlEnabled true shows mobileDisplaySwitch and hides mobileDisplaySwitchAlt;
                // false or null does the opposite. The two values are always complementary, so
                // exactly one copy is visible once they are applied.
                if (controlOn) {
                    mobileDisplayAltVisibility = 8;
                } else {
                    mobileDisplayAltVisibility = 0;
                }
                mobileDisplayVisibility = controlOn ? 0 : 8;
            } else {
                mobileDisplayVisibility = 0;
                mobileDisplayAltVisibility = 0;
            }
            long dishDataDirty = dirtyFlags & 0x3020L;
            if (dishDataDirty != 0L) {
                LiveData dishDataLive;
                if (dishUpdateViewModel != null) {
                    dishDataLive = dishUpdateViewModel.dishData;
                } else {
                    dishDataLive = null;
                }
                // Slot 5 observes dishData. Re-registering it with the same LiveData keeps the
                // existing observer.
                updateLiveDataRegistration(5, dishDataLive);
                DishSpuWrapper dish;
                if (dishDataLive != null) {
                    dish = (DishSpuWrapper) dishDataLive.getValue();
                } else {
                    dish = null;
                }
                // These permission results stay inside this block. Only their negations, as
                // disabled flags or visibilities, are used later.
                boolean canWeightEditable;
                boolean useBoxEditable;
                boolean onlyComboEditable;
                boolean printConfigEditable;
                boolean manualDiscountEditable;
                boolean effectiveTimeShown;
                boolean priceChangeEditable;
                boolean mobileDisplayEditable;
                // Two permission checks are used: hasDefaultPermission for box, weighing, use-box,
                // price, member price, barcode and cost price, and hasPermissionFor for all the
                // others. Each receives the permission name resolved above.
                if (dish != null) {
                    estimatedCost = dish.getDefaultCostPriceText();
                    boxEditable = dish.hasDefaultPermission(boxNamePermission);
                    mobileDisplay = dish.isDiancanDisplayed();
                    aliasEditable = dish.hasPermissionFor(aliasPermission);
                    tagsText = dish.getFirstTagName();
                    price = dish.getDefaultPriceText();
                    tagsEditable = dish.hasPermissionFor(tagsPermission);
                    manualDiscount = dish.isManualDiscountEnabled();
                    detailMemoEditable = dish.hasPermissionFor(detailMemoPermission);
                    unitName = dish.getUnitName();
                    canWeightEditable = dish.hasDefaultPermission(canWeightPermission);
                    shelfLifeEditable = dish.hasPermissionFor(shelfLifePermission);
                    remark2 = dish.getRemark302();
                    descriptionEditable = dish.hasPermissionFor(memoPermission);
                    detailDescription = dish.getDetailMemo();
                    unitDescription = dish.getUnitDesc();
                    useBox = dish.getDefaultUseBox();
                    unitEditable = dish.hasPermissionFor(unitPermission);
                    categoryEditable = dish.hasPermissionFor(categoryPermission);
                    statisticTagsText = dish.getStatisticTagNames();
                    description = dish.getMemo();
                    useBoxEditable = dish.hasDefaultPermission(useBoxPermission);
                    onlyComboEditable = dish.hasPermissionFor(onlyComboPermission);
                    onlyCombo = dish.isOnlyCombo();
                    boxCount = dish.getDefaultRelationBoxCount();
                    deltaAmountEditable = dish.hasPermissionFor(deltaAmountPermission);
                    minAmountEditable = dish.hasPermissionFor(minAmountPermission);
                    deltaAmount = dish.getDeltaAmountText();
                    printConfigEditable = dish.hasPermissionFor(printConfigPermission);
                    priceEditable = dish.hasDefaultPermission(pricePermission);
                    effectiveTimeText = dish.getEffectiveTimeText();
                    boxName = dish.getDefaultBoxName();
                    effectiveTimeEditable = dish.hasPermissionFor(effectiveTimePermission);
                    printText = dish.getPrintConfigNames();
                    imageUrl = dish.getImageUrl();
                    multimedias = dish.getMultimedias();
                    numCode = dish.getNumMnemonicCode();
                    priceChangeSupport = dish.isPriceChangeSupported();
                    shelfLifeDays = dish.getShelfLifeDaysRaw();
                    manualDiscountEditable = dish.hasPermissionFor(manualDiscountPermission);
                    methodText = dish.getMethodStr();
                    barcode = dish.getDefaultBarcode();
                    memberPriceEditable = dish.hasDefaultPermission(memberPricePermission);
                    remark1 = dish.getRemark301();
                    memberPrice = dish.getDefaultMemberPriceText();
                    letterCode = dish.getLetterMnemonicCode();
                    saleStatusEditable = dish.hasPermissionFor(saleStatusPermission);
                    saleStatusText = dish.getSaleStatusStr();
                    effectiveTimeShown = dish.isSaleStatusStartSeal();
                    priceChangeEditable = dish.hasPermissionFor(priceChangePermission);
                    originalImageUrl = dish.getCachedImageUrl();
                    spicyText = dish.getSpicyDegreeText();
                    name = dish.getName();
                    nameEditable = dish.hasPermissionFor(namePermission);
                    numCodeEditable = dish.hasPermissionFor(numCodePermission);
                    minAmount = dish.getMinAmountText();
                    statisticTagsEditable = dish.hasPermissionFor(statisticTagsPermission);
                    barcodeEditable = dish.hasDefaultPermission(barcodePermission);
                    imageVerifyData = dish.getAuditImageData();
                    aliasName = dish.getAliasNameOrEmpty();
                    remarksEditable = dish.hasPermissionFor(remarksPermission);
                    mobileDisplayEditable = dish.hasPermissionFor(diancanDisplayPermission);
                    spicyEditable = dish.hasPermissionFor(spicyPermission);
                    costPriceEditable = dish.hasDefaultPermission(costPricePermission);
                    letterCodeEditable = dish.hasPermissionFor(letterCodePermission);
                    sideDishText = dish.getSideSpuNames();
                } else {
                    sideDishText = null;
                    letterCodeEditable = false;
                    useBoxEditable = false;
                    descriptionEditable = false;
                    remarksEditable = false;
                    nameEditable = false;
                    numCodeEditable = false;
                    printConfigEditable = false;
                    spicyEditable = false;
                    unitEditable = false;
                    saleStatusText = null;
                    originalImageUrl = null;
                    mobileDisplayEditable = false;
                    imageVerifyData = null;
                    statisticTagsText = null;
                    costPriceEditable = false;
                    remark1 = null;
                    printText = null;
                    statisticTagsEditable = false;
                    methodText = null;
                    effectiveTimeText = null;
                    canWeightEditable = false;
                    deltaAmount = null;
                    deltaAmountEditable = false;
                    unitName = null;
                    remark2 = null;
                    tagsText = null;
                    mobileDisplay = false;
                    onlyCombo = false;
                    manualDiscount = false;
                    estimatedCost = null;
                    boxEditable = false;
                    price = null;
                    aliasEditable = false;
                    tagsEditable = false;
                    detailMemoEditable = false;
                    detailDescription = null;
                    unitDescription = null;
                    useBox = false;
                    shelfLifeEditable = false;
                    description = null;
                    categoryEditable = false;
                    boxCount = 0;
                    onlyComboEditable = false;
                    minAmountEditable = false;
                    boxName = null;
                    priceEditable = false;
                    imageUrl = null;
                    multimedias = null;
                    numCode = null;
                    priceChangeSupport = false;
                    shelfLifeDays = null;
                    effectiveTimeEditable = false;
                    manualDiscountEditable = false;
                    barcode = null;
                    memberPrice = null;
                    letterCode = null;
                    memberPriceEditable = false;
                    effectiveTimeShown = false;
                    saleStatusEditable = false;
                    spicyText = null;
                    name = null;
                    minAmount = null;
                    priceChangeEditable = false;
                    aliasName = null;
                    barcodeEditable = false;
                }
                if (dishDataDirty != 0L) {
                    // Branch bits for the local copy only.
                    dirtyFlags |= useBox ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0x3020L) != 0L) {
                    dirtyFlags |= effectiveTimeShown ? 131072L : 65536L;
                }
                weighDisabled = !canWeightEditable;
                // A dish that uses boxes shows boxContainer; otherwise it is GONE.
                if (useBox) {
                    boxContainerVisibility = 0;
                } else {
                    boxContainerVisibility = 8;
                }
                useBoxDisabled = !useBoxEditable;
                onlyComboDisabled = !onlyComboEditable;
                batchPrintDisabled = !printConfigEditable;
                // The multi-spec switch is disabled when the default price is not editable. It
                // reuses the price permission rather than having one of its own.
                multiSpecDisabled = !priceEditable;
                manualDiscountDisabled = !manualDiscountEditable;
                // effectiveTimeShown comes from isSaleStatusStartSeal and controls both
                // effectiveTimeLine and effectiveTimeDivide.
                if (effectiveTimeShown) {
                    effectiveTimeVisibility = 0;
                } else {
                    effectiveTimeVisibility = 8;
                }
                priceChangeDisabled = !priceChangeEditable;
                mobileDisplayDisabled = !mobileDisplayEditable;
            } else {
                sideDishText = null;
                letterCodeEditable = false;
                useBoxDisabled = false;
                descriptionEditable = false;
                remarksEditable = false;
                nameEditable = false;
                numCodeEditable = false;
                batchPrintDisabled = false;
                spicyEditable = false;
                unitEditable = false;
                saleStatusText = null;
                originalImageUrl = null;
                mobileDisplayDisabled = false;
                weighDisabled = false;
                imageVerifyData = null;
                statisticTagsText = null;
                costPriceEditable = false;
                remark1 = null;
                printText = null;
                statisticTagsEditable = false;
                methodText = null;
                effectiveTimeText = null;
                boxContainerVisibility = 0;
                deltaAmount = null;
                deltaAmountEditable = false;
                unitName = null;
                remark2 = null;
                tagsText = null;
                mobileDisplay = false;
                onlyCombo = false;
                manualDiscount = false;
                onlyComboDisabled = false;
                estimatedCost = null;
                boxEditable = false;
                price = null;
                aliasEditable = false;
                tagsEditable = false;
                detailMemoEditable = false;
                detailDescription = null;
                unitDescription = null;
                useBox = false;
                shelfLifeEditable = false;
                description = null;
                categoryEditable = false;
                boxCount = 0;
                multiSpecDisabled = false;
                minAmountEditable = false;
                boxName = null;
                priceEditable = false;
                imageUrl = null;
                multimedias = null;
                numCode = null;
                priceChangeSupport = false;
                shelfLifeDays = null;
                effectiveTimeEditable = false;
                barcode = null;
                manualDiscountDisabled = false;
                memberPrice = null;
                letterCode = null;
                memberPriceEditable = false;
                effectiveTimeVisibility = 0;
                saleStatusEditable = false;
                spicyText = null;
                name = null;
                minAmount = null;
                priceChangeDisabled = false;
                aliasName = null;
                barcodeEditable = false;
            }
            // 0x3040 covers other price (0x40); slot 6 observes the view model's otherPriceText,
            // which is later shown on otherPriceLine.
            if ((dirtyFlags & 0x3040L) != 0L) {
                LiveData otherPriceData;
                if (dishUpdateViewModel != null) {
                    otherPriceData = dishUpdateViewModel.otherPriceText;
                } else {
                    otherPriceData = null;
                }
                updateLiveDataRegistration(6, otherPriceData);
                if (otherPriceData != null) {
                    otherPriceText = (String) otherPriceData.getValue();
                } else {
                    otherPriceText = null;
                }
            } else {
                otherPriceText = null;
            }
            long printDirty = dirtyFlags & 0x3100L;
            if (printDirty != 0L) {
                LiveData printData;
                if (dishUpdateViewModel != null) {
                    printData = dishUpdateViewModel.printEnabled;
                } else {
                    printData = null;
                }
                // Slot 8 observes printEnabled. The same value sets the switch's checked state and
                // the visibility of mboundView19 and printLine.
                updateLiveDataRegistration(8, printData);
                Boolean printValue;
                if (printData != null) {
                    printValue = (Boolean) printData.getValue();
                } else {
                    printValue = null;
                }
                printChecked = DishBindingAdapter.unboxBoolean(printValue);
                boolean printOn = ViewDataBinding.safeUnbox(printValue);
                if (printDirty != 0L) {
                    dirtyFlags |= printOn ? 2147483648L : 1073741824L;
                }
                printVisibility = printOn ? 0 : 8;
            } else {
                printVisibility = 0;
                printChecked = false;
            }
        } else {
            // No view-model bit is dirty, so these are placeholders only. Every apply block below
            // that would read them is guarded by a mask that is also clean.
            multiSpec = false;
            boxChargeTypeValue = null;
            onlyComboDisabled = false;
            useBoxDisabled = false;
            descriptionEditable = false;
            nameEditable = false;
            numCodeEditable = false;
            spicyEditable = false;
            saleStatusText = null;
            weighDisabled = false;
            imageVerifyData = null;
            costPriceEditable = false;
            remark1 = null;
            statisticTagsEditable = false;
            deltaAmount = null;
            remark2 = null;
            tagsText = null;
            onlyCombo = false;
            manualDiscount = false;
            multiSpecChecked = false;
            weighChecked = false;
            boxChargeVisibility = 0;
            mobileDisplayVisibility = 0;
            mobileDisplayAltVisibility = 0;
            estimatedCost = null;
            aliasEditable = false;
            tagsEditable = false;
            detailMemoEditable = false;
            detailDescription = null;
            useBox = false;
            shelfLifeEditable = false;
            description = null;
            categoryEditable = false;
            multiSpecDisabled = false;
            boxName = null;
            priceEditable = false;
            imageUrl = null;
            multimedias = null;
            numCode = null;
            priceChangeSupport = false;
            shelfLifeDays = null;
            effectiveTimeEditable = false;
            barcode = null;
            manualDiscountDisabled = false;
            memberPrice = null;
            letterCode = null;
            memberPriceEditable = false;
            spicyText = null;
            name = null;
            priceChangeDisabled = false;
            barcodeEditable = false;
            sideDishText = null;
            letterCodeEditable = false;
            printChecked = false;
            originalImageUrl = null;
            methodText = null;
            boxContainerVisibility = 0;
            deltaAmountEditable = false;
            price = null;
            saleStatusEditable = false;
            otherPriceText = null;
            batchPrintDisabled = false;
            printText = null;
            effectiveTimeText = null;
            minAmount = null;
            statisticTagsText = null;
            boxCount = 0;
            boxEditable = false;
            aliasName = null;
            boxChargeTypeData = null;
            minAmountEditable = false;
            boxChargeType = false;
            unitDescription = null;
            unitName = null;
            unitEditable = false;
            effectiveTimeVisibility = 0;
            mobileDisplayDisabled = false;
            mobileDisplay = false;
            remarksEditable = false;
            deltaAmountVisibility = 0;
            printVisibility = 0;
            multiSpecVisibility = 0;
            singleSpecVisibility = 0;
        }
        // Reached only when multiSpec was computed false in this pass. Box charge type is read
        // again from the view model, with slot 3 re-registered to the same LiveData. If the data
        // is null it falls back to the value read earlier.
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (dishUpdateViewModel != null) {
                boxChargeTypeData = dishUpdateViewModel.boxChargeType;
            }
            updateLiveDataRegistration(3, boxChargeTypeData);
            boxChargeType = ViewDataBinding.safeUnbox(boxChargeTypeData != null ? (Boolean) boxChargeTypeData.getValue() : boxChargeTypeValue);
            if ((dirtyFlags & 0x3008L) != 0L) {
                if (boxChargeType) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        // Example: multiSpec true forces boxChargeType true, so boxSection becomes 8 (GONE)
        // whatever the view model holds. multiSpec false with boxChargeType false gives 0
        // (VISIBLE).
        long boxSectionDirty = dirtyFlags & 0x3009L;
        int boxSectionVisibility;
        if (boxSectionDirty != 0L) {
            // the box section is hidden for multi-spec dishes as well
            if (multiSpec) {
                boxChargeType = true;
            }
            if (boxSectionDirty != 0L) {
                dirtyFlags |= boxChargeType ? 549755813888L : 274877906944L;
            }
            boxSectionVisibility = boxChargeType ? 8 : 0;
        } else {
            boxSectionVisibility = 0;
        }
        // Applies every dish-derived value: texts, editability and the dish-driven visibilities.
        // Each editable setter also gets a fixed string argument alongside the flag.
        if ((dirtyFlags & 0x3020L) != 0L) {
            // boxCountLine and boxSelectLine share boxEditable, which comes from the box-name
            // permission.
            NgSingleLineNumView.setEditAble(boxCountLine, boxEditable);
            NgSingleLineNumView.setNumber(boxCountLine, boxCount);
            NGSingleLineEditView.setText(estimatedCostEdit, estimatedCost);
            NGSingleLineEditView.setControlEditable(estimatedCostEdit, costPriceEditable, "\u8bf7\u8f93\u5165");
            TextViewBindingAdapter.setText(detailDescriptionEdit, detailDescription);
            NgMemoEditText.setEditable(detailDescriptionEdit, detailMemoEditable, detailDescriptionEdit.getResources().getString(R.string.ng_dish_detail_description_hint));
            NGSingleLineView.setText(saleStatusLine, saleStatusText);
            NGSingleLineView.setEditAble(saleStatusLine, saleStatusEditable, "");
            NGSingleLineEditView.setText(deltaAmountEdit, deltaAmount);
            NGSingleLineEditView.setControlEditable(deltaAmountEdit, deltaAmountEditable, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setText(minAmountEdit, minAmount);
            NGSingleLineEditView.setControlEditable(minAmountEdit, minAmountEditable, "\u8bf7\u8f93\u5165");
            boxContainer.setVisibility(boxContainerVisibility);
            // Only the disabled state is set here. The batch-print switch's checked state comes
            // from printEnabled in the 0x3100 block.
            NGSwitchLineView.setDisable(mboundView18, batchPrintDisabled);
            NGSingleLineEditView.setText(mboundView32, aliasName);
            NGSingleLineEditView.setControlEditable(mboundView32, aliasEditable,
                    "\u8bf7\u8f93\u5165\u83dc\u54c1\u522b\u540d\uff0c\u4f8b\u5982\uff1a\u7ea2\u70e7\u8089");
            NGSwitchLineView.setDisable(mboundView47, onlyComboDisabled);
            NGSwitchLineView.setSwitch(mboundView47, onlyCombo);
            TextViewBindingAdapter.setText(descriptionEdit, description);
            NgMemoEditText.setEditable(descriptionEdit, descriptionEditable, descriptionEdit.getResources().getString(R.string.ng_dish_description_hint));
            NGSingleLineEditView.setText(letterCodeEdit, letterCode);
            NGSingleLineEditView.setControlEditable(letterCodeEdit, letterCodeEditable,
                    "\u8bf7\u8f93\u5165\u62fc\u97f3\u52a9\u8bb0\u7801\uff0c\u4f8b\u5982\uff1ahsr");
            NGSingleLineEditView.setText(numCodeEdit, numCode);
            NGSingleLineEditView.setControlEditable(numCodeEdit, numCodeEditable,
                    "\u8bf7\u8f93\u5165\u6570\u5b57\u52a9\u8bb0\u7801\uff0c\u4f8b\u5982\uff1a001");
            NGSingleLineView.setText(boxSelectLine, boxName);
            NGSingleLineView.setEditAble(boxSelectLine, boxEditable, "\u8bf7\u9009\u62e9");
            NGSingleLineEditView.setText(barcodeEdit, barcode);
            // The scan drawable is loaded and passed again each time dish data is applied.
            NGSingleLineEditView.setIconEditable(barcodeEdit, barcodeEditable, barcodeEdit.getResources().getString(R.string.ng_dish_bar_code_hint),
                    AppCompatResourceLoader.getDrawable(barcodeEdit.getContext(), DrawableRes3.ng_icon_scan));
            NGSingleLineView.setEditAble(categoryLine, categoryEditable, "\u8bf7\u9009\u62e9");
            // The image line gets four values in turn: current url, cached url, audit data and
            // multimedia list.
            NgImageDisplayLineView.setImg(imageLine, imageUrl);
            NgImageDisplayLineView.setOriginalImgUrl(imageLine, originalImageUrl);
            NgImageDisplayLineView.setImageVerifyData(imageLine, imageVerifyData);
            NgImageDisplayLineView.setMultimedias(imageLine, multimedias);
            NGSingleLineView.setText(methodLine, methodText);
            NGSingleLineEditView.setText(nameEdit, name);
            NGSingleLineEditView.setControlEditable(nameEdit, nameEditable,
                    "\u8bf7\u8f93\u5165\u83dc\u54c1\u540d\u79f0\uff0c\u4f8b\u5982\uff1a\u4e1c\u5761\u8089");
            NGSingleLineView.setText(sideDishLine, sideDishText);
            NGSwitchLineView.setDisable(manualDiscountSwitch, manualDiscountDisabled);
            NGSwitchLineView.setSwitch(manualDiscountSwitch, manualDiscount);
            NGSingleLineView.setDescription(unitLine, unitDescription);
            NGSingleLineView.setText(unitLine, unitName);
            NGSingleLineView.setEditAble(unitLine, unitEditable, "\u8bf7\u9009\u62e9");
            NGSingleLineView.setText(printLine, printText);
            NGSingleLineView.setText(tagLine, tagsText);
            NGSingleLineView.setEditAble(tagLine, tagsEditable, "\u53bb\u8bbe\u7f6e");
            effectiveTimeLine.setVisibility(effectiveTimeVisibility);
            NGSingleLineView.setText(effectiveTimeLine, effectiveTimeText);
            NGSingleLineView.setEditAble(effectiveTimeLine, effectiveTimeEditable, "\u8bf7\u9009\u62e9");
            // Only the disabled state of weighSwitch is set here. Its checked state comes from
            // weightEnabled under 0x3004.
            NGSwitchLineView.setDisable(weighSwitch, weighDisabled);
            NGSwitchLineView.setDisable(useBoxSwitch, useBoxDisabled);
            NGSwitchLineView.setSwitch(useBoxSwitch, useBox);
            // Both mobile-display switches get the same disabled and checked values; only their
            // visibility differs.
            NGSwitchLineView.setDisable(mobileDisplaySwitch, mobileDisplayDisabled);
            NGSwitchLineView.setSwitch(mobileDisplaySwitch, mobileDisplay);
            NGSwitchLineView.setDisable(mobileDisplaySwitchAlt, mobileDisplayDisabled);
            NGSwitchLineView.setSwitch(mobileDisplaySwitchAlt, mobileDisplay);
            // Only the disabled state of multiSpecSwitch is set here. Its checked state comes from
            // multiSpecEnabled under 0x3001.
            NGSwitchLineView.setDisable(multiSpecSwitch, multiSpecDisabled);
            NGSwitchLineView.setDisable(priceChangeSwitch, priceChangeDisabled);
            NGSwitchLineView.setSwitch(priceChangeSwitch, priceChangeSupport);
            NGSingleLineView.setText(spicyLine, spicyText);
            NGSingleLineView.setEditAble(spicyLine, spicyEditable, "\u53bb\u8bbe\u7f6e");
            NGSingleLineView.setText(statisticTagLine, statisticTagsText);
            NGSingleLineView.setEditAble(statisticTagLine, statisticTagsEditable, "\u53bb\u8bbe\u7f6e");
            // unitLineTop gets the same description, text and editability as unitLine. enabledFlag
            // picks which of the two is visible.
            NGSingleLineView.setDescription(unitLineTop, unitDescription);
            NGSingleLineView.setText(unitLineTop, unitName);
            NGSingleLineView.setEditAble(unitLineTop, unitEditable, "\u8bf7\u9009\u62e9");
            NGSingleLineEditView.setText(priceEdit, price);
            NGSingleLineEditView.setControlEditable(priceEdit, priceEditable, "\u8bf7\u8f93\u5165");
            // Both remark fields share remarksEditable.
            NGSingleLineEditView.setText(remark1Edit, remark1);
            NGSingleLineEditView.setControlEditable(remark1Edit, remarksEditable, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setText(remark2Edit, remark2);
            NGSingleLineEditView.setControlEditable(remark2Edit, remarksEditable, "\u8bf7\u8f93\u5165");
            // The divider follows the effective-time line's visibility.
            effectiveTimeDivide.setVisibility(effectiveTimeVisibility);
            NGSingleLineEditView.setText(shelfLifeEdit, shelfLifeDays);
            NGSingleLineEditView.setControlEditable(shelfLifeEdit, shelfLifeEditable, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setText(memberPriceEdit, memberPrice);
            NGSingleLineEditView.setControlEditable(memberPriceEdit, memberPriceEditable, "\u8bf7\u8f93\u5165");
        }
        // Runs only on a full rebind after invalidateAll. Titles, hints, length limits, watchers
        // and click adapters are set once here. A later setDishUpdateViewModel does not reattach
        // them, and has no need to, because the listeners read the view model at event time.
        if ((dirtyFlags & 0x2000L) != 0L) {
            // The box-count stepper is bounded to 1..99.
            NgSingleLineNumView.setMaxValue(boxCountLine, 99);
            NgSingleLineNumView.setMinValue(boxCountLine, 1);
            NgSingleLineNumView.setTitle(boxCountLine, "\u9910\u76d2\u6570\u91cf");
            // The second argument is passed as null; only countChangeListener is supplied.
            NgSingleLineNumView.setOnValueChange(boxCountLine, null, countChangeListener);
            NGSingleLineEditView.setHint(estimatedCostEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setTextWatcher(estimatedCostEdit, estimatedCostChangeListener);
            NGSingleLineEditView.setTitle(estimatedCostEdit, "\u9884\u4f30\u6210\u672c");
            NGSingleLineEditView.setUnitText(estimatedCostEdit, "\u5143");
            TextViewBindingAdapter.setTextWatcher(detailDescriptionEdit, null, null, null, descriptionChangeListener);
            saleStatusLine.setOnClickListener(mCallback18);
            NGSingleLineView.setTitle(saleStatusLine, "\u552e\u5356\u72b6\u6001");
            // Text-limit hooks take click adapters. Ids 21, 20, 13, 15, 14 and 4 route to tracking
            // calls on DishUpdateLogger in onItemClick.
            NGSingleLineEditView.setTextLimit(deltaAmountEdit, mCallback21);
            NGSingleLineEditView.setHint(deltaAmountEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setTextWatcher(deltaAmountEdit, dailySalesChangeListener);
            NGSingleLineEditView.setTitle(deltaAmountEdit, "\u589e\u91cf\u552e\u5356\u6570");
            NGSingleLineEditView.setTextLimit(minAmountEdit, mCallback20);
            NGSingleLineEditView.setHint(minAmountEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setNecessaryVisible(minAmountEdit, true);
            NGSingleLineEditView.setTextWatcher(minAmountEdit, saleQuantityChangeListener);
            NGSingleLineEditView.setTitle(minAmountEdit, "\u83dc\u54c1\u8d77\u552e\u4efd\u6570");
            NGSwitchLineView.setDescription(mboundView18,
                    mboundView18.getResources().getString(R.string.ng_dish_batch_print_enable_description));
            NGSwitchLineView.setClickListener(mboundView18, batchPrintChangeListener);
            NGSwitchLineView.setTitle(mboundView18, mboundView18.getResources().getString(R.string.ng_dish_batch_print_enable_title));
            NGSingleLineEditView.setTextLimit(mboundView32, mCallback13);
            NGSingleLineEditView.setEmojiLimit(mboundView32, true);
            NGSingleLineEditView.setHint(mboundView32,
                    "\u8bf7\u8f93\u5165\u83dc\u54c1\u522b\u540d\uff0c\u4f8b\u5982\uff1a\u7ea2\u70e7\u8089");
            // The alias field is limited to 200 characters, the same as nameEdit.
            NGSingleLineEditView.setMaxLength(mboundView32, 200);
            NGSingleLineEditView.setTextWatcher(mboundView32, aliasChangeListener);
            NGSingleLineEditView.setTitle(mboundView32, "\u83dc\u54c1\u522b\u540d");
            NGSwitchLineView.setClickListener(mboundView47, onlyComboChangeListener);
            NGSwitchLineView.setTitle(mboundView47, "\u4ec5\u5957\u9910\u552e\u5356");
            mboundView55.setOnClickListener(mCallback26);
            mboundView56.setOnClickListener(mCallback27);
            mboundView57.setOnClickListener(mCallback28);
            mboundView8.setOnClickListener(mCallback3);
            TextViewBindingAdapter.setTextWatcher(descriptionEdit, null, null, null, pinyinDescriptionChangeListener);
            NGSingleLineEditView.setTextLimit(letterCodeEdit, mCallback15);
            NGSingleLineEditView.setHint(letterCodeEdit,
                    "\u8bf7\u8f93\u5165\u62fc\u97f3\u52a9\u8bb0\u7801\uff0c\u4f8b\u5982\uff1ahsr");
            NGSingleLineEditView.setTextWatcher(letterCodeEdit, pinyinCodeChangeListener);
            NGSingleLineEditView.setTitle(letterCodeEdit, "\u62fc\u97f3\u52a9\u8bb0\u7801");
            NGSingleLineEditView.setDescription(numCodeEdit, "\u4e3b\u8981\u7528\u4e8e\u70b9\u83dc\u5b9d");
            NGSingleLineEditView.setTextLimit(numCodeEdit, mCallback14);
            NGSingleLineEditView.setHint(numCodeEdit,
                    "\u8bf7\u8f93\u5165\u6570\u5b57\u52a9\u8bb0\u7801\uff0c\u4f8b\u5982\uff1a001");
            // The numeric mnemonic code is limited to 5 characters.
            NGSingleLineEditView.setMaxLength(numCodeEdit, 5);
            NGSingleLineEditView.setTextWatcher(numCodeEdit, numericCodeChangeListener);
            NGSingleLineEditView.setTitle(numCodeEdit, "\u6570\u5b57\u52a9\u8bb0\u7801");
            boxSelectLine.setOnClickListener(mCallback12);
            NGSingleLineView.setHint(boxSelectLine, "\u8bf7\u9009\u62e9");
            NGSingleLineView.setNecessary(boxSelectLine, true);
            NGSingleLineView.setTitle(boxSelectLine, "\u9009\u62e9\u9910\u76d2");
            NGSingleLineEditView.setDesMaxWidth(barcodeEdit, barcodeEdit.getResources().getDimension(R.dimen.ng_px280));
            NGSingleLineEditView.setHint(barcodeEdit, barcodeEdit.getResources().getString(R.string.ng_dish_bar_code_hint));
            // The barcode is limited to 30 characters.
            NGSingleLineEditView.setMaxLength(barcodeEdit, 30);
            // The question click (id 16) shows the barcode tip, and the icon click (id 17) starts
            // a scan.
            NGSingleLineEditView.setQuestionClick(barcodeEdit, mCallback16);
            NGSingleLineEditView.setRightIcon(barcodeEdit, AppCompatResourceLoader.getDrawable(barcodeEdit.getContext(), DrawableRes3.ng_icon_scan));
            NGSingleLineEditView.setIconClick(barcodeEdit, mCallback17);
            NGSingleLineEditView.setShowQuestion(barcodeEdit, Boolean.TRUE);
            NGSingleLineEditView.setTextWatcher(barcodeEdit, barCodeChangeListener);
            NGSingleLineEditView.setTitle(barcodeEdit, barcodeEdit.getResources().getString(StringRes3.ng_dish_bar_code));
            categoryLine.setOnClickListener(mCallback1);
            NGSingleLineView.setHint(categoryLine, "\u8bf7\u9009\u62e9");
            NGSingleLineView.setNecessary(categoryLine, true);
            NGSingleLineView.setTitle(categoryLine, "\u83dc\u54c1\u5206\u7c7b");
            NgImageDisplayLineView.setOnClickListener(imageLine, mCallback9);
            // defaultImageRes is always nonzero here, because this block and its assignment share
            // the 0x2000 condition.
            NgImageDisplayLineView.setDefaultImg(imageLine, defaultImageRes);
            NgImageDisplayLineView.setDescription(imageLine, "\u4ec5\u5728\u624b\u673a\u70b9\u9910\u7aef\u5c55\u793a");
            NGSingleLineView.setHideArrow(imageLine, false);
            NGSingleLineView.setTitle(imageLine, "\u83dc\u54c1\u56fe\u7247");
            methodLine.setOnClickListener(mCallback10);
            NGSingleLineView.setHint(methodLine, "\u53bb\u8bbe\u7f6e");
            NGSingleLineView.setTitle(methodLine, "\u83dc\u54c1\u505a\u6cd5");
            NGSingleLineEditView.setEmojiLimit(nameEdit, true);
            NGSingleLineEditView.setHint(nameEdit,
                    "\u8bf7\u8f93\u5165\u83dc\u54c1\u540d\u79f0\uff0c\u4f8b\u5982\uff1a\u4e1c\u5761\u8089");
            NGSingleLineEditView.setNecessaryVisible(nameEdit, true);
            NGSingleLineEditView.setMaxLength(nameEdit, 200);
            NGSingleLineEditView.setTextWatcher(nameEdit, memo1ChangeListener);
            NGSingleLineEditView.setTitle(nameEdit, "\u83dc\u54c1\u540d\u79f0");
            bottomText.setOnClickListener(mCallback25);
            sideDishLine.setOnClickListener(mCallback11);
            NGSingleLineView.setHint(sideDishLine, "\u53bb\u8bbe\u7f6e");
            NGSingleLineView.setTitle(sideDishLine, "\u83dc\u54c1\u52a0\u6599");
            NGSwitchLineView.setDescription(manualDiscountSwitch,
                    manualDiscountSwitch.getResources().getString(StringRes3.ng_dish_manual_discount_des));
            NGSwitchLineView.setClickListener(manualDiscountSwitch, manualDiscountChangeListener);
            NGSwitchLineView.setTitle(manualDiscountSwitch,
                    manualDiscountSwitch.getResources().getString(StringRes3.ng_dish_manual_discount_support));
            unitLine.setOnClickListener(mCallback7);
            NGSingleLineView.setHint(unitLine, "\u8bf7\u9009\u62e9");
            // Neither unit line is marked necessary, unlike the category, box, print and
            // effective-time lines.
            NGSingleLineView.setNecessary(unitLine, false);
            NGSingleLineView.setTitle(unitLine, "\u83dc\u54c1\u5355\u4f4d");
            NGSingleLineView.setDescription(otherPriceLine, "\u6b63\u9910\u4e13\u7528\u8bbe\u7f6e");
            NGSingleLineView.setHint(otherPriceLine, "\u53bb\u8bbe\u7f6e");
            NGSingleLineView.setTitle(otherPriceLine, "\u5176\u4ed6\u4ef7\u683c");
            // The low-version tag (id 6) and the container (id 5) have separate handlers.
            NGSingleLineView.setLowVersionTagClick(otherPriceLine, mCallback6);
            otherPriceContainer.setOnClickListener(mCallback5);
            printLine.setOnClickListener(mCallback8);
            NGSingleLineView.setHint(printLine, "\u53bb\u8bbe\u7f6e");
            NGSingleLineView.setNecessary(printLine, true);
            NGSingleLineView.setTitle(printLine, "\u9009\u62e9\u6253\u5370\u6863\u53e3");
            tagLine.setOnClickListener(mCallback24);
            NGSingleLineView.setDescription(tagLine, "\u4ec5\u5728\u624b\u673a\u70b9\u9910\u7aef\u5c55\u793a");
            NGSingleLineView.setHint(tagLine, "\u53bb\u8bbe\u7f6e");
            NGSingleLineView.setTitle(tagLine, "\u83dc\u54c1\u89d2\u6807");
            effectiveTimeLine.setOnClickListener(mCallback19);
            NGSingleLineView.setHint(effectiveTimeLine, "\u8bf7\u9009\u62e9");
            NGSingleLineView.setNecessary(effectiveTimeLine, true);
            NGSingleLineView.setTitle(effectiveTimeLine, "\u542f\u552e\u65f6\u95f4");
            // weighSwitch is wired to duplicateDishChangeListener, the listener that sets
            // weightEnabled.
            NGSwitchLineView.setClickListener(weighSwitch, duplicateDishChangeListener);
            NGSwitchLineView.setTitle(weighSwitch, "\u79f0\u91cd\u83dc");
            NGSwitchLineView.setClickListener(useBoxSwitch, showInPosChangeListener);
            NGSwitchLineView.setTitle(useBoxSwitch, "\u662f\u5426\u4f7f\u7528\u9910\u76d2");
            NGSwitchLineView.setDescription(mobileDisplaySwitch,
                    "\u5173\u95ed\u540e\uff0c\u8be5\u83dc\u54c1\u5728\u624b\u673a\u70b9\u9910\u7aef\u4e0d\u5c55\u793a");
            NGSwitchLineView.setClickListener(mobileDisplaySwitch, showInMobileChangeListener);
            NGSwitchLineView.setTitle(mobileDisplaySwitch, "\u624b\u673a\u70b9\u9910\u7aef\u5c55\u793a");
            NGSwitchLineView.setDescription(mobileDisplaySwitchAlt,
                    "\u5173\u95ed\u540e\uff0c\u8be5\u83dc\u54c1\u5728\u624b\u673a\u70b9\u9910\u7aef\u4e0d\u5c55\u793a");
            NGSwitchLineView.setClickListener(mobileDisplaySwitchAlt, showInMobileSwitchChangeListener);
            NGSwitchLineView.setTitle(mobileDisplaySwitchAlt, "\u624b\u673a\u70b9\u9910\u7aef\u5c55\u793a");
            NGSwitchLineView.setDescription(multiSpecSwitch,
                    "\u4e3a\u83dc\u54c1\u6dfb\u52a0\u5927\u4efd\u3001\u5c0f\u4efd\u7b49\u591a\u79cd\u89c4\u683c");
            NGSwitchLineView.setClickListener(multiSpecSwitch, multiSpecChangeListener);
            NGSwitchLineView.setTitle(multiSpecSwitch, "\u591a\u89c4\u683c");
            NGSwitchLineView.setDescription(priceChangeSwitch,
                    "\u5f00\u542f\u540e\uff0c\u5728\u6536\u94f6\u673a\u4e0a\u53ef\u4ee5\u4e34\u65f6\u4fee\u6539\u83dc\u54c1\u4ef7\u683c");
            NGSwitchLineView.setClickListener(priceChangeSwitch, cashierTempPriceChangeListener);
            NGSwitchLineView.setTitle(priceChangeSwitch, "\u6536\u94f6\u7aef\u53ef\u4e34\u65f6\u6539\u4ef7");
            spicyLine.setOnClickListener(mCallback23);
            NGSingleLineView.setDescription(spicyLine, "\u4ec5\u5728\u624b\u673a\u70b9\u9910\u7aef\u5c55\u793a");
            NGSingleLineView.setHint(spicyLine, "\u53bb\u8bbe\u7f6e");
            NGSingleLineView.setTitle(spicyLine, "\u8fa3\u5ea6");
            statisticTagLine.setOnClickListener(mCallback22);
            NGSingleLineView.setDescription(statisticTagLine, "\u5c06\u7528\u4e8e\u62a5\u8868\u7edf\u8ba1\u7b5b\u9009");
            NGSingleLineView.setHint(statisticTagLine, "\u53bb\u8bbe\u7f6e");
            NGSingleLineView.setTitle(statisticTagLine, "\u7edf\u8ba1\u6807\u7b7e");
            unitLineTop.setOnClickListener(mCallback2);
            NGSingleLineView.setHint(unitLineTop, "\u8bf7\u9009\u62e9");
            NGSingleLineView.setNecessary(unitLineTop, false);
            NGSingleLineView.setTitle(unitLineTop, "\u83dc\u54c1\u5355\u4f4d");
            NGSingleLineEditView.setTextLimit(priceEdit, mCallback4);
            NGSingleLineEditView.setHint(priceEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setNecessaryVisible(priceEdit, true);
            NGSingleLineEditView.setTextWatcher(priceEdit, priceChangeListener);
            NGSingleLineEditView.setTitle(priceEdit, "\u4ef7\u683c");
            NGSingleLineEditView.setUnitText(priceEdit, "\u5143");
            NGSingleLineEditView.setEmojiLimit(remark1Edit, true);
            NGSingleLineEditView.setHint(remark1Edit, "\u8bf7\u8f93\u5165");
            // Both remark fields use setMaxSize 48 rather than setMaxLength.
            NGSingleLineEditView.setMaxSize(remark1Edit, 48);
            NGSingleLineEditView.setTextWatcher(remark1Edit, memo1TextChangeListener);
            NGSingleLineEditView.setTitle(remark1Edit, "\u5907\u6ce81");
            NGSingleLineEditView.setEmojiLimit(remark2Edit, true);
            NGSingleLineEditView.setHint(remark2Edit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setMaxSize(remark2Edit, 48);
            NGSingleLineEditView.setTextWatcher(remark2Edit, memo2ChangeListener);
            NGSingleLineEditView.setTitle(remark2Edit, "\u5907\u6ce82");
            NGSingleLineEditView.setHint(shelfLifeEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setMaxSize(shelfLifeEdit, 3);
            NGSingleLineEditView.setTextWatcher(shelfLifeEdit, shelfLifeChangeListener);
            NGSingleLineEditView.setTitle(shelfLifeEdit, shelfLifeEdit.getResources().getString(R.string.ng_dish_shelf_life_days));
            NGSingleLineEditView.setUnitText(shelfLifeEdit, "\u5929");
            NGSingleLineEditView.setHint(memberPriceEdit, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setTextWatcher(memberPriceEdit, memberPriceChangeListener);
            NGSingleLineEditView.setTitle(memberPriceEdit, "\u4f1a\u5458\u4ef7");
            NGSingleLineEditView.setUnitText(memberPriceEdit, "\u5143");
        }
        // Weight-driven values: delta-amount field and divider visibility, plus the weigh switch
        // state.
        if ((dirtyFlags & 0x3004L) != 0L) {
            deltaAmountEdit.setVisibility(deltaAmountVisibility);
            deltaAmountDivide.setVisibility(deltaAmountVisibility);
            NGSwitchLineView.setSwitch(weighSwitch, weighChecked);
        }
        // Unit-line visibilities from enabledFlag: the top pair and the bottom pair are always
        // opposite.
        if ((dirtyFlags & 0x2800L) != 0L) {
            mboundView17.setVisibility(bottomUnitVisibility);
            mboundView5.setVisibility(topUnitVisibility);
            unitLine.setVisibility(bottomUnitVisibility);
            unitLineTop.setVisibility(topUnitVisibility);
        }
        // Print-driven values: batch-print switch state and the visibility of mboundView19 and
        // printLine.
        if ((0x3100L & dirtyFlags) != 0L) {
            NGSwitchLineView.setSwitch(mboundView18, printChecked);
            mboundView19.setVisibility(printVisibility);
            printLine.setVisibility(printVisibility);
        }
        // Box charge type shows or hides mboundView31.
        if ((dirtyFlags & 0x3008L) != 0L) {
            mboundView31.setVisibility(boxChargeVisibility);
        }
        // Multi-spec mode: it shows mboundView7 and mboundView9, hides barcodeEdit and
        // singleSpecContainer, and sets multiSpecSwitch.
        if ((dirtyFlags & 0x3001L) != 0L) {
            mboundView7.setVisibility(multiSpecVisibility);
            mboundView9.setVisibility(multiSpecVisibility);
            barcodeEdit.setVisibility(singleSpecVisibility);
            singleSpecContainer.setVisibility(singleSpecVisibility);
            NGSwitchLineView.setSwitch(multiSpecSwitch, multiSpecChecked);
        }
        // Low-version tags depend only on the callback.
        if ((dirtyFlags & 0x2400L) != 0L) {
            NGSingleLineView.setLowVersionTagVisible(imageLine, imageLowVersion);
            NGSingleLineView.setLowVersionTagVisible(otherPriceLine, multiPriceLowVersion);
        }
        // The box section combines multiSpec and box charge type as computed above.
        if ((dirtyFlags & 0x3009L) != 0L) {
            boxSection.setVisibility(boxSectionVisibility);
        }
        // Only the text of otherPriceLine depends on otherPriceText.
        if ((dirtyFlags & 0x3040L) != 0L) {
            NGSingleLineView.setText(otherPriceLine, otherPriceText);
        }
        // Applies the complementary visibilities of the two mobile-display switches.
        if ((dirtyFlags & 0x3010L) != 0L) {
            mobileDisplaySwitch.setVisibility(mobileDisplayVisibility);
            mobileDisplaySwitchAlt.setVisibility(mobileDisplayAltVisibility);
        }
        // The includes apply their own pending changes in this same pass, after this binding's
        // views are set.
        ViewDataBinding.executeBindingsOn(specTitleInclude);
        ViewDataBinding.executeBindingsOn(departmentInclude);
        ViewDataBinding.executeBindingsOn(taxRateInclude);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each setter casts the Object, so a value of the wrong type throws ClassCastException
        // rather than returning false.
        if (BR.enabledFlag == variableId) {
            setEnabledFlag((Boolean) variable);
        } else if (BR.dishUpdateCallback == variableId) {
            setDishUpdateCallback((DishUpdateCallback) variable);
        } else if (BR.dishUpdateViewModel == variableId) {
            setDishUpdateViewModel((DishUpdateViewModel) variable);
        } else {
            // false tells the caller that this layout has no variable with that id.
            return false;
        }
        return true;
    }
}
