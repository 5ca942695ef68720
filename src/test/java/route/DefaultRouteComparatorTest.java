/*
 * Tests DefaultRouteComparator.compare, whose first argument is the planned route and second the
 * current one (null for none). The result is an int step code: 0 for matching routes, -1 when the
 * current route cannot lead to the plan, and 1 to 5 for the other cases shown. The route helper
 * builds each route from host names, with the last hop as target and the first as proxy when there
 * is more than one.
 */
package route;

import static org.junit.Assert.*;

import http.Host;

import org.junit.Test;

import java.net.InetAddress;

public class DefaultRouteComparatorTest {

    /** A caller's route: its hops end at the target. */
    static RouteInfo route(final boolean tunnelled, final boolean layered, final String... hops) {
        return new RouteInfo() {
            public Host getTargetHost() {
                return getHopTarget(hops.length - 1);
            }

            public InetAddress getLocalAddress() {
                return null;
            }

            public int getHopCount() {
                return hops.length;
            }

            public Host getHopTarget(int hop) {
                return new Host(hops[hop], 80);
            }

            public Host getProxyHost() {
                return hops.length > 1 ? getHopTarget(0) : null;
            }

            public boolean isSecure() {
                return false;
            }

            public boolean isTunnelled() {
                return tunnelled;
            }

            public boolean isLayered() {
                return layered;
            }
        };
    }

    private final RouteComparator comparator = new DefaultRouteComparator();

    @Test
    public void compareGivesTheStepFromTheCurrentRouteToThePlan() {
        // Host names are compared ignoring case.
        assertEquals(0, comparator.compare(route(false, false, "proxy", "Site"), route(false, false, "PROXY", "site")));
    }

    @Test
    public void everyStepCode() {
        // With no current route, a direct plan gives 1 and a proxied plan gives 2.
        assertEquals(1, comparator.compare(route(false, false, "site"), null));
        assertEquals(2, comparator.compare(route(false, false, "proxy", "site"), null));
        assertEquals(0, comparator.compare(route(false, false, "site"), route(false, false, "site")));
        assertEquals(-1, comparator.compare(route(false, false, "site"), route(false, false, "other")));
        // A current route through a proxy cannot become a direct plan.
        assertEquals(-1, comparator.compare(route(false, false, "site"), route(false, false, "proxy", "site")));
        // Same first proxy and target, but the plan has one extra hop, gives 4.
        assertEquals(4, comparator.compare(route(false, false, "proxy", "second", "site"), route(false, false, "proxy", "site")));
        // The current route has more hops than the plan, and a different proxy.
        assertEquals(-1, comparator.compare(route(false, false, "proxy", "site"), route(false, false, "other", "second", "site")));
        assertEquals(-1, comparator.compare(route(false, false, "proxy", "site"), route(false, false, "other", "site")));
        // The plan is tunnelled and layered while the current route is neither, giving 3; a
        // current route that is tunnelled but not layered gives 5.
        assertEquals(3, comparator.compare(route(true, true, "proxy", "site"), route(false, false, "proxy", "site")));
        assertEquals(5, comparator.compare(route(true, true, "proxy", "site"), route(true, false, "proxy", "site")));
        // A tunnelled current route does not fit an untunnelled plan.
        assertEquals(-1, comparator.compare(route(false, false, "proxy", "site"), route(true, false, "proxy", "site")));
        assertEquals(-1, comparator.compare(route(false, false, "proxy", "site"), route(false, false, "site")));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNullPlanIsRefused() {
        comparator.compare(null, route(false, false, "site"));
    }
}
