/*
 * Pairs a resource name with its version, given either directly or read from a DDResource, and
 * converts whole DDResource lists.
 */
package unnamed;

import com.meituan.met.mercury.load.core.DDResource;

import java.util.ArrayList;
import java.util.List;

public class ResourceIdVersion {
    public String id;
    public String version;

    public ResourceIdVersion(String id, String version) {
        this.id = id;
        this.version = version;
    }

    public ResourceIdVersion(DDResource resource) {
        this(resource.getName(), resource.getVersion());
    }

    public static List<ResourceIdVersion> fromResources(List<DDResource> list) {
        // A null list gives null back, not an empty list, so callers must check for null.
        if (list == null) {
            return null;
        }
        // Sized to the input, so each resource maps to one entry in the same order.
        List<ResourceIdVersion> arrayList = new ArrayList<>(list.size());
        for (DDResource resource : list) {
            arrayList.add(new ResourceIdVersion(resource));
        }
        return arrayList;
    }

    public String toString() {
        return "ResourceIdVersion{id='" + this.id + '\'' + ", version='" + this.version + '\'' + '}';
    }
}
