package unnamed;

public enum Trend {
   INCREASE,
   DECREASE,
   REMAIN,
   ERR;

   /**
    * Built from values(), which follows declaration order; reordering the constants changes it and
    * each ordinal.
    */
   private static final sv3 $ENTRIES = tv3.a(values());
}
