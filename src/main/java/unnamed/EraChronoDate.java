/*
 * Treats an era as a date-time accessor that knows a single field, ERA, whose value is getValue().
 * Built-in ChronoFieldKey fields other than ERA are rejected. Other field types decide for
 * themselves, through their own methods called on this object.
 */
package unnamed;

public abstract class EraChronoDate extends TemporalAccessorBase implements CalendarEra {
    @Override
    public long getLong(final DateTimeField field) {
        if (field == ChronoFieldKey.ERA) {
           return this.getValue();
        }

        if (field instanceof ChronoFieldKey) {
            throw new UnsupportedFieldException("Unsupported field: " + field);
        }

        return field.getValueFrom(this);
    }

    @Override
    public int get(final DateTimeField field) {
        if (field == ChronoFieldKey.ERA) {
            return this.getValue();
        }
        else {
            // Non-ERA fields go through getLong, so a built-in one throws there before the range
            // check runs.
            return range(field).checkValidIntValue(this.getLong(field), field);
        }
    }

    @Override
    public boolean isSupported(final DateTimeField field) {
        if (field instanceof ChronoFieldKey) {
            return field == ChronoFieldKey.ERA;
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public <R> R query(final TemporalQuery<R> query) {
        if (query == TemporalQueries.e()) {
            return (R) DateUnit.ERAS;
        }
        // These six queries yield null. Query e yields DateUnit.ERAS, and any other query computes
        // its own answer from this object.
        if (query == TemporalQueries.a() || query == TemporalQueries.f() || query == TemporalQueries.g() || query == TemporalQueries.d() || query == TemporalQueries.b() || query == TemporalQueries.c()) {
            return null;
        }
        return query.a(this);
    }

    @Override
    public QueryChain adjustInto(final QueryChain temporal) {
        return temporal.withSeed(ChronoFieldKey.ERA, this.getValue());
    }
}
