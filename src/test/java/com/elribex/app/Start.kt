package com.elribex.app

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start (bin/start): MainActivity under Robolectric, with the Dart side played from
 * the JSON lines of the file named by -Dcalls; each reply and event is printed as a JSON line.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        val (_, dart) = Host.start { println(it) }
        File(System.getProperty("calls")).useLines { dart.play(it) }
    }
}
