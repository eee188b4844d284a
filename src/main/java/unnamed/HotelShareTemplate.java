/*
 * Builds a hotel share image. initViews inflates the layout and caches its views, and fillTemplate
 * needs those views to exist. loadImage fetches the bean's image through Picasso into an
 * ImageTarget. fillTemplate writes the bitmap and the hotel fields into the layout and passes a
 * capture of the root view to the callback. When the bean has too few details, fillTemplate skips
 * the layout and returns the plain bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.android.share.bean.MiniProgramBaseBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HotelShareTemplate extends ShareTemplate {

    private View rootView;
    private ImageView imageView;

    private TextView scoreView;
    private TextView descView;
    private TextView levelView;
    private TextView areaView;
    private TextView addressView;
    private TextView landmarkView;
    // Keeps the pending image target reachable until the load finishes.
    private ImageTarget imageTarget;


    public HotelShareTemplate(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        rootView = View.inflate(context, LayoutIds.share_hotel_template_layout, null);
        imageView = (ImageView) rootView.findViewById(ViewIds.img_back);

        scoreView = (TextView) rootView.findViewById(ViewIds.hotel_score);
        descView = (TextView) rootView.findViewById(ViewIds.hotel_desc);
        levelView = (TextView) rootView.findViewById(ViewIds.hotel_level);
        areaView = (TextView) rootView.findViewById(ViewIds.hotel_area);
        addressView = (TextView) rootView.findViewById(ViewIds.hotel_address);
        landmarkView = (TextView) rootView.findViewById(ViewIds.hotel_land_market);

    }

    @Override
    public void loadImage(MiniProgramBaseBean mspData, Callback callback) {
        // Each call replaces the stored target, so only the latest load is held.
        imageTarget = new ImageTarget(mspData, callback);
        com.squareup.picasso.Picasso.with(context)
                .load(ImageSaver.stripSizeSuffix(mspData.imageUrl))
                .into(imageTarget);
    }

    /**
     * Counts three groups: score, description or level; area; and address or landmark. Fewer than
     * two groups counts as too few. For example, a bean with only hotelArea set gives a count of
     * 1, so this returns true.
     */
    private boolean hasFewDetails(MiniProgramBaseBean mspData) {

        int hasContentCount = 0;

        if (!TextUtils.isEmpty(mspData.hotelScore) || !TextUtils.isEmpty(mspData.hotelDescription) || !TextUtils.isEmpty(mspData.hotelLevel)) {
            hasContentCount++;
        }

        if (!TextUtils.isEmpty(mspData.hotelArea)) {
            hasContentCount++;
        }


        if (!TextUtils.isEmpty(mspData.addressName) || !TextUtils.isEmpty(mspData.landMarkName)) {
            hasContentCount++;
        }

        return hasContentCount < 2;

    }


    @Override
    protected void fillTemplate(MiniProgramBaseBean mspData, Bitmap bitmap, Callback callback) {

        // With too few details the callback gets the downloaded bitmap as it is, with no template
        // drawn.
        if (hasFewDetails(mspData)) {
            if (null != callback) {
                callback.onLoaded(bitmap);
            }
            return;
        }


        imageView.setImageBitmap(bitmap);

        if (!TextUtils.isEmpty(mspData.hotelScore)) {
            SpannableString ss = new SpannableString(mspData.hotelScore);
            // The pattern is anchored at the start and needs a dot. For "4.7分" it matches "4.7",
            // which is set to 15dp. For "5分" there is no dot, so nothing matches and no size span
            // is applied.
            Pattern p = Pattern.compile("^[0-9]+(\\.[0-9]*)");
            Matcher matcher = p.matcher(mspData.hotelScore);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(15, true);
            while (matcher.find()) {
                ss.setSpan(absoluteSizeSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            scoreView.setText(ss);
        } else {
            scoreView.setVisibility(View.GONE);
        }

        ShareUtils2.setTextOrHide(descView, mspData.hotelDescription);

        // Unlike the other fields, the level is set directly and is not hidden when empty.
        levelView.setText(mspData.hotelLevel);

        ShareUtils2.setTextOrHide(addressView, mspData.addressName);

        ShareUtils2.setTextOrHide(landmarkView, mspData.landMarkName);

        ShareUtils2.setTextOrHide(areaView, mspData.hotelArea);

        if (null != callback) {
            // captureView renders the filled root view, so the callback receives the composed
            // image instead of the raw bitmap.
            callback.onLoaded(captureView(rootView));
        }
    }

}
