/*
 * Contract for any object that can supply a Route through getRoute.
 */
package unnamed;

public interface RouteProvider {
  Route getRoute();
}
