/*
 * Walks up from a view through its parents and returns the first AncestorView, which may be the
 * view itself, or null at the root.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

public class ViewUtils3
{
	public static AncestorView findAncestor(View view)
	{
		ViewParent parent;
		for (;!(view instanceof AncestorView);){
			parent = view.getParent();
			if (parent == null){
				return null;
			}
			Checks.checkArgument(parent instanceof View);
			view = (View)parent;
		}
		return (AncestorView)view;
	}

}
