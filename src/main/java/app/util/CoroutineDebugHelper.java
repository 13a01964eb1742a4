/*
 * On first use of the class, the static initializer sets DEFAULT_FLAGS, builds a synthetic stack
 * frame and picks two class-name strings, each taken from a lookup or from a fixed literal; the
 * JVM runs all of it once per class loader.
 */
package app.util;

public abstract class CoroutineDebugHelper {
    public static final int DEFAULT_FLAGS;

    // Builds an artificial coroutine frame and resolves canonical class names,
    // falling back to fixed names when the lookup fails.
    static {
        DEFAULT_FLAGS = 0;

        StackTraceElement element;

        Throwable throwable    = new Exception();
        String    typeName     = a.a_2.class.getSimpleName();
        // Element 0 of a new exception's trace is the frame that created it, so the synthetic
        // frame takes this initializer's own file name and line number.
        element = throwable.getStackTrace()[0];
        StackTraceElement lastFrame = new StackTraceElement(
            "_COROUTINE.".concat(typeName),
            "_",
            element.getFileName(),
            element.getLineNumber()
        );

        Object baseContinuationCanonicalName;
        try {
            baseContinuationCanonicalName = e2.a_2.class.getCanonicalName();
        } catch (Throwable failure) {
            baseContinuationCanonicalName = a.a_2.k(failure);
        }
        // The literal is chosen whenever y1.j_2.a returns non-null for the lookup result;
        // otherwise the lookup result itself is cast to String and kept.
        String baseContinuationClassName = (String) (y1.j_2.a(baseContinuationCanonicalName) != null
            ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
            : baseContinuationCanonicalName);

        Object stackTraceRecoveryCanonicalName;
        try {
            stackTraceRecoveryCanonicalName = CoroutineDebugHelper.class.getCanonicalName();
        } catch (Throwable failure) {
            stackTraceRecoveryCanonicalName = a.a_2.k(failure);
        }
        String stackTraceRecoveryClassName = (String) (y1.j_2.a(stackTraceRecoveryCanonicalName) != null
            ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
            : stackTraceRecoveryCanonicalName);
    }
}
