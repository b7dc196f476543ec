package com.dalbevio.sdk;

/**
 * Adds no members to Region; it only gives the type a narrower name.
 */
public interface SdkRegion extends Region {
}
