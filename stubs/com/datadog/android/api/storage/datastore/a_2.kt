// Stands in for Datadog's DataStoreHandler under its R8 name (no member of it is called).
package com.datadog.android.api.storage.datastore

class a_2
