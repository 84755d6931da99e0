/*
 * Builds an f_2 component that depends on a Context and a set of e_2 entries. The static a()
 * describes its registration, with b_2.a as the factory that calls this constructor. Construction
 * sets up a lazily created g holder and a one-thread executor.
 */
package c.d.d.m;

import android.content.Context;

import c.d.d.i.t;
import c.d.d.i.z;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f_2 {
    public static final ThreadFactory a =
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    return new Thread(runnable, "heartbeat-information-executor");
                }
            };

    public d_2(Context context, Set<e_2> dependencies) {
        // z defers g.a(context) until its first get().
        new z<>(
                new c.d.d.n.b_2<g>() {
                    @Override
                    public g get() {
                        return g.a(context);
                    }
                });
        // Core size 0 and maximum 1 allow at most one worker, which exits after 30 idle seconds.
        // The unbounded queue makes extra tasks wait instead of being rejected.
        new ThreadPoolExecutor(
                /* corePoolSize= */ 0,
                /* maximumPoolSize= */ 1,
                /* keepAliveTime= */ 30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                a);
    }

    public static c.d.d.i.d_2<f_2> a() {
        c.d.d.i.d_2.b_2 builder = c.d.d.i.d_2.a(f_2.class);
        builder.a(t.a(Context.class));
        builder.a(new t(e_2.class, 2, 0));
        builder.a(b_2.a);
        return builder.a();
    }
}
