/*
 * Reflection helpers. Each as... method returns its argument unchanged under a wider declared
 * type, and makeMutable and createType construct new TypeRef values. classOf and packageOf wrap a
 * Java class, and the two name methods render a function object's first generic interface.
 */
package unnamed;

import java.util.List;

import kotlin.SinceKotlin;

public class ReflectionHelper {

    // Copies the type with flag bit 2 set.
    @SinceKotlin(version = "1.6")
    public ExpressionArgument makeMutable(final ExpressionArgument type) {
        TypeRef typeImpl = (TypeRef) type;
        // The cast requires a TypeRef. The other fields are carried over, and OR with 2 leaves
        // every other flag bit untouched; for example, flags 1 become 3.
        return new TypeRef(type.getClassifier(), type.getArguments(), typeImpl.getUpperBound(), typeImpl.getFlags() | 2);
    }

    // Name of the first generic interface, without the "kotlin.jvm.functions." prefix.
    @SinceKotlin(version = "1.3")
    public String getFunctionTypeName(final FunctionInstance f) {
        // Requires the class of f to implement at least one interface, since index 0 is read
        // directly.
        String type = f.getClass().getGenericInterfaces()[0].toString();
        if (type.startsWith("kotlin.jvm.functions.")) {
            // 21 is the prefix length, so "kotlin.jvm.functions.Function1<...>" becomes
            // "Function1<...>".
            return type.substring(21);
        } else {
            return type;
        }
    }

    public ReflectedFunction asKClass(final FunctionRef kClass) {
        return kClass;
    }


    public ExpressionScope classOf(final Class<?> jClass) {
        return new ClassRef(jClass);
    }


    public DeclarationContainer packageOf(final Class<?> jClass, final String moduleName) {
        return new PackageRef(jClass, moduleName);
    }

    public ValueResultCallback asKProperty(final PropertyGetterBase property0) {
        return property0;
    }


    public BindableValue asKFunction(final AbstractCallableReference function) {
        return function;
    }


    public Observable2 asKMutableProperty(final PropertyGetterReference property1) {
        return property1;
    }


    public BiMap3 asKMutableProperty2(final Property2Reference property2) {
        return property2;
    }


    @SinceKotlin(version = "1.1")
    public String getRenderedType(final LambdaInstance f) {
        // Lambdas render through the same interface-name logic.
        return getFunctionTypeName(f);
    }

    @SinceKotlin(version = "1.4")
    public ExpressionArgument createType(final Marker3 classifier, final List<TypeProjection> arguments, final boolean isNullable) {
        return new TypeRef(classifier, arguments, isNullable);
    }

}
