// Stand-in: an object of the fluwx (WeChat) plugin under its R8 name, built over its handler
// (DispatchThunk kind 6); not rebuilt.
package com.jarvan.fluwx.handlers

class a_2(@JvmField val handler: b_2)
