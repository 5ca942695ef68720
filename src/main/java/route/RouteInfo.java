/*
 * Declares read access to a route's target, proxy and per-hop hosts, local address, hop count and
 * secure, tunnelled and layered flags.
 */
package route;

import java.net.InetAddress;

import http.Host;

public interface RouteInfo {
    enum TunnelType { PLAIN, TUNNELLED }

    enum LayerType { PLAIN, LAYERED }

    Host getTargetHost();
    InetAddress getLocalAddress();
    int getHopCount();

    Host getHopTarget(int hop);

    Host getProxyHost();

    boolean isSecure();
    boolean isTunnelled();
    boolean isLayered();
}
