/*
 * Thin static wrappers that each make a single Android framework call on a task description, job
 * builder, image decoder or text parameters builder.
 */
package app.window;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;
import android.text.PrecomputedText;

public abstract class BuilderHelpers {

    public static ActivityManager.TaskDescription createTaskDescription(
            int color,
            String title) {
        // The parameter order is swapped: color comes first here, but the label comes first in the
        // constructor; 0 passes no icon resource.
        return new ActivityManager.TaskDescription(title, 0, color);
    }

    public static void enableImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void requireNetwork(
            JobInfo.Builder builder,
            NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }

    public static void setDecoderAllocator(ImageDecoder decoder) {
        // The software allocator makes the decoder put pixels in ordinary memory, not in hardware
        // bitmaps.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
