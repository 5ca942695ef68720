package route;

/**
 * Has a single method, so a lambda can serve as the comparator.
 */
public interface RouteComparator {
    /**
     * Compares a planned route with the current one and returns the step code.
     */
    int compare(RouteInfo plan, RouteInfo current);
}
