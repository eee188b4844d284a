/*
 * Upload request whose URL is the fixed multi-file create path wrapped by PanUrls.panUploadUrl;
 * every constructor argument goes to FileRequestBase.
 */
package unnamed;

public class MultiFileCreateRequest extends FileRequestBase {

    public MultiFileCreateRequest(int appid, long total, String dest, int clientFileId, int policyId) {
        super(appid, total, dest, clientFileId, policyId);
    }

    @Override
    public String getUrl() {
        return PanUrls.panUploadUrl("/7/im/multi/file/create.json");
    }
}
