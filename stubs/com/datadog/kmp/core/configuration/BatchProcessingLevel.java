// Stands in for Datadog KMP's BatchProcessingLevel enum (not served as a jar).
package com.datadog.kmp.core.configuration;

public enum BatchProcessingLevel { LOW, MEDIUM, HIGH }
