/*
 * Data binding base for the dish category editor layout: it holds every view found in the inflated
 * layout, the binding of an included department and tax rate layout, and three bindable values
 * that the layout's expressions read. A generated subclass implements the setters and is the
 * object returned by inflate, which builds the layout and casts its binding to this type. Callers
 * inflate first, then set the category values and the enabled flag so the views can be filled.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public abstract class DishCategoryEditorBinding extends ViewDataBinding {
	@NonNull
	public final Button leftButton;
	@NonNull
	public final Button rightButton;
	@NonNull
	public final LinearLayout contentLayout;
	@NonNull
	public final LinearLayout categoryLayout;
	@NonNull
	public final View divider1;
	@NonNull
	public final NgImageDisplayLineView imageLine;
	@NonNull
	public final NGSingleLineEditView nameLine;
	@NonNull
	public final View divider2;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final NGSingleLineEditView codeLine;
	@NonNull
	public final View divider3;
	@NonNull
	public final NGSingleLineEditView sortLine;
	@NonNull
	public final NGSingleLineView descriptionLine;
	@NonNull
	public final View divider4;
	@NonNull
	public final LabelsView labelsView;
	/**
	 * The included department and tax rate layout's own binding object, not a plain view.
	 */
	@NonNull
	public final NgDepartmentAndTaxRateBinding binding;
	@NonNull
	public final NGSwitchLineView toggleLine;
	@NonNull
	public final TextView hintText;
	@NonNull
	public final NgImageDisplayLineView coverImageLine;
	/**
	 * Backing values for the layout's binding expressions, changed through the abstract setters
	 * below; both category fields share the DishCategoryTO type.
	 */
	@Bindable
	protected DishCategoryTO category;
	@Bindable
	protected DishCategoryTO selectedCategory;
	/**
	 * A Boolean object rather than boolean, so it can be null as well as true or false.
	 */
	@Bindable
	protected Boolean enabled;
	
	/**
	 * Receives views already located in the inflated hierarchy; _localFieldCount is handed to
	 * ViewDataBinding as the number of observable fields it tracks.
	 */
	protected DishCategoryEditorBinding(Object _bindingComponent, View _root, int _localFieldCount, Button leftButton, Button rightButton, LinearLayout contentLayout, LinearLayout categoryLayout, View divider1, NgImageDisplayLineView imageLine, NGSingleLineEditView nameLine, View divider2, TextView titleText, NGSingleLineEditView codeLine, View divider3, NGSingleLineEditView sortLine, NGSingleLineView descriptionLine, View divider4, LabelsView labelsView, NgDepartmentAndTaxRateBinding binding, NGSwitchLineView toggleLine, TextView hintText, NgImageDisplayLineView coverImageLine) {
		super(_bindingComponent, _root, _localFieldCount);
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.contentLayout = contentLayout;
		this.categoryLayout = categoryLayout;
		this.divider1 = divider1;
		this.imageLine = imageLine;
		this.nameLine = nameLine;
		this.divider2 = divider2;
		this.titleText = titleText;
		this.codeLine = codeLine;
		this.divider3 = divider3;
		this.sortLine = sortLine;
		this.descriptionLine = descriptionLine;
		this.divider4 = divider4;
		this.labelsView = labelsView;
		this.binding = binding;
		this.toggleLine = toggleLine;
		this.hintText = hintText;
		this.coverImageLine = coverImageLine;
	}

	@NonNull
	public static DishCategoryEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the app-wide default DataBindingComponent registered through DataBindingUtil, which
		// may be null.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static DishCategoryEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// inflateInternal inflates ng_dish_category_editor_fragment, attaching it to root only
		// when attachToRoot is true, and returns the binding made for that layout.
		return (DishCategoryEditorBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_category_editor_fragment, root, attachToRoot, component);
	}

	/**
	 * Null is accepted for each variable; the generated subclass stores the value for the binding
	 * expressions.
	 */
	public abstract void setCategory(@Nullable DishCategoryTO category);

	public abstract void setSelectedCategory(@Nullable DishCategoryTO selectedCategory);

	public abstract void setEnabled(@Nullable Boolean enabled);
}
