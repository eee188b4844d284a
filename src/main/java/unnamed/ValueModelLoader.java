/*
 * Loads a model by handing it back unchanged. The requested width and height are ignored, and the
 * fetcher returns the same object from loadData, with nothing to clean up or cancel.
 */
package unnamed;

import com.bumptech.glide.Priority;

class ValueModelLoader implements ModelLoader<BitmapPools, BitmapPools> {
   @Override
   public Fetcher<BitmapPools> buildLoadData(BitmapPools model, int width, int height) {
     return new ValueFetcher(model);
   }

   private static class ValueFetcher implements Fetcher<BitmapPools> {
     private final BitmapPools model;

     public ValueFetcher(BitmapPools model) {
       this.model = model;
     }

     @Override
     public void cleanup() {

     }

     @Override
     public BitmapPools loadData(Priority priority) {
       return model;
     }

     /** NO-OP */
     @Override
     public void cancel() { }

     @Override
     public String getId() {
       return String.valueOf(model.getModel());
     }
   }
 }
