package app.gallery;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.view.Surface;

import app.listeners.AppState;
import app.render.BitmapTexture;
import app.render.GlSprite;
import app.render.Size;
import app.render.TextureHelper;
import app.video.VideoRenderer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * State of one "Make video" re-encode: the source video is decoded into the renderer's
 * SurfaceTexture, drawn there with the user's photos and the template frames, and the result is
 * encoded to H.264 at resultWidth x resultHeight and bitrate, then muxed into outputPath.
 */
public final class EncodeState {
    public int resultWidth;
    public int resultHeight;
    public int bitrate;
    public Activity context;
    public String inputPath;
    public String outputPath;
    public MediaMuxer muxer;
    public MediaCodec videoDecoder;
    public MediaCodec videoEncoder;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public Object renderer;

    /** The int is not used. */
    public EncodeState(int unused) {
    }

    /** Index of the first audio (or video) track of extractor, or -1 when it has none. */
    public static int findTrack(MediaExtractor extractor, boolean audio) {
        String prefix = audio ? "audio/" : "video/";
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies every sample of the track selected in extractor into muxerTrack unchanged. An
     * extractor with no track selected copies nothing.
     */
    public static void copyAudio(MediaExtractor extractor, MediaMuxer muxer, MediaCodec.BufferInfo info, int muxerTrack) {
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        while (extractor.getSampleTrackIndex() >= 0) {
            info.offset = 0;
            info.size = extractor.readSampleData(buffer, 0);
            if (info.size < 0) {
                break;
            }
            info.presentationTimeUs = extractor.getSampleTime();
            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            muxer.writeSampleData(muxerTrack, buffer, info);
            extractor.advance();
        }
        info.size = 0;
    }

    /**
     * Starts the encoder on an input surface, the renderer drawing into it (its EGL context made
     * current on this thread) and the decoder for inputFormat writing into the renderer's
     * SurfaceTexture.
     */
    public void configureDecoder(MediaFormat inputFormat) throws IOException {
        MediaFormat outputFormat = MediaFormat.createVideoFormat("video/avc", resultWidth, resultHeight);
        outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE)
                ? inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : 30);
        outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        videoEncoder = MediaCodec.createEncoderByType("video/avc");
        videoEncoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        VideoRenderer r = new VideoRenderer(context, videoEncoder.createInputSurface());
        renderer = r;
        if (!EGL14.eglMakeCurrent(r.display, r.eglSurface, r.eglSurface, r.context)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
        videoEncoder.start();

        r.renderer = new TextureHelper();
        r.surfaceTexture = new SurfaceTexture(r.renderer.textureId);
        r.surfaceTexture.setOnFrameAvailableListener(r);
        r.surface = new Surface(r.surfaceTexture);
        // One program for every bitmap; the photo layers, the static photo and the frame images
        // each keep their own texture.
        r.drawer = r.overlayDrawer = r.photoDrawer = new BitmapTexture();
        r.textureUnit = r.drawer.newTexture();
        r.overlayAlpha = r.drawer.newTexture();
        r.photoTextureUnit = r.drawer.newTexture();
        Size frame = new Size(AppState.currentIndex, AppState.totalCount);
        r.overlayLayer = new GlSprite(frame);
        r.overlayLayer.textureId = r.overlayAlpha;
        r.photoLayer = new GlSprite(frame);
        r.photoLayer.textureId = r.photoTextureUnit;
        r.photoDrawer.upload(r.faceBitmap, r.photoTextureUnit);

        videoDecoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
        videoDecoder.configure(inputFormat, r.surface, null, 0);
        videoDecoder.start();
    }

    /** Stops and frees the codecs, the renderer and the muxer; each is nulled once done. */
    public void release() {
        if (videoDecoder != null) {
            videoDecoder.stop();
            videoDecoder.release();
            videoDecoder = null;
        }
        if (videoEncoder != null) {
            videoEncoder.stop();
            videoEncoder.release();
            videoEncoder = null;
        }
        if (renderer != null) {
            VideoRenderer r = (VideoRenderer) renderer;
            if (r.surface != null) {
                r.surface.release();
            }
            r.release();
            renderer = null;
        }
        if (muxer != null) {
            muxer.stop();
            muxer.release();
            muxer = null;
        }
    }
}
