package http;

import java.util.Locale;
import java.util.Objects;

/**
 * A host name and port; two hosts are equal when both match, the name ignoring case.
 */
public final class Host {

    private final String name;
    private final int port;

    public Host(final String name, final int port) {
        // Lowercased once here, with Locale.ROOT, so equals and hashCode agree for names differing
        // only in case; a null name throws.
        this.name = name.toLowerCase(Locale.ROOT);
        this.port = port;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof Host && name.equals(((Host) obj).name) && port == ((Host) obj).port;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, port);
    }
}
