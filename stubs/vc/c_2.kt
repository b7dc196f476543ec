// Stand-in name: OkHttp's EventListener under its R8 name.
package vc

typealias c_2 = okhttp3.EventListener
