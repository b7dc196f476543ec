/*
 * One class plays many small roles: each constructor picks a kind number and stores the object
 * that role works on in target, and each interface method casts target to the type it needs, so a
 * method only works on an instance built for its role. onMethodCall answers Flutter method calls.
 * With kind 15 it routes platform-view calls to the PlatformViewsDelegate held by a ChannelLink.
 * With any other kind it answers SensitiveContent calls through an RtspResponseBuilder kept in a
 * Holder. Other methods build ContentInfo objects, start a credential registration, close a
 * surface handle or push the shared clock offset into a playback session.
 */
package app.platform.channels;

import messaging.BufferDecoder;
import messaging.ChannelOwner;
import messaging.DefaultCodec;
import messaging.DeviceEventSink;
import messaging.MessageHandler;
import messaging.MethodCallHandler;
import messaging.MethodChannelBridge;

import lifecycle.Attachment;

import android.content.ClipData;
import android.hardware.camera2.CameraDevice;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContentInfo;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;

import audio.CaptureCompat;

import audiocompat.BuilderCompat;

import bridge.ChannelLink;

import camera.SurfaceHandle;

import cameracompat.CameraDeviceCompat28;
import cameracompat.CameraDeviceCompatBase;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.dalbevio.dfu.StringUtil;

import content.ContentBuilder;
import content.ContentInfoWrapper;

import contentcompat.ContentInfoHelper;

import credentials.CredentialClient;
import credentials.RegistrationCallback;

import decoding.Decoder;

import futures.ContextCallback;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import media.AudioSpec;
import media.Holder;
import media.MediaConstants;

import platformviews.DisplayMode;
import platformviews.PlatformViewsDelegate;
import platformviews.ResizeRequest;
import platformviews.TouchEvent;
import platformviews.ViewCreationRequest;

import playback.PlaybackSession;

import quirks.QuirkSet;

import rendering.RenderTarget;

import replies.MessageTarget;
import replies.ReplyCallback;

import results.ResultCallback;

import support.RtspResponseBuilder;

import timing.ClockSync;

public final class PlatformChannelHandler implements MessageHandler, ContentBuilder, ContextCallback, com.google.android.gms.common.api.internal.s_2, MethodCallHandler {
    /**
     * Selects the role; the constructors set 1, 5, 6, 7, 9, 13 or 14, or any value through the
     * two-argument one, while onMethodCall only tests for 15.
     */
    public final int kind;
    /**
     * The object the current role works on; methods cast it without checks, so calling a method
     * meant for another role throws ClassCastException.
     */
    public Object target;

    public PlatformChannelHandler() {
        this.kind = 6;
    }

    /**
     * onMethodCall expects a ChannelLink here when kind is 15 and a Holder wrapping an
     * RtspResponseBuilder for any other kind.
     */
    public PlatformChannelHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only the creation options are kept, for accept to pass on later; the client argument is not
     * stored.
     */
    public PlatformChannelHandler(CredentialClient client, PublicKeyCredentialCreationOptions options) {
        this.kind = 13;
        this.target = options;
    }

    /**
     * Looks the quirk up in the set and keeps it as target.
     */
    public PlatformChannelHandler(QuirkSet quirkSet) {
        this.kind = 7;
        this.target = (CaptureSessionOnClosedNotCalledQuirk) quirkSet.get(CaptureSessionOnClosedNotCalledQuirk.class);
    }

    /**
     * Builds the AudioAttributes once from the spec's content type, flags and usage; the SDK
     * checks keep the compat calls off platform versions below 29 and 32.
     */
    public PlatformChannelHandler(AudioSpec spec) {
        this.kind = 1;
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(spec.contentType).setFlags(spec.flags).setUsage(spec.usage);
        if(Build.VERSION.SDK_INT >= 29) {
            CaptureCompat.configure(builder);
        }

        if(Build.VERSION.SDK_INT >= 32) {
            BuilderCompat.configureBehavior(builder);
            BuilderCompat.configureSpatialization(builder);
        }

        this.target = builder.build();
    }

    /**
     * Registers a handler on the "flutter/keyboard" method channel with the default codec; the
     * ChannelLink wraps this instance, and target is left null.
     */
    public PlatformChannelHandler(BinaryMessenger messenger) {
        this.kind = 14;
        ChannelLink link = new ChannelLink(this);
        new MethodChannelBridge(messenger, "flutter/keyboard", DefaultCodec.instance, null).setHandler(link);
    }

    /**
     * On SDK 28 and later the device is wrapped in CameraDeviceCompat28 and a null device fails
     * with NullPointerException; earlier versions use the base compat class with the handler held
     * in a Holder.
     */
    public PlatformChannelHandler(CameraDevice device, Handler handler) {
        this.kind = 5;
        if(Build.VERSION.SDK_INT >= 28) {
            this.target = new CameraDeviceCompat28(Objects.requireNonNull(device), null);
            return;
        }

        this.target = new CameraDeviceCompatBase(device, new Holder(handler, 4));
    }

    /**
     * Keeps the builder made from the clip and source; build and the three setters below cast it
     * to ContentInfo.Builder.
     */
    public PlatformChannelHandler(ClipData clip, int source) {
        this.kind = 9;
        this.target = ContentInfoHelper.createBuilder(clip, source);
    }

    public void onAttached(Attachment attachment) {
    }

    public void onDetached(Attachment attachment) {
    }

    @Override
    public void accept(Object client, Object completion) {
        zzs service = (zzs) ((zzp) client).getService();
        RegistrationCallback callback = new RegistrationCallback(((TaskCompletionSource) completion));
        service.zzc(callback, ((PublicKeyCredentialCreationOptions) this.target));
    }

    public boolean canHandle(String value) {
        return false;
    }

    @Override
    public void close(Throwable error) {
        try {
            ((SurfaceHandle) this.target).close();
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new Holder(((ContentInfo.Builder) this.target).build()));
    }

    public Decoder getDecoder() {
        return null;
    }

    public RenderTarget getTarget() {
        return (RenderTarget) this.target;
    }

    public UUID getUuid() {
        return MediaConstants.DEFAULT_UUID;
    }

    @Override
    public void handleBuffer(ByteBuffer buffer, ReplyCallback reply) {
        BufferDecoder.instance.getClass();
        BufferDecoder.toBytes(buffer);
        ((MessageTarget) this.target).getClass();
    }

    public int getPriority() {
        return 1;
    }

    @Override
    public void onSuccess(Object value) {
        Void ignored = (Void) value;
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.setExtras(((ContentInfo.Builder) this.target), extras);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags(((ContentInfo.Builder) this.target), flags);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLinkUri(((ContentInfo.Builder) this.target), uri);
    }

    @Override
    public void onMethodCall(DeviceEventSink call, MethodChannel.Result result) {
        switch(this.kind) {
            case 15: {
                ChannelLink link = (ChannelLink) this.target;
                // When no delegate is attached the call returns without sending any reply on
                // result.
                if(((PlatformViewsDelegate) link.delegate) == null) {
                    return;
                }

                String method = call.method;
                // Makes a null method name fail with NullPointerException before the string
                // switch.
                method.getClass();
                Object arguments = call.arguments;
                switch(method) {
                    case "clearFocus": {
                        // The argument is the bare view id; a missing or non-integer value fails
                        // here, outside the try, so it is not turned into an error reply.
                        int viewId = (Integer) arguments;
                        try {
                            ((PlatformViewsDelegate) link.delegate).clearFocus(viewId);
                            ((ChannelOwner) result).success(null);
                        }
                        catch(IllegalStateException e) {
                            ((ChannelOwner) result).error("error", Log.getStackTraceString(e), null);
                        }

                        return;
                    }
                    case "create": {
                        Map args = (Map) arguments;
                        // hybrid and hybridFallback default to false when their keys are absent;
                        // params are the raw creation bytes wrapped in a ByteBuffer, or null when
                        // not sent.
                        boolean hybrid = args.containsKey("hybrid") && ((Boolean) args.get("hybrid")).booleanValue();
                        ByteBuffer params = args.containsKey("params") ? ByteBuffer.wrap(((byte[]) args.get("params"))) : null;
                        try {
                            if(hybrid) {
                                int viewId = (Integer) args.get("id");
                                String viewType = (String) args.get("viewType");
                                int direction = (Integer) args.get("direction");
                                // Hybrid-only views carry no geometry, so top, left, width and
                                // height are passed as zeros.
                                ViewCreationRequest request = new ViewCreationRequest(viewId, viewType, 0.0, 0.0, 0.0, 0.0, direction, DisplayMode.HYBRID_ONLY, params);
                                ((PlatformViewsDelegate) link.delegate).createHybrid(request);
                                ((ChannelOwner) result).success(null);
                                return;
                            }

                            boolean hybridFallback = args.containsKey("hybridFallback") && ((Boolean) args.get("hybridFallback")).booleanValue();
                            int viewId = (Integer) args.get("id");
                            String viewType = (String) args.get("viewType");
                            // top and left default to 0.0 when absent; width, height, id, viewType
                            // and direction must be present or unboxing fails.
                            double top = args.containsKey("top") ? ((Double) args.get("top")).doubleValue() : 0.0;
                            double left = args.containsKey("left") ? ((Double) args.get("left")).doubleValue() : 0.0;
                            double width = (Double) args.get("width");
                            double height = (Double) args.get("height");
                            int direction = (Integer) args.get("direction");
                            ViewCreationRequest request = new ViewCreationRequest(viewId, viewType, top, left, width, height, direction, (hybridFallback ? DisplayMode.TEXTURE_WITH_HYBRID_FALLBACK : DisplayMode.TEXTURE_WITH_VIRTUAL_FALLBACK), params);
                            // Example: with hybridFallback true and a result of -2 the reply is
                            // null; any other id, such as 7, is replied as the Long 7.
                            long textureId = ((PlatformViewsDelegate) link.delegate).createTexture(request);
                            // -2 means the view fell back to hybrid composition
                            if(textureId == -2L) {
                                if(hybridFallback) {
                                    ((ChannelOwner) result).success(null);
                                    return;
                                }

                                // AssertionError is not an IllegalStateException, so the catch
                                // below does not take it and it propagates out of onMethodCall
                                // instead of becoming an error reply.
                                throw new AssertionError("Platform view attempted to fall back to hybrid mode when not requested.");
                            }

                            Long textureValue = textureId;
                            ((ChannelOwner) result).success(textureValue);
                        }
                        catch(IllegalStateException e) {
                            ((ChannelOwner) result).error("error", Log.getStackTraceString(e), null);
                        }

                        return;
                    }
                    case "dispose": {
                        // Unlike clearFocus, the id arrives inside a map.
                        int viewId = (Integer) ((Map) arguments).get("id");
                        try {
                            ((PlatformViewsDelegate) link.delegate).dispose(viewId);
                            ((ChannelOwner) result).success(null);
                        }
                        catch(IllegalStateException e) {
                            ((ChannelOwner) result).error("error", Log.getStackTraceString(e), null);
                        }

                        return;
                    }
                    case "offset": {
                        Map args = (Map) arguments;
                        // id, top and left are unboxed inside the try, so a missing key throws
                        // NullPointerException, which the catch does not take.
                        try {
                            ((PlatformViewsDelegate) link.delegate).offset((Integer) args.get("id"), (Double) args.get("top"), (Double) args.get("left"));
                            ((ChannelOwner) result).success(null);
                            return;
                        }
                        catch(IllegalStateException e) {
                            ((ChannelOwner) result).error("error", Log.getStackTraceString(e), null);
                            return;
                        }
                    }
                    case "resize": {
                        Map args = (Map) arguments;
                        // The request is built before the try; on success the reply is left to the
                        // ResultCallback, so no success is sent here.
                        ResizeRequest request = new ResizeRequest((Integer) args.get("id"), (Double) args.get("width"), (Double) args.get("height"));
                        try {
                            ((PlatformViewsDelegate) link.delegate).resize(request, new ResultCallback((ChannelOwner) result, 3));
                        }
                        catch(IllegalStateException e) {
                            ((ChannelOwner) result).error("error", Log.getStackTraceString(e), null);
                        }

                        return;
                    }
                    case "setDirection": {
                        Map args = (Map) arguments;
                        // Both values are unboxed before the try, so a missing key is not turned
                        // into an error reply.
                        int viewId = (Integer) args.get("id");
                        int direction = (Integer) args.get("direction");
                        try {
                            ((PlatformViewsDelegate) link.delegate).setDirection(viewId, direction);
                            ((ChannelOwner) result).success(null);
                        }
                        catch(IllegalStateException e) {
                            ((ChannelOwner) result).error("error", Log.getStackTraceString(e), null);
                            return;
                        }

                        return;
                    }
                    default: {
                        // Names not matched by the switch cases are compared here, and only these
                        // two are handled before falling back to notImplemented.
                        if(method.equals("synchronizeToNativeViewHierarchy")) {
                            boolean synchronize = (Boolean) arguments;
                            try {
                                ((PlatformViewsDelegate) link.delegate).synchronizeToNativeViewHierarchy(synchronize);
                                ((ChannelOwner) result).success(null);
                                return;
                            }
                            catch(IllegalStateException e) {
                                ((ChannelOwner) result).error("error", Log.getStackTraceString(e), null);
                                return;
                            }
                        }

                        if(method.equals("touch")) {
                            // The touch arguments arrive as a 16-element list in fixed order:
                            // entries 5 and 6 pass through untyped, 9 and 10 are narrowed from
                            // double to float, and 15 becomes a long through Number. A shorter
                            // list throws IndexOutOfBoundsException, which is not caught.
                            List list = (List) arguments;
                            TouchEvent event = new TouchEvent((Integer) list.get(0), (Number) list.get(1), (Number) list.get(2), (Integer) list.get(3), (Integer) list.get(4), list.get(5), list.get(6), (Integer) list.get(7), (Integer) list.get(8), (float) ((Double) list.get(9)).doubleValue(), (float) ((Double) list.get(10)).doubleValue(), (Integer) list.get(11), (Integer) list.get(12), (Integer) list.get(13), (Integer) list.get(14), ((Number) list.get(15)).longValue());
                            try {
                                ((PlatformViewsDelegate) link.delegate).touch(event);
                                ((ChannelOwner) result).success(null);
                                return;
                            }
                            catch(IllegalStateException e) {
                                ((ChannelOwner) result).error("error", Log.getStackTraceString(e), null);
                                return;
                            }
                        }

                        ((ChannelOwner) result).notImplemented();
                        return;
                    }
                }
            }
            default: {
                // For every kind other than 15, a null builder in the Holder makes the call return
                // without any reply.
                Holder holder = (Holder) this.target;
                if(((RtspResponseBuilder) holder.value) == null) {
                    return;
                }

                String method = call.method;
                method.getClass();
                switch(method) {
                    case "SensitiveContent.getContentSensitivity": {
                        try {
                            // Failures while reading are replied as "error" with only the
                            // exception message, not the stack trace.
                            int sensitivity = ((RtspResponseBuilder) holder.value).getSensitivity();
                            // Unrecognised values map to index 3
                            Integer index = sensitivity == 0 ? 0 : sensitivity != 1 ? sensitivity != 2 ? 3 : 2 : 1;
                            ((ChannelOwner) result).success(index);
                        }
                        catch(IllegalArgumentException | IllegalStateException e) {
                            ((ChannelOwner) result).error("error", e.getMessage(), null);
                        }

                        return;
                    }
                    case "SensitiveContent.isSupported": {
                        ((RtspResponseBuilder) holder.value).getClass();
                        // Support depends only on the SDK level: true from API 35 on and false
                        // below, without asking the builder.
                        Boolean supported = Build.VERSION.SDK_INT < 35 ? false : true;
                        ((ChannelOwner) result).success(supported);
                        return;
                    }
                    case "SensitiveContent.setContentSensitivity": {
                        // The index is unboxed before the try, so a missing argument is not turned
                        // into an error reply.
                        int index = (Integer) call.arguments;
                        try {
                            RtspResponseBuilder builder = (RtspResponseBuilder) holder.value;
                            holder.getClass();
                            // Index 0 sets 0 and index 1 sets 1. Index 2 skips both branches and
                            // keeps this starting 2. Any other index throws, and the catch below
                            // turns that into an "error" reply naming the index.
                            int sensitivity = 2;
                            if(index != 0) {
                                if(index != 1) {
                                    if(index != 2) {
                                        throw new IllegalArgumentException(StringUtil.concat("contentSensitivityIndex ", index, " not known to the SensitiveContentChannel."));
                                    }
                                }
                                else {
                                    sensitivity = 1;
                                }
                            }
                            else {
                                sensitivity = 0;
                            }
                            // Only reached for a known index, so success follows only after the
                            // builder has taken the value.
                            builder.setSensitivity(sensitivity);
                            ((ChannelOwner) result).success(null);
                            return;
                        }
                        catch(IllegalArgumentException | IllegalStateException e) {
                            ((ChannelOwner) result).error("error", e.getMessage(), null);
                            return;
                        }
                    }
                    default: {
                        ((ChannelOwner) result).notImplemented();
                        return;
                    }
                }
            }
        }
    }

    public void syncTimestamp() {
        // target must hold a PlaybackSession for this role.
        PlaybackSession session = (PlaybackSession) this.target;
        long syncTime;
        Object lock = ClockSync.lock;
        // synced and offsetMs are read under the same lock, so the flag and the offset come from
        // one consistent state.
        synchronized(lock) {
            // -9223372036854775807L marks the time as unset
            syncTime = ClockSync.synced ? ClockSync.offsetMs : -9223372036854775807L;
        }
        session.syncTimeMs = syncTime;
        // The new sync time is stored before refresh, so the refresh sees it.
        session.refresh(true);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets a caller write throw so its path is seen to end.
        throw (T) thrown;
    }
}
