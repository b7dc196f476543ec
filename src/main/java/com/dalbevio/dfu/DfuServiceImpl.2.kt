package com.dalbevio.dfu

/**
 * Compile-time constant: callers inline 50, so changing it requires recompiling them.
 */
const val CONNECT_TIMEOUT = 50
