// Stand-in: a handler of the fluwx (WeChat) plugin under its R8 name; a sign-in and sharing
// service, not rebuilt: it holds nothing its callers read.
package com.jarvan.fluwx.handlers

class b_2
