/*
 * Adapts one target object to many callback interfaces. Each override casts target to the type
 * that callback needs, and several choose their behavior by kind, so an instance works only
 * through the interface and kind it was built for. The secondary constructors discard their extra
 * arguments and keep one value as target; the first always uses kind 19, which invoke handles in
 * its default branch.
 */
package app.barcode

import C.r0_2
import C.s0

import J1.C_2

import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner

import i7.E_2
import i7.Y_2

import io.flutter.plugin.common.BasicMessageChannel

import java.io.IOException

import m1.A_2
import m1.F_2
import m1.J

import okhttp3.EventListener

import org.json.JSONException
import org.json.JSONObject

import t1.x_2

import y.i0_2
import y.w_2

class ListenerAdapter(val target: Any, val kind: Int) :
    OnFailureListener,
    OnCompleteListener<Any?>,
    EventListener.Factory,
    p1.g_2,
    tc.b_2,
    p1.j_2,
    b0.j_2,
    r0_2,
    q1.r_2,
    BasicMessageChannel.Reply<Any?> {
    constructor(owner: u1.a_2, info: C_2, data: G1.g_2, error: IOException, flag: Boolean) : this(data, 19)
    constructor(owner: u1.a_2, value: Any, kind: Int) : this(value, kind)

    override fun a(l1: Long, q_: p1.q_2) {
        when (kind) {
            // Kind 24 goes through R1.b_2.f and every other kind through R1.b_2.g, both with the
            // target's c.
            24 -> {
                R1.b_2.f(l1, q_, (target as y2.C_2).c)
            }
            else -> {
                R1.b_2.g(l1, q_, (target as y2.C_2).c)
            }
        }
    }

    override fun accept(o: Any?) {
        val info = o as o2.a_2
        when (kind) {
            4 -> {
                val owner = target as o2.h
                val value = info.b
                val key = info.a
                val bytes = t8.a_2.t(info.c, key)
                val entry = o2.g_2(value, bytes)
                owner.c.add(entry)
                val limit = owner.j
                // Each entry is stored in owner.c. It is also passed to owner.a when owner.j
                // equals -9223372036854775807 or info.d has reached owner.j; with j at 1000, d
                // 1200 is forwarded but d 800 is only stored.
                if (limit == -9223372036854775807L || info.d >= limit) {
                    owner.a(entry)
                }
            }
            else -> {
                (target as E_2).a(info)
            }
        }
    }

    override fun c(s: s0) {
        val processor = target as i0_2
        // Only the increment runs under processor.a's lock; d(s) is called after the lock is
        // released.
        synchronized(processor.a) {
            processor.c++
        }
        processor.d(s)
    }

    /**
     * The input is ignored and the same target is returned every time, which create relies on.
     */
    override fun d(input: vc.b_2): Any {
        return target as vc.c_2
    }

    override fun create(call: okhttp3.Call): EventListener = d(call) as EventListener

    override fun reply(reply: Any?) = f(reply)

    override fun f(o: Any?) {
        var handled = false
        // handled stays false for a null reply or JSON without a boolean "handled", and the
        // delegate is notified either way.
        if (o != null) {
            try {
                handled = (o as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }

        val adapter = target as ListenerAdapter
        val delegate = adapter.target as H7.p_2
        delegate.l(handled)
    }

    override fun invoke(o: Any?) {
        when (kind) {
            10 -> {
                (o as J).t(target as A_2)
            }
            11 -> {
                (o as J).n(target as m1.c_2)
            }
            12 -> {
                (o as J).f(target as o1.c_2)
            }
            13 -> {
                (o as J).t((target as x_2).a.h0)
            }
            14 -> {
                (o as J).D(target as m1.C_2)
            }
            15 -> {
                (o as J).y(target as Y_2)
            }
            17 -> {
                (o as u1.g_2).o = target as F_2
            }
            // Kind 18 accumulates, e.g. y 5 plus g 3 gives 8, where kind 17 and the default branch
            // overwrite.
            18 -> {
                val stats = o as u1.g_2
                val counters = target as t1.f_2
                stats.y = stats.y + counters.g
                stats.z += counters.e
            }
            else -> {
                val stats = o as u1.g_2
                stats.w = (target as G1.g_2).a
            }
        }
    }

    /**
     * onComplete fires on success and on failure alike, so the scanner is closed whatever the
     * outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as BarcodeScanner).close()
    }

    override fun onFailure(e: Exception) {
        // localizedMessage may be null, so toString is the fallback text sent to the callback.
        val message = e.localizedMessage ?: e.toString()
        (target as SuspendFunctionRef).invoke(message)
    }

    override fun x(c: b0.i): Any {
        return when (kind) {
            20 -> {
                val listener = target as androidx.camera.camera2.internal.k_2
                listener.c = c
                "RequestCompleteListener[$listener]"
            }
            else -> {
                val cameraX = target as w_2
                cameraX.n.e()
                val registry = cameraX.a
                // Under registry.a's lock, an empty b returns the existing d or G.m_2.c. Otherwise
                // d is created once and reused, every value of b is copied into c and has
                // release() called with a continuation on F.k_2.n(), and b is cleared.
                val future: ListenableFuture<*> = synchronized(registry.a) {
                    if (registry.b.isEmpty()) {
                        registry.d ?: G.m_2.c
                    } else {
                        var pending = registry.d
                        if (pending == null) {
                            pending = w6.f_2.t(B.j_2(registry, 1))
                            registry.d = pending
                        }
                        registry.c.addAll(registry.b.values)
                        for (closer in registry.b.values) {
                            closer.release().a(A1.c_2(10, registry, closer), F.k_2.n())
                        }
                        registry.b.clear()
                        pending
                    }
                }
                // p1.c_2 is attached to the future on cameraX.d, and the returned string serves
                // only as a label.
                future.a(p1.c_2(17, cameraX, c), cameraX.d)
                "CameraX shutdownInternal"
            }
        }
    }
}
