/*
 * Registers one route: uploadStaticScanFile, mapped to a SuspendFunctionRef bound to a new
 * ScanRoutes instance.
 */
package app.analysis;

import java.util.Map;

import kotlin.Pair;

import app.collection.B_2;

public final class ScanRoutes {

    public ScanRoutes() {
    }

    /**
     * Uses SuspendFunctionRef rather than the ChannelHandler used by the other route tables; the
     * target takes a String and a Continuation.
     */
    public static final Map scanRoutes = B_2.i0(
            new Pair<>(
                    "uploadStaticScanFile",
                    new SuspendFunctionRef(
                            2,
                            new ScanRoutes(),
                            ScanRoutes.class,
                            "uploadStaticScanFile",
                            "uploadStaticScanFile(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0,
                            5)));
}
