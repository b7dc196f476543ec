// Stand-in: Datadog KMP's UploadFrequency enum under its R8 name.
package com.datadog.kmp.core.configuration;

public enum e { FREQUENT, AVERAGE, RARE }
