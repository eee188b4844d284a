/*
 * Subclasses AnimationFactory and reports isEntering as false for every call.
 */
package unnamed;

class DisabledFeatureHandler extends AnimationFactory {

    @Override
    boolean isEntering() {
        return false;
    }
}
