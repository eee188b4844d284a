// Stand-in for the video SDK's GL filter group (GPU renderer, not in the tree): keeps the list of
// filters only, and renders nothing.
package com.dianping.video.videofilter.gpuimage;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup extends GPUImageFilter {

    private final List<GPUImageFilter> filters = new ArrayList<>();

    public void addFilter(GPUImageFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    public void removeFilter(GPUImageFilter filter) {
        filters.remove(filter);
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }
}
