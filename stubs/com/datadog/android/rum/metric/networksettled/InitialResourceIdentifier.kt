// Stand-in: Datadog's InitialResourceIdentifier as the module helper implements it; nothing of it
// is called.
package com.datadog.android.rum.metric.networksettled

interface InitialResourceIdentifier
