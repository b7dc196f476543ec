// Stand-in: Media3's LoadErrorHandlingPolicy.LoadErrorInfo: the error and how many times in a row
// it came.
package loaderror

class LoadErrorInfo(val exception: Any?, val errorCount: Int)
