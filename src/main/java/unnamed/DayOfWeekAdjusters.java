package unnamed;

/**
 * Day-of-week {@linkplain RedirectTransformer} implementations.
 */
public final class DayOfWeekAdjusters {

    /**
     * Returns the adjuster for mode 0: a date already on the given day-of-week
     * is returned unchanged, otherwise it is moved with {@code withDelay}.
     *
     * @param dayOfWeek  the day-of-week to move the date to, not null
     */
    public static RedirectTransformer previous(DayOfWeek dayOfWeek) {
        return new DayOfWeekAdjuster(0, dayOfWeek);
    }

    /**
     * Returns the adjuster for mode 1: a date already on the given day-of-week
     * is returned unchanged, otherwise it is moved with {@code withLimit}.
     *
     * @param dayOfWeek  the day-of-week to move the date to, not null
     */
    public static RedirectTransformer previousOrSame(DayOfWeek dayOfWeek) {
        return new DayOfWeekAdjuster(1, dayOfWeek);
    }

    //-----------------------------------------------------------------------
    /**
     * Implementation of the various day-of-week adjusters.
     */
    private static final class DayOfWeekAdjuster implements RedirectTransformer {
        /** Adjustment mode; the low bit selects the direction. */
        private final int mode;
        /** The day-of-week value. */
        private final int targetDay;

        /**
         * Constructor.
         * @param mode  the adjustment mode
         * @param dayOfWeek  the day-of-week value, not null
         */
        private DayOfWeekAdjuster(int mode, DayOfWeek dayOfWeek) {
            ArgumentChecks.requireNonNull(dayOfWeek, "dayOfWeek");
            this.mode = mode;
            this.targetDay = dayOfWeek.getValue();
        }

        /**
         * Modes 0 and 1 return a date already on the target day unchanged; modes 2 and up would
         * move it a full 7 days.
         */
        @Override
        public QueryChain transform(QueryChain temporal) {
            int calDow = temporal.get(ChronoField.DAY_OF_WEEK);
            if (mode < 2 && calDow == targetDay) {
                return temporal;
            }
            // Mode 0: Wednesday (3) with target Friday (5) gives a diff of -2 and an amount of 2,
            // while Friday with target Wednesday gives 7 - 2 = 5.
            if ((mode & 1) == 0) {
                int daysDiff = calDow - targetDay;
                return temporal.withDelay(daysDiff >= 0 ? 7 - daysDiff : -daysDiff, ChronoUnit.DAYS);
            } else {
                // Mode 1 mirrors this: target 5 from day 3 gives 7 - 2 = 5, and target 3 from day
                // 5 gives 2.
                int daysDiff = targetDay - calDow;
                return temporal.withLimit(daysDiff >= 0 ? 7 - daysDiff : -daysDiff, ChronoUnit.DAYS);
            }
        }
    }

}
