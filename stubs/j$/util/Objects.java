// Stand-in for the Java 8+ desugaring runtime's j$.util.Objects, which is java.util.Objects.
package j$.util;

public final class Objects {
    private Objects() {}

    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }
}
