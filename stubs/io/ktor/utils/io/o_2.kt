// Stand-in: ktor's ByteReadChannel under its R8 name (the real one).
package io.ktor.utils.io

typealias o_2 = ByteReadChannel
