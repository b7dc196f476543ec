// Stands in for Datadog's UserInfo (not served as a jar): the user the SDK reports.
package com.datadog.android.api.context

data class UserInfo(val id: String? = null, val name: String? = null, val email: String? = null)
