/*
 * Tests equality, hashing and text of property references built on l, using a subclass that gives
 * the abstract members fixed answers. Two references are expected to be equal only when receiver,
 * name and signature all match. The hash is expected to ignore the receiver. The text is expected
 * to name the property and note that Kotlin reflection is missing. A comparison with an object
 * that is not an l is expected to defer to that object's equals.
 */
package kotlin.jvm.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

import org.junit.Test;

public class LTest {
    /**
     * Fixes the owner as LTest.class, so each reference differs only by receiver, name and
     * signature.
     */
    static class Property extends l {
        Property(Object receiver, String name, String signature) {
            super(receiver, LTest.class, name, signature, 0);
        }

        // Without Kotlin reflection a reference reflects itself.
        @Override
        protected KCallable computeReflected() {
            return this;
        }

        @Override
        public KProperty.Getter getGetter() {
            return null;
        }

        @Override
        public boolean isLateinit() {
            return false;
        }

        @Override
        public boolean isConst() {
            return false;
        }
    }

    @Test
    public void equalityHashAndText() {
        Property size = new Property("x", "size", "getSize()I");
        assertTrue(size.equals(new Property("x", "size", "getSize()I")));
        // Receivers "x" and "y" give the same hash but, as the next line expects, not equality, so
        // only equals may use the receiver.
        assertEquals(size.hashCode(), new Property("y", "size", "getSize()I").hashCode());
        assertFalse(size.equals(new Property("y", "size", "getSize()I")));
        assertFalse(size.equals(new Property("x", "size", "getLength()I")));
        assertFalse(size.equals("size"));
        assertEquals("property size (Kotlin reflection is not available)", size.toString());
    }

    @Test
    public void otherPropertyDecidesByItsOwnEquals() {
        Property size = new Property(null, "size", "getSize()I");
        // The proxy implements KProperty but is not an l, and answers equals with true only when
        // given size itself; a true result therefore shows that size asked the other object's own
        // equals.
        Object same = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{KProperty.class},
                (proxy, method, args) -> method.getName().equals("equals") && args[0] == size);
        assertTrue(size.equals(same));
    }
}
