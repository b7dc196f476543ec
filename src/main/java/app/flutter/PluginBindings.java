/*
 * Bundles the context, bridge channel, binary messenger, renderer, platform view and plugin
 * handler into one holder. The fields are final, but each holds the reference exactly as passed,
 * with no null checks.
 */
package app.flutter;

import android.content.Context;

import io.flutter.embedding.engine.renderer.m_2;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.p_2;

import app.bridge2.BridgeChannel;

import app.main.PluginHandler;

public final class PluginBindings {
    public final BridgeChannel channel;
    public final Context context;
    public final PluginHandler lifecycle;
    public final BinaryMessenger messenger;
    public final p_2 platformView;
    public final m_2 renderer;

    public PluginBindings(Context ctx, BridgeChannel ch, BinaryMessenger msg, m_2 rend, p_2 pv, PluginHandler lc) {
        this.context = ctx;
        this.channel = ch;
        this.messenger = msg;
        this.renderer = rend;
        this.platformView = pv;
        this.lifecycle = lc;
    }
}
