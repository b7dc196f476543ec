// Stand-in: kotlinx-datetime's parser under the name DispatchThunk uses; its callers read only the
// input it parses.
package app.parsing

class UploadService(@JvmField val input: CharSequence)
