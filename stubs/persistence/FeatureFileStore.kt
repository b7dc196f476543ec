// Stand-in: Datadog's file store of a feature: the folder under the SDK's root folder that the
// feature's files are kept in.
package persistence

import java.io.File

class FeatureFileStore(val rootDir: File)
