package app.rtsp

import android.net.Uri
import app.collect.RtspStringList
import app.common.ResultPair
import app.rtspclient.RtspClientSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The RTSP client's handling of the messages it receives (RtspResponseHandler kind 21). */
@RunWith(RobolectricTestRunner::class)
class RtspResponseHandlerTest {
    private val sent = ArrayList<List<String>>()
    private val failures = ArrayList<String?>()
    private val started = ArrayList<Long>()
    private val session =
        RtspClientSession(
            Uri.parse("rtsp://user:secret@127.0.0.1:8554/cam"), "elribex",
            { message, _ -> failures.add(message) },
            object : RtspClientSession.PlaybackListener {
                override fun onPlaybackStarted(startPositionUs: Long, trackTimings: List<*>) {
                    started.add(startPositionUs)
                }

                override fun onPlaybackError(error: Throwable) {
                    failures.add(error.message)
                }
            },
            { sent.add(it) },
        )

    private fun receive(vararg lines: String) = RtspResponseHandler(21, ResultPair(session), RtspStringList(lines.toList())).run()

    private fun lastSent(header: String) = sent.last().firstOrNull { it.startsWith("$header: ") }?.substringAfter(": ")

    @Test
    fun aSessionIsDescribedSetUpAndPlayed() {
        session.start()
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "", "")
        assertEquals("DESCRIBE rtsp://user:secret@127.0.0.1:8554/cam RTSP/1.0", sent.last()[0])
        assertEquals("application/sdp", lastSent("Accept"))
        receive("RTSP/1.0 200 OK", "CSeq: 1", "", "v=0", "m=video 0 RTP/AVP 96", "a=control:trackID=1")
        assertEquals("SETUP rtsp://user:secret@127.0.0.1:8554/cam/trackID=1 RTSP/1.0", sent.last()[0])
        receive("RTSP/1.0 200 OK", "CSeq: 2", "Session: 12AB;timeout=30", "Transport: RTP/AVP/TCP;interleaved=0-1", "", "")
        assertEquals(1, session.rtspState)
        assertEquals(30_000L, session.sessionTimeoutMs)
        assertEquals("PLAY", sent.last()[0].substringBefore(" "))
        assertEquals("12AB", lastSent("Session"))
        receive("RTSP/1.0 200 OK", "CSeq: 3", "Range: npt=2.5-", "", "")
        assertEquals(2, session.rtspState)
        assertEquals(listOf(2_500_000L), started)
        assertTrue(session.keepAliveMonitor!!.isStarted)
        assertTrue(failures.isEmpty())
    }

    @Test
    fun aChallengeIsAnsweredOnceAndASecondFailsTheSession() {
        session.start()
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 0", "WWW-Authenticate: Digest realm=\"cam\", nonce=\"n1\"", "", "")
        assertEquals("OPTIONS", sent.last()[0].substringBefore(" "))
        assertEquals("1", lastSent("CSeq"))
        assertTrue(lastSent("Authorization")!!.startsWith("Digest username=\"user\", realm=\"cam\", nonce=\"n1\""))
        receive("RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Digest realm=\"cam\", nonce=\"n2\"", "", "")
        assertEquals(listOf<String?>("OPTIONS 401"), failures)
        // A response to no pending request is dropped.
        receive("RTSP/1.0 200 OK", "CSeq: 9", "", "")
        assertEquals(2, sent.size)
    }

    @Test
    fun aServerWithoutDescribeOrARequestFromThePeerIsRefused() {
        session.start()
        receive("GET_PARAMETER rtsp://127.0.0.1:8554/cam RTSP/1.0", "CSeq: 7", "", "")
        assertEquals(listOf("RTSP/1.0 405 Method Not Allowed", "User-Agent: elribex", "CSeq: 7", "", ""), sent.last())
        assertEquals(8, session.messageSender.number)
        receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, PLAY", "", "")
        assertEquals(listOf<String?>("DESCRIBE not supported."), failures)
    }
}
