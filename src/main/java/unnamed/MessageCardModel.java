package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

/**
 * Data-binding base for a message card layout with five text views. The views are fixed at
 * construction and never reassigned.
 */
public abstract class MessageCardModel extends ViewDataBinding {
	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final AppCompatTextView subtitleText;

	@NonNull
	public final AppCompatTextView timeText;

	@NonNull
	public final AppCompatTextView statusText;

	@NonNull
	public final AppCompatTextView actionText;

	/**
	 * The concrete binding passes in the views found in the inflated root.
	 */
	protected MessageCardModel(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView timeText, AppCompatTextView statusText, AppCompatTextView actionText) {
		super( _bindingComponent, _root, _localFieldCount );
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.timeText = timeText;
		this.statusText = statusText;
		this.actionText = actionText;
	}
}
