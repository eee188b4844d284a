/*
 * Click listener bound to one DishParamsHolder. create wraps the holder, and each click passes the
 * holder and the clicked view on to a static DishParamsHolder method.
 */
package unnamed;

import android.view.View;

final class DelegatingClickListener2 implements View.OnClickListener {
    private final DishParamsHolder owner;

    private DelegatingClickListener2(DishParamsHolder dishParamsHolder) {
        this.owner = dishParamsHolder;
    }

    public static View.OnClickListener create(DishParamsHolder dishParamsHolder) {
        return new DelegatingClickListener2(dishParamsHolder);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        DishParamsHolder.access$5600(this.owner, view);
    }
}
