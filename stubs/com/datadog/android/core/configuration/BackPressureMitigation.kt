// Stands in for Datadog's BackPressureMitigation (not served as a jar).
package com.datadog.android.core.configuration

enum class BackPressureMitigation { DROP_OLDEST, IGNORE_NEWEST }
