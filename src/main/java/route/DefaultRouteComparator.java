package route;

import util.Checks;

/**
 * Returns -1 when the current route cannot serve the plan, 0 when it matches it, and a positive
 * step code otherwise.
 */
public class DefaultRouteComparator implements RouteComparator {
    public DefaultRouteComparator() {
    }

    @Override
    public int compare(RouteInfo p1, RouteInfo p2) {
        Checks.notNull(p1, "Planned route");
        // With no usable current route, the plan's own hop count alone picks the step: 2 for a
        // chain, else 1.
        if (p2 == null || p2.getHopCount() < 1)
            return scoreSingleHop(p1);

        if (p1.getHopCount() > 1)
            return compareChains(p1, p2);
        return compareSimple(p1, p2);
    }

    protected int compareSimple(RouteInfo p1, RouteInfo p2) {
        if (p2.getHopCount() > 1)
            return -1;
        if (!p1.getTargetHost().equals(p2.getTargetHost()))
            return -1;
        if (p1.isSecure() != p2.isSecure())
            return -1;
        // A plan with no local address accepts any current local address.
        if ((p1.getLocalAddress() != null) && (!p1.getLocalAddress().equals(p2.getLocalAddress())))
            return -1;
        return 0;
    }

    protected int scoreSingleHop(RouteInfo p1) {
        if (p1.getHopCount() > 1) {
            return 2;
        }
        return 1;
    }

    protected int compareChains(RouteInfo p1, RouteInfo p2) {
        if (p2.getHopCount() <= 1)
            return -1; // not a chain, can't use for our targets
        if (!p1.getTargetHost().equals(p2.getTargetHost()))
            return -1; // final targets don't match

        int hopsP1 = p1.getHopCount();
        int hopsP2 = p2.getHopCount();

        // This check must stay before the loop: it makes every index below hopsP2 - 1 valid for p1
        // too.
        if (hopsP1 < hopsP2)
            return -1; // not a match for our targets

        // compare hops prior to the last one
        for (int i = 0; i < hopsP2 - 1; i++) {
            if (!p1.getHopTarget(i).equals(p2.getHopTarget(i)))
                return -1;
        }

        if (hopsP1 > hopsP2)
            return 4; // planned route has more hops

        if (((p2.isTunnelled()) && (!p1.isTunnelled())) ||
                ((p2.isLayered()) && (!p1.isLayered()))) {
            return -1;
        }

        // Tunnelling is tested first, so a plan that is both tunnelled and layered gets 3 before
        // 5.
        if ((p1.isTunnelled()) && (!p2.isTunnelled()))
            return 3; // planned route is tunnelled, current one is not
        if ((p1.isLayered()) && (!p2.isLayered()))
            return 5; // planned route is layered, current one is not

        // last-hop target is already tested, just need to test secure flag here
        if (p1.isSecure() != p2.isSecure())
            return -1; // secure flags differ
        return 0;
    }
}
