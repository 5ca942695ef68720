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
    public int compare(RouteInfo plan, RouteInfo current) {
        Checks.notNull(plan, "Planned route");
        // With no usable current route, the plan's own hop count alone picks the step: 2 for a
        // chain, else 1.
        if (current == null || current.getHopCount() < 1)
            return scoreSingleHop(plan);

        if (plan.getHopCount() > 1)
            return compareChains(plan, current);
        return compareSimple(plan, current);
    }

    protected int compareSimple(RouteInfo plan, RouteInfo current) {
        if (current.getHopCount() > 1)
            return -1;
        if (!plan.getTargetHost().equals(current.getTargetHost()))
            return -1;
        if (plan.isSecure() != current.isSecure())
            return -1;
        // A plan with no local address accepts any current local address.
        if ((plan.getLocalAddress() != null) && (!plan.getLocalAddress().equals(current.getLocalAddress())))
            return -1;
        return 0;
    }

    protected int scoreSingleHop(RouteInfo plan) {
        if (plan.getHopCount() > 1) {
            return 2;
        }
        return 1;
    }

    protected int compareChains(RouteInfo plan, RouteInfo current) {
        if (current.getHopCount() <= 1)
            return -1; // not a chain, can't use for our targets
        if (!plan.getTargetHost().equals(current.getTargetHost()))
            return -1; // final targets don't match

        int planHops = plan.getHopCount();
        int currentHops = current.getHopCount();

        // This check must stay before the loop: it makes every index below currentHops - 1 valid
        // for plan too.
        if (planHops < currentHops)
            return -1; // not a match for our targets

        // compare hops prior to the last one
        for (int i = 0; i < currentHops - 1; i++) {
            if (!plan.getHopTarget(i).equals(current.getHopTarget(i)))
                return -1;
        }

        if (planHops > currentHops)
            return 4; // planned route has more hops

        if (((current.isTunnelled()) && (!plan.isTunnelled())) ||
                ((current.isLayered()) && (!plan.isLayered()))) {
            return -1;
        }

        // Tunnelling is tested first, so a plan that is both tunnelled and layered gets 3 before
        // 5.
        if ((plan.isTunnelled()) && (!current.isTunnelled()))
            return 3; // planned route is tunnelled, current one is not
        if ((plan.isLayered()) && (!current.isLayered()))
            return 5; // planned route is layered, current one is not

        // last-hop target is already tested, just need to test secure flag here
        if (plan.isSecure() != current.isSecure())
            return -1; // secure flags differ
        return 0;
    }
}
