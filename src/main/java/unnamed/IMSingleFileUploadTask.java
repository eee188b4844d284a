/*
 * Upload task that registers a single IM file at the create.json endpoint built by
 * PanUrls.panUploadUrl. Its request body sends the common parameters plus file name, md5,
 * converted owner type, owner id and channel id, and onPrepare sets the file info's type to 3
 * after the base preparation.
 */
package unnamed;

public class IMSingleFileUploadTask extends UploadTask {

    public IMSingleFileUploadTask(int channelId, long ownerId, String md5, int ownerType, int fileBizType) {
        super(channelId, ownerId, "", md5, ownerType, fileBizType);
    }

    @Override
    public String getTaskName() {
        return "IMSingleFileUploadTask";
    }

    @Override
    public String getRequestUrl() {
        return PanUrls.panUploadUrl("/7/im/file/create.json");
    }

    @Override
    public String buildRequestBody() {
        return RequestHelper.create()
                .putAll(getCommonParams())
                .put("name", getFileName())
                .put("md5", md5)
                .put("ownerType", toOwnerTypeValue(ownerType))
                .put("ownerId", ownerId)
                .put("channelId", channelId)
                .build();
    }

    @Override
    public void onPrepare() {
        // Base preparation runs first, so the type set below is applied after it.
        super.onPrepare();
        fileInfo.setType(3);
    }
}
