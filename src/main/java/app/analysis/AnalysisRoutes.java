/*
 * Registers one route: the name monitorAnalysisDataTransfer mapped to a ChannelHandler bound to a
 * new AnalysisRoutes instance.
 */
package app.analysis;

import java.util.Map;

import kotlin.Pair;

import app.channels.ChannelHandler;
import app.collection.B_2;

public final class AnalysisRoutes {

    public AnalysisRoutes() {
    }

    /**
     * Built once when the class loads; the descriptor names a method taking a String and a
     * Continuation and returning Object.
     */
    public static final Map analysisRoutes =
            B_2.i0(new Pair<>(
                    "monitorAnalysisDataTransfer",
                    new ChannelHandler(
                            2,
                            new AnalysisRoutes(),
                            AnalysisRoutes.class,
                            "monitorAnalysisDataTransfer",
                            "monitorAnalysisDataTransfer(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0,
                            7)));
}
