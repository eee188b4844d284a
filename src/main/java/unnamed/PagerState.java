/*
 * Read-only paging state of position, data source and limit; BasePagerState keeps them in
 * protected fields for subclasses to set, starting at position 0, no data source and limit -1.
 */
package unnamed;

public interface PagerState {
   int getPosition();
   ValueConsumer2<Integer> getDataSource();
   int getLimit();
   
   class BasePagerState implements PagerState {
      protected int position = 0;
      protected ValueConsumer2<Integer> dataSource;
      protected int limit = -1;
      
      @Override
      public int getPosition() {
         return position;
      }
      
      @Override
      public ValueConsumer2<Integer> getDataSource() {
         return dataSource;
      }
      
      @Override
      public int getLimit() {
         return limit;
      }
   }
}
