/*
 * Keeps one shared, mutable MtBusinessInfoTO slot for the process. The static initializer passes
 * LazyMode.SYNCHRONIZED and a supplier calling the private constructor to LazyFactory.create, and
 * Companion.getInstance reads the instance through that provider. The info starts null and stays
 * null until setBusinessInfo is called.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.im.model.to.MtBusinessInfoTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BusinessInfoHolder {
    @Nullable
    private MtBusinessInfoTO businessInfo;

    private BusinessInfoHolder() {
    }

    @Nullable
    public final MtBusinessInfoTO getBusinessInfo() {
        return this.businessInfo;
    }

    public final void setBusinessInfo(@Nullable MtBusinessInfoTO businessInfo) {
        this.businessInfo = businessInfo;
    }

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private static final ValueProvider2<BusinessInfoHolder> instanceHolder;

    static {
        instanceHolder = LazyFactory.create(LazyMode.SYNCHRONIZED, () -> createInstance());
    }

    private static final BusinessInfoHolder createInstance() {
        return new BusinessInfoHolder();
    }

    public static final ValueProvider2 getInstanceHolder() {
        return instanceHolder;
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final BusinessInfoHolder getInstance() {
            // The cast is needed because getInstanceHolder returns the raw ValueProvider2 type.
            return (BusinessInfoHolder) BusinessInfoHolder.getInstanceHolder().getValue();
        }
    }
}
