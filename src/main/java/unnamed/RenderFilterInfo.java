/*
 * Describes a render filter by its class, a ready instance, an intensity and an id. equals treats
 * two infos as equal when class, intensity and id all match, or when both hold the same non-null
 * filter instance.
 */
package unnamed;

public class RenderFilterInfo {
    public GpuImageFilter gpuImageFilter;
    public Class<? extends GpuImageFilter>filterClass;
    public float filterIntensity;
    public String filterId;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        RenderFilterInfo other = (RenderFilterInfo)obj;
        // A class match needs a non-null class and the same Class object. For example, two infos
        // with class A, intensity 0.5 and null ids are equal.
        boolean res = filterClass != null && filterClass == other.filterClass &&
                      filterIntensity == other.filterIntensity &&
                      (filterId == null ? other.filterId == null : filterId.equals(other.filterId));
        return res || (gpuImageFilter != null && gpuImageFilter == other.gpuImageFilter);
    }

    public RenderFilterInfo() {
    }

    public RenderFilterInfo(Class<? extends GpuImageFilter> filterClass) {
        this.filterClass = filterClass;
    }

    public boolean isEmpty() {
        // Empty means that neither a class nor an instance is set; intensity and id are ignored.
        return this.filterClass == null && this.gpuImageFilter == null;
    }

    @Override
    public String toString() {
        return "RenderFilterInfo{" +
                "filterClass=" + filterClass +
                ", gpuImageFilter=" + gpuImageFilter +
                ", filterIntensity=" + filterIntensity +
                ", filterId='" + filterId + '\'' +
                '}';
    }
}
