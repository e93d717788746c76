package kotlin.jvm.internal;

import java.util.Arrays;

public class h {
    /**
     * Equality that accepts null on either side.
     */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Drops the frames of the throwable's stack trace up to and including the last one of the
     * named class, so the trace starts at that class's caller.
     */
    public static <T extends Throwable> T j(T throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
        return throwable;
    }
}
