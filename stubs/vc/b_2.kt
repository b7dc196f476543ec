// Stand-in name: OkHttp's Call under its R8 name.
package vc

typealias b_2 = okhttp3.Call
