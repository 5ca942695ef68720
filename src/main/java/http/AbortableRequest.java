package http;

import base.AbstractMessage;
import cancel.Cancellable;
import intercept.InterceptRequest;
import intercept.InterceptResponse;
import net.HttpRequest;
import util.CloneUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Abortable HTTP request.
 *
 */
public abstract class AbortableRequest extends AbstractMessage implements RequestCallback, Cloneable, HttpRequest {

    /**
     * Read by setCancellable and isAborted. Once true, a new cancellable no longer replaces the
     * stored one.
     */
    private AtomicBoolean aborted;
    private AtomicReference<Cancellable> cancellableRef;

    /**
     * Create a new AbortableRequest.
     */
    protected AbortableRequest() {
        this.aborted = new AtomicBoolean(false);
        this.cancellableRef = new AtomicReference<>(null);
    }

    /**
     * Set cancellable for request executing.
     *
     * @param cancellable {@link Cancellable}
     */
    public void setCancellable(final Cancellable cancellable) {
        // After an abort, the cancellable already stored is kept and the argument is ignored.
        if (!aborted.get()) {
            cancellableRef.set(cancellable);
        }
    }

    /**
     * Returns a clone of the request.
     *
     * @return Cloned request
     * @throws CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone() alone would leave headers, params and the abort state pointing at this
        // request's objects, so headers and params are reassigned from CloneUtils.copy and the
        // clone gets its own abort state, as a new request has.
        final AbortableRequest clone = (AbortableRequest) super.clone();
        clone.aborted = new AtomicBoolean(false);
        clone.cancellableRef = new AtomicReference<>(null);
        clone.headers = CloneUtils.copy(this.headers);
        clone.params = CloneUtils.copy(this.params);
        return clone;
    }

    /**
     * @{inheritDoc}
     */
    @Deprecated
    @Override
    public void onRequest(InterceptRequest request) {
        // Registers a new Cancellable through setCancellable, which ignores it if the request is
        // already aborted.
        setCancellable(new Cancellable() {

        });
    }

    public boolean isAborted() {
        return aborted.get();
    }

    /**
     * @{inheritDoc}
     */
    @Deprecated
    @Override
    public void onResponse(InterceptResponse response) {
        // Same registration as onRequest, and it is also ignored once aborted.
        setCancellable(new Cancellable() {

        });
    }
}
