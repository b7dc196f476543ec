// Stand-in: the WeChat SDK's factory of its QR-code sign-in (a sign-in service, not rebuilt): it
// hands out the one handler of the process, which holds nothing.
package com.tencent.mm.opensdk.diffdev

object DiffDevOAuthFactory {
    private val oauth = Any()

    @JvmStatic
    fun getDiffDevOAuth(): Any = oauth
}
