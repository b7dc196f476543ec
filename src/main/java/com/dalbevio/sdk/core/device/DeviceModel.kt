/*
 * Describes device models as one main module side plus a set of peer sides; the private
 * constructor admits only nested subclasses.
 */
package com.dalbevio.sdk.core.device

import com.dalbevio.sdk.core.annotation.DalbevioInternalApi

public sealed class DeviceModel {
    public val mainModule: DeviceSide
    public val peerModules: Set<DeviceSide>
    /**
     * As a set, a peer equal to mainModule appears once: main Right, peers {Right} gives {Right}.
     */
    public fun allModules(): Set<DeviceSide> = setOf(mainModule) + peerModules
    /**
     * Adds one without checking overlap, so that case counts 2.
     */
    public open fun getModulesCount(): Int = peerModules.size + 1

    private constructor(
        mainModule: DeviceSide = DeviceSide.Right,
        peerModules: Set<DeviceSide> = setOf(DeviceSide.Left),
    ) {
        this.mainModule = mainModule
        this.peerModules = peerModules
    }

    /**
     * The four models use the defaults: main Right, peer Left.
     */
    public data object ZT4INSV4B2 : DeviceModel()
    public data object ZT4INSV4B3 : DeviceModel()
    public data object ZT5LV5B2 : DeviceModel()
    public data object ZT1SHV3B7 : DeviceModel()

    /**
     * Symbol for testing purposes only.
     */
    @DalbevioInternalApi
    public class TestDevice(
        mainModule: DeviceSide = DeviceSide.Right,
        peerModules: Set<DeviceSide> = setOf(DeviceSide.Left),
    ) : DeviceModel(mainModule, peerModules)
}
