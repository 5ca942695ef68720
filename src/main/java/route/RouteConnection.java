package route;

/**
 * A connection opened along a planned route; the planner that opens it names its members.
 */
public interface RouteConnection {
}
