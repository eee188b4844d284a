/*
 * Tracks which tile bitmaps are loaded into the map's render engine and how many holders each has,
 * plus a separate per-layer count of tile keys. addTileRef and acquireTile load a bitmap on its
 * first reference and count permanent references; releaseTile drops one and unloads the bitmap
 * when the last goes. increment and decrement only maintain pendingCounts, keyed by layer id then
 * tile key. Engine calls are posted to the main thread through MapViewImpl with a one-slot queue.
 */
package unnamed;

import com.meituan.mtmap.rendersdk.BitmapDescriptor;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.core.MapViewImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.sankuai.meituan.mapsdk.core.utils.SafeBlockingQueue;

public final class MapLayerManager {
    /**
     * Insertion-ordered, so clearAll unloads tiles in the order they were first counted; holds
     * only tiles added as permanent.
     */
    private Map<BitmapDescriptor, Integer> tileRefCounts;
    private MapViewImpl mapView;
    private Map<String, Map<String, Integer>> pendingCounts;
    private List<String> renderedKeys;

    MapLayerManager(MapViewImpl mapViewImpl) {
        mapView = mapViewImpl;
        tileRefCounts = new LinkedHashMap();
        renderedKeys = new ArrayList<>();
        pendingCounts = new HashMap<>();
    }

    /**
     * Skips the engine call when the view or its render engine is null but still fills the queue.
     */
    private void addToEngine(@NonNull final BitmapDescriptor tile) {
        SafeBlockingQueue queue = new SafeBlockingQueue(1);
        mapView.postToMainThread(queue, new Runnable() {
            @Override
            public void run() {

                if (mapView != null && mapView.getRenderEngine() != null) {
                    mapView.getRenderEngine().addImage(tile.getId(), tile.getBitmap());
                }
                queue.put("");
            }
        });
    }

    /**
     * Skips removal once the map view reports destroyed, and when the view or its engine is null.
     */
    private void removeFromEngine(@NonNull final BitmapDescriptor tile) {
        SafeBlockingQueue queue = new SafeBlockingQueue(1);
        mapView.postToMainThread(queue, new Runnable() {
            @Override
            public void run() {

                if (mapView.isDestroyed()) {
                    return;
                }

                if (mapView != null && mapView.getRenderEngine() != null) {
                    mapView.getRenderEngine().removeImage(tile.getId());
                }
                queue.put("");
            }
        });
    }

    /**
     * A key's count starts at 1 and grows by one per call; three calls for layer "a", key "t"
     * leave {a={t=3}}.
     */
    public void increment(String layerId, String tileKey) {
        Map<String, Integer> tilesInLayer = pendingCounts.get(layerId);
        if (tilesInLayer == null) {
            tilesInLayer = new HashMap<String, Integer>();
            pendingCounts.put(layerId, tilesInLayer);
        }

        Integer refCount = tilesInLayer.get(tileKey);
        if (refCount == null) {
            tilesInLayer.put(tileKey, 1);
        } else {
            tilesInLayer.put(tileKey, refCount + 1);
        }
    }

    void clearAll() {
        // Remove every tracked tile from the render engine, then forget all counts.
        Iterator<BitmapDescriptor> iterator = tileRefCounts.keySet().iterator();
        while (iterator.hasNext()) {
            BitmapDescriptor key = iterator.next();
            removeFromEngine(key);
        }
        tileRefCounts.clear();
        pendingCounts.clear();
    }

    /**
     * Null tiles are ignored, and the engine load happens only while the tile has no count entry.
     * A non-permanent tile is loaded but not counted, so it gets no entry for releaseTile or
     * clearAll to act on.
     */
    public void addTileRef(BitmapDescriptor tile, boolean isPermanentTile) {
        if (tile != null) {
            Integer refCount = tileRefCounts.get(tile);
            if (refCount == null) {
                addToEngine(tile);
                if (isPermanentTile) {
                    tileRefCounts.put(tile, 1);
                }
            } else if (isPermanentTile) {
                tileRefCounts.put(tile, (refCount + 1));
            }
        }
    }

    /**
     * Unknown layers or keys are ignored; at count 1 the key is removed rather than stored as 0,
     * while the layer's map stays in pendingCounts.
     */
    public void decrement(String layerId, String tileKey) {
        Map<String, Integer> tilesInLayer = pendingCounts.get(layerId);
        if (tilesInLayer == null) {
            return;
        }

        Integer refCount = tilesInLayer.get(tileKey);
        if (refCount == null) {
            return;
        }

        if (refCount == 1) {
            tilesInLayer.remove(tileKey);
        } else  {
            tilesInLayer.put(tileKey, refCount - 1);
        }
    }

    /**
     * Example: two acquireTile calls give count 2; one releaseTile leaves 1, and a second unloads
     * the bitmap and drops the entry.
     */
    public void releaseTile(BitmapDescriptor tile) {
        if(tile != null) {
            Integer refCount = tileRefCounts.get(tile);
            if(refCount != null && refCount == 1) {
                removeFromEngine(tile);
                tileRefCounts.remove(tile);
            } else if(refCount != null){
                tileRefCounts.put(tile, refCount - 1);
            }
        }
    }

    public void acquireTile(BitmapDescriptor tile) {
        addTileRef(tile, true);
    }


    /**
     * Expects increment to have run for layerId; otherwise get returns null and keySet throws
     * NullPointerException. Returns a copy of the keys.
     */
    public List<String> keysFor(String layerId) {
        return new ArrayList<String>(pendingCounts.get(layerId).keySet());
    }

}
