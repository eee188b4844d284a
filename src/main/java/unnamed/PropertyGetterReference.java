/*
 * Abstract property reference that builds its reflected form through ReflectionKt.property and,
 * when invoked without arguments, returns the property value from get().
 */
package unnamed;

import kotlin.SinceKotlin;

public abstract class PropertyGetterReference extends SyntheticJavaProperty implements Observable2 {
	@SinceKotlin(
			version = "1.4"
	)
	public PropertyGetterReference(Object receiver, Class owner, String name, String signature, int flags) {
		super(receiver, owner, name, signature, flags);
	}

	@Override
	protected NamedCallable computeReflected() {
		return ReflectionKt.property(this);
	}

	@Override
	public Object invoke() {
		return this.get();
	}
}
