// Stand-in: Datadog's NDK crash handler as its log lambda reads it: the file the last native crash
// report is kept in.
package ndk

import java.io.File

class NdkCrashHandler(val crashReportFile: File)
