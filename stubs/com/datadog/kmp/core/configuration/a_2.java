// Stand-in: Datadog KMP's BatchSize enum under its R8 name.
package com.datadog.kmp.core.configuration;

public enum a_2 { LOW, MEDIUM, HIGH }
