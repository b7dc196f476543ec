// Datadog KMP's BatchProcessingLevel under its R8 name.
package com.datadog.kmp.core.configuration

typealias a_2 = BatchProcessingLevel
