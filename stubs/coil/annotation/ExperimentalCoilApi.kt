// Coil 2's opt-in marker for its experimental API (Coil 3 keeps its own under coil3.annotation).
package coil.annotation

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalCoilApi
