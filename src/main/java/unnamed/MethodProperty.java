/*
 * Property reference with no bound receiver; get() reads the value by calling its getter on the
 * receiver passed in.
 */
package unnamed;

public class MethodProperty extends BaseProperty {

    public MethodProperty( DeclarationContainer base, String name, String signature ) {
        super( AbstractCallableReference2.NO_RECEIVER, ( (ClassProvider) base ).getTargetClass(), name, signature, !( base instanceof ExpressionScope ) ? 1 : 0 );
    }

    @Override
    public Object get( Object receiver ) {
        return getGetter().call( receiver );
    }

}
