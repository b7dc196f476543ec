package datastore

/**
 * The Persistence \[DataStoreContent\].
 *
 * @property versionCode version code of data source
 * @property data data in data source
 */
internal data class DataStoreContent(val versionCode: Int, val data: Any?)
