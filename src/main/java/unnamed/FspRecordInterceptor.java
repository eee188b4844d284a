/*
 * Before an API call runs, copies the tags of the page named by the request's "pageId" UI argument
 * into the tags map of an FspRecordParam body, creating the map when it is null. Requests with
 * another body type, no page for the id, or null page tags are left untouched, and results pass
 * through unchanged.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.mmp.lib.page.Page;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.metrics.base.FspRecordParam;

import java.util.HashMap;
import java.util.Map;
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost;

public class FspRecordInterceptor implements ApiInterceptor<Object> {

    private final PageHost pageManager;

    public FspRecordInterceptor(PageHost pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public void prepare(ApiRequest<?> request) {
        attachTagsToRecord(request);
    }

    @Override
    public Object transformResult(ApiRequest<?> request, Object result) {
        return result;
    }

    private void attachTagsToRecord(ApiRequest<?> request) {
        Object argsObj = request.bodyData().a;
        if (!(argsObj instanceof FspRecordParam)) {
            return;
        }

        Map<String, Object> tags = fetchPageTags(request);
        if (tags == null) {
            return;
        }

        FspRecordParam args = (FspRecordParam) argsObj;
        if (args.tags == null) {
            args.tags = new HashMap<>();
        }

        // args.tags is read as Object and merged only when it is a Map; page tags overwrite
        // existing entries with the same key.
        Object pageTags = args.tags;
        if (pageTags instanceof Map) {
            ((Map) pageTags).putAll(tags);
        }
    }

    private Map<String, Object> fetchPageTags(ApiRequest<?> request) {
        Page page;
        // Missing UI args or a missing pageId give -1, which is still passed to the page host
        // lookup.
        int pageId = getPageId(request);
        page = pageManager.getPage(pageId);
        if (page == null) {
            return null;
        }
        // Tags come from the page's N method for this id; a null result stops the merge.
        return page.N(pageId);
    }

    private static int getPageId(ApiRequest<?> request) {
        JsonObject uiArgs = request.getUIArgs();
        if (uiArgs != null) {
            JsonElement id = uiArgs.get("pageId");
            if (id != null) {
                return id.getAsInt();
            }
        }
        return -1;
    }

    public String getFeatureName() {
        return "fspRecord";
    }
}
