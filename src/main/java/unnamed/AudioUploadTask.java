/*
 * Represents an upload task for a recorded audio file. It builds its request from the inherited
 * md5, owner type, owner id and channel, and sends it to a fixed audio-create path on the upload
 * host. When it starts, it runs the parent's start logic and then marks its statistics stage.
 */
package unnamed;

public class AudioUploadTask extends UploadTask {
    @Override
    public String getTaskName() {
        return "IMAudioUploadTask";
    }

    @Override
    public String getRequestParams() {
        return RequestHelper.builder()
                .url(getUrl()).param("md5", this.md5).param("ownerType", ownerTypeLabel(this.ownerType))
                .param("ownerId", this.ownerId)
                .param("channelId", this.channelId).build();
    }

    public AudioUploadTask(int channelId, long ownerId, String filePath, int ownerType, int duration) {
        // Passes an empty string as the parent's third argument. The duration is forwarded as the
        // last argument.
        super(channelId, ownerId, "", filePath, ownerType, duration);
    }

    @Override
    public String getUrlPath() {
        return ApiHost.panUploadUrl("/7/im/audio/create.json");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart() returns, so this value overwrites any stage the parent
        // assigned during start.
        this.statistics.setStage(4);
    }
}
