package util;

import java.lang.reflect.InvocationTargetException;

public final class CloneUtils {

    private CloneUtils() {
    }

    /**
     * Returns a copy made by the object's public clone(); null gives null.
     *
     * @throws CloneNotSupportedException when the object is not Cloneable or has no public clone().
     */
    @SuppressWarnings("unchecked")
    public static <T> T copy(final T obj) throws CloneNotSupportedException {
        if (obj == null) {
            return null;
        }
        if (!(obj instanceof Cloneable)) {
            throw new CloneNotSupportedException(obj.getClass().getName());
        }
        try {
            // Called through reflection because Object.clone is protected; getMethod finds only a
            // public clone.
            return (T) obj.getClass().getMethod("clone").invoke(obj);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new CloneNotSupportedException(obj.getClass().getName());
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof CloneNotSupportedException) {
                // A clone that refuses is rethrown as is; any other failure becomes unchecked.
                throw (CloneNotSupportedException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        }
    }
}
