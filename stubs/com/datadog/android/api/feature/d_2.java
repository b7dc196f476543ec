// Stand-in: Datadog's feature scope under its R8 name.
package com.datadog.android.api.feature;

public interface d_2 {}
