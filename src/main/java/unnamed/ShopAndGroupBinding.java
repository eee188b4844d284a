/*
 * Data binding for a shop-and-group row that fills the superclass's views from a ShopInfoItem and
 * writes edits in editText back to it. Changes set bits in dirtyFlags under the object's lock,
 * requestRebind schedules executeBindings, and that pass takes and clears the bits. When bit 0x1
 * or 0x4 is set, it reads the item's getters once, turns booleans into VISIBLE (0) or GONE (8),
 * and pushes text, hint, max length and visibility to the views. No fields are observed, so a
 * change inside the item shows only after setViewModel or invalidateAll.
 */
package unnamed;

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

/**
 * Binds ShopInfoItem to this item. Bit 0x1 marks a new view model; bit 0x4 marks a full rebind
 * that also attaches the text watcher.
 */
public class ShopAndGroupBinding extends ShopGroupInfoItemBinding {

  /**
   * No included layouts, so mapBindings collects views only from this layout's own tree.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Views without binding expressions are found by id: the container and content layouts go to
    // slots 12 and 13, which the private constructor casts.
    sViewsWithIds.put(ViewIds8.ng_rl_shop_and_group_container, 12);
    sViewsWithIds.put(ViewIds8.ng_ll_shop_and_group_content, 13);
  }

  @NonNull
  private final LinearLayout rootLayout4;
  @NonNull
  private final View divider6;
  // writes the edited text back into the view model
  private ChangeListener textChangeListener = new ChangeListener() {
    @Override
    public void onChange() {
      java.lang.String text = TextViewBindingAdapter.getTextString(ShopAndGroupBinding.this.editText);
      ShopInfoItem viewModel = ShopAndGroupBinding.this.viewModel;

      // With no view model bound the edit is dropped; otherwise it replaces the description, which
      // feeds subtitleView and editText on a later rebind.
      if (viewModel != null) {
        viewModel.setDescription(text);
      }
    }
  };
  /**
   * Starts nonzero, so hasPendingBindings() reports pending work until invalidateAll() runs in the constructor.
   */
  private long dirtyFlags = -1L;

  /**
   * mapBindings walks root and fills a 14-slot array, indexes 0 to 13, which the private
   * constructor unpacks.
   */
  public ShopAndGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ShopAndGroupBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields; each cast must match the slot its view was mapped to, or a
    // ClassCastException or the wrong view follows.
    super(bindingComponent, root, 0
        , (EditText) bindings[5]
        , (ImageView) bindings[8]
        , (ImageView) bindings[7]
        , (ImageView) bindings[3]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[13]
        , (RelativeLayout) bindings[12]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (View) bindings[11]
    );
    rootLayout4 = (LinearLayout) bindings[0];
    rootLayout4.setTag(null);
    divider6 = (View) bindings[10];
    divider6.setTag(null);
    editText.setTag(null);
    leftIcon.setTag(null);
    rightIcon.setTag(null);
    closeIcon.setTag(null);
    titleView.setTag(null);
    subtitleView.setTag(null);
    priceView.setTag(null);
    countView.setTag(null);
    tagView.setTag(null);
    divider.setTag(null);
    setRootTag(root);
    // Runs last so the first full bind sees every field assigned and attaches the text watcher.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so a pending 0x1 is dropped; 0x4 alone still triggers every view
      // update and the watcher.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ShopInfoItem viewModel) {
    // The field is set before the flag and rebind request, so the scheduled pass reads the new
    // item.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // Returning false for every id means field observation never schedules a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under one lock keeps any flag set during this pass for the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once, so every getter below uses the same item even if setViewModel runs meanwhile.
    ShopInfoItem viewModel = this.viewModel;
    // With a null item these defaults stand: the flag-driven views turn GONE, texts null, max
    // lines and length 0, and divider6 turns VISIBLE.
    int titleHiddenVisibility = 0;
    int subtitleVisibility = 0;
    int dividerVisibility = 0;
    int rightIconVisibility = 0;
    int titleVisibility = 0;
    int countVisibility = 0;
    int tagVisibility = 0;
    int editTextVisibility = 0;
    int leftIconVisibility = 0;
    int closeIconVisibility = 0;
    int subtitleMaxLines = 0;
    int maxLength = 0;
    java.lang.String hint = null;
    java.lang.String title = null;
    java.lang.String subtitle = null;
    java.lang.String editTextContent = null;
    java.lang.String price = null;
    java.lang.String count = null;
    java.lang.String tag = null;
    // dirty flag
    long dirtyFlagsAnd5 = dirtyFlags & 0x5L;
    // Example: after only setViewModel the flags are 0x1, and 0x1 & 0x5 is nonzero, so values are
    // read; without either bit, no view is touched.
    if (dirtyFlagsAnd5 != 0) {
      boolean subtitleVisible = false;
      boolean dividerVisible = false;
      boolean rightIconVisible = false;
      boolean titleVisible = false;
      boolean countVisible = false;
      boolean tagVisible = false;
      boolean inputVisible = false;
      boolean leftIconVisible = false;
      boolean closeIconVisible = false;

      if (viewModel != null) {
        subtitleVisible = viewModel.isShowIcon();
        dividerVisible = viewModel.isShowDivider();
        subtitleMaxLines = viewModel.getPageSize();
        rightIconVisible = viewModel.isVisible();
        // ShopInfoItem holds no title switch and every row sets a title: shown (this build's choice).
        titleVisible = true;
        countVisible = viewModel.isSelected();
        maxLength = viewModel.getLimit();
        tagVisible = viewModel.isShowBadge();
        hint = viewModel.getUrl();
        inputVisible = viewModel.isEditable();
        title = viewModel.getTitle();
        subtitle = viewModel.getDescription();
        leftIconVisible = viewModel.isExpanded();
        price = viewModel.getSubtitle();
        // ShopInfoItem holds no tip-icon switch: hidden (this build's choice).
        closeIconVisible = false;
        count = viewModel.getFooter();
        // The description feeds both subtitle and the edit field, so the field starts from the
        // item's current text.
        editTextContent = viewModel.getDescription();
        tag = viewModel.getImageUrl();
      }
      if (dirtyFlagsAnd5 != 0) {
        // Each block records its branch in a pair of higher bits of the local copy, here 0x40000
        // when shown and 0x20000 when hidden.
        if (subtitleVisible) {
          dirtyFlags |= 0x40000L;
        } else {
          dirtyFlags |= 0x20000L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (dividerVisible) {
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x200L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (rightIconVisible) {
          dirtyFlags |= 0x400000L;
        } else {
          dirtyFlags |= 0x200000L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (titleVisible) {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x80L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (countVisible) {
          dirtyFlags |= 0x1000L;
        } else {
          dirtyFlags |= 0x800L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (tagVisible) {
          dirtyFlags |= 0x100000L;
        } else {
          dirtyFlags |= 0x80000L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (inputVisible) {
          dirtyFlags |= 0x10000L;
        } else {
          dirtyFlags |= 0x8000L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (leftIconVisible) {
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x2000L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (closeIconVisible) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
      subtitleVisibility = subtitleVisible ? 0 : 8;
      dividerVisibility = dividerVisible ? 0 : 8;
      rightIconVisibility = rightIconVisible ? 0 : 8;
      // Inverse title flag for divider6: with an item titleVisible is true, giving 8 (GONE);
      // without one it stays false, giving 0 (VISIBLE).
      titleHiddenVisibility = titleVisible ? 8 : 0;
      titleVisibility = titleVisible ? 0 : 8;
      countVisibility = countVisible ? 0 : 8;
      tagVisibility = tagVisible ? 0 : 8;
      editTextVisibility = inputVisible ? 0 : 8;
      leftIconVisibility = leftIconVisible ? 0 : 8;
      closeIconVisibility = closeIconVisible ? 0 : 8;
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
      divider6.setVisibility(titleHiddenVisibility);
      editText.setHint(hint);
      TextViewBindingAdapter.setText(editText, editTextContent);
      TextViewBindingAdapter.setMaxLength(editText, maxLength);
      editText.setVisibility(editTextVisibility);
      leftIcon.setVisibility(leftIconVisibility);
      rightIcon.setVisibility(rightIconVisibility);
      closeIcon.setVisibility(closeIconVisibility);
      titleView.setVisibility(titleVisibility);
      TextViewBindingAdapter.setText(titleView, title);
      subtitleView.setMaxLines(subtitleMaxLines);
      TextViewBindingAdapter.setText(subtitleView, subtitle);
      subtitleView.setVisibility(subtitleVisibility);
      TextViewBindingAdapter.setText(priceView, price);
      TextViewBindingAdapter.setText(countView, count);
      countView.setVisibility(countVisibility);
      TextViewBindingAdapter.setText(tagView, tag);
      tagView.setVisibility(tagVisibility);
      divider.setVisibility(dividerVisibility);
    }
    // Only a full rebind through invalidateAll() attaches the watcher; setting a view model alone does not.
    if ((dirtyFlags & 0x4L) != 0) {
      TextViewBindingAdapter.setTextWatcher(editText, null, null, null, textChangeListener);
    }
  }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id, the view model's included, is refused here; the item is bound through
        // setViewModel.
        return false;
    }
}
