// Stand-in: Datadog's EventType under its R8 name: an event of a feature (DEFAULT) or the SDK's own
// telemetry.
package com.datadog.android.api.storage

enum class c_2 { DEFAULT, TELEMETRY }
