/*
 * Creates ImagePickTask2 sources for an image picker. The constructor's source type picks a
 * sub-factory: 103 selects the camera factory and 102 the album factory. That sub-factory is built
 * lazily and reused. createSource picks the task kind from the request code and replaces null
 * params with the picker config's params. Every task it returns is tagged with the action and
 * given the resolved params. With any other source type, each create call throws a
 * RuntimeException.
 */
package unnamed;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.ImageParamsBuilder;

public class ImagePickerFactory {
    private int type;
    private ImagePickerFactory2 albumFactory;
    private ImagePickerFactory3 cameraFactory;

    /**
     * Starts the builder of a pick's ImageParams; build() fills what is left unset from the
     * picker environment's defaults.
     */
    public static ImageParamsBuilder newBuilder() {
        return ImageParamsBuilder.create();
    }

    public ImagePickerFactory(int source) {
        type = source;
    }

    private ImageSourceFactory getSourceFactory() {
        // Any type other than 103 or 102 throws here, on each create call rather than at
        // construction.
        if (type == 103) {
            return getCameraFactory();
        } else if (type == 102) {
            return getAlbumFactory();
        }
        throw new RuntimeException("图片选择器，参数配置错误，必须配置使用方式");
    }

    /**
     * Built on first use and kept, so later creates reuse one album factory.
     */
    private ImagePickerFactory2 getAlbumFactory() {
        if (albumFactory == null) {
            albumFactory = new ImagePickerFactory2();
        }
        return albumFactory;
    }

    private ImagePickerFactory3 getCameraFactory() {
        if (cameraFactory == null) {
            cameraFactory = new ImagePickerFactory3();
        }
        return cameraFactory;
    }

    public <Source, Result> ImagePickTask2<Source, Result> createSource(int requestCode, String action, ImageParams params) {
        ImagePickTask2 mSource = null;
        // Resolved once before the switch, so the preview or picker task and setParams receive the
        // same params.
        final ImageParams args = resolveParams(params);
        // 2 builds the picker, 3 the album and 4 the camera; any other code, for example 1, builds
        // a preview.
        switch (requestCode) {
            case 2:
                mSource = createPickerSource(args);
                break;
            case 3:
                mSource = createAlbumSource();
                break;
            case 4:
                mSource = createCameraSource();
                break;
            default:
                mSource = createPreviewSource(args);
                break;
        }
        // Tag and params are applied to every kind, including album and camera tasks whose
        // creation took no params.
        mSource.setTag(action);
        mSource.setParams(args);
        return mSource;
    }

    private ImagePickTask2 createCameraSource() {
        return getSourceFactory().createCamera();
    }

    private ImagePickTask2 createAlbumSource() {
        return getSourceFactory().createAlbum();
    }

    private ImagePickTask2 createPreviewSource(ImageParams args) {
        return getSourceFactory().createPreview(args);
    }

    private ImagePickTask2 createPickerSource(ImageParams args) {
        return getSourceFactory().createPicker(args);
    }

    private ImageParams resolveParams(ImageParams params) {
        if (params == null) {
            return ImagePickerImpl.getInstance().getConfig().getParams();
        }
        return params;
    }
}
