// Stand-in: the Kotlin stdlib's listOf(element) (CollectionsKt) under the R8 name b_2.L that the
// wakelock plugin's pigeon codec writes a message's fields with; n() = createListBuilder() and
// e(builder) = build() (the list, read-only), as buildList compiles. Also CameraX's audio settings
// helpers merged under it: V = the audio source of a spec (-1 gives 5, the camcorder source),
// W = its format (-1 gives 2, 16-bit PCM), a0 = the sample rate of a profile when the spec's range
// holds it, else the nearest end of the range, for capture and encoding alike.
package com.datadog.android.log.internal.logger;

import android.util.Range;
import android.util.Rational;
import androidx.camera.video.a_2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b_2 {
    private b_2() {}

    public static <T> List<T> L(T element) {
        return Collections.singletonList(element);
    }

    public static List<Object> n() {
        return new ArrayList<>();
    }

    public static List<Object> e(List<Object> builder) {
        return Collections.unmodifiableList(builder);
    }

    public static int V(a_2 spec) {
        return spec.b == -1 ? 5 : spec.b;
    }

    public static int W(a_2 spec) {
        return spec.c == -1 ? 2 : spec.c;
    }

    public static SampleRates a0(Range<Integer> range, int profileRate, int channelCount, int format, Rational ratio) {
        int rate = range.clamp(profileRate);
        return new SampleRates(rate, rate);
    }

    public record SampleRates(int capture, int encode) {}
}
