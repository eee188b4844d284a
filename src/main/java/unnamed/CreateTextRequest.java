/*
 * Upload task that passes its five constructor arguments unchanged to its parent and uses the
 * text-create upload path.
 */
package unnamed;

public class CreateTextRequest extends IMSingleFileUploadTask {

    public CreateTextRequest(int sender, long msgtype, String text, int seq, int createTime) {
        super(sender, msgtype, text, seq, createTime);
    }

    @Override
    public String getPath() {
        return PanUrls.panUploadUrl("/7/im/text/create.json");
    }
}
