/*
 * Keeps a StreamData record when the predicate, evaluated with the run context and a null third
 * argument, converts to true through ValueConverter; with no predicate every record is dropped.
 */
package unnamed;

import org.apache.flink.cep.mlink.bean.StreamData;

public class StreamDataFilter extends ExecutionContextHolder<StreamData> {
   public BaseDataSource<DataResult> predicate;

   public StreamDataFilter(BaseDataSource predicate) {
      this.predicate = predicate;
   }

   @Override
   public boolean filter(StreamData value, ExecutionContextHolder.RunContext<StreamData> stdRunContext) throws Exception {
      BaseDataSource<DataResult> data = this.predicate;
      if (data != null) {
         return ValueConverter.toBooleanValue(data.evaluate(value, stdRunContext, null));
      } else {
         return false;
      }
   }
}
