/*
 * Data-binding base class that exposes fifteen views of one layout as final, non-null fields. It
 * also passes four of its text views up to IncludedFooterBinding, so that class can work with them
 * as its own fields. A generated subclass supplies the actual views through the constructor.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

/**
 * Abstract because only the generated binding for the layout creates instances.
 */
public abstract class ContentLayoutBinding extends IncludedFooterBinding {
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View spacerView;

    @NonNull
    public final ConstraintLayout badgeLayout;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView footnoteText;

    /**
     * The parent receives valueText, footnoteText, titleText and hintText in that order, matched
     * to its own parameter positions, so reordering these arguments changes which view the parent
     * treats as which. The same four views are also stored below under this class's names.
     */
    protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentLayout, ConstraintLayout headerLayout, ConstraintLayout footerLayout, ConstraintLayout actionLayout, TextView titleText, TextView subtitleText, View dividerView, View spacerView, ConstraintLayout badgeLayout, TextView valueText, TextView labelText, TextView hintText, TextView captionText, TextView statusText, TextView footnoteText) {
        // The loan panel's amounts: repaid, collected, lent, borrowed.
        super(_bindingComponent, _root, _localFieldCount, valueText, footnoteText, titleText, hintText);
        // Assigned after super, as Java requires, so the parent constructor cannot see these
        // fields.
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.spacerView = spacerView;
        this.badgeLayout = badgeLayout;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.captionText = captionText;
        this.statusText = statusText;
        this.footnoteText = footnoteText;
    }
}
