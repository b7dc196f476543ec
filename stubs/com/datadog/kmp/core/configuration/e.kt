// Datadog KMP's UploadFrequency under its R8 name.
package com.datadog.kmp.core.configuration

typealias e = UploadFrequency
