/*
 * Gives ItemProvider a handle that does nothing, so subclasses need only implement process, which
 * also receives a ResultCode3.
 */
package unnamed;

public abstract class AbstractItemProvider implements ItemProvider{

    @Override
    public void handle(ShareChannel.ShareCallback shareCallback, ItemProvider.Status status) {

    }

    public abstract void process(ShareChannel.ShareCallback shareCallback, ItemProvider.Status status, ResultCode3 resultCode);
}
