/*
 * Base overlay that creates its map layer through the registry's options, tied to a
 * RenderThreadTask in render-thread mode. It throws CodedException when no layer comes back and
 * records the layer id in the task's properties.
 */
package unnamed;

abstract class MapLayerBase extends BaseMapOverlay implements Marker2 {
    @Override
    protected void createMapLayer() {
        MapLayerHandle handle = this.registry.getOptions().createLayer(null, this.renderThreadTask = new RenderThreadTask(this.registry.getRenderEngine(), null, false, ThreadMode.RenderThread));
        this.mapHandle = handle;
        if (handle == null) {
            throw new CodedException("Map 图层创建失败");
        } else {
            handle.setOption(4002, false);
            this.layerOptions = this.renderThreadTask.getProperties();
            this.layerOptions.put("id", this.mapHandle.getId());
        }
    }

    MapLayerBase(MapOverlayRegistry registry, MapLayerHandle handle, OverlayContext context) {
        super(registry, handle, context);
    }
}
