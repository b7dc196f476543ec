// Stand-in: CameraX's FocusMeteringControl under its R8 name: a = the camera control, c = its
// scheduler, d = active, e = the preview aspect ratio (null: the sensor's), d(...) = the metering
// rectangles of metering points in the sensor region (at most the camera's maximum), f = triggers
// auto focus (afTriggers counts), g/l/m/h = its focus state, i/j = the auto-cancel and timeout
// futures, k = the run's token, o/p = its capture result listeners, q/r_3/s = the AF/AE/AWB regions,
// t/u = the completers of the running focus and cancel.
package androidx.camera.camera2.internal;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;
import app.concurrent.CompletionCallback;
import cameracore.MeteringPoint;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class u0_2 {
    public final m_2 a;
    public final ScheduledExecutorService c;
    public boolean d;
    public Rational e;
    public boolean g;
    public int h;
    public ScheduledFuture<?> i;
    public ScheduledFuture<?> j;
    public long k;
    public boolean l;
    public boolean m;
    public o0_2 o;
    public Object p;
    public MeteringRectangle[] q = new MeteringRectangle[0];
    public MeteringRectangle[] r_3 = new MeteringRectangle[0];
    public MeteringRectangle[] s = new MeteringRectangle[0];
    public CompletionCallback t;
    public CompletionCallback u;
    public int afTriggers;

    public u0_2(m_2 control, ScheduledExecutorService scheduler) {
        a = control;
        c = scheduler;
    }

    public List<MeteringRectangle> d(List<?> points, int maxRegions, Rational ratio, Rect sensorRect, int flag) {
        List<MeteringRectangle> rectangles = new ArrayList<>();
        for (Object item : points) {
            if (rectangles.size() >= maxRegions) break;
            MeteringPoint point = (MeteringPoint) item;
            if (point.getX() < 0f || point.getX() > 1f || point.getY() < 0f || point.getY() > 1f) continue;
            int half = (int) (point.getSize() * Math.min(sensorRect.width(), sensorRect.height()) / 2);
            int x = sensorRect.left + (int) (point.getX() * sensorRect.width());
            int y = sensorRect.top + (int) (point.getY() * sensorRect.height());
            Rect region = new Rect(x - half, y - half, x + half, y + half);
            if (!region.intersect(sensorRect)) continue;
            rectangles.add(new MeteringRectangle(region, MeteringRectangle.METERING_WEIGHT_MAX));
        }
        return rectangles;
    }

    public void f(boolean trigger) {
        if (trigger) afTriggers++;
    }
}
