/*
 * Plays a video from a network URL or a packaged Flutter asset into an OpenGL view with an alpha
 * channel, so see-through parts of the frames show what lies behind it. On the GL thread,
 * onSurfaceCreated builds an external texture, a SurfaceTexture and a Surface and hands that
 * Surface to a MediaPlayer. Each decoded frame triggers onFrameAvailable, which flags it and
 * requests a render, and onDrawFrame latches the frame and draws it on a quad covering the view.
 * Dart drives playback through a method channel named per view id, and a() tears everything down.
 */
package app.welredex

import app.methodchannel.DeviceEventSink
import app.methodchannel.MethodCallHandler
import app.methodchannel.MethodChannelBridge
import app.methodchannel.MethodResult
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.view.Surface
import android.view.View
import androidx.camera.camera2.internal.W0_2
import app.loader.AssetLoader
import com.elribex.flutter_report.R
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.g_2
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class WelreDexView(
    private val context: Context,
    viewId: Int,
    private val creationParams: Map<String, Any?>?,
    messenger: BinaryMessenger
) : g_2, GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener,
    MethodCallHandler {

    private val glView: GLSurfaceView
    private val methodChannel: MethodChannelBridge
    private var mediaPlayer: MediaPlayer? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    /**
     * Written by a() and read in onSurfaceCreated on the GL thread, so it is volatile to make the
     * write visible there.
     */
    @Volatile
    private var disposed = false
    private var textureId: Int = 0
    /**
     * Set by onFrameAvailable and cleared by onDrawFrame after latching, so each new frame is
     * copied into the texture once.
     */
    private var frameAvailable = false
    /**
     * Interleaved vertex data that onDrawFrame reads at two offsets, moving its position on every
     * draw.
     */
    private val vertexBuffer: FloatBuffer
    private var program = 0
    private var positionLocation = 0
    private var texCoordLocation = 0

    init {
        glView = GLSurfaceView(context)
        // The channel name carries the view id, so each view gets only its own calls; for example,
        // view 3 listens on transparent_video_view_3.
        methodChannel = MethodChannelBridge(messenger, "transparent_video_view_$viewId")
        methodChannel.setMethodCallHandler(this)
        // Each vertex: x, y, z, then texture u, v
        val vertices = floatArrayOf(
            -1f, -1f, 0f, 0f, 1f,
            1f, -1f, 0f, 1f, 1f,
            -1f, 1f, 0f, 0f, 0f,
            1f, 1f, 0f, 1f, 0f
        )
        // 20 floats × 4 bytes = 80 bytes, in a direct buffer because GL reads vertex data outside
        // the Java heap.
        val bb = ByteBuffer.allocateDirect(vertices.size * 4)
        bb.order(ByteOrder.nativeOrder())
        // The four vertices form a strip over clip space from -1 to 1; v is 1 where y is -1 and 0
        // where y is 1, so texture rows run opposite to clip-space y.
        vertexBuffer = bb.asFloatBuffer().apply {
            put(vertices)
            position(0)
        }
        glView.setEGLContextClientVersion(2)
        // Eight bits each for red, green, blue and alpha, a 16-bit depth buffer and no stencil;
        // the alpha bits let drawn pixels be transparent.
        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        glView.holder.setFormat(PixelFormat.TRANSLUCENT)
        // Puts the surface above the window, so its translucent pixels blend over the content
        // beneath.
        glView.setZOrderOnTop(true)
        glView.setRenderer(this)
        // Draws only when requestRender is called, which onFrameAvailable does for each decoded
        // frame; GLSurfaceView requires setRenderer before the render mode is set.
        glView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    override fun getView(): View = glView

    /**
     * Each is nullable, so this also works when the surface was never created.
     */
    override fun a() {
        // Makes any later onSurfaceCreated return early instead of building a new player after
        // disposal.
        disposed = true
        methodChannel.setMethodCallHandler(null)
        mediaPlayer?.release()
        surfaceTexture?.release()
        surface?.release()
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        if (disposed) return
        // GLSurfaceView calls this again whenever the EGL context is recreated, so the previous
        // player, texture and surface are released before new ones are built for the new context.
        mediaPlayer?.release()
        surfaceTexture?.release()
        surface?.release()
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        surfaceTexture = SurfaceTexture(textureId)
        surfaceTexture?.setOnFrameAvailableListener(this)
        val vertexShaderCode = """
            attribute vec4 aPosition;
            attribute vec4 aTextureCoord;
            varying vec2 vTextureCoord;
            void main() {
                gl_Position = aPosition;
                vTextureCoord = aTextureCoord.xy;
            }
        """
        val vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER)
        GLES20.glShaderSource(vertexShader, vertexShaderCode)
        GLES20.glCompileShader(vertexShader)
        // The fragment shader source is read whole from a raw resource; it links only if it
        // matches the vertex shader's varying vTextureCoord.
        val fragmentShaderCode = BufferedReader(InputStreamReader(context.resources.openRawResource(R.raw.fragment_shader))).use { it.readText() }
        val fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER)
        GLES20.glShaderSource(fragmentShader, fragmentShaderCode)
        GLES20.glCompileShader(fragmentShader)
        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition")
        texCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord")
        // Frames the player decodes into this Surface arrive in the external texture.
        surface = Surface(surfaceTexture)
        mediaPlayer = MediaPlayer()
        mediaPlayer?.apply {
            setSurface(surface)
            // Looping defaults to true when creationParams is null or holds no Boolean under
            // looping.
            val looping = creationParams?.get("looping") as? Boolean ?: true
            isLooping = looping
            try {
                val asset = creationParams?.get("asset") as? String
                // Without an asset String, no source is set and prepareAsync is not called.
                if (asset != null) {
                    // Any value starting with http, including https, is passed as a URL; anything
                    // else is treated as a Flutter asset.
                    if (asset.startsWith("http")) {
                        setDataSource(asset)
                    } else {
                        // Resolves the Flutter asset path to its key in the packaged assets
                        val loader = W0_2.J().b as AssetLoader
                        val lookupKey = loader.getLookupKeyForAsset(asset)
                        // The asset lies inside the packaged app, so its descriptor is passed with
                        // its start offset and length; use closes it once setDataSource returns.
                        context.assets.openFd(lookupKey).use { assetFileDescriptor ->
                            setDataSource(assetFileDescriptor.fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
                        }
                    }
                    setOnPreparedListener(WelreDexPreparedListener())
                    setOnErrorListener(WelreDexErrorListener())
                    prepareAsync()
                }
            } catch (e: Exception) {
                // Failures from openFd or setDataSource are only printed, which leaves the player
                // without a prepared source.
                e.printStackTrace()
            }
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        // The quad spans clip space, so the video fills the whole new size.
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        // updateTexImage must run on the GL thread with the context current, so the frame callback
        // only sets this flag and the latch happens here.
        if (frameAvailable) {
            surfaceTexture?.updateTexImage()
            frameAvailable = false
        }
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f) // Clear to transparent
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        vertexBuffer.position(0)
        // The stride is 5 floats × 4 bytes = 20 bytes; starting at position 0, three floats x, y,
        // z are read per vertex.
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer)
        GLES20.glEnableVertexAttribArray(positionLocation)
        // Offset 3 skips x, y and z, so the texture attribute reads u and v from each 20-byte
        // vertex.
        vertexBuffer.position(3)
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 5 * 4, vertexBuffer)
        GLES20.glEnableVertexAttribArray(texCoordLocation)
        // Four strip vertices make two triangles covering the view.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        // This may run off the GL thread, and the next onDrawFrame consumes the flag.
        frameAvailable = true
        glView.requestRender()
    }

    override fun onMethodCall(call: DeviceEventSink, result: MethodChannel.Result) {
        // Player calls use safe calls, so before onSurfaceCreated builds a player they do nothing
        // and still reply; getPosition and getDuration then reply 0.
        when (call.method) {
            "play" -> {
                mediaPlayer?.start()
                (result as MethodResult).success(null)
            }
            "stop" -> {
                // Stop is a pause followed by a seek to the start, so the next play begins at 0
                // ms.
                mediaPlayer?.pause()
                mediaPlayer?.seekTo(0)
                (result as MethodResult).success(null)
            }
            "pause" -> {
                mediaPlayer?.pause()
                (result as MethodResult).success(null)
            }
            "getPosition" -> {
                val pos = mediaPlayer?.currentPosition ?: 0
                (result as MethodResult).success(pos)
            }
            "getDuration" -> {
                val d = mediaPlayer?.duration ?: 0
                (result as MethodResult).success(d)
            }
            "setLooping" -> {
                // A missing looping argument turns looping on.
                val loop = call.argument<Boolean>("looping") ?: true
                mediaPlayer?.isLooping = loop
                (result as MethodResult).success(null)
            }
            else -> (result as MethodResult).notImplemented()
        }
    }

    companion object
}
