/*
 * Binding for a message card layout that exposes five text views: title, description, amount, tag
 * and jump. The constructor stores them as final fields, and the class adds nothing to
 * ViewDataBinding beyond those references.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

public abstract class MessageCardModel extends ViewDataBinding {
	@NonNull
	public final AppCompatTextView tvTitle;

	@NonNull
	public final AppCompatTextView tvDescription;

	@NonNull
	public final AppCompatTextView tvAmount;

	@NonNull
	public final AppCompatTextView tvTag;

	@NonNull
	public final AppCompatTextView tvJump;

	protected MessageCardModel(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvTitle, AppCompatTextView tvDescription, AppCompatTextView tvAmount, AppCompatTextView tvTag, AppCompatTextView tvJump) {
		super( _bindingComponent, _root, _localFieldCount );
		this.tvTitle = tvTitle;
		this.tvDescription = tvDescription;
		this.tvAmount = tvAmount;
		this.tvTag = tvTag;
		this.tvJump = tvJump;
	}
}
