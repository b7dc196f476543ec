// Stands in for Datadog KMP's UploadFrequency enum (not served as a jar).
package com.datadog.kmp.core.configuration;

public enum UploadFrequency { FREQUENT, AVERAGE, RARE }
