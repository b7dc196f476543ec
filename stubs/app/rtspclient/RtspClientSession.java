// Stand-in: Media3's RTSP client under an invented name: the session's state (-1 not started,
// 0 initialised, 1 ready, 2 playing), its URI, credentials, id and timeout, the requests waiting
// for a response (by CSeq), its listeners, the channel its messages go out on, and its sender
// (messageSender: builds, sends and resends requests). start sends OPTIONS; the DESCRIBE response's
// tracks are set up one by one (SETUP over TCP), then PLAY is sent.
package app.rtspclient;

import android.net.Uri;
import android.util.Base64;
import android.util.SparseArray;
import com.datadog.android.log.internal.logger.a_2;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RtspClientSession {
    public interface SessionListener {
        void onSessionFailed(String message, Throwable cause);
    }

    public interface PlaybackListener {
        void onPlaybackStarted(long startPositionUs, List<?> trackTimings);

        void onPlaybackError(Throwable error);
    }

    public interface MessageChannel {
        void send(List<String> message);
    }

    public final SessionListener sessionListener;
    public final PlaybackListener playbackListener;
    public final MessageChannel messageChannel;
    public final String clientIdentifier;
    public final SparseArray<RtspRequest> pendingRequests = new SparseArray<>();
    public final ArrayDeque<Uri> pendingTracks = new ArrayDeque<>();
    public final MessageSender messageSender = new MessageSender(this);
    public Uri uri;
    public RtspMessageUtil.UserInfo userInfo;
    public RtspMessageUtil.AuthInfo authenticationInfo;
    public String sessionId;
    public long sessionTimeoutMs = 60_000;
    public long pendingSeekPositionUs = -9223372036854775807L;
    public int rtspState = -1;
    public boolean receivedAuthorizationRequest;
    public RtspKeepAliveTask keepAliveMonitor;

    public RtspClientSession(Uri uri, String clientIdentifier, SessionListener sessionListener, PlaybackListener playbackListener, MessageChannel messageChannel) {
        this.uri = uri;
        this.userInfo = RtspMessageUtil.INSTANCE.parseUserInfo(uri);
        this.clientIdentifier = clientIdentifier;
        this.sessionListener = sessionListener;
        this.playbackListener = playbackListener;
        this.messageChannel = messageChannel;
    }

    public void start() {
        rtspState = 0;
        messageSender.send(messageSender.buildRequest(4, null, Map.of(), uri));
    }

    /** Sets up the next track (SETUP over TCP), or starts playback (PLAY) once all are set up. */
    public void setupNextTrack() {
        Uri track = pendingTracks.poll();
        if (track == null) {
            // PLAY here always asks for the range from zero ("npt=0.000-"), unlike Media3, whose
            // PLAY carries the position playback starts from.
            messageSender.send(messageSender.buildRequest(6, sessionId, Map.of("Range", "npt=0.000-"), uri));
        } else {
            // Every track here is set up on interleaved channels 0-1, unlike Media3, which gives
            // each TCP track its own interleaved channel pair.
            messageSender.send(messageSender.buildRequest(10, sessionId, Map.of("Transport", "RTP/AVP/TCP;unicast;interleaved=0-1"), track));
        }
    }

    /** A failure while playing reaches the playback listener, any other the session listener. */
    public static void dispatchError(RtspClientSession session, Throwable error) {
        if (session.rtspState == 2) {
            session.playbackListener.onPlaybackError(error);
        } else {
            session.sessionListener.onSessionFailed(error.getMessage(), error);
        }
    }

    public static final class MessageSender {
        public final RtspClientSession second;
        public int number;
        private RtspRequest lastRequest;

        MessageSender(RtspClientSession session) {
            this.second = session;
        }

        public RtspRequest buildRequest(int method, String sessionId, Map<String, String> headers, Uri uri) {
            a_2 builder = new a_2(second.clientIdentifier, sessionId, number++);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.add(header.getKey(), header.getValue());
            }
            if (second.userInfo != null && second.authenticationInfo != null) {
                builder.add("Authorization", authorization(method, uri));
            }
            return new RtspRequest(uri, method, new RtspHeaders(builder), "");
        }

        public void send(RtspRequest request) {
            int sequence = Integer.parseInt(request.getHeaders().value("CSeq"));
            second.pendingRequests.put(sequence, request);
            lastRequest = request;
            List<String> lines = new ArrayList<>();
            lines.add(RtspMessageUtil.INSTANCE.methodName(request.getMethod()) + " " + request.getUri() + " RTSP/1.0");
            for (Map.Entry<String, List<String>> header : request.getHeaders().getHeaderMap().getMap().entrySet()) {
                for (String value : header.getValue()) {
                    lines.add(header.getKey() + ": " + value);
                }
            }
            lines.add("");
            lines.add(request.getBody());
            second.messageChannel.send(lines);
        }

        /** Sends the last request again, with a new CSeq (and the credentials now known). */
        public void retryLastRequest() {
            RtspRequest last = lastRequest;
            if (last == null) {
                throw new IllegalStateException("No request to retry");
            }
            String session = last.getHeaders().value("Session");
            java.util.Map<String, String> extra = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, List<String>> header : last.getHeaders().getHeaderMap().getMap().entrySet()) {
                String name = header.getKey();
                if (!name.equals("CSeq") && !name.equals("User-Agent") && !name.equals("Session") && !name.equals("Authorization")) {
                    extra.put(name, header.getValue().get(0));
                }
            }
            send(buildRequest(last.getMethod(), session, extra, last.getUri()));
        }

        private String authorization(int method, Uri uri) {
            RtspMessageUtil.UserInfo user = second.userInfo;
            RtspMessageUtil.AuthInfo auth = second.authenticationInfo;
            if (auth.getScheme() == 1) {
                byte[] credentials = (user.getUsername() + ":" + user.getPassword()).getBytes(StandardCharsets.UTF_8);
                return "Basic " + Base64.encodeToString(credentials, Base64.NO_WRAP);
            }
            String methodName = RtspMessageUtil.INSTANCE.methodName(method);
            String ha1 = md5(user.getUsername() + ":" + auth.getRealm() + ":" + user.getPassword());
            String ha2 = md5(methodName + ":" + uri);
            String response = md5(ha1 + ":" + auth.getNonce() + ":" + ha2);
            return "Digest username=\"" + user.getUsername() + "\", realm=\"" + auth.getRealm() + "\", nonce=\"" + auth.getNonce()
                + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
        }

        private static String md5(String text) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
                return String.format("%032x", new BigInteger(1, digest));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
