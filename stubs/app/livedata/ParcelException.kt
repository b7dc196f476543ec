// Stand-in: a library's exception under the name its callers use, thrown with no detail or with two
// codes.
package app.livedata

class ParcelException(val code: Int = 0, val detail: Int = 0) : RuntimeException("code $code, detail $detail")
