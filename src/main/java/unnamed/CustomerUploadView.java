/*
 * Contract for a customer upload flow with three steps: upload a file into a given image upload
 * view, then save a customer record, then receive each finished upload as a key and URL. The
 * record combines area code, phone, vcode and personal details with up to five document images.
 */
package unnamed;

import com.meituan.epassport.manage.customer.model.CustomerTo;
import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customer.view.ImageUploadView;

import java.io.File;

public interface CustomerUploadView extends Destroyable {

    void uploadImage(ImageUploadView imageUploadView, File file);

    void saveCustomer(String areaCode, String phone, String vcode, CustomerTo customerTo,
                      int sex, String workingSite, UploadFileInfo.FileInfo licenseImage,
                      UploadFileInfo.FileInfo sceneImage, UploadFileInfo.FileInfo frontIdCardImage,
                      UploadFileInfo.FileInfo backIdCardImage, UploadFileInfo.FileInfo organizationImage,
                      boolean isBoss);

    void onUploadResult(String key, String url);
}
