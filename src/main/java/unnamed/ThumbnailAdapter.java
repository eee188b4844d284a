package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.sankuai.ImagePicker.impls.GlideImageLoader;
import com.meituan.sankuai.cep.component.nativephotokit.R;

import java.util.List;

/**
 * Builds the thumbnail strip of the photos taken so far on the camera screen: one
 * nativephoto_take_picture_image cell per photo, its delete button tagged with the photo's Uri
 * and handled by the given click listener.
 */
public class ThumbnailAdapter {
    private final Context context;
    private final List<Uri> uris;
    private final View.OnClickListener listener;
    private final int size;
    private final int maxCount;

    public ThumbnailAdapter(Context context, List<Uri> uris, View.OnClickListener listener, int size, int maxCount) {
        this.context = context;
        this.uris = uris;
        this.listener = listener;
        this.size = size;
        this.maxCount = maxCount;
    }

    /**
     * The number of photos shown, at most maxCount.
     */
    public int getCount() {
        return uris == null ? 0 : Math.min(uris.size(), maxCount);
    }

    /**
     * Returns the cell of the photo at the position, size x size pixels.
     */
    public View getItemView(int position) {
        Uri uri = uris.get(position);
        View cell = LayoutInflater.from(context).inflate(R.layout.nativephoto_take_picture_image, null, false);
        cell.setLayoutParams(new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = cell.findViewById(R.id.imageview);
        image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageLoader.create(context, image).loadUri(uri, R.drawable.nativephoto_album_pic_place_holder, size, size);
        View delete = cell.findViewById(R.id.btn_delete);
        delete.setTag(uri);
        delete.setOnClickListener(listener);
        return cell;
    }
}
