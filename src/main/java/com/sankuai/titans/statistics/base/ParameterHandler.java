package com.sankuai.titans.statistics.base;

import com.sankuai.titans.protocol.bean.report.StatisticsEntity;

/**
 * Puts one argument of a statistics method into the record being built, by the parameter's
 * annotation.
 */
abstract class ParameterHandler<T> {

    abstract void apply(StatisticsEntity.Builder builder, T value);

    /** The record object. */
    static final class Body<T> extends ParameterHandler<T> {
        @Override
        void apply(StatisticsEntity.Builder builder, T value) {
            builder.body(value);
        }
    }

    /** The record's time in milliseconds; null leaves it unset. */
    static final class Time extends ParameterHandler<Long> {
        @Override
        void apply(StatisticsEntity.Builder builder, Long value) {
            if (value != null) {
                builder.time(value);
            }
        }
    }

    /** The record's detail text. */
    static final class Detail extends ParameterHandler<String> {
        @Override
        void apply(StatisticsEntity.Builder builder, String value) {
            builder.detail(value);
        }
    }
}
