/*
 * Turns an annotated interface method into a recipe for building StatisticsEntity objects. Builder
 * takes the entity name from the method's single @NAME annotation and maps each parameter's one
 * annotation to a ParameterHandler. create then feeds the call's arguments, in order, through
 * those handlers into a StatisticsEntity.Builder. A malformed declaration throws a
 * RuntimeException when it is parsed.
 */
package com.sankuai.titans.statistics.base;

import com.sankuai.titans.protocol.bean.report.StatisticsEntity;
import com.sankuai.titans.statistics.annotation.Body;
import com.sankuai.titans.statistics.annotation.Detail;
import com.sankuai.titans.statistics.annotation.NAME;
import com.sankuai.titans.statistics.annotation.Time;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

final class StatisticsFactory {

    final String name;
    final ParameterHandler<?>[] parameterHandlers;

    /**
     * Builds a new factory on each call; nothing is cached here.
     */
    static StatisticsFactory parseAnnotations(Method method){
        return new Builder(method).build();
    }

    StatisticsFactory(Builder builder) {
        name = builder.name;
        parameterHandlers = builder.parameterHandlers;
    }

    /**
     * 创建StatisticsEntity并传递数据
     */
    StatisticsEntity create(Object... args){
        StatisticsEntity.Builder builder = new StatisticsEntity.Builder().name(name);
        @SuppressWarnings("unchecked")
        ParameterHandler<Object>[] handlers = (ParameterHandler<Object>[]) parameterHandlers;

        // A null args array, as a proxy passes for a method with no arguments, counts as zero; two
        // handlers with one argument, for example, throws.
        int argumentCount = args != null ? args.length : 0;
        if (argumentCount != handlers.length) {
            throw new IllegalArgumentException("Argument count (" + argumentCount
                    + ") doesn't match expected count (" + handlers.length + ")");
        }

        for (int p = 0; p < argumentCount; p++) {
            // Handler p takes argument p, so the order of parameters in the declaration decides
            // which handler receives which value.
            handlers[p].apply(builder, args[p]);
        }

        return builder.build();
    }

    static final class Builder {

        final Method method;
        final Annotation[] methodAnnotations;
        final Annotation[][] parameterAnnotationsArray;

        String name;

        // Stays empty for methods without parameters
        ParameterHandler<?>[] parameterHandlers = new ParameterHandler<?>[0];

        Builder(Method method) {
            this.method = method;
            this.methodAnnotations = method.getAnnotations();
            this.parameterAnnotationsArray = method.getParameterAnnotations();
        }

        StatisticsFactory build(){
            parseMethodAnnotation();

            parseParameterAnnotation();

            return new StatisticsFactory(this);
        }

        private void parseMethodAnnotation(){
            // Any runtime-retained annotation on the method, such as @Deprecated, counts toward
            // the one-annotation limit, and that one must be @NAME.
            if (methodAnnotations == null || methodAnnotations.length == 0){
                throw new RuntimeException("method annotation is empty");
            }
            if (methodAnnotations.length > 1){
                throw new RuntimeException("only one method annotation is allowed");
            }

            Annotation annotation = methodAnnotations[0];

            if (annotation instanceof NAME){
                name = ((NAME) annotation).value();
            } else {
                throw new RuntimeException("only @NAME annotation is allowed");
            }
        }

        private void parseParameterAnnotation(){
            // For a method with no parameters the empty default array stays, so create then
            // expects no arguments.
            if (parameterAnnotationsArray != null && parameterAnnotationsArray.length != 0) {
                final int count = parameterAnnotationsArray.length;

                parameterHandlers = new ParameterHandler<?>[count];

                for (int i = 0; i < count; ++i){
                    Annotation[] annotationsPerParameter = parameterAnnotationsArray[i];
                    // An unannotated parameter gives an empty array here, so the read below throws
                    // ArrayIndexOutOfBoundsException.
                    if (annotationsPerParameter.length > 1) {
                        throw new RuntimeException("only one parameter annotation is allowed");
                    }

                    Annotation annotation = annotationsPerParameter[0];
                    parameterHandlers[i] = parseParameter(annotation);
                }
            }
        }

        private ParameterHandler<?> parseParameter(Annotation annotation) {
            if (annotation instanceof Body) {
                return new ParameterHandler.Body<>();
            } else if (annotation instanceof Time) {
                return new ParameterHandler.Time();
            } else if (annotation instanceof Detail) {
                return new ParameterHandler.Detail();
            } else {
                throw new RuntimeException("unknown annotation");
            }
        }
    }

}
