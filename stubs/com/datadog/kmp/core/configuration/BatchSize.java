// Stands in for Datadog KMP's BatchSize enum (not served as a jar).
package com.datadog.kmp.core.configuration;

public enum BatchSize { SMALL, MEDIUM, LARGE }
