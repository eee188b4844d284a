/*
 * Models a component's fetch outcome as one of three kinds: loading, error with the exception that
 * caused it, or success. Each kind is a final subclass that keeps the Component in its own field
 * and builds equals, hashCode and toString from its own fields only. Because equals checks the
 * concrete subclass first, a Loading and a Success for the same component are never equal.
 * Subclasses reach the private base constructor through the public constructor that takes a
 * marker, and they pass null for that marker.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @description: 组件状态：加载中、出错、成功
 */
public abstract class ComponentState {
    /**
     * Set by the base constructor but read only by the base getComponent. All three subclasses
     * override that getter to return their own field, which holds the same reference.
     */
    @NotNull
    private final Component component;

    public static final class ComponentLoading extends ComponentState {

        @NotNull
        private final Component component;

        public ComponentLoading(@NotNull Component component) {
            // The component is checked for null only after super has run. A null still makes the
            // constructor throw, so no instance escapes.
            super(component, null);
            Intrinsics.checkNotNullParameter(component, "component");
            this.component = component;
        }

        @Override
        @NotNull
        public Component getComponent() {
            return this.component;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // Equal only to another Loading whose component is equal under Intrinsics.areEqual,
            // which handles nulls on either side.
            if (!(obj instanceof ComponentLoading) || !Intrinsics.areEqual(this.component, ((ComponentLoading) obj).component)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.component.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "Loading(component=" + this.component + ')';
        }
    }

    public static final class ComponentError extends ComponentState {

        @NotNull
        private final Component component;
        @NotNull
        private final Exception exception;

        public ComponentError(@NotNull Component component, @NotNull Exception exception) {
            super(component, null);
            Intrinsics.checkNotNullParameter(component, "component");
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.component = component;
            this.exception = exception;
        }

        @Override
        @NotNull
        public Component getComponent() {
            return this.component;
        }

        @NotNull
        public final Exception getException() {
            return this.exception;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ComponentError)) {
                return false;
            }
            ComponentError componentError = (ComponentError) obj;
            // Both the component and the exception must match. Throwable does not override equals,
            // so two Error states for one component with different exception objects compare
            // unequal.
            if (!Intrinsics.areEqual(this.component, componentError.component) || !Intrinsics.areEqual(this.exception, componentError.exception)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, as component hash * 31 +
            // exception hash, so equal states hash alike.
            return (this.component.hashCode() * 31) + this.exception.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "Error(component=" + this.component + ", exception=" + this.exception + ')';
        }
    }

    public static final class ComponentSuccess extends ComponentState {

        @NotNull
        private final Component component;

        public ComponentSuccess(@NotNull Component component) {
            super(component, null);
            Intrinsics.checkNotNullParameter(component, "component");
            this.component = component;
        }

        @Override
        @NotNull
        public Component getComponent() {
            return this.component;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            // Same rule as Loading: same subclass and an equal component.
            if (!(obj instanceof ComponentSuccess) || !Intrinsics.areEqual(this.component, ((ComponentSuccess) obj).component)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.component.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "Success(component=" + this.component + ')';
        }
    }

    /**
     * Private, so subclasses can reach it only through the marker constructor below.
     */
    private ComponentState(Component component) {
        this.component = component;
    }

    /**
     * Ignores the marker and only forwards the component. This is the non-private path the
     * subclasses call with null.
     */
    public ComponentState(Component component, DefaultConstructorMarker defaultConstructorMarker) {
        this(component);
    }

    @NotNull
    public Component getComponent() {
        return this.component;
    }
}
