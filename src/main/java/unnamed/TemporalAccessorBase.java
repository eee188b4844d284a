/*
 * Gives temporal accessors default range, query and get behavior. get reads getLong and checks it
 * against range. range throws for an unsupported ChronoFieldKey field and otherwise defers to the
 * field.
 */
package unnamed;

public abstract class TemporalAccessorBase implements TemporalAccessorValue {
   @Override
   public FieldRange range(DateTimeField field) {
      if (field instanceof ChronoFieldKey) {
         if (this.isSupported(field)) {
            return field.getRangeUnit();
         } else {
            throw new UnsupportedFieldException("Unsupported field: " + field);
         }
      } else {
         return field.rangeOf(this);
      }
   }

   @Override
   public <R> R query(TemporalQuery<R> query) {
      // Three specific queries return null here; any other query computes its answer from this
      // accessor.
      return query != TemporalQueries.g() && query != TemporalQueries.a() && query != TemporalQueries.e()
         ? query.a(this)
         : null;
   }

   @Override
   public int get(DateTimeField field) {
      return this.range(field).checkValidIntValue(this.getLong(field), field);
   }
}
