/*
 * Animation rule subclass whose isEntering check always reports true.
 */
package unnamed;

class AlwaysAllowedRule extends AnimationFactory {

    @Override
    boolean isEntering() {
        return true;
    }
}
