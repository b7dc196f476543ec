// Stand-in: an object of the fluwx (WeChat) plugin under its R8 name, as LambdaDispatcher kind 11
// opens an asset with it: a = the plugin binding (its payload the asset lookup), b = the context;
// not rebuilt.
package com.jarvan.fluwx.handlers

import android.content.Context

class m_2(@JvmField val a: Binding, @JvmField val b: Context) {
    class Binding(@JvmField val payload: Any?)
}
