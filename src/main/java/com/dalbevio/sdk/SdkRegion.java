package com.dalbevio.sdk;

/**
 * Marks the internal regions; adds no members. Region is a sealed Kotlin interface, which a Java
 * interface cannot extend, so each internal region implements both.
 */
public interface SdkRegion {
}
