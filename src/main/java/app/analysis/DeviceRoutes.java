/*
 * Builds the device route table once, when the class loads: four method names, each paired with a
 * ChannelHandler that refers to the same-named method on one shared DeviceRoutes instance. B_2.j0
 * turns the array of pairs into the table. Each target method takes a String and a Continuation
 * and returns Object. The resulting table is published through a static field typed only as
 * Object.
 */
package app.analysis;

import kotlin.Pair;

import app.channels.ChannelHandler;
import app.collection.B_2;

public final class DeviceRoutes {

    public DeviceRoutes() {
    }

    /**
     * Declared as Object, not Map, so code that looks up routes must cast it first; it is assigned
     * only in the static block below.
     */
    public static final Object deviceRoutes;

    static {
        // One instance serves as the receiver for all four handlers, so they share whatever state
        // it holds.
        DeviceRoutes routes = new DeviceRoutes();
        // In every entry the key, the name argument and the method name in the descriptor are the
        // same string; only the last constructor argument differs, running 19 through 22.
        deviceRoutes = B_2.j0(new Pair[] {
                new Pair<>(
                        "performFirmwareUpdate",
                        new ChannelHandler(
                                2,
                                routes,
                                DeviceRoutes.class,
                                "performFirmwareUpdate",
                                "performFirmwareUpdate(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                0,
                                19)),
                new Pair<>(
                        "monitorConnectState",
                        new ChannelHandler(
                                2,
                                routes,
                                DeviceRoutes.class,
                                "monitorConnectState",
                                "monitorConnectState(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                0,
                                20)),
                new Pair<>(
                        "monitorDeviceBattery",
                        new ChannelHandler(
                                2,
                                routes,
                                DeviceRoutes.class,
                                "monitorDeviceBattery",
                                "monitorDeviceBattery(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                0,
                                21)),
                new Pair<>(
                        "scanForNearbyDevices",
                        new ChannelHandler(
                                2,
                                routes,
                                DeviceRoutes.class,
                                "scanForNearbyDevices",
                                "scanForNearbyDevices(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                                0,
                                22))});
    }
}
