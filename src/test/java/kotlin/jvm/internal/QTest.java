/*
 * Checks q.a against three kinds of input: null, objects whose arity matches the number passed,
 * and mismatches. For mismatches the tests expect a ClassCastException naming the Function type
 * for the asked number, with its stack trace starting in the test.
 */
package kotlin.jvm.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class QTest {
    static class TwoArguments implements kotlin.jvm.functions.Function2 {
        public Object invoke(Object first, Object second) {
            return null;
        }
    }

    static class Counted implements FunctionBase {
        public int getArity() {
            return 5;
        }
    }

    @Test
    public void passesNullAndFunctionsOfTheAskedArity() {
        // Null comes back as null whatever number is asked. A Function2 asked as 2 and a
        // FunctionBase reporting arity 5 asked as 5 come back as the same instance.
        assertNull(q.a(null, 3));
        Object two = new TwoArguments();
        assertSame(two, q.a(two, 2));
        Object counted = new Counted();
        assertSame(counted, q.a(counted, 5));
    }

    @Test
    public void otherArityOrNoFunctionThrowsWithTrimmedTrace() {
        try {
            // A Function2 is asked as arity 3, so the expected message names Function3, the asked
            // number, and not Function2.
            q.a(new TwoArguments(), 3);
            fail();
        } catch (ClassCastException e) {
            assertEquals(TwoArguments.class.getName() + " cannot be cast to kotlin.jvm.functions.Function3",
                    e.getMessage());
            // the trace starts at the caller of q
            assertEquals(QTest.class.getName(), e.getStackTrace()[0].getClassName());
        }
        try {
            // A String is no function at all; asked with 0, the expected message names Function0.
            q.a("text", 0);
            fail();
        } catch (ClassCastException e) {
            assertEquals("java.lang.String cannot be cast to kotlin.jvm.functions.Function0", e.getMessage());
        }
    }
}
