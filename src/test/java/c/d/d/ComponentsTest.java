/*
 * Hands factory objects a container built in the test and checks what they produce. The container
 * answers single lookups with the Robolectric application context only, and set lookups from the
 * `sets` map, so each test fills `sets` before calling a factory that reads a set. The tests check
 * version values and their null-argument messages, and which type the user-agent factory builds.
 * They then check the heartbeat component's fields and factory, and that `z` calls its provider at
 * most once.
 */
package c.d.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import c.d.d.i.e_2;
import c.d.d.i.z;
import c.d.d.p.a_2;

/** The component parts driven as the runtime drives them: a factory handed a container. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    /**
     * The Robolectric application. The container gives it out for any requested type it is an
     * instance of, such as `Context.class` or `Object.class`.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Keyed by the requested element class. A key with no entry reads as an empty set, so a
     * factory that is given no set sees zero elements rather than null.
     */
    private final Map<Class<?>, Set<?>> sets = new HashMap<>();
    private final e_2 container = new e_2() {
        @Override
        public <T> T a(Class<T> type) {
            // Any type the context is not an instance of yields null, so a factory that needs any
            // other single dependency receives null from this container.
            return type.isInstance(context) ? type.cast(context) : null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Set<T> b(Class<T> type) {
            // The map does not tie a key to its set's element type, so this cast cannot fail here.
            // A set holding the wrong elements fails only when a caller uses an element.
            return (Set<T>) sets.getOrDefault(type, Collections.emptySet());
        }
    };

    @Test
    public void libraryVersionFactoryReadsVersionFromContainersContext() {
        // The lambda treats whatever the factory passes it as a `Context` and returns its package
        // name as the version.
        Object made = new c.d.d.p.f_2("hdplayer", c -> ((Context) c).getPackageName()).a(container);
        a_2 version = (a_2) made;
        assertEquals(new a_2("hdplayer", context.getPackageName()), version);
        assertEquals(new a_2("hdplayer", context.getPackageName()).hashCode(), version.hashCode());
        assertEquals("LibraryVersion{libraryName=hdplayer, version=" + context.getPackageName() + "}", version.toString());
        // The same two strings in swapped order must compare unequal and hash differently, so the
        // test requires the order of the name and the version to matter.
        assertNotEquals(new a_2(context.getPackageName(), "hdplayer"), version);
        assertNotEquals(new a_2(context.getPackageName(), "hdplayer").hashCode(), version.hashCode());

        c.d.d.p.f_2 noVersion = new c.d.d.p.f_2("hdplayer", c -> null);
        // A version lambda returning null must make the factory throw `NullPointerException` with
        // the message "Null version" rather than build a value.
        assertEquals("Null version", assertThrows(NullPointerException.class, () -> noVersion.a(container)).getMessage());
        assertEquals("Null libraryName", assertThrows(NullPointerException.class, () -> new a_2(null, "1")).getMessage());
    }

    @Test
    public void userAgentAndHeartbeatFactoriesBuildFromContainer() {
        Set<c.d.d.p.e_2> versions = new HashSet<>();
        versions.add(new a_2("hdplayer", "1.0"));
        sets.put(c.d.d.p.e_2.class, versions);
        // With exactly one version in the set, the factory must return a `c_2`.
        assertTrue(c.d.d.p.b_2.a.a(container) instanceof c.d.d.p.c_2);
        // Two calls must return the identical instance.
        assertSame(c.d.d.p.d_2.a(), c.d.d.p.d_2.a());
        // Every version in the set must be an a_2.
        versions.add(new c.d.d.p.e_2() { });
        assertThrows(ClassCastException.class, () -> c.d.d.p.b_2.a.a(container));

        // The heartbeat component, as registered, is built by its factory from the container.
        c.d.d.i.d_2<c.d.d.m.f_2> component = c.d.d.m.d_2.a();
        // The component's `a` must be the `f_2` class object itself, and `b` must hold two
        // entries.
        assertSame(c.d.d.m.f_2.class, component.a);
        assertEquals(2, component.b.size());
        // The component's factory asks for an `m.e_2` set, so one anonymous element is registered
        // before it is run.
        sets.put(c.d.d.m.e_2.class, Collections.singleton(new c.d.d.m.e_2() { }));
        assertTrue(component.c.a(container) instanceof c.d.d.m.d_2);
        // The call must give the same object whether it is passed the context or null.
        assertSame(c.d.d.m.g.a(context), c.d.d.m.g.a(null));
    }

    @Test
    public void lazyValueCallsProviderOnceAndKeepsNull() {
        // A one-element array serves as a counter the lambda can change, since captured locals
        // must be effectively final.
        int[] calls = {0};
        z<String> lazy = new z<>(() -> {
            calls[0]++;
            return null;
        });
        assertNull(lazy.get());
        assertNull(lazy.get());
        // The provider ran once although it returned null, so null is kept as the computed value,
        // not read as "not yet computed".
        assertEquals(1, calls[0]);
    }
}
