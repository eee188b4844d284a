/*
 * Binds one BookDetailTO and an AccountEditFragment presenter to the account-book edit layout. The
 * setters record a dirty bit under a lock and ask for a rebind. executeBindings then takes and
 * clears those bits. On a full rebind it installs click listeners, text watchers, hints and icons.
 * Whenever the detail changed or everything is rebound, it rewrites the texts, the visibility of
 * two rows and the audit label. Edits in nameEdit and ngPrice flow back into the bound detail
 * through the two change listeners. Clicks arrive in onItemClick by source id, which reads the
 * presenter only at click time.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailExtensionsKt;
import com.sankuai.ngboss.mainfeature.accountbook.view.AccountEditFragment;
import com.sankuai.ngboss.mainfeature.accountbook.view.DisableLinearLayout;
import com.sankuai.ngboss.mainfeature.accountbook.view.widget.AccountClassifyView;
import com.sankuai.ngboss.mainfeature.accountbook.view.widget.ExpenseMeterView;
import com.sankuai.ngboss.mainfeature.dish.association.DishAssocitionView;
import com.sankuai.ngboss.ui.calculator.CalculatorView;
import com.sankuai.ngboss.ui.bindingadapter.NGLineViewBindingAdapter;
import com.sankuai.ngboss.ui.line.NGLineView;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

/**
 * The superclass constructor receives every view, and this binding is also the callback for its
 * own seven ClickListenerAdapter instances.
 */
public class AccountBookDetailBinding extends AccountEditBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to binding slots 17 to 39 for views found by id; slots 0 to 16 are found
     * through their tags, which the constructor clears afterwards.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ContainerIds.ng_title, 17);
        viewIdMap.put(ContainerIds.ng_back, 18);
        viewIdMap.put(ContainerIds.ng_tab, 19);
        viewIdMap.put(ContainerIds.ng_account_tab_layout, 20);
        viewIdMap.put(ContainerIds.ng_ll_note_tip, 21);
        viewIdMap.put(ContainerIds.ng_tv_dish_print_note, 22);
        viewIdMap.put(ContainerIds.ng_price_container, 23);
        viewIdMap.put(ContainerIds.ng_meter_price, 24);
        viewIdMap.put(ContainerIds.ng_account_category, 25);
        viewIdMap.put(ContainerIds.ng_lv_remark, 26);
        viewIdMap.put(ContainerIds.ng_icon_remark, 27);
        viewIdMap.put(ContainerIds.ng_line_remark, 28);
        viewIdMap.put(ContainerIds.ng_line_business_operator, 29);
        viewIdMap.put(ContainerIds.ng_rc_img, 30);
        viewIdMap.put(ContainerIds.ng_icon_img, 31);
        viewIdMap.put(ContainerIds.ng_add_img, 32);
        viewIdMap.put(ContainerIds.ng_line_img, 33);
        viewIdMap.put(ContainerIds.ng_line_month, 34);
        viewIdMap.put(ContainerIds.ll_operate, 35);
        viewIdMap.put(ContainerIds.ng_ll_dish_operation, 36);
        viewIdMap.put(ContainerIds.save_add, 37);
        viewIdMap.put(ContainerIds.cv, 38);
        viewIdMap.put(ContainerIds.ng_remark_association, 39);
    }

    /**
     * One adapter per clickable view, built once in the constructor and attached only on a full
     * rebind; the digit in each name is the source id given to its ClickListenerAdapter and
     * handled by the switch in onItemClick.
     */
    @Nullable
    private final View.OnClickListener onClickListener4;
    @Nullable
    private final View.OnClickListener onClickListener3;
    @Nullable
    private final View.OnClickListener onClickListener7;
    @Nullable
    private final View.OnClickListener onClickListener5;
    @Nullable
    private final View.OnClickListener onClickListener6;
    @Nullable
    private final View.OnClickListener onClickListener1;
    @Nullable
    private final View.OnClickListener onClickListener2;
    /**
     * Copies the current nameEdit text into the bound detail's remark each time the watcher
     * installed on a full rebind reports a change; with no detail bound the text is dropped.
     */
    private ChangeListener remarkObserver = new ChangeListener() {
        @Override
        public void onChange() {
            String remark = TextViewBindingAdapter.getTextString(nameEdit);
            // mBookDetail is read once into a local, so the null check and the setter act on the
            // same object even if setBookDetail runs in between.
            BookDetailTO bookDetailTO = mBookDetail;
            if (bookDetailTO != null) {
                bookDetailTO.setRemark(remark);
            }
        }
    };
    /**
     * Copies the text typed into ngPrice into the bound detail's trade order amount string.
     * When no detail is bound, the text is dropped.
     */
    private ChangeListener tradeAmountObserver = new ChangeListener() {
        @Override
        public void onChange() {
            String amount = TextViewBindingAdapter.getTextString(ngPrice);
            BookDetailTO bookDetailTO = mBookDetail;
            if (bookDetailTO != null) {
                bookDetailTO.setTradeOrderAmountStr(amount);
            }
        }
    };
    // 0x1: presenter changed, 0x2: bookDetail changed, 0x4: full rebind
    private long dirtyFlags = -1L;

    public AccountBookDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the number of binding slots, indices 0 to 39, that mapBindings fills for the casts
        // in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, includes, viewIdMap));
    }

    private AccountBookDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects at that position; the 0 is the
        // count of observed local fields, matching onFieldChange's constant false.
        super(bindingComponent, root, 0, (CalculatorView) bindings[38], (LinearLayout) bindings[35],
                (AccountClassifyView) bindings[25], (NGTabLayout) bindings[20], (TextView) bindings[11],
                (RecyclerView) bindings[32], (TextView) bindings[13], (TextView) bindings[10],
                (TextView) bindings[12], (ImageView) bindings[18], (Button) bindings[15],
                (Button) bindings[16], (Button) bindings[14], (EditText) bindings[7],
                (ImageView) bindings[31], (ImageView) bindings[27], (View) bindings[1],
                (View) bindings[29], (View) bindings[33], (View) bindings[34],
                (View) bindings[28], (LinearLayout) bindings[36], (LinearLayout) bindings[2],
                (LinearLayout) bindings[21], (NGLineView) bindings[6], (NGLineView) bindings[8],
                (NGLineView) bindings[5], (NGLineView) bindings[9], (LinearLayout) bindings[26],
                (ExpenseMeterView) bindings[24], (EditText) bindings[3], (LinearLayout) bindings[23],
                (DisableLinearLayout) bindings[30], (DishAssocitionView) bindings[39], (LinearLayout) bindings[19],
                (LinearLayout) bindings[17], (TextView) bindings[22], (RelativeLayout) bindings[0],
                (LinearLayout) bindings[37], (AppCompatTextView) bindings[4]);
        // Clearing these tags leaves the views free of binding tags once mapped; setRootTag then
        // stores this binding on the root view.
        this.ngAddBusinessOperator.setTag(null);
        this.ngAddMonth.setTag(null);
        this.ngAddNote.setTag(null);
        this.ngAddPicture.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.extraButton.setTag(null);
        this.nameEdit.setTag(null);
        this.rowLayout1.setTag(null);
        this.rowLayout2.setTag(null);
        this.lineView1.setTag(null);
        this.ngLvBusinessOperator.setTag(null);
        this.lineView3.setTag(null);
        this.ngLvMonth.setTag(null);
        this.ngPrice.setTag(null);
        this.headerLayout.setTag(null);
        this.tvAuditedStatus.setTag(null);
        setRootTag(root);
        // The adapters exist before invalidateAll, since the full rebind it requests is the pass
        // that attaches them to their views.
        this.onClickListener4 = new ClickListenerAdapter(this, 4);
        this.onClickListener3 = new ClickListenerAdapter(this, 3);
        this.onClickListener7 = new ClickListenerAdapter(this, 7);
        this.onClickListener5 = new ClickListenerAdapter(this, 5);
        this.onClickListener6 = new ClickListenerAdapter(this, 6);
        this.onClickListener1 = new ClickListenerAdapter(this, 1);
        this.onClickListener2 = new ClickListenerAdapter(this, 2);
        // Sets dirtyFlags to 0x4, so the first executeBindings runs both the one-time setup block
        // and the detail block, because 0x4 lies inside the 0x6 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the bits rather than ORing them: 0x4 alone passes every test in executeBindings
        // that 0x1 or 0x2 would pass.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones start value.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changing values inside a bound BookDetailTO does not refresh
        // the views; call setBookDetail again to redraw them.
        return false;
    }

    @Override
    public void setBookDetail(@Nullable BookDetailTO bookDetail) {
        // The write happens before the synchronized block, so a binding pass that later takes the
        // lock and sees bit 0x2 also sees this detail.
        this.mBookDetail = bookDetail;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bookDetail);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable AccountEditFragment presenter) {
        // Bit 0x1 is set, but executeBindings writes nothing for it alone; the presenter is read
        // only inside onItemClick when a click arrives.
        this.mPresenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step, so a setter that runs during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BookDetailTO bookDetail = this.mBookDetail;
        // Non-zero when the detail changed (0x2) or on a full rebind (0x4); a presenter-only
        // change (0x1) gives 0 here.
        long bookDetailDirty = dirtyFlags & 0x6L;
        String bookDetailBusinessOperatorNameShow;
        String bookDetailRemark;
        String bookDetailBusinessOptTimeStr;
        boolean bookDetailNotNull;
        int bookkeepingVisibility;
        String bookDetailTradeOrderAmountStr;
        String bookDetailShareIntervalMonth;
        String ruleName;

        if (bookDetailDirty != 0L) {
            Integer bookkeepingType;
            // A null detail leaves every value below null, and a null type later unboxes to 0.
            if (bookDetail != null) {
                bookDetailBusinessOperatorNameShow = bookDetail.getBusinessOperatorNameShow();
                bookDetailRemark = bookDetail.getRemark();
                bookDetailBusinessOptTimeStr = bookDetail.getBusinessOptTimeStr();
                bookDetailTradeOrderAmountStr = bookDetail.getTradeOrderAmountStr();
                bookDetailShareIntervalMonth = bookDetail.getShareIntervalMonth();
                bookkeepingType = bookDetail.getBookkeepingType();
                ruleName = bookDetail.getBookRuleName();
            } else {
                bookDetailBusinessOperatorNameShow = null;
                bookDetailRemark = null;
                bookDetailBusinessOptTimeStr = null;
                bookDetailTradeOrderAmountStr = null;
                bookDetailShareIntervalMonth = null;
                bookkeepingType = null;
                ruleName = null;
            }

            bookDetailNotNull = bookDetail != null;
            if ((dirtyFlags & 0x6L) != 0) {
                if (bookDetailNotNull) {
                    // Bit 0x100 on the local copy marks a non-null detail and later gates the
                    // isAuditPassed call; 0x80 marks the null case.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // the two rows are only shown while the bookkeeping type is 0 (or unset)
            boolean defaultBookkeepingType = ViewDataBinding.safeUnbox(bookkeepingType) == 0;
            // On the local copy, 0x10 records the shown case and 0x8 the hidden case.
            if ((dirtyFlags & 0x6L) != 0) {
                if (defaultBookkeepingType) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: a type of 3 gives GONE, so both rows are hidden and release their space; a
            // type of 0 or null gives VISIBLE.
            bookkeepingVisibility = defaultBookkeepingType ? View.VISIBLE : View.GONE;
        } else {
            bookDetailBusinessOperatorNameShow = null;
            bookDetailRemark = null;
            bookDetailTradeOrderAmountStr = null;
            bookDetailBusinessOptTimeStr = null;
            bookDetailShareIntervalMonth = null;
            ruleName = null;
            // Reached only when just the presenter changed; these placeholders never reach a view,
            // because every view update below tests 0x6 or 0x4.
            bookkeepingVisibility = 0;
            bookDetailNotNull = false;
        }

        // isAuditPassed runs only when 0x100 was set above, that is, for a non-null detail on a
        // pass that touches the detail; otherwise audited starts false.
        boolean audited = (dirtyFlags & 0x100L) != 0 ? BookDetailExtensionsKt.isAuditPassed(bookDetail) : false;
        int colorSumTextView1;
        String sumTextStatus;
        if ((dirtyFlags & 0x6L) != 0) {
            if (!bookDetailNotNull) {
                audited = false;
            }
            // Example: a non-null detail for which isAuditPassed returns true gets the first color
            // and the audited label; a null detail or a false result gets the second color and the
            // not-audited label.
            if (audited) {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x200L;
            }
            colorSumTextView1 = audited ? -16734128 : -55256;
            sumTextStatus = audited ? "已审核" : "未审核";
        } else {
            sumTextStatus = null;
            colorSumTextView1 = 0;
        }

        // Runs only on a full rebind; listeners, watchers, hints and icons do not depend on the
        // detail, so setting them once per invalidateAll is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ngAddBusinessOperator.setOnClickListener(onClickListener2);
            this.ngAddMonth.setOnClickListener(onClickListener4);
            this.ngAddNote.setOnClickListener(onClickListener1);
            this.ngAddPicture.setOnClickListener(onClickListener3);
            this.saveButton.setOnClickListener(onClickListener6);
            this.cancelButton.setOnClickListener(onClickListener7);
            this.extraButton.setOnClickListener(onClickListener5);
            // Installed before the text is set in the block below, so on the first pass setText
            // can already fire this watcher, copying the same value back into the detail when it
            // differs from what is shown.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, remarkObserver);
            // Hints come from each view's own resources, and icons come through
            // AppCompatResources, which also loads vector drawables on older platform levels.
            NGLineViewBindingAdapter.setLineHint(this.lineView1, this.lineView1.getResources().getString(StringRes3.ng_account_book_account_hint));
            NGLineViewBindingAdapter.setLineIcon(this.lineView1, AppCompatResources.getDrawable(this.lineView1.getContext(), DrawableRes3.ng_account_book_account));
            NGLineViewBindingAdapter.setLineHint(this.ngLvBusinessOperator, this.ngLvBusinessOperator.getResources().getString(StringRes3.ng_account_book_business_operator_hint));
            NGLineViewBindingAdapter.setLineIcon(this.ngLvBusinessOperator, AppCompatResources.getDrawable(this.ngLvBusinessOperator.getContext(), DrawableRes3.ng_delete_item));
            NGLineViewBindingAdapter.setLineIcon(this.lineView3, AppCompatResources.getDrawable(this.lineView3.getContext(), DrawableRes3.ng_account_book_date));
            NGLineViewBindingAdapter.setLineHint(this.ngLvMonth, this.ngLvMonth.getResources().getString(StringRes3.ng_account_book_month_hint));
            NGLineViewBindingAdapter.setLineIcon(this.ngLvMonth, AppCompatResources.getDrawable(this.ngLvMonth.getContext(), DrawableRes3.ng_delete_item));
            // The same back-path as for nameEdit, here feeding the detail's trade order amount
            // string from ngPrice.
            TextViewBindingAdapter.setTextWatcher(this.ngPrice, null, null, null, tradeAmountObserver);
        }
        // Rewritten when the detail changed or on a full rebind; with a null detail every text
        // here gets null and both rows show, because a null type unboxes to 0.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameEdit, bookDetailRemark);
            this.rowLayout1.setVisibility(bookkeepingVisibility);
            this.rowLayout2.setVisibility(bookkeepingVisibility);

            NGLineViewBindingAdapter.setLineText(this.lineView1, ruleName);
            NGLineViewBindingAdapter.setLineText(this.ngLvBusinessOperator, bookDetailBusinessOperatorNameShow);
            NGLineViewBindingAdapter.setLineText(this.lineView3, bookDetailBusinessOptTimeStr);
            NGLineViewBindingAdapter.setLineText(this.ngLvMonth, bookDetailShareIntervalMonth);
            TextViewBindingAdapter.setText(this.ngPrice, bookDetailTradeOrderAmountStr);
            // The color and the text come from the same audited decision, so the label and its
            // color always match.
            this.tvAuditedStatus.setTextColor(colorSumTextView1);
            TextViewBindingAdapter.setText(this.tvAuditedStatus, sumTextStatus);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // Both locals hold the same presenter read at click time; a click arriving with no
        // presenter set does nothing.
        AccountEditFragment presenterPresenter = mPresenter;
        AccountEditFragment presenter5Presenter = mPresenter;
        switch (sourceId) {
            // Sources 1 to 4 each pass their matching add view with true to updateRowVisibility.
            case 1: {
                if ((presenterPresenter != null ? 1 : 0) != 0) {
                    // The view is taken from the presenter's binding, and a null binding skips the
                    // call.
                    AccountEditBinding bindingPresenter = presenterPresenter.getMBinding();
                    if ((bindingPresenter != null ? 1 : 0) != 0) {
                        presenterPresenter.updateRowVisibility(bindingPresenter.ngAddNote, true);
                    }
                }
                break;
            }
            case 2: {
                if ((presenterPresenter != null ? 1 : 0) != 0) {
                    AccountEditBinding bindingPresenter = presenterPresenter.getMBinding();
                    if ((bindingPresenter != null ? 1 : 0) != 0) {
                        presenterPresenter.updateRowVisibility(bindingPresenter.ngAddBusinessOperator, true);
                    }
                }
                break;
            }
            case 3: {
                if ((presenterPresenter != null ? 1 : 0) != 0) {
                    AccountEditBinding bindingPresenter = presenterPresenter.getMBinding();
                    if ((bindingPresenter != null ? 1 : 0) != 0) {
                        presenterPresenter.updateRowVisibility(bindingPresenter.ngAddPicture, true);
                    }
                }
                break;
            }
            case 4: {
                if ((presenterPresenter != null ? 1 : 0) != 0) {
                    AccountEditBinding bindingPresenter = presenterPresenter.getMBinding();
                    if ((bindingPresenter != null ? 1 : 0) != 0) {
                        presenterPresenter.updateRowVisibility(bindingPresenter.ngAddMonth, true);
                    }
                }
                break;
            }
            // Sources 5, 6 and 7 come from extraButton, saveButton and cancelButton, and they
            // call save, delete and update in that order.
            case 5: {
                if ((presenter5Presenter != null ? 1 : 0) != 0) {
                    presenter5Presenter.onSaveClicked();
                }
                break;
            }
            case 6: {
                if ((presenter5Presenter != null ? 1 : 0) != 0) {
                    presenter5Presenter.onDeleteClicked();
                }
                break;
            }
            case 7: {
                if ((presenter5Presenter != null ? 1 : 0) != 0) {
                    presenter5Presenter.onUpdateClicked();
                }
                break;
            }
            // Unknown source ids are ignored.
            default:
                break;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The cast throws ClassCastException when the value is not a BookDetailTO; null passes and
        // unbinds the detail.
        if (BR.bookDetail == variableId) {
            setBookDetail((BookDetailTO) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((AccountEditFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
