/*
 * Declares a final fragment type that adds nothing to WebContainerFragment except the
 * ContainerMarker interface.
 */
package unnamed;

public final class EmptyFragmentStub extends WebContainerFragment implements ContainerMarker {}
