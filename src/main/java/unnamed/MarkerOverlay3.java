/*
 * Draws a map overlay as a native marker whose icon is a bitmap snapshot of contentView. show()
 * refreshes, creates the marker on first use through the map's marker handler, and makes it
 * visible. refresh() takes a new snapshot for the icon and repositions. reposition() moves the
 * marker to the source position and recomputes its anchor from the source icon's size, scale,
 * anchor U and priority, relative to the view size. hide() only changes visibility, so the marker
 * object is reused.
 */
package unnamed;

import com.meituan.mtmap.rendersdk.BitmapDescriptor;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

public class MarkerOverlay3 extends OverlayItem
{

    /**
     * Null until createMarker succeeds; it stays null when the map has no marker handler, and then
     * show() returns false.
     */
    private MapMarker marker;


    public MarkerOverlay3(MapMarker source, EventDispatcher2 dispatcher)
    {
        super(source, dispatcher);
    }

    /**
     * Writes anchorUVs only when there is a source marker and both sizes are at least 1; otherwise
     * the caller's default (0.5, 1) stays.
     */
    private void computeAnchor(@NonNull float[] anchorUVs, int measuredWidth, int measuredHeight)
    {
        if (sourceMarker == null)
        {
            return;
        }
        if (measuredWidth < 1 || measuredHeight < 1)
        {
            return;
        }

        Bitmap unanchored = null;
        // Falls back to 1x1 when the source has no icon or the icon has no bitmap.
        int unanchoredWidth = 1;
        int unanchoredHeight = 1;

        // prepare unanchored bitmap
        if (sourceMarker.getIcon() != null)
        {
            unanchored = sourceMarker.getIcon().getBitmap();
            if (unanchored != null)
            {
                unanchoredWidth = unanchored.getWidth();
                unanchoredHeight = unanchored.getHeight();
            }
        }

        // scaled size of the icon
        float unanchoredWidth_ = unanchoredWidth * sourceMarker.getScale();
        float unanchoredHeight_ = unanchoredHeight * sourceMarker.getScale();

        float parentWidth_ = measuredWidth;
        float parentHeight_ = measuredHeight;
        // Example: parent 200x100, icon 40x20, scale 1, anchor U 0.25, priority 10 gives X = 100 -
        // 40*0.25 = 90 and Y = 20 + 100 - 10 = 110, so the anchor is (0.45, 1.1).
        float unanchoredBottomCenterX_ = 0.5f * parentWidth_ - unanchoredWidth_ * (0.5f - sourceMarker.getAnchorU());
        float unanchoredBottomCenterY_ = unanchoredHeight_ + parentHeight_ - sourceMarker.getPriority();

        // convert to the parent's relative coords
        float anchorX = unanchoredBottomCenterX_ / parentWidth_;
        float anchorY = (unanchoredBottomCenterY_ / parentHeight_);

        anchorUVs[0] = anchorX;
        anchorUVs[1] = anchorY;
    }

    private void createMarker()
    {
        Bitmap bitmap = ImageCache2.fromView(contentView);
        if (bitmap == null) {
            // A failed snapshot becomes a single fully transparent pixel, so the icon and anchor
            // code still get a valid bitmap.
            bitmap = Bitmap.createBitmap(new int[1], 1, 1, Bitmap.Config.ARGB_8888);
        }
        BitmapDescriptor icon = MapMarkers.fromBitmap(bitmap);
        float[] anchor = new float[]{.5f, 1f};
        computeAnchor(anchor, bitmap.getWidth(), bitmap.getHeight());

        // zIndex is one below the source level's value.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(sourceMarker.getPosition())
                .icon(icon)
                .rotateAngle(sourceMarker.getRotation())
                .zIndex(sourceMarker.getLevel().getValue() - 1)
                .anchor(anchor[0], anchor[1]);

        // The marker is created only when the map exposes a marker handler, and the source marker
        // is stored as its tag.
        final MapEventHandler eventHandler = mapHost.getMapView().getMap().getMarkerHandler();
        if (eventHandler != null)
        {
            marker = eventHandler.addMarker(markerOptions);
            marker.setTag(sourceMarker);
        }
    }

    @Override
    public void hide()
    {
        if (marker != null && marker.isVisible())
        {
            marker.setVisible(false);
        }
    }

    @Override
    public boolean show()
    {
        // On first show the marker is still null, so refresh only takes a snapshot and reposition
        // returns early; createMarker then takes its own snapshot.
        refresh();
        if (marker == null)
        {
            createMarker();
        }
        // Covers createMarker leaving the marker null when no handler exists.
        if (marker == null)
        {
            return false;
        }
        if (marker.isVisible())
        {
            return true;
        }
        marker.setVisible(true);
        return true;
    }

    @Override
    public void refresh()
    {
        super.refresh();

        Bitmap bitmap = ImageCache2.fromView(contentView);
        // A null snapshot returns early and also skips reposition.
        if (bitmap == null)
        {
            return;
        }
        if (marker != null)
        {
            marker.setIcon(MapMarkers.fromBitmap(bitmap));
        }
        reposition();
    }

    @Override
    public void reposition()
    {
        if (marker == null)
        {
            return;
        }

        // A hidden marker is neither moved nor re-anchored.
        if (!marker.isVisible())
        {
            return;
        }

        if (contentView == null)
        {
            return;
        }
        // An unmeasured view has no size to compute an anchor from, so the update is skipped.
        if (contentView.getMeasuredWidth() == 0 || contentView.getMeasuredHeight() == 0)
        {
            return;
        }

        if (sourceMarker != null)
        {
            marker.setPosition(sourceMarker.getPosition());
        }

        float[] anchor = new float[]{.5f, 1f};
        computeAnchor(anchor, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        marker.setAnchor(anchor[0], anchor[1]);
    }


}
