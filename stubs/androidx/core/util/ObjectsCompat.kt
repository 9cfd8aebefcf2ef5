// Stand-in for androidx.core's ObjectsCompat, on java.util.Objects.
package androidx.core.util

object ObjectsCompat {
    @JvmStatic
    fun equals(a: Any?, b: Any?): Boolean = java.util.Objects.equals(a, b)

    @JvmStatic
    fun hash(vararg values: Any?): Int = java.util.Objects.hash(*values)
}
