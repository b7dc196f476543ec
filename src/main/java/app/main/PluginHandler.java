/*
 * Combines unrelated roles in one class, chosen by the constructor's kind, with payload holding
 * that role's state: a subtitle source with one cue event at time 0, an MP4 WebVTT sample parser
 * over a ByteReader, a Datadog logger factory over a LoggerBuilder, a camera-permission reply
 * adapter, and a Flutter handler for stylus-handwriting calls. Stateful methods cast payload to
 * the type their role expects, so the constructor and kind must match the methods later called.
 */
package app.main;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import access.NodeInfo;
import access.NodeProvider;
import adapter.LoggerAdapter;
import boxes.ValueBox;
import channel.Call;
import channel.CallHandler;
import channel.Channel;
import channel.JsonCallCodec;
import channel.JsonMessageCodec;
import channel.Reply;
import engine.Messenger;
import feature.SdkFeature;
import holders.ValueHolder;
import logfeature.LogsFeature;
import logs.HandlerLogger;
import logs.LoggerBuilder;
import messaging.MessageChannel;
import scribe.ScribeHost;
import subtitle.CueParser;
import subtitle.ParseOptions;
import subtitle.TimedCueList;
import subtitle.TimedCues;
import support.CallDispatcher;
import support.FallbackHandler;
import support.PluginTarget;
import text.Cue;
import text.CueBuilder;
import util.ByteReader;
import util.Checks;
import util.Platform;
import util.ResultConsumer;
import webvtt.CueInfoBuilder;
import webvtt.CueTextParser;

import com.datadog.android.core.InternalSdkCore;

import io.flutter.plugin.common.MethodChannel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class PluginHandler implements TimedCues, CueParser, CallHandler {

  // Selects which of the combined roles this instance plays.
  public final int kind;
  /**
   * Role state whose runtime type depends on the constructor and kind; readers cast it directly.
   */
  public Object payload;

  public PluginHandler(int kind, boolean z) {
    this.kind = kind;
  }

  /**
   * Stores caller-supplied state, such as the cue List read by getCues or the Reply used by
   * onPermissionResult.
   */
  public PluginHandler(Object o, int kind) {
    this.kind = kind;
    payload = o;
  }

  public PluginHandler(Messenger messenger, int kind) {
    this.kind = kind;
    // Kind 15 keeps a JSON message channel on "flutter/system" with no handler; any other kind
    // keeps a JSON method channel on "flutter/navigation" with a CallDispatcher as its handler.
    switch (kind) {
      case 15:
        payload = new MessageChannel(messenger, "flutter/system", JsonMessageCodec.INSTANCE, null);
        return;

      default:
        {
          var dispatcher = new CallDispatcher(4);
          var navigationChannel =
              new Channel(messenger, "flutter/navigation", JsonCallCodec.INSTANCE, null);
          payload = navigationChannel;
          navigationChannel.setHandler(dispatcher);
        }
    }
  }

  public PluginHandler(int kind) {
    this.kind = kind;
    // Kind 9 gives a NodeProvider holding this instance, kind 11 a ValueHolder around a fresh
    // LoggerBuilder for createLogger, and any other kind a ByteReader for parse.
    switch (kind) {
      case 9:
        this.payload = new NodeProvider(this);
        break;
      case 11:
        {
          ValueHolder holder = new ValueHolder(new LoggerBuilder(), 1);
          this.payload = holder;
          break;
        }
      default:
        {
          this.payload = new ByteReader();
        }
    }
  }

  @Override
  public int getNextEventTimeIndex(long l) {
    // The only event sits at time 0, so earlier times see it next and later ones see none: l = -5
    // gives 0, l = 0 gives -1.
    if (l < 0) {
      return 0;
    }
    return -1;
  }

  public ValueBox createLogger() {
    var s = "unknown";
    Object shared = LoggerAdapter.instance;
    // Requires the kind 11 state: a ValueHolder whose value is a LoggerBuilder.
    LoggerBuilder builder = (LoggerBuilder) ((ValueHolder) this.payload).value;
    InternalSdkCore sdkCore = builder.sdkCore;
    com.datadog.android.api.feature.d_2 scope = sdkCore.n("logs");
    LogsFeature logsFeature = null;
    if (scope != null) {
      logsFeature = (LogsFeature) ((SdkFeature) scope).wrappedFeature;
    }
    // A positive sample rate with logcat enabled gives an a_2 over both handlers, a positive rate
    // alone the Datadog handler, logcat alone g_2, and neither FallbackHandler(16); a rate of 0.0
    // counts as off.
    boolean sampled = builder.sampleRate > 0.0F;
    com.datadog.android.log.internal.logger.f_2 handler;
    if (sampled && builder.logcatEnabled) {
      // Both remote and logcat output are wanted: combine the two handlers.
      com.datadog.android.log.internal.logger.f_2 datadogHandler =
          builder.createDatadogHandler(sdkCore, logsFeature);
      Object companion = com.datadog.android.log.internal.logger.g_2.Companion;
      String serviceName = builder.serviceName;
      // The name passed to g_2 is builder.serviceName, else sdkCore.m() when that is null, else
      // "unknown".
      if (serviceName != null || (serviceName = sdkCore.m()) != null) {
        s = serviceName;
      }
      com.datadog.android.log.internal.logger.f_2[] handlers = {
        datadogHandler, new com.datadog.android.log.internal.logger.g_2(s)
      };
      handler = new com.datadog.android.log.internal.logger.a_2(handlers, 0);
    } else if (sampled) {
      handler = builder.createDatadogHandler(sdkCore, logsFeature);
    } else if (builder.logcatEnabled) {
      Object companion = com.datadog.android.log.internal.logger.g_2.Companion;
      String serviceName = builder.serviceName;
      if (serviceName != null || (serviceName = sdkCore.m()) != null) {
        s = serviceName;
      }
      handler = new com.datadog.android.log.internal.logger.g_2(s);
    } else {
      handler = new FallbackHandler(16);
    }
    HandlerLogger logger = new HandlerLogger(handler);
    LoggerAdapter adapter = new LoggerAdapter(logger, 1);
    return new ValueBox(adapter, 8);
  }

  @Override
  public long getEventTime(int i) {
    Checks.checkArgument(i == 0);
    return 0L;
  }

  @Override
  public List getCues(long l) {
    // The payload list is returned as-is for any time from 0 on; earlier times see no cues.
    if (l >= 0) {
      return (List) payload;
    } else {
      return Collections.EMPTY_LIST;
    }
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  public NodeInfo getFormat(int i) {
    return null;
  }

  public NodeInfo getFormatOrNull(int i) {
    return null;
  }

  public void onPermissionResult(String s) {
    // Null counts as a grant and answers true, the denied code answers false, a pending request
    // becomes an error with that same code, and any other string a generic error.
    var reply = (Reply) this.payload;
    if (s == null) {
      reply.success(true);
      return;
    }
    if (s.equals("MOBILE_SCANNER_CAMERA_PERMISSION_DENIED")) {
      reply.success(false);
    } else if (s.equals("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING")) {
      reply.error(
          "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING",
          "Another request is ongoing and multiple requests cannot be handled at once.",
          null);
    } else {
      reply.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
    }
  }

  public boolean handleResult(int i, int i2, Bundle bundle) {
    return false;
  }

  @Override
  public void onMethodCall(Call call, MethodChannel.Result result) {
    switch (kind) {
      case 12:
        {
          ((PluginTarget) this.payload).getClass();
          return;
        }

      default:
        {
          // Default kind: payload is a ValueBox holding a ScribeHost; with no host the call
          // returns without any reply.
          var box = (ValueBox) this.payload;
          if ((ScribeHost) box.value == null) {
            return;
          }
          String method = call.method;
          switch (method) {
            // Unlike isStylusHandwritingAvailable, below API 34 this answers false instead of an
            // error.
            case "Scribe.isFeatureAvailable":
              {
                boolean available;
                try {
                  ScribeHost host = (ScribeHost) box.value;
                  if (Build.VERSION.SDK_INT >= 34) {
                    available = ((InputMethodManager) host.inputMethodManager).isStylusHandwritingAvailable();
                  } else {
                    host.getClass();
                    available = false;
                  }
                  ((Reply) result).success(available);
                } catch (IllegalStateException e) {
                  // Here and in both handwriting cases, an IllegalStateException becomes an error
                  // reply with code "error" and the exception's message.
                  String m = e.getMessage();
                  ((Reply) result).error("error", m, null);

                  return;
                }
                return;
              }

            case "Scribe.startStylusHandwriting":
              {
                // Starting handwriting needs API 33, one level lower than the availability query;
                // success replies with null.
                if (Build.VERSION.SDK_INT < 33) {
                  ((Reply) result).error("error", "Requires API level 33 or higher.", null);
                  return;
                }
                try {
                  ScribeHost host = (ScribeHost) box.value;
                  ((InputMethodManager) host.inputMethodManager).startStylusHandwriting((View) host.view);
                  ((Reply) result).success(null);
                } catch (IllegalStateException e) {
                  String m = e.getMessage();
                  ((Reply) result).error("error", m, null);
                  return;
                }

                return;
              }

            case "Scribe.isStylusHandwritingAvailable":
              {
                boolean available;
                if (Build.VERSION.SDK_INT < 34) {
                  ((Reply) result).error("error", "Requires API level 34 or higher.", null);
                  return;
                }
                try {
                  available =
                      ((InputMethodManager) ((ScribeHost) box.value).inputMethodManager).isStylusHandwritingAvailable();
                  ((Reply) result).success(available);
                } catch (IllegalStateException e) {
                  String m = e.getMessage();
                  ((Reply) result).error("error", m, null);
                  return;
                }

                return;
              }

            default:
              ((Reply) result).notImplemented();
          }
        }
    }
  }

  @Override
  public void parse(byte[] bytes, int i, int i2, ParseOptions options, ResultConsumer consumer) {
    // The same ByteReader from payload serves every call: it is reset with i + i2 and bytes, then
    // positioned at i, so the walk starts at offset i.
    ByteReader reader = (ByteReader) this.payload;
    reader.reset(i + i2, bytes);
    reader.setPosition(i);
    ArrayList arrayList = new ArrayList();
    // Each top-level box needs at least 8 bytes for its size and type header; the size counts
    // those 8 bytes, which is why 8 is subtracted below.
    while (reader.bytesLeft() > 0) {
      Checks.checkInput("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8);
      int size = reader.readInt();
      // 1987343459 is the "vttc" cue box type
      if (reader.readInt() == 1987343459) {
        // Worked case: a cue box of size 40 leaves 32 bytes; a settings child of size 12 uses 8 +
        // 4, leaving 20, and a text child of size 20 uses 8 + 12, leaving 0, which ends the loop.
        int remaining = size - 8;
        CharSequence sequence = null;
        CueBuilder builder = null;

        while (remaining > 0) {
          Checks.checkInput("Incomplete vtt cue box header found.", remaining >= 8);
          int boxSize = reader.readInt();
          int boxType = reader.readInt();
          remaining -= 8;
          int payloadSize = boxSize - 8;
          byte[] data = reader.data;
          int position = reader.position;
          String platform = Platform.description;
          // Every child payload is decoded as UTF-8 and skipped whatever its type, so unknown
          // children are passed over; if a type repeats, the last one wins.
          String content = new String(data, position, payloadSize, StandardCharsets.UTF_8);
          reader.skipBytes(payloadSize);
          remaining -= payloadSize;

          // 1937011815 is the "sttg" settings box, 1885436268 the "payl" text box
          if (boxType == 1937011815) {
            CueInfoBuilder info = new CueInfoBuilder();
            CueTextParser.parseSettings(content, info);
            builder = info.toCueBuilder();
          } else if (boxType == 1885436268) {
            content = content.trim();
            sequence = CueTextParser.parseText(null, Collections.EMPTY_LIST, content);
          }
        }
        // A cue box without a text child still yields a cue, with empty text.
        if (sequence == null) {
          sequence = "";
        }

        Cue cue;
        if (builder != null) {
          builder.text = sequence;
          builder.bitmap = null;
          cue = builder.build();
        } else {
          // Without a settings child the cue is built from default CueInfoBuilder settings plus
          // the text.
          Pattern pattern = CueTextParser.pattern;
          CueInfoBuilder info = new CueInfoBuilder();
          info.text = sequence;

          cue = info.toCueBuilder().build();
        }
        arrayList.add(cue);
      } else {
        // Other top-level boxes are skipped whole; a box of size 8 skips nothing.
        size -= 8;
        reader.skipBytes(size);
      }
    }
    // The consumer gets one list holding every cue in box order, empty when no cue box was found.
    consumer.accept(new TimedCueList(-9223372036854775807L, -9223372036854775807L, arrayList));
  }

  @Override
  public int getCueReplacementBehavior() {
    return 2;
  }
}
