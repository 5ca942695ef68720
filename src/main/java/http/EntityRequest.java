/*
 * Adds an optional body to a request, copies it when cloning, and reads the Expect header.
 */
package http;

import net.EntityHolder;
import net.HttpEntity;
import net.MessageHeader;
import util.CloneUtils;

/**
 * Enclosing entity request message.
 *
 *
 */
public abstract class EntityRequest extends BaseRequest implements EntityHolder {

    private HttpEntity entity;

    /**
     * @{inheritDoc}
     */
    @Override
    public HttpEntity getEntity() {
        return entity;
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        final EntityRequest clone = (EntityRequest) super.clone();

        // With no entity, the clone keeps the null copied by super.clone.
        if (this.entity != null) {
            clone.entity = CloneUtils.copy(this.entity);
        }
        return clone;
    }

    /**
     * @{inheritDoc}
     */
    @Override
    public boolean expectContinue() {
        final MessageHeader expect = getFirstHeader("Expect");
        // A missing header gives false; the value match ignores case, so 100-Continue also counts.
        return expect != null && "100-continue".equalsIgnoreCase(expect.getValue());
    }

    public void setEntity(final HttpEntity entity) {
        this.entity = entity;
    }
}
