/*
 * Creates, fetches and emails QR codes through a QrCodeService that is looked up from
 * ServiceRegistry on every call. Each request passes through the default network transformer,
 * moves to the main thread and delivers to the caller's callback. fetchQrCodeBitmap also maps the
 * returned string to a bitmap with a logo drawn in its center.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.graphics.Bitmap;

import com.sankuai.ngboss.mainfeature.codepay.model.been.QRCodeReq;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class QrCodeManager {
    private static final Bitmap createQrBitmap(String it) {
        Bitmap qrBitmap = QrCodeUtils2.createQrBitmap(it);
        Bitmap logo = ResourceUtils.loadBitmap(DrawableRes3.ng_qr_code_logo);
        // The null check runs before getWidth because arguments are evaluated left to right.
        // Offsets center the logo: a 400 px code with an 80 px logo gives (400 - 80) / 2 = 160;
        // with no logo the offset is half the code size.
        return BitmapMerger.merge(Objects.requireNonNull(qrBitmap, "二维码为空"), logo, (qrBitmap.getWidth() - (logo != null ? logo.getWidth() : 0)) / 2, (qrBitmap.getHeight() - (logo != null ? logo.getHeight() : 0)) / 2, 255);
    }

    public final void generateQrCode(@NotNull String url, @NotNull BaseCallback2<Integer> ngBossCallback) {
        getQrService().createQrCode(new QRCodeReq(null, url, 2, 16)).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    public final void fetchQrCodeConfig(@NotNull BaseCallback2<Integer> ngBossCallback) {
        getQrService().getQrCodeConfig(2, 16).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    public final void fetchQrCodeBitmap(@NotNull BaseCallback2<Bitmap> ngBossCallback) {
        io.reactivex.Observable observable = getQrService().getQrCode(new QRCodeReq(null, null, 2, 16)).compose(NetworkTransformers.scheduledDefaultTransformer());
        Function1<String, Bitmap> mapper = url -> createQrBitmap(url);
        // The mapping runs before observeOn, so building the bitmap happens on the upstream thread
        // and only delivery reaches the main thread.
        observable.map(response -> applyMapper(mapper, response)).observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    public final void sendQrCodeByEmail(@NotNull String emailAddress, @NotNull BaseCallback2<BooleanApiResponse> ngBossCallback) {
        getQrService().sendEmail(new QRCodeReq(emailAddress, null, 2, 16)).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    private final QrCodeService getQrService() {
        // Not cached; the cast fails if the registry returns another type for this key.
        Object service = ServiceRegistry.getService(QrCodeService.class);
        return (QrCodeService) service;
    }

    private static final Bitmap applyMapper(Function1 mapper, Object value) {
        return (Bitmap) mapper.invoke(value);
    }
}
