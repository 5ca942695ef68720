package util;

public final class Checks {

    private Checks() {
    }

    /**
     * @throws IllegalArgumentException naming the argument when it is null.
     */
    public static <T> T notNull(final T argument, final String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        // Returned unchanged so the check can wrap an assignment.
        return argument;
    }
}
