/*
 * Builds the SDK route table when the class loads, mapping six method names to references on one
 * shared SdkBridge instance, and offers a static slot for the Dalbevio SDK object. Five routes
 * (log, dataCompression, getSdkVersion, setLoggerUser, clearLoggerUser) use SuspendFunctionRef;
 * initSDK alone uses ChannelHandler. Every target takes a String and a Continuation and returns
 * Object. B_2.j0 combines the pairs into the table, which is published as a plain Object.
 */
package app.analysis;

import com.dalbevio.sdk.Dalbevio;

import kotlin.Pair;

import app.channels.ChannelHandler;
import app.collection.B_2;

public final class SdkBridge {

    /**
     * Static and mutable; nothing in this class assigns it, so it holds null until code elsewhere
     * stores an SDK instance.
     */
    public static Dalbevio sdk;

    public SdkBridge() {
    }

    /**
     * Typed as Object, so callers must cast it before using it as a lookup table; it is assigned
     * once in the static block below.
     */
    public static final Object sdkRoutes;

    static {
        // All six references share this receiver, so any state kept on it is common to every
        // route.
        SdkBridge bridge = new SdkBridge();
        // In every entry the key matches both the name argument and the descriptor's method name;
        // the last argument is 29 for initSDK and 0 through 4 for the SuspendFunctionRef entries,
        // in listed order.
        sdkRoutes = B_2.j0(new Pair[] {
                new Pair<>(
                        "initSDK",
                        new ChannelHandler(
                                2,
                                bridge,
                                SdkBridge.class,
                                "initSDK",
                                "initSDK(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                0,
                                29)),
                new Pair<>(
                        "log",
                        new SuspendFunctionRef(
                                2,
                                bridge,
                                SdkBridge.class,
                                "log",
                                "log(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                0,
                                0)),
                new Pair<>(
                        "dataCompression",
                        new SuspendFunctionRef(
                                2,
                                bridge,
                                SdkBridge.class,
                                "dataCompression",
                                "dataCompression(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                0,
                                1)),
                new Pair<>(
                        "getSdkVersion",
                        new SuspendFunctionRef(
                                2,
                                bridge,
                                SdkBridge.class,
                                "getSdkVersion",
                                "getSdkVersion(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                0,
                                2)),
                new Pair<>(
                        "setLoggerUser",
                        new SuspendFunctionRef(
                                2,
                                bridge,
                                SdkBridge.class,
                                "setLoggerUser",
                                "setLoggerUser(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                0,
                                3)),
                new Pair<>(
                        "clearLoggerUser",
                        new SuspendFunctionRef(
                                2,
                                bridge,
                                SdkBridge.class,
                                "clearLoggerUser",
                                "clearLoggerUser(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                0,
                                4))});
    }
}
