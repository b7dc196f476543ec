// Stand-in: Firebase encoders' JSON data encoder settings: indented output, the date and time
// patterns of Date values, and whether null values are left out.
package app.encoding

class EncoderSettings(
    val indentation: Boolean,
    val dateFormat: String,
    val timeFormat: String,
    val ignoreNullValues: Boolean,
)
