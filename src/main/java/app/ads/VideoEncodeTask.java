/*
 * Runs one background job chosen by mode: posting a like or unlike link, cutting a masked face
 * image from the crop screen, re-encoding a video through a MediaCodec decoder, a GL renderer and
 * an encoder into a MediaMuxer file, or loading a template's description files and demo bitmaps.
 * The loaders fill static AppState fields on the worker thread, and onPostExecute reads them on
 * the UI thread to size and attach the editor's TextureView preview. target and payload change
 * meaning with mode, so each callback casts them by mode. onPreExecute shows progress for crop and
 * encode, and onProgressUpdate reports encode percent.
 */
package app.ads;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.ads.gf1;
import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.addface.CropFaceActivity;
import com.video.fxsuper.addface.GalleryActivityFace;
import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.MainActivity_MULTI_BODY;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.SaveActivityMediaEncoder_MULT_BODY;
import com.video.fxsuper.templates.cut_body_keep_bg.SaveActivityMediaEncoder_KEEP_BG;
import com.video.fxsuper.templates.echo_body.SaveActivityMediaEncoder_ECHO;
import com.video.fxsuper.templates.magic_new_transform_effect.SaveActivityMediaEncoder_Transform;
import com.video.fxsuper.templates.MainActivity;
import com.video.fxsuper.templates.MainFaceActivity;
import com.video.fxsuper.templates.cut_body_keep_bg.MainActivity_CutOut_Keep_Bg;
import com.video.fxsuper.templates.cut_out_body.MainActivityType5;
import com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut;
import com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut_Midle;
import com.video.fxsuper.templates.echo_body.MainActivity_Echo_Body;
import com.video.fxsuper.templates.magic_new_transform_effect.MainActivity_New_Transform;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import com.video.fxsuper.R;
import app.dialogs.ProcessHelper;
import app.dialogs.MultiTypeHolder;
import app.gallery.EncodeState;
import app.files.AppHelpers;
import app.net.HttpClient;
import com.bumptech.glide.request.RequestOptions;
import dialogs.ProgressDialogs;
import app.listeners.AppState;
import app.listeners.FloatBox;
import template.FrameInfo;
import app.storage.AppDefaults;
import app.storage2.AppUtils;
import imaging.ImageLoader;
import app.video.VideoRenderer;
import app.config.AdConfig;
import app.storage.CircleProgressView;

public final class VideoEncodeTask
  extends AsyncTask
{
  public static String serverUrl;
  /**
   * Set once by a constructor, and every callback branches on it: 0 like post, 1 face crop, 2
   * video encode, 3 base template, 4 face template, 5 multi-body, 6 keep background, 7 type 5, 8
   * cut-out, 9 middle cut-out, 10 echo, and any other value the transform screen.
   */
  public final int mode;
  /**
   * Its type depends on mode: the template activity for the loaders, the CropFaceActivity for mode
   * 1, the progress host (MultiTypeHolder or ProcessHelper) for mode 2, and an HttpClient for mode
   * 0. Each branch casts it without checking, so a mismatched type throws ClassCastException.
   */
  public Object target;
  /**
   * The template name for the loaders, the posted link for mode 0, the Activity used as encoder
   * context for mode 2, and for mode 1 null until the saved face file name is stored.
   */
  public Object payload;
  /** Encoder state of a running re-encode, released by AppUtils.releaseEncoder. */
  public Object state;
  /** Endpoint chosen when this mode-0 task was built. */
  private String likeUrl;
  
  /**
   * Re-encodes the file at params[0] into params[1] at params[2] by params[3] pixels and params[4]
   * bits per second. It returns a Boolean that is true only when all three numbers are positive,
   * the input is readable and no Exception escapes the decode, audio copy or release steps. The
   * EncodeState built here is also kept in state, which is how onPostExecute later learns the
   * output path.
   */
  private Object encodeVideo(Object[] params) {
    EncodeState encoder = new EncodeState(0);
    this.state = encoder;
    // These -1 values are what state keeps when the size or bitrate check below fails.
    encoder.resultWidth = -1;
    encoder.resultHeight = -1;
    encoder.bitrate = -1;
    Activity activity = (Activity) this.payload;
    String inputPath = (String) params[0];
    String outputPath = (String) params[1];
    int videoWidth = (Integer) params[2];
    int videoHeight = (Integer) params[3];
    int targetBitrate = (Integer) params[4];
    
    encoder.context = activity;
    try {
      // A blocking Glide load of a bundled asset at its original size (Integer.MIN_VALUE is
      // Glide's original-size marker); the bitmap is not kept, and any failure is ignored so the
      // encode still goes ahead.
      Glide.with(activity).asBitmap().load(Uri.parse("file:///android_asset/icon_save_blue.png")).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
    } catch (Exception ignored) {
    }
    encoder.inputPath = inputPath;
    encoder.outputPath = outputPath;
    
    boolean encodeSucceeded = false;
    // Any non-positive width, height or bitrate skips all work, so the method returns false
    // without creating the output file.
    if (videoWidth > 0 && videoHeight > 0 && targetBitrate > 0) {
      // Fallback used for progress when the duration cannot be read from the file: the
      // template's length in milliseconds, in microseconds like the frame times.
      long videoDuration = AppState.doneCount * 1000L;
      
      MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
      try {
        metadataRetriever.setDataSource(encoder.inputPath);
        metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        // The duration tag is in milliseconds and frame timestamps are in microseconds, hence the
        // factor 1000: a 15000 ms clip becomes 15,000,000 us, so a frame at 7,500,000 us later
        // reports 50 percent. A missing or non-numeric tag throws and keeps the fallback.
        videoDuration = Long.valueOf(
            metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
      } catch (Exception ignored) {
      }
      try {
        // Released in its own try so a failing release cannot cancel the encode that follows.
        metadataRetriever.release();
      } catch (Exception ignored) {
      }
      
      encoder.bitrate = targetBitrate;
      encoder.resultWidth = videoWidth;
      encoder.resultHeight = videoHeight;
      
      // Odd sizes are rounded down to even ones before EncodeState uses them: 721 by 1281 becomes
      // 720 by 1280, while even sizes pass unchanged.
      if (videoWidth % 2 != 0) {
        encoder.resultWidth = videoWidth - 1;
      }
      if (videoHeight % 2 != 0) {
        encoder.resultHeight = videoHeight - 1;
      }
      
      long startTime = System.currentTimeMillis();
      new File(outputPath);
      File inputFile = new File(encoder.inputPath);
      
      // An unreadable input skips the whole encode and the method returns false.
      if (inputFile.canRead()) {
        boolean failed;
        MediaExtractor videoExtractor = null;
        MediaExtractor audioExtractor = null;
        
        try {
          // Two extractors over the same file let the video loop and the later audio copy each
          // keep their own read position and selected track.
          videoExtractor = new MediaExtractor();
          videoExtractor.setDataSource(inputFile.toString());
          audioExtractor = new MediaExtractor();
          audioExtractor.setDataSource(inputFile.toString());
          
          try {
            // Output format 0 is MediaMuxer's MPEG-4 container; an IOException is rethrown
            // unchecked so the catch below records the encode as failed.
            encoder.muxer = new MediaMuxer(encoder.outputPath, 0);
          } catch (IOException e) {
            throw new RuntimeException("MediaMuxer creation failed", e);
          }
          
          // The audio track is added to the muxer here, before the video track, because MediaMuxer
          // accepts new tracks only until start() is called, and start() happens later once the
          // encoder's output format is known.
          int audioTrackIndex = EncodeState.findTrack(audioExtractor, true);
          int muxerAudioTrackIndex;
          if (audioTrackIndex >= 0) {
            audioExtractor.selectTrack(audioTrackIndex);
            // Seek mode 0 is SEEK_TO_PREVIOUS_SYNC, so reading starts from the first sync sample
            // at or before time zero.
            audioExtractor.seekTo(0L, 0);
            MediaFormat audioFormat = audioExtractor.getTrackFormat(audioTrackIndex);
            muxerAudioTrackIndex = encoder.muxer.addTrack(audioFormat);
          } else {
            // Without an audio track, index 0 is what copyAudio receives later.
            muxerAudioTrackIndex = 0;
          }
          
          int videoTrackIndex = EncodeState.findTrack(videoExtractor, false);
          
          if (videoTrackIndex >= 0) {
            videoExtractor.selectTrack(videoTrackIndex);
            videoExtractor.seekTo(0L, 0);
            MediaFormat videoFormat = videoExtractor.getTrackFormat(videoTrackIndex);
            // configureDecoder must leave videoDecoder, videoEncoder and renderer ready in
            // encoder, since the loop below drives all three.
            encoder.configureDecoder(videoFormat);
            encoder.videoDecoder.getInputBuffers();
            encoder.videoEncoder.getOutputBuffers();
            
            boolean inputDone = false;
            boolean outputDone = false;
            // -233 marks that the video track has not been added to the muxer yet
            int muxerVideoTrackIndex = -233;
            
            // Each outer pass feeds at most one compressed sample to the decoder, then drains both
            // codecs; the loop ends only when the encoder emits a buffer flagged end of stream.
            while (!outputDone) {
              if (!inputDone) {
                boolean endOfSamples = false;
                // getSampleTrackIndex returns -1 once the extractor has no samples left.
                int trackIndex = videoExtractor.getSampleTrackIndex();
                
                if (trackIndex == videoTrackIndex) {
                  // A 1000 us timeout; when no input buffer is free the sample stays in the
                  // extractor and is tried again on the next pass, since advance() runs only after
                  // a successful queue.
                  int inputBufIndex = encoder.videoDecoder.dequeueInputBuffer(1000L);
                  if (inputBufIndex >= 0) {
                    ByteBuffer inputBuffer = encoder.videoDecoder.getInputBuffer(inputBufIndex);
                    int chunkSize = videoExtractor.readSampleData(inputBuffer, 0);
                    
                    // A negative size means the extractor is exhausted; an empty buffer with the
                    // end-of-stream flag tells the decoder no more input follows, and inputDone
                    // stops further feeding.
                    if (chunkSize < 0) {
                      encoder.videoDecoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                      inputDone = true;
                    } else {
                      long presentationTimeUs = videoExtractor.getSampleTime();
                      encoder.videoDecoder.queueInputBuffer(inputBufIndex, 0, chunkSize, presentationTimeUs, 0);
                      videoExtractor.advance();
                    }
                  }
                } else if (trackIndex == -1) {
                  // Reached when the extractor reports no track; the end-of-stream buffer is
                  // queued below, and if no input buffer is free inputDone stays false so the next
                  // pass tries again.
                  endOfSamples = true;
                }
                
                if (endOfSamples) {
                  int inputBufIndex = encoder.videoDecoder.dequeueInputBuffer(1000L);
                  if (inputBufIndex >= 0) {
                    encoder.videoDecoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputDone = true;
                  }
                }
              }
              
              boolean decoderOutputAvailable = true;
              boolean encoderOutputAvailable = true;
              
              // Each round polls the encoder first and polls the decoder only in rounds where the
              // encoder returned -1 (INFO_TRY_AGAIN_LATER). The loop exits once the encoder has
              // said -1 and the decoder then returns -1 or reaches end of stream, so ready encoded
              // output is always taken before another decoded frame is pushed.
              while (decoderOutputAvailable || encoderOutputAvailable) {
                // The encoder and decoder share encoder.bufferInfo, so each dequeue overwrites the
                // other's values; every branch reads size, flags and time before the next dequeue
                // call.
                int encoderOutputOrStatus = encoder.videoEncoder.dequeueOutputBuffer(encoder.bufferInfo, 1000L);
                
                // -1 is INFO_TRY_AGAIN_LATER, -3 INFO_OUTPUT_BUFFERS_CHANGED and -2
                // INFO_OUTPUT_FORMAT_CHANGED; any other negative value is treated as an error
                // below.
                if (encoderOutputOrStatus == -1) {
                  encoderOutputAvailable = false;
                } else if (encoderOutputOrStatus == -3) {
                  // output buffers changed; nothing to do
                } else if (encoderOutputOrStatus == -2) {
                  MediaFormat newFormat = encoder.videoEncoder.getOutputFormat();
                  // The format-change path adds the video track and starts the muxer only while
                  // the -233 marker is still set, so it cannot run twice or after the codec-config
                  // path below has already added the track.
                  if (muxerVideoTrackIndex == -233) {
                    muxerVideoTrackIndex = encoder.muxer.addTrack(newFormat);
                    encoder.muxer.start();
                  }
                } else if (encoderOutputOrStatus < 0) {
                  // The thrown exception is caught by the outer catch, which marks the encode
                  // failed and still releases the extractors and encoder.
                  throw new RuntimeException("unexpected result from mEncoder.dequeueOutputBuffer: " + encoderOutputOrStatus);
                } else {
                  ByteBuffer encoderOutputBuffer = encoder.videoEncoder.getOutputBuffer(encoderOutputOrStatus);
                  
                  if (encoderOutputBuffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderOutputOrStatus + " was null");
                  }
                  
                  MediaCodec.BufferInfo info = encoder.bufferInfo;
                  // Buffers of zero or one byte, such as a bare end-of-stream marker, are not
                  // written, but their flags are still checked below.
                  if (info.size > 1) {
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                      // Ordinary encoded frames go to the muxer; this relies on one of the two
                      // track-adding paths having started the muxer first.
                      encoder.muxer.writeSampleData(muxerVideoTrackIndex, encoderOutputBuffer, info);
                    } else if (muxerVideoTrackIndex == -233) {
                      byte[] encoderOutData = new byte[info.size];
                      // limit and position frame exactly the valid bytes from offset to offset +
                      // size, so get() copies info.size bytes.
                      encoderOutputBuffer.limit(info.offset + info.size);
                      encoderOutputBuffer.position(encoder.bufferInfo.offset);
                      encoderOutputBuffer.get(encoderOutData);
                      
                      ByteBuffer csd0 = null;
                      ByteBuffer csd1 = null;
                      
                      // split the codec config data at the last 00 00 00 01 start code
                      for (int i = encoder.bufferInfo.size - 1; i >= 0 && i > 3; i--) {
                        if (encoderOutData[i] == 1 && encoderOutData[i - 1] == 0 && encoderOutData[i - 2] == 0 && encoderOutData[i - 3] == 0) {
                          csd0 = ByteBuffer.allocate(i - 3);
                          csd1 = ByteBuffer.allocate(encoder.bufferInfo.size - (i - 3));
                          csd0.put(encoderOutData, 0, i - 3).position(0);
                          csd1.put(encoderOutData, i - 3, encoder.bufferInfo.size - (i - 3)).position(0);
                          break;
                        }
                      }
                      
                      // If no start code was found, the format is added without csd buffers.
                      MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc", videoWidth, videoHeight);
                      if (csd0 != null && csd1 != null) {
                        mediaFormat.setByteBuffer("csd-0", csd0);
                        mediaFormat.setByteBuffer("csd-1", csd1);
                      }
                      
                      muxerVideoTrackIndex = encoder.muxer.addTrack(mediaFormat);
                      encoder.muxer.start();
                    }
                  }
                  
                  // The encoder's end-of-stream flag ends the outer loop after this round.
                  outputDone = (encoder.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                  // Encoder output is released with render false once the muxer has taken it.
                  encoder.videoEncoder.releaseOutputBuffer(encoderOutputOrStatus, false);
                }
                
                if (encoderOutputOrStatus == -1) {
                  int decoderOutputOrStatus = encoder.videoDecoder.dequeueOutputBuffer(encoder.bufferInfo, 1000L);
                  
                  if (decoderOutputOrStatus == -1) {
                    decoderOutputAvailable = false;
                  } else if (decoderOutputOrStatus == -3) {
                    // output buffers changed; nothing to do
                  } else if (decoderOutputOrStatus == -2) {
                    Log.e("VideoSlimEncoder", "newFormat = " + encoder.videoDecoder.getOutputFormat());
                  } else if (decoderOutputOrStatus < 0) {
                    throw new RuntimeException("unexpected result from mDecoder.dequeueOutputBuffer: " + decoderOutputOrStatus);
                  } else {
                    // releaseOutputBuffer with render true sends the decoded frame to the
                    // decoder's output surface; empty buffers, such as an end-of-stream marker,
                    // are released without rendering.
                    boolean doRender = encoder.bufferInfo.size != 0;
                    encoder.videoDecoder.releaseOutputBuffer(decoderOutputOrStatus, doRender);
                    
                    boolean frameReady = doRender;
                    if (doRender) {
                      try {
                        ((VideoRenderer) encoder.renderer).awaitFrame();
                      } catch (Exception e) {
                        Log.e("VideoSlimEncoder", e.getMessage());
                        frameReady = false;
                      }
                    }
                    
                    if (frameReady) {
                      ((VideoRenderer) encoder.renderer).renderFrame();
                      VideoRenderer renderer = (VideoRenderer) encoder.renderer;
                      long presentationTimeNs = encoder.bufferInfo.presentationTimeUs * 1000L;
                      EGLExt.eglPresentationTimeANDROID(renderer.display, renderer.eglSurface, presentationTimeNs);
                      VideoRenderer.checkEglError("eglPresentationTimeANDROID");
                      // Progress is frame time over duration as a percent: 3,000,000 us of a
                      // 12,000,000 us clip publishes 25.0. Values above 100, as from a fallback
                      // duration shorter than the clip, are capped in onProgressUpdate.
                      publishProgress(new Float[] {(float) encoder.bufferInfo.presentationTimeUs / videoDuration * 100.0f});
                      VideoRenderer renderer2 = (VideoRenderer) encoder.renderer;
                      EGL14.eglSwapBuffers(renderer2.display, renderer2.eglSurface);
                      VideoRenderer.checkEglError("eglSwapBuffers");
                    }
                    
                    // End of stream from the decoder is passed on with signalEndOfInputStream, the
                    // input-surface way of ending the encoder's input; the encoder's own
                    // end-of-stream buffer then sets outputDone.
                    if ((encoder.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                      Log.e("VideoSlimEncoder", "decoder stream end");
                      encoder.videoEncoder.signalEndOfInputStream();
                      decoderOutputAvailable = false;
                    }
                  }
                }
              }
            }
          }
          
          // The audio is copied only after all video has been muxed, using the audio extractor
          // already positioned at time zero and the muxer index chosen above.
          videoExtractor.unselectTrack(videoTrackIndex);
          EncodeState.copyAudio(audioExtractor, encoder.muxer, encoder.bufferInfo, muxerAudioTrackIndex);
          failed = false;
        } catch (Exception e) {
          Log.d("error", "Loid");
          failed = true;
        } catch (Error error) {
          try {
            if (videoExtractor != null) {
              videoExtractor.release();
            }
            if (audioExtractor != null) {
              audioExtractor.release();
            }
            Log.e("VideoSlimEncoder", "time = " + (System.currentTimeMillis() - startTime));
          } catch (Exception ignored) {
          }
          throw error;
        }
        
        // A failure while releasing the extractors also counts as a failed encode.
        try {
          if (videoExtractor != null) {
            videoExtractor.release();
          }
          if (audioExtractor != null) {
            audioExtractor.release();
          }
          Log.e("VideoSlimEncoder", "time = " + (System.currentTimeMillis() - startTime));
        } catch (Exception ex) {
          failed = true;
        }
        
        try {
          // If releasing what EncodeState holds throws, the task reports false even when every
          // frame was written.
          encoder.release();
        } catch (Exception ex) {
          failed = true;
        }
        
        encodeSucceeded = !failed;
      }
    }
    
    // The boolean is boxed to Boolean, which onPostExecute casts back in mode 2.
    return encodeSucceeded;
  }
  
  /**
   * Mode 4 loader for MainFaceActivity: reads the template named by payload, fills the AppState
   * counters and lists, queues one placeholder face bitmap per photo slot, parses each dataN.txt
   * into a list of FloatBox and preloads the static image. It returns null in every case,
   * including early exits.
   */
  private Object loadFaceFrames(Object[] params) {
    MainFaceActivity activity = (MainFaceActivity) this.target;
    RequestOptions options = new RequestOptions();
    options.placeholder(R.drawable.image_placeholder);
    // lock() freezes the options so the same instance can be applied to every load below.
    options.lock();
    Environment.getExternalStorageDirectory().getPath();
    String effectPath = (String) this.payload;
    String filePath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    // This value is both the number of photo slots and the number of dataN.txt files read below,
    // and as AppState.failCount it feeds the "Please select N photos" text.
    int failCount = c5_2.B(filePath);
    AppState.currentPath = effectPath;
    AppState.failCount = failCount;
    String progressPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.doneCount = c5_2.t(progressPath);
    String selectedPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.selectedCount = c5_2.D(selectedPath);
    String currentPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.currentIndex = c5_2.x(currentPath);
    String totalPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.totalCount = c5_2.y(totalPath);
    // queueList and cacheMap are cleared before refilling so their indexes match this template's
    // slots; pageList is only appended to here.
    AppState.queueList.clear();
    AppState.cacheMap.clear();
    int imageCounter = 0;
    
    // imageCounter cycles 1 to 6, so slot 7 checks d1.jpg again and slot 13 checks it a third
    // time.
    for (int i = 1; i <= failCount; i++) {
      imageCounter++;
      if (imageCounter > 6) {
        imageCounter = 1;
      }
      
      try {
        // When the demo image for this cycle is missing, the whole image_ex asset folder is copied
        // into the image directory before the face pictures are loaded from it.
        boolean exists = AppHelpers.fileExists(AppUtils.getImageExDir() + "/d" + imageCounter + ".jpg");
        
        if (!exists) {
          AssetManager assetManager = activity.getAssets();
          String targetDir = AppUtils.getImageExDir();
          activity.getExternalFilesDir(null);
          AppHelpers.copyAssets(assetManager, "image_ex", targetDir);
        }
        
        // Every slot uses the width and height stored for index failCount, not for slot i.
        int w = c5_2.n(failCount, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
        int h = c5_2.o(failCount, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
        // A square slot gets the 640 by 640 face picture and any other shape gets face.png; path
        // and bitmap are appended together so queueList and cacheMap keep the same index per slot.
        if (w == h) {
          Bitmap faceBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getImageExDir() + "/face_640_640.png").apply(options).submit(w, h).get();
          
          if (faceBitmap != null) {
            AppState.queueList.add(AppUtils.getImageExDir() + "/face_640_640.png");
            AppState.cacheMap.add(faceBitmap);
          }
        } else {
          Bitmap faceBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getImageExDir() + "/face.png").apply(options).submit(w, h).get();
          
          if (faceBitmap != null) {
            AppState.queueList.add(AppUtils.getImageExDir() + "/face.png");
            AppState.cacheMap.add(faceBitmap);
          }
        }
      } catch (Exception e) {
        // A failing slot is skipped silently, so the two lists can end up shorter than failCount.
        String message = e.getMessage();
      }
    }
    
    for (int i = 1; i <= failCount; i++) {
      // A missing data file ends the whole method at once, leaving the pages read so far in
      // pageList and the AppState counters already set.
      String infoData = AppHelpers.readTextFile(AppUtils.getSourceEffectPath(effectPath) + "/data" + i + ".txt");
      if (infoData == null) {
        return null;
      }
      
      // Each line is "<first token> x y width height [angle ...]" and the first token is not read:
      // "12 0.5 0.4 0.2 0.3 15" becomes FloatBox(0.5, 0.4, 0.2, 0.3, 15). A line with fewer than
      // five fields or a non-number throws out of this method, as nothing here catches it.
      String[] contentLIste = infoData.split("\n");
      ArrayList list = new ArrayList();
      
      for (int j = 0; j < contentLIste.length; j++) {
        String[] content = contentLIste[j].split(" ");
        float x = Float.parseFloat(content[1]);
        float y = Float.parseFloat(content[2]);
        float width = Float.parseFloat(content[3]);
        float height = Float.parseFloat(content[4]);
        
        if (content.length > 5) {
          if (content.length > 6) {
            float angle = Float.parseFloat(content[5]);
            float flag = Float.parseFloat(content[6]);
            list.add(new FloatBox(x, y, width, height, angle));
          } else {
            float angle = Float.parseFloat(content[5]);
            list.add(new FloatBox(x, y, width, height, angle));
          }
        } else {
          list.add(new FloatBox(x, y, width, height));
        }
        
        Log.d(ImageLoader.buildTag(i, j, "xxxxx", ":"), x + " " + y + " " + width);
      }
      
      // One list of boxes per data file, appended in file order.
      AppState.pageList.add(list);
    }
    
    try {
      // When c5_2.j reports true for infor.txt, the static image is decoded at its original size;
      // the bitmap is not kept in this mode, and any failure is ignored.
      boolean hasImage = c5_2.j(AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
      
      if (hasImage) {
        Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceStaticPath(effectPath)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
      }
    } catch (Exception e) {
      String message = e.getMessage();
    }
    
    return null;
  }
  
  /**
   * Mode 6 loader for the keep-background cut-out screen: the slot count comes from c5_2.C and the
   * page count from c5_2.B, effect defaults from infor.txt go into c_2, and each slot gets a body
   * image plus an optional body_background image. Returns null in every case.
   */
  private Object loadKeepBgFrames(Object[] params) {
    MainActivity_CutOut_Keep_Bg activity = (MainActivity_CutOut_Keep_Bg) this.target;
    RequestOptions options = new RequestOptions();
    options.placeholder(R.drawable.image_placeholder);
    options.lock();
    Environment.getExternalStorageDirectory().getPath();
    String effectPath = (String) this.payload;
    String filePath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    int failCount = c5_2.C(filePath);
    AppState.currentPath = effectPath;
    AppState.failCount = failCount;
    String progressPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.doneCount = c5_2.t(progressPath);
    String selectedPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.selectedCount = c5_2.D(selectedPath);
    String currentPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.currentIndex = c5_2.x(currentPath);
    String totalPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.totalCount = c5_2.y(totalPath);
    String flagPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    // A zero from c5_2.z clears flagEnabled; only with the flag set do eight-field data lines get
    // their offsets read below.
    if (c5_2.z(flagPath) == 0) {
      AppState.flagEnabled = false;
    } else {
      AppState.flagEnabled = true;
    }
    
    // Takes the second space-separated field of the first line containing "scale_effect_default":
    // with "scale_effect_default 80", efcScale is 80 and c_2.w becomes 0.8. A missing file, key or
    // number keeps 1.0, giving 0.01.
    String infoData = ImageLoader.buildPath(effectPath, new StringBuilder(), "/infor.txt");
    float efcScale = 1.0f;
    
    try {
      String[] dataStr = AppHelpers.readTextFile(infoData).split("\n");
      
      for (int j = 0; j < dataStr.length; j++) {
        if (dataStr[j].contains("scale_effect_default")) {
          efcScale = Float.parseFloat(dataStr[j].split(" ")[1]);
          break;
        }
      }
    } catch (Exception ignored) {
    }
    
    c_2.w = efcScale / 100.0f;
    
    // Same lookup for the horizontal default position, which stays 0 when absent.
    infoData = ImageLoader.buildPath(effectPath, new StringBuilder(), "/infor.txt");
    float efcX = 0.0f;
    
    try {
      String[] dataStr = AppHelpers.readTextFile(infoData).split("\n");
      
      for (int j = 0; j < dataStr.length; j++) {
        if (dataStr[j].contains("pos_x_effect_default")) {
          efcX = Float.parseFloat(dataStr[j].split(" ")[1]);
          break;
        }
      }
    } catch (Exception ignored) {
    }
    
    c_2.u = efcX;
    
    infoData = ImageLoader.buildPath(effectPath, new StringBuilder(), "/infor.txt");
    float efcY = 0.0f;
    
    try {
      String[] dataStr = AppHelpers.readTextFile(infoData).split("\n");
      
      for (int j = 0; j < dataStr.length; j++) {
        if (dataStr[j].contains("pos_y_effect_default")) {
          efcY = Float.parseFloat(dataStr[j].split(" ")[1]);
          break;
        }
      }
    } catch (Exception ignored) {
    }
    
    c_2.v = efcY;
    // Turns the absolute positions into offsets from the centre as a fraction of
    // AppState.currentIndex and AppState.totalCount: with currentIndex 1080 and pos_x 810, u
    // becomes (810 - 540) / 1080 = 0.25. The halving is integer division, so 1081 halves to 540; a
    // zero divisor gives Infinity or NaN rather than an exception, since the division is floating
    // point.
    c_2.u = (c_2.u - AppState.currentIndex / 2) / AppState.currentIndex;
    c_2.v = (c_2.v - AppState.totalCount / 2) / AppState.totalCount;
    
    String widthInfoPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    // photoCount bounds the data-file loop, while failCount from c5_2.C bounds the image loop, so
    // the two counts can differ.
    int photoCount = c5_2.B(widthInfoPath);
    
    for (int i = 1; i <= failCount; i++) {
      try {
        // c5_2.E maps slot i to the number k used in the body and background file names.
        int k = c5_2.E(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
        int w;
        int h;
        
        // A png body is tried before a jpg; with neither, nothing is added to queueList or
        // cacheMap for this slot, which shifts the index of every later slot.
        if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".png")) {
          w = c5_2.n(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          h = c5_2.o(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          Bitmap bodyBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".png").apply(options).submit(w, h).get();
          AppState.queueList.add(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".png");
          AppState.cacheMap.add(bodyBitmap);
        } else if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".jpg")) {
          int w2 = c5_2.n(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          h = c5_2.o(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          Bitmap bodyBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".jpg").apply(options).submit(w2, h).get();
          AppState.queueList.add(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".jpg");
          AppState.cacheMap.add(bodyBitmap);
        }
        
        // The background is checked separately from the body and goes to tempList and
        // selectedList, which stay paired with each other but not necessarily with queueList.
        if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(effectPath) + "/body_background" + k + ".jpg")) {
          w = c5_2.n(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          h = c5_2.o(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          Bitmap background = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceEffectPath(effectPath) + "/body_background" + k + ".jpg").apply(options).submit(w, h).get();
          AppState.tempList.add(AppUtils.getSourceEffectPath(effectPath) + "/body_background" + k + ".jpg");
          AppState.selectedList.add(background);
        }
      } catch (Exception e) {
        // Any exception skips the rest of this slot; one thrown after the body load leaves the
        // body queued without its background.
        String message = e.getMessage();
      }
    }
    
    for (int p = 1; p <= photoCount; p++) {
      String filePath2 = AppHelpers.readTextFile(AppUtils.getSourceEffectPath(effectPath) + "/data" + p + ".txt");
      if (filePath2 == null) {
        return null;
      }
      
      String[] contentLIste = filePath2.split("\n");
      ArrayList list = new ArrayList();
      
      for (int m = 0; m < contentLIste.length; m++) {
        String[] content = contentLIste[m].split(" ");
        float x = Float.parseFloat(content[1]);
        float y = Float.parseFloat(content[2]);
        float width = Float.parseFloat(content[3]);
        float height = Float.parseFloat(content[4]);
        
        if (content.length > 5) {
          // Only lines with more than seven fields, and only while flagEnabled is set, keep fields
          // 6 and 7 as offsetX and offsetY. "3 0.5 0.5 0.3 0.4 10 0.02 -0.01" gives angle 10,
          // offsetX 0.02 and offsetY -0.01; with the flag cleared the same line keeps only the
          // angle.
          if (content.length > 7 && AppState.flagEnabled) {
            float angle = Float.parseFloat(content[5]);
            FloatBox floatBox = new FloatBox(x, y, width, height, angle);
            float offsetX = Float.parseFloat(content[6]);
            float flagg = Float.parseFloat(content[7]);
            floatBox.offsetX = offsetX;
            floatBox.offsetY = flagg;
            list.add(floatBox);
          } else {
            float angle = Float.parseFloat(content[5]);
            list.add(new FloatBox(x, y, width, height, angle));
          }
        } else {
          list.add(new FloatBox(x, y, width, height));
        }
        
        Log.d(gf1.l(m, "xxxxx"), x + " " + y + " " + width);
      }
      
      AppState.pageList.add(list);
    }
    
    // The static image is decoded only when c5_2.j says so and is not stored by this loader.
    try {
      boolean hasImage = c5_2.j(AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
      
      if (hasImage) {
        Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceStaticPath(effectPath)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
      }
    } catch (Exception e) {
      String message = e.getMessage();
    }
    
    return null;
  }
  
  /**
   * Mode 7 loader for MainActivityType5: one demo photo per slot from the d1 to d6 cycle, each
   * passed through the activity's applyGrayscaleFilter, data pages read inside a try, and the
   * static image kept as overlayBitmap.
   */
  private Object loadType5Frames(Object[] params) {
    MainActivityType5 activity = (MainActivityType5) this.target;
    RequestOptions options = new RequestOptions();
    options.placeholder(R.drawable.image_placeholder);
    options.lock();
    Environment.getExternalStorageDirectory().getPath();
    String effectPath = (String) this.payload;
    String filePath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    int failCount = c5_2.B(filePath);
    AppState.currentPath = effectPath;
    AppState.failCount = failCount;
    String progressPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.doneCount = c5_2.t(progressPath);
    String selectedPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.selectedCount = c5_2.D(selectedPath);
    String currentPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.currentIndex = c5_2.x(currentPath);
    String totalPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.totalCount = c5_2.y(totalPath);
    int imageCounter = 0;
    
    for (int i = 1; i <= failCount; i++) {
      imageCounter++;
      if (imageCounter > 6) {
        imageCounter = 1;
      }
      
      try {
        boolean exists = AppHelpers.fileExists(AppUtils.getImageExDir() + "/d" + imageCounter + ".jpg");
        
        if (!exists) {
          AssetManager assetManager = activity.getAssets();
          String targetDir = AppUtils.getImageExDir();
          activity.getExternalFilesDir(null);
          AppHelpers.copyAssets(assetManager, "image_ex", targetDir);
        }
        
        String widthInfoPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
        // As in the face loader, every slot is sized with the values for index failCount.
        int w = c5_2.n(failCount, widthInfoPath);
        String heightInfoPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
        int h = c5_2.o(failCount, heightInfoPath);
        Bitmap photoBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getImageExDir() + "/d" + imageCounter + ".jpg").apply(options).submit(w, h).get();
        
        if (photoBitmap != null) {
          AppState.queueList.add(AppUtils.getImageExDir() + "/d" + imageCounter + ".jpg");
          // queueList gets the path of the demo file itself, while cacheMap gets the bitmap that
          // applyGrayscaleFilter returns for it.
          Bitmap cacheBitmap = activity.applyGrayscaleFilter(photoBitmap, imageCounter);
          AppState.cacheMap.add(cacheBitmap);
        }
      } catch (Exception e) {
        String message = e.getMessage();
      }
    }
    
    boolean failed = false;
    
    // Unlike the other loaders, a parse failure here is caught: it stops the loop through the
    // failed flag and keeps the pages read before the bad file.
    for (int i = 1; i <= failCount && !failed; i++) {
      try {
        String infoData = AppHelpers.readTextFile(AppUtils.getSourceEffectPath(effectPath) + "/data" + i + ".txt");
        if (infoData == null) {
          return null;
        }
        
        String[] contentLIste = infoData.split("\n");
        ArrayList list = new ArrayList();
        
        for (int j = 0; j < contentLIste.length; j++) {
          Log.d("index_error", "" + j);
          String[] content = contentLIste[j].split(" ");
          float x = Float.parseFloat(content[1]);
          float y = Float.parseFloat(content[2]);
          float width = Float.parseFloat(content[3]);
          float height = Float.parseFloat(content[4]);
          
          if (content.length > 5) {
            if (content.length > 6) {
              float angle = Float.parseFloat(content[5]);
              float flag = Float.parseFloat(content[6]);
              list.add(new FloatBox(x, y, width, height, angle));
            } else {
              float angle = Float.parseFloat(content[5]);
              list.add(new FloatBox(x, y, width, height, angle));
            }
          } else {
            list.add(new FloatBox(x, y, width, height));
          }
          
          Log.d("xxxxx" + j, x + " " + y + " " + width);
        }
        
        AppState.pageList.add(list);
      } catch (Exception e) {
        String message = e.getMessage();
        failed = true;
      }
    }
    
    try {
      boolean hasImage = c5_2.j(AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
      
      if (hasImage) {
        Bitmap staticBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceStaticPath(effectPath)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        // Written on the worker thread; AsyncTask makes writes done in doInBackground visible to
        // onPostExecute.
        activity.overlayBitmap = staticBitmap;
      }
    } catch (Exception e) {
      String message = e.getMessage();
    }
    
    return null;
  }
  
  /**
   * Mode 8 loader for MainActivity_CutOut: body images per slot as in the keep-background loader
   * but without backgrounds or effect defaults, pages bounded by c5_2.B, and the static image kept
   * as overlayBitmap.
   */
  private Object loadCutOutFrames(Object[] params) {
    MainActivity_CutOut activity = (MainActivity_CutOut) this.target;
    RequestOptions options = new RequestOptions();
    options.placeholder(R.drawable.image_placeholder);
    options.lock();
    Environment.getExternalStorageDirectory().getPath();
    String effectPath = (String) this.payload;
    String filePath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    int failCount = c5_2.C(filePath);
    AppState.currentPath = effectPath;
    AppState.failCount = failCount;
    String progressPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.doneCount = c5_2.t(progressPath);
    String selectedPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.selectedCount = c5_2.D(selectedPath);
    String currentPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.currentIndex = c5_2.x(currentPath);
    String totalPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.totalCount = c5_2.y(totalPath);
    String widthInfoPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    int photoCount = c5_2.B(widthInfoPath);
    
    for (int i = 1; i <= failCount; i++) {
      try {
        // k from c5_2.E names the body file for slot i; a png is tried first, then a jpg, and a
        // slot with neither adds nothing.
        int k = c5_2.E(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
        int w;
        int h;
        
        if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".png")) {
          w = c5_2.n(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          h = c5_2.o(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          Bitmap bodyBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".png").apply(options).submit(w, h).get();
          AppState.queueList.add(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".png");
          AppState.cacheMap.add(bodyBitmap);
        } else if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".jpg")) {
          int w2 = c5_2.n(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          h = c5_2.o(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          Bitmap bodyBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".jpg").apply(options).submit(w2, h).get();
          AppState.queueList.add(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".jpg");
          AppState.cacheMap.add(bodyBitmap);
        }
      } catch (Exception e) {
        String message = e.getMessage();
      }
    }
    
    // Lines with six or more fields become angle boxes; this loader has no offset variant and does
    // not read flagEnabled.
    for (int i = 1; i <= photoCount; i++) {
      String infoData = AppHelpers.readTextFile(AppUtils.getSourceEffectPath(effectPath) + "/data" + i + ".txt");
      if (infoData == null) {
        return null;
      }
      
      String[] contentLIste = infoData.split("\n");
      ArrayList list = new ArrayList();
      
      for (int j = 0; j < contentLIste.length; j++) {
        String[] content = contentLIste[j].split(" ");
        float x = Float.parseFloat(content[1]);
        float y = Float.parseFloat(content[2]);
        float width = Float.parseFloat(content[3]);
        float height = Float.parseFloat(content[4]);
        
        if (content.length > 5) {
          if (content.length > 6) {
            float angle = Float.parseFloat(content[5]);
            float flag = Float.parseFloat(content[6]);
            list.add(new FloatBox(x, y, width, height, angle));
          } else {
            float angle = Float.parseFloat(content[5]);
            list.add(new FloatBox(x, y, width, height, angle));
          }
        } else {
          list.add(new FloatBox(x, y, width, height));
        }
        
        Log.d(gf1.l(j, "xxxxx"), x + " " + y + " " + width);
      }
      
      AppState.pageList.add(list);
    }
    
    try {
      boolean hasImage = c5_2.j(AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
      
      if (hasImage) {
        Bitmap staticBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceStaticPath(effectPath)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        activity.overlayBitmap = staticBitmap;
      }
    } catch (Exception e) {
      String message = e.getMessage();
    }
    
    return null;
  }
  
  /**
   * Mode 9 loader for MainActivity_CutOut_Midle, following the same steps as the mode 8 loader and
   * storing the static image in overlayBitmap.
   */
  private Object loadMidFrames(Object[] params) {
    MainActivity_CutOut_Midle activity = (MainActivity_CutOut_Midle) this.target;
    RequestOptions options = new RequestOptions();
    options.placeholder(R.drawable.image_placeholder);
    options.lock();
    Environment.getExternalStorageDirectory().getPath();
    String effectPath = (String) this.payload;
    String filePath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    int failCount = c5_2.C(filePath);
    AppState.currentPath = effectPath;
    AppState.failCount = failCount;
    String progressPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.doneCount = c5_2.t(progressPath);
    String selectedPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.selectedCount = c5_2.D(selectedPath);
    String currentPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.currentIndex = c5_2.x(currentPath);
    String totalPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.totalCount = c5_2.y(totalPath);
    String widthInfoPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    int photoCount = c5_2.B(widthInfoPath);
    
    // A slot whose body file is missing or fails to load adds nothing, so queueList can be shorter
    // than failCount.
    for (int i = 1; i <= failCount; i++) {
      try {
        int k = c5_2.E(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
        int w;
        int h;
        
        if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".png")) {
          w = c5_2.n(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          h = c5_2.o(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          Bitmap bodyBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".png").apply(options).submit(w, h).get();
          AppState.queueList.add(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".png");
          AppState.cacheMap.add(bodyBitmap);
        } else if (AppHelpers.fileExists(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".jpg")) {
          int w2 = c5_2.n(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          h = c5_2.o(i, AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
          Bitmap bodyBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".jpg").apply(options).submit(w2, h).get();
          AppState.queueList.add(AppUtils.getSourceEffectPath(effectPath) + "/body" + k + ".jpg");
          AppState.cacheMap.add(bodyBitmap);
        }
      } catch (Exception e) {
        String message = e.getMessage();
      }
    }
    
    for (int i = 1; i <= photoCount; i++) {
      String infoData = AppHelpers.readTextFile(AppUtils.getSourceEffectPath(effectPath) + "/data" + i + ".txt");
      if (infoData == null) {
        return null;
      }
      
      String[] contentLIste = infoData.split("\n");
      ArrayList list = new ArrayList();
      
      for (int j = 0; j < contentLIste.length; j++) {
        String[] content = contentLIste[j].split(" ");
        float x = Float.parseFloat(content[1]);
        float y = Float.parseFloat(content[2]);
        float width = Float.parseFloat(content[3]);
        float height = Float.parseFloat(content[4]);
        
        if (content.length > 5) {
          if (content.length > 6) {
            float angle = Float.parseFloat(content[5]);
            float flag = Float.parseFloat(content[6]);
            list.add(new FloatBox(x, y, width, height, angle));
          } else {
            float angle = Float.parseFloat(content[5]);
            list.add(new FloatBox(x, y, width, height, angle));
          }
        } else {
          list.add(new FloatBox(x, y, width, height));
        }
        
        Log.d(gf1.l(j, "xxxxx"), x + " " + y + " " + width);
      }
      
      AppState.pageList.add(list);
    }
    
    try {
      boolean hasImage = c5_2.j(AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
      
      if (hasImage) {
        Bitmap staticBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceStaticPath(effectPath)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        activity.overlayBitmap = staticBitmap;
      }
    } catch (Exception e) {
      String message = e.getMessage();
    }
    
    return null;
  }
  
  /**
   * Mode 10 loader for MainActivity_Echo_Body: the value from c5_2.A becomes pendingCount and
   * bounds both loops, while c5_2.B becomes failCount. A single body1.png is loaded, the data
   * pages honour flagEnabled, and the static image becomes backgroundBitmap.
   */
  private Object loadEchoFrames(Object[] params) {
    MainActivity_Echo_Body activity = (MainActivity_Echo_Body) this.target;
    RequestOptions options = new RequestOptions();
    options.placeholder(R.drawable.image_placeholder);
    options.lock();
    Environment.getExternalStorageDirectory().getPath();
    String effectPath = (String) this.payload;
    String filePath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    int failCount = c5_2.A(filePath);
    String progressPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    int failCount2 = c5_2.B(progressPath);
    AppState.currentPath = effectPath;
    AppState.failCount = failCount2;
    AppState.pendingCount = failCount;
    String doneCountPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.doneCount = c5_2.t(doneCountPath);
    String selectedPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.selectedCount = c5_2.D(selectedPath);
    String currentPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.currentIndex = c5_2.x(currentPath);
    String totalPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    AppState.totalCount = c5_2.y(totalPath);
    String flagPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
    if (c5_2.z(flagPath) == 0) {
      AppState.flagEnabled = false;
    } else {
      AppState.flagEnabled = true;
    }
    
    int imageCounter = 0;
    
    // The loop stops after the first successful load, so at most one body bitmap is queued, sized
    // for the first slot whose load succeeds. If body1.png is missing, every pass checks the same
    // path and adds nothing.
    for (int i = 1; i <= failCount; i++) {
      imageCounter++;
      if (imageCounter > 6) {
        imageCounter = 1;
      }
      
      try {
        boolean exists = AppHelpers.fileExists(AppUtils.getSourceEffectPath(effectPath) + "/body1.png");
        
        if (exists) {
          String widthInfoPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
          int w = c5_2.n(i, widthInfoPath);
          String heightInfoPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
          int h = c5_2.o(i, heightInfoPath);
          Bitmap bodyBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceEffectPath(effectPath) + "/body1.png").apply(options).submit(w, h).get();
          AppState.queueList.add(AppUtils.getSourceEffectPath(effectPath) + "/body1.png");
          AppState.cacheMap.add(bodyBitmap);
          break;
        }
      } catch (Exception e) {
        String message = e.getMessage();
      }
    }
    
    // The number of data files read is the c5_2.A value stored as pendingCount, not
    // AppState.failCount.
    for (int i = 1; i <= failCount; i++) {
      String infoData = AppHelpers.readTextFile(AppUtils.getSourceEffectPath(effectPath) + "/data" + i + ".txt");
      if (infoData == null) {
        return null;
      }
      
      String[] contentLIste = infoData.split("\n");
      ArrayList list = new ArrayList();
      
      for (int j = 0; j < contentLIste.length; j++) {
        String[] content = contentLIste[j].split(" ");
        float x = Float.parseFloat(content[1]);
        float y = Float.parseFloat(content[2]);
        float width = Float.parseFloat(content[3]);
        float height = Float.parseFloat(content[4]);
        
        if (content.length > 5) {
          if (content.length > 7 && AppState.flagEnabled) {
            float angle = Float.parseFloat(content[5]);
            FloatBox floatBox = new FloatBox(x, y, width, height, angle);
            float offsetX = Float.parseFloat(content[6]);
            float flag2 = Float.parseFloat(content[7]);
            floatBox.offsetX = offsetX;
            floatBox.offsetY = flag2;
            list.add(floatBox);
          } else {
            float angle = Float.parseFloat(content[5]);
            list.add(new FloatBox(x, y, width, height, angle));
          }
        } else {
          list.add(new FloatBox(x, y, width, height));
        }
        
        Log.d(gf1.l(j, "xxxxx"), x + " " + y + " " + width);
      }
      
      AppState.pageList.add(list);
    }
    
    try {
      boolean hasImage = c5_2.j(AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
      
      if (hasImage) {
        Bitmap staticBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceStaticPath(effectPath)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        activity.backgroundBitmap = staticBitmap;
      }
    } catch (Exception e) {
      String message = e.getMessage();
    }
    
    return null;
  }
  
  /**
   * Modes 0, 1, 3, 5 and the transform fallback run inline, mode 2 through encodeVideo, and modes
   * 4 and 6 to 10 through their loaders. Only mode 2 returns a value, a Boolean; every other path
   * returns null.
   */
  @Override
  public final Object doInBackground(Object[] params) {
    if (mode == 0) {
      // the like toggle runs this with execute() (an Object[]): no String[] cast, nothing reads it
      Object[] urls = params;
      try {
        ArrayList nameValuePairs = new ArrayList();
        // payload is posted as the "link" form field; getInt throws when the JSON lacks "success",
        // and that, like any network or parse failure, is printed and swallowed.
        nameValuePairs.add(new BasicNameValuePair("link", (String) this.payload));
        String path = this.likeUrl;
        HttpClient.requestJson(path, "POST", nameValuePairs).getInt("success");
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (mode == 1) {
      // Mode 1 draws the crop panel into a bitmap, fits it to the slot size, crops a square, masks
      // it and saves it as a png.
      CropFaceActivity faceActivity = (CropFaceActivity) this.target;
      try {
        View view = faceActivity.imagePanel;
        Bitmap bitmapCanvas;
        
        try {
          // The bitmap is sized by the view's current layout, not by the measure call; a zero
          // width or height makes createBitmap throw, leaving bitmapCanvas null, so nothing is
          // saved and payload stays null.
          view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
          bitmapCanvas = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(bitmapCanvas);
          // The background is painted first, or white when there is none, so transparent parts of
          // the panel come out opaque.
          Drawable bgDrawable = view.getBackground();
          if (bgDrawable != null) {
            bgDrawable.draw(canvas);
          } else {
            canvas.drawColor(Color.WHITE);
          }
          view.draw(canvas);
        } catch (Exception e) {
          bitmapCanvas = null;
        }
        
        if (bitmapCanvas != null) {
          String infoData2 = AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt";
          // Slot sizes in infor.txt are numbered from 1, hence photoIndex + 1.
          int w = c5_2.n(faceActivity.photoIndex + 1, infoData2);
          String infoData3 = AppUtils.getSourceEffectPath(AppState.currentPath) + "/infor.txt";
          int h = c5_2.o(faceActivity.photoIndex + 1, infoData3);
          // w * h / w gives back h in integer arithmetic, for example 640 * 800 / 640 = 800; a w
          // of 0 throws ArithmeticException, which the outer catch turns into a null payload.
          int alteredH = w * h / w;
          Bitmap scaledBitmap = Bitmap.createBitmap(w, alteredH, Bitmap.Config.ARGB_8888);
          // X and Y are scaled separately, so the snapshot is stretched to exactly w by alteredH
          // whatever its own aspect ratio.
          float scaleX = (float) w / bitmapCanvas.getWidth();
          float scaleY = (float) alteredH / bitmapCanvas.getHeight();
          Matrix scaleMatrix = new Matrix();
          scaleMatrix.setScale(scaleX, scaleY, 0, 0);
          Canvas scaleCanvas = new Canvas(scaledBitmap);
          scaleCanvas.setMatrix(scaleMatrix);
          scaleCanvas.drawBitmap(bitmapCanvas, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
          
          Bitmap cropedBitmap;
          // Landscape or square results keep a centred square as tall as the bitmap: 800 by 600
          // crops from x = 100 to a 600 by 600 square. Portrait results keep the top square: 640
          // by 800 becomes the top 640 by 640.
          if (scaledBitmap.getWidth() >= scaledBitmap.getHeight()) {
            cropedBitmap = Bitmap.createBitmap(scaledBitmap, scaledBitmap.getWidth() / 2 - scaledBitmap.getHeight() / 2, 0, scaledBitmap.getHeight(), scaledBitmap.getHeight());
          } else {
            cropedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getWidth());
          }
          
          // Square slots use the 640 by 640 mask and other slots the general face mask, both
          // loaded at the slot size before applyScaledMask combines the chosen mask with the crop.
          Bitmap maskBitmap = w == h
              ? Glide.with(faceActivity.getApplicationContext()).asBitmap().load(Uri.parse("file:///android_asset/mask/mask_face_640_640.png")).submit(w, h).get()
              : Glide.with(faceActivity.getApplicationContext()).asBitmap().load(Uri.parse("file:///android_asset/mask/mask_face.png")).submit(w, h).get();
          Bitmap faceBitmap = AppHelpers.applyScaledMask(cropedBitmap, maskBitmap);
          
          // payload switches from null to the saved file name, which onPostExecute uses to build
          // the returned path.
          this.payload = AppHelpers.currentTimestamp() + "face.png";
          AppHelpers.saveBitmapPng(AppUtils.getFaceSourceDir(), (String) this.payload, faceBitmap);
          // photoIndex must already be a valid index in both gallery lists, since set only
          // replaces an existing entry.
          GalleryActivityFace.albumPaths.set(faceActivity.photoIndex, faceBitmap);
          GalleryActivityFace.bucketList.set(faceActivity.photoIndex, AppUtils.getFaceSourceDir() + "/" + (String) this.payload);
        }
      } catch (Exception e) {
        // Any failure, including the mask load or the save, clears payload so onPostExecute
        // finishes the screen with RESULT_CANCELED.
        Log.e("VideoEncodeTask", "face crop failed", e);
        this.payload = null;
      }
    } else if (mode == 2) {
      return encodeVideo(params);
    } else if (mode == 3) {
      // Mode 3 loader for MainActivity, run inline: demo photos per slot, each sized for its own
      // slot i unlike the face and transform loaders, then the pages and the overlay image.
      MainActivity activity = (MainActivity) this.target;
      RequestOptions options = new RequestOptions();
      options.placeholder(R.drawable.image_placeholder);
      options.lock();
      Environment.getExternalStorageDirectory().getPath();
      String effectPath = (String) this.payload;
      String progressPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
      int failCount = c5_2.B(progressPath);
      AppState.currentPath = effectPath;
      AppState.failCount = failCount;
      String progressPath2 = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
      AppState.doneCount = c5_2.t(progressPath2);
      String selectedPath2 = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
      AppState.selectedCount = c5_2.D(selectedPath2);
      String currentPath2 = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
      AppState.currentIndex = c5_2.x(currentPath2);
      String totalPath2 = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
      AppState.totalCount = c5_2.y(totalPath2);
      int imageCounter = 0;
      
      for (int i = 1; i <= failCount; i++) {
        imageCounter++;
        if (imageCounter > 6) {
          imageCounter = 1;
        }
        
        try {
          boolean exists = AppHelpers.fileExists(AppUtils.getImageExDir() + "/d" + imageCounter + ".jpg");
          
          if (!exists) {
            AssetManager assetManager = activity.getAssets();
            String targetDir = AppUtils.getImageExDir();
            activity.getExternalFilesDir(null);
            AppHelpers.copyAssets(assetManager, "image_ex", targetDir);
          }
          
          String widthInfoPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
          int w = c5_2.n(i, widthInfoPath);
          String heightInfoPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
          int h = c5_2.o(i, heightInfoPath);
          Bitmap photoBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getImageExDir() + "/d" + imageCounter + ".jpg").apply(options).submit(w, h).get();
          
          if (photoBitmap != null) {
            AppState.queueList.add(AppUtils.getImageExDir() + "/d" + imageCounter + ".jpg");
            AppState.cacheMap.add(photoBitmap);
          }
        } catch (Exception e) {
          String message = e.getMessage();
        }
      }
      
      // Lines with six or more fields become angle boxes; flagEnabled is not consulted in this
      // mode.
      for (int i = 1; i <= failCount; i++) {
        String filePath3 = AppHelpers.readTextFile(AppUtils.getSourceEffectPath(effectPath) + "/data" + i + ".txt");
        if (filePath3 == null) {
          return null;
        }
        
        String[] contentLIste = filePath3.split("\n");
        ArrayList list2 = new ArrayList();
        
        for (int j = 0; j < contentLIste.length; j++) {
          String[] content = contentLIste[j].split(" ");
          float x = Float.parseFloat(content[1]);
          float y = Float.parseFloat(content[2]);
          float width = Float.parseFloat(content[3]);
          float height = Float.parseFloat(content[4]);
          
          if (content.length > 5) {
            if (content.length > 6) {
              float angle = Float.parseFloat(content[5]);
              float flag = Float.parseFloat(content[6]);
              list2.add(new FloatBox(x, y, width, height, angle));
            } else {
              float angle = Float.parseFloat(content[5]);
              list2.add(new FloatBox(x, y, width, height, angle));
            }
          } else {
            list2.add(new FloatBox(x, y, width, height));
          }
          
          Log.d(gf1.l(j, "xxxxx"), x + " " + y + " " + width);
        }
        
        AppState.pageList.add(list2);
      }
      
      try {
        boolean hasImage = c5_2.j(AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
        
        if (hasImage) {
          Bitmap staticBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceStaticPath(effectPath)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
          activity.overlayBitmap = staticBitmap;
        }
      } catch (Exception e) {
        String message = e.getMessage();
      }
    } else if (mode == 4) {
      return loadFaceFrames(params);
    } else if (mode != 5) {
      // Modes 6 to 10 return through their loaders; any remaining mode other than 5 falls through
      // to the transform loader below, and mode 5 reaches the final else.
      if (mode == 6) {
        return loadKeepBgFrames(params);
      }
      if (mode == 7) {
        return loadType5Frames(params);
      }
      if (mode == 8) {
        return loadCutOutFrames(params);
      }
      if (mode == 9) {
        return loadMidFrames(params);
      }
      if (mode == 10) {
        return loadEchoFrames(params);
      }
      Object[] w = params; // execute() hands an Object[]
      MainActivity_New_Transform activity = (MainActivity_New_Transform) this.target;
      RequestOptions options = new RequestOptions();
      options.placeholder(R.drawable.image_placeholder);
      options.lock();
      Environment.getExternalStorageDirectory().getPath();
      String effectPath = (String) this.payload;
      String progressPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
      int failCount = c5_2.B(progressPath);
      AppState.currentPath = effectPath;
      AppState.failCount = failCount;
      String progressPath2 = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
      AppState.doneCount = c5_2.t(progressPath2);
      String selectedPath2 = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
      AppState.selectedCount = c5_2.D(selectedPath2);
      String currentPath2 = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
      AppState.currentIndex = c5_2.x(currentPath2);
      String totalPath2 = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
      AppState.totalCount = c5_2.y(totalPath2);
      String flagPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
      if (c5_2.z(flagPath) == 0) {
        AppState.flagEnabled = false;
      } else {
        AppState.flagEnabled = true;
      }
      
      int imageCounter = 0;
      
      for (int i = 1; i <= failCount; i++) {
        imageCounter++;
        if (imageCounter > 6) {
          imageCounter = 1;
        }
        
        try {
          boolean exists = AppHelpers.fileExists(AppUtils.getImageExDir() + "/d" + imageCounter + ".jpg");
          
          if (!exists) {
            AssetManager assetManager = activity.getAssets();
            String targetDir = AppUtils.getImageExDir();
            activity.getExternalFilesDir(null);
            AppHelpers.copyAssets(assetManager, "image_ex", targetDir);
          }
          
          String widthInfoPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
          // Every slot again uses the size stored for index failCount.
          int w2 = c5_2.n(failCount, widthInfoPath);
          String heightInfoPath = AppUtils.getSourceEffectPath(effectPath) + "/infor.txt";
          int h = c5_2.o(failCount, heightInfoPath);
          Bitmap photoBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getImageExDir() + "/d" + imageCounter + ".jpg").apply(options).submit(w2, h).get();
          
          if (photoBitmap != null) {
            AppState.queueList.add(AppUtils.getImageExDir() + "/d" + imageCounter + ".jpg");
            AppState.cacheMap.add(photoBitmap);
          }
        } catch (Exception e) {
          String message = e.getMessage();
        }
      }
      
      for (int p = 1; p <= failCount; p++) {
        String infoData = AppHelpers.readTextFile(AppUtils.getSourceEffectPath(effectPath) + "/data" + p + ".txt");
        if (infoData == null) {
          return null;
        }
        
        String[] contentLIste = infoData.split("\n");
        ArrayList list = new ArrayList();
        // The editor places its photos from FrameInfo records: x y rotation scale [alpha
        // [rotationX rotationY]] after the frame number; alpha -1 leaves the view's alpha.
        ArrayList<FrameInfo> frameList = new ArrayList<>();
        
        for (int j = 0; j < contentLIste.length; j++) {
          String[] content = contentLIste[j].split(" ");
          float x = Float.parseFloat(content[1]);
          float y = Float.parseFloat(content[2]);
          float width = Float.parseFloat(content[3]);
          float height = Float.parseFloat(content[4]);
          FrameInfo frameInfo = new FrameInfo();
          frameInfo.x = x;
          frameInfo.y = y;
          frameInfo.rotation = width;
          frameInfo.scale = height;
          frameInfo.alpha = content.length > 5 ? Float.parseFloat(content[5]) : -1;
          // rotationX and rotationY are filled whenever a line has more than seven fields,
          // independent of flagEnabled, while the FloatBox offsets below also need the flag. For
          // "1 100 200 30 1.2" alpha is -1 and the rotations keep their defaults.
          if (content.length > 7) {
            frameInfo.rotationX = Float.parseFloat(content[6]);
            frameInfo.rotationY = Float.parseFloat(content[7]);
          }
          frameList.add(frameInfo);
          
          if (content.length > 5) {
            if (content.length > 7 && AppState.flagEnabled) {
              float angle = Float.parseFloat(content[5]);
              FloatBox floatBox = new FloatBox(x, y, width, height, angle);
              float offsetX = Float.parseFloat(content[6]);
              float flag2 = Float.parseFloat(content[7]);
              floatBox.offsetX = offsetX;
              floatBox.offsetY = flag2;
              list.add(floatBox);
            } else {
              float angle = Float.parseFloat(content[5]);
              list.add(new FloatBox(x, y, width, height, angle));
            }
          } else {
            list.add(new FloatBox(x, y, width, height));
          }
          
          Log.d(gf1.l(j, "xxxxx"), x + " " + y + " " + width);
        }
        
        AppState.pageList.add(list);
        // frames and pageList each get one entry per data file, appended together.
        AppState.frames.add(frameList);
      }
      
      try {
        boolean hasImage = c5_2.j(AppUtils.getSourceEffectPath(effectPath) + "/infor.txt");
        
        if (hasImage) {
          Bitmap staticBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceStaticPath(effectPath)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
          activity.infoBitMap = staticBitmap;
        }
      } catch (Exception e) {
        String message = e.getMessage();
      }
    } else {
      Object[] u = params; // execute() hands an Object[]
      // Mode 5 loader for MainActivity_MULTI_BODY, matching the echo loader: pendingCount bounds
      // both loops, a single body1.png is loaded, and the static image becomes infoBitmap.
      MainActivity_MULTI_BODY activity = (MainActivity_MULTI_BODY) this.target;
      RequestOptions options = new RequestOptions();
      options.placeholder(R.drawable.image_placeholder);
      options.lock();
      Environment.getExternalStorageDirectory().getPath();
      String effectPath2 = (String) this.payload;
      String filePath2 = AppUtils.getSourceEffectPath(effectPath2) + "/infor.txt";
      int failCount = c5_2.A(filePath2);
      String infoPath = AppUtils.getSourceEffectPath(effectPath2) + "/infor.txt";
      int failCount2 = c5_2.B(infoPath);
      AppState.currentPath = effectPath2;
      AppState.failCount = failCount2;
      AppState.pendingCount = failCount;
      String infoPath2 = AppUtils.getSourceEffectPath(effectPath2) + "/infor.txt";
      AppState.doneCount = c5_2.t(infoPath2);
      String selectedPath2 = AppUtils.getSourceEffectPath(effectPath2) + "/infor.txt";
      AppState.selectedCount = c5_2.D(selectedPath2);
      String currentPath2 = AppUtils.getSourceEffectPath(effectPath2) + "/infor.txt";
      AppState.currentIndex = c5_2.x(currentPath2);
      String totalPath2 = AppUtils.getSourceEffectPath(effectPath2) + "/infor.txt";
      AppState.totalCount = c5_2.y(totalPath2);
      String flagPath = AppUtils.getSourceEffectPath(effectPath2) + "/infor.txt";
      if (c5_2.z(flagPath) == 0) {
        AppState.flagEnabled = false;
      } else {
        AppState.flagEnabled = true;
      }
      
      int imageCounter = 0;
      
      for (int i = 1; i <= failCount; i++) {
        imageCounter++;
        if (imageCounter > 6) {
          imageCounter = 1;
        }
        
        try {
          boolean exists = AppHelpers.fileExists(AppUtils.getSourceEffectPath(effectPath2) + "/body1.png");
          
          if (exists) {
            String widthInfoPath = AppUtils.getSourceEffectPath(effectPath2) + "/infor.txt";
            int w = c5_2.n(i, widthInfoPath);
            String heightInfoPath = AppUtils.getSourceEffectPath(effectPath2) + "/infor.txt";
            int h = c5_2.o(i, heightInfoPath);
            Bitmap bodyBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceEffectPath(effectPath2) + "/body1.png").apply(options).submit(w, h).get();
            AppState.queueList.add(AppUtils.getSourceEffectPath(effectPath2) + "/body1.png");
            AppState.cacheMap.add(bodyBitmap);
            break;
          }
        } catch (Exception e) {
          String message = e.getMessage();
        }
      }
      
      for (int i = 1; i <= failCount; i++) {
        String infoData6 = AppHelpers.readTextFile(AppUtils.getSourceEffectPath(effectPath2) + "/data" + i + ".txt");
        if (infoData6 == null) {
          return null;
        }
        
        String[] contentLIste = infoData6.split("\n");
        ArrayList list = new ArrayList();
        
        for (int j = 0; j < contentLIste.length; j++) {
          String[] content = contentLIste[j].split(" ");
          float x = Float.parseFloat(content[1]);
          float y = Float.parseFloat(content[2]);
          float width = Float.parseFloat(content[3]);
          float height = Float.parseFloat(content[4]);
          
          if (content.length > 5) {
            if (content.length > 7 && AppState.flagEnabled) {
              float angle = Float.parseFloat(content[5]);
              FloatBox floatBox = new FloatBox(x, y, width, height, angle);
              float offsetX = Float.parseFloat(content[6]);
              float flag2 = Float.parseFloat(content[7]);
              floatBox.offsetX = offsetX;
              floatBox.offsetY = flag2;
              list.add(floatBox);
            } else {
              float angle = Float.parseFloat(content[5]);
              list.add(new FloatBox(x, y, width, height, angle));
            }
          } else {
            list.add(new FloatBox(x, y, width, height));
          }
          
          Log.d(gf1.l(j, "xxxxx"), x + " " + y + " " + width);
        }
        
        AppState.pageList.add(list);
      }
      
      try {
        boolean hasImage = c5_2.j(AppUtils.getSourceEffectPath(effectPath2) + "/infor.txt");
        
        if (hasImage) {
          Bitmap staticBitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(AppUtils.getSourceStaticPath(effectPath2)).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
          activity.infoBitmap = staticBitmap;
        }
      } catch (Exception e) {
        String message = e.getMessage();
      }
    }
    
    return null;
  }
  
  @Override
  public void onCancelled() {
    // Every mode, listed or not, just runs the default cancellation; no task-specific cleanup
    // happens on cancel.
    switch (mode) {
      case 3:
        super.onCancelled();
        break;
      case 4:
        super.onCancelled();
        break;
      case 5:
        super.onCancelled();
        break;
      case 6:
        super.onCancelled();
        break;
      case 7:
        super.onCancelled();
        break;
      case 8:
        super.onCancelled();
        break;
      case 9:
        super.onCancelled();
        break;
      case 10:
        super.onCancelled();
        break;
      case 11:
        super.onCancelled();
        break;
      default:
        super.onCancelled();
        break;
    }
  }
  
  @Override
  public final void onPostExecute(Object o) {
    // Mode 0 has nothing to show; o is null for it.
    if (this.mode == 0) {
      String s = (String) o;
    } else if (this.mode == 1) {
      // Closes the dialog opened in onPreExecute. A null payload means the crop failed, so the
      // screen finishes with RESULT_CANCELED (0); otherwise it returns the saved file's full path
      // as "link_new_face" with RESULT_OK (-1).
      super.onPostExecute((Void) o);
      ProgressDialogs.dismiss();
      Activity activity = (CropFaceActivity) this.target;
      if (this.payload == null) {
        activity.setResult(0);
        activity.finish();
        return;
      }
      Intent data = activity.getIntent();
      data.putExtra("link_new_face", AppUtils.getFaceSourceDir() + "/" + (String) this.payload);
      activity.setResult(-1, data);
      activity.finish();
    } else if (this.mode == 2) {
      // In mode 2, o is the Boolean from encodeVideo; an Error thrown there never reaches this
      // method.
      Boolean success = (Boolean) o;
      super.onPostExecute(success);
      Object activityHolder = this.target;
      // UI work runs only after a successful encode with a holder present. On failure the progress
      // view stays as it was. The template screens play the finished file; the face screen also
      // appends its intro and offers the rate dialog.
      if (activityHolder != null && success && !(hostSlot(true) instanceof SaveActivityMediaEncoderFace)) {
        ((View) hostSlot(false)).setVisibility(View.INVISIBLE);
        AdConfig.isCreating = false;
        playEncoded(hostSlot(true), activityHolder, ((EncodeState) this.state).outputPath);
      } else if (activityHolder != null && success) {
        SaveActivityMediaEncoderFace encodeActivity = (SaveActivityMediaEncoderFace) hostSlot(true);
        AdConfig.isCreating = false;
        // Background colour 0 is transparent, uncovering the video surface.
        encodeActivity.videoView.setBackgroundColor(0);
        ((CircleProgressView) hostSlot(false)).setVisibility(View.INVISIBLE);
        // The temporary video folder is deleted and the directory set recreated before the final
        // path is built.
        AppHelpers.deleteRecursively(new File(AppUtils.getOutTempVideoDir()));
        AppUtils.createDirectories();
        AppUtils.buildOutTempVideoPath("join_temp.mp4");
        String finalOutputPath = AppUtils.buildSuperFxPath("final.mp4");
        // With no intro_h.mp4 the encoded file is the final one and plays at once; otherwise the
        // intro is appended by the commands built below.
        if (!AppHelpers.fileExists(AppUtils.getSourceEffectDir() + "/intro_h.mp4")) {
          // inputPath is pointed at the encoded output so the activity's later steps act on that
          // file.
          encodeActivity.inputPath = encodeActivity.outputPath;
          Uri uri = Uri.fromFile(new File(encodeActivity.inputPath));
          encodeActivity.videoView.setVideoURI(uri);
          encodeActivity.videoView.setOnPreparedListener(new PreparedDispatcher(2, activityHolder));
          encodeActivity.videoView.setOnCompletionListener(new CompletionDispatcher(2, activityHolder));
          // The rate dialog is built only while the "rate" preference is false, and shown only
          // when the activity is not finishing and rateCounter is above 2.
          if (!encodeActivity.getSharedPreferences(encodeActivity.getPackageName(), 0).getBoolean("rate", false)) {
            encodeActivity.rateDialog = new MultiTypeHolder(encodeActivity, 11);
            if (!encodeActivity.isFinishing() && SaveActivityMediaEncoderFace.rateCounter > 2) {
              encodeActivity.rateDialog.showRateDialogForActivity(encodeActivity);
            }
          }
          File file = new File(encodeActivity.inputPath);
          // Registers the video with MediaStore by its absolute path; a failure here is ignored,
          // as playback is already set up.
          try {
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Video.Media.TITLE, "Magic Music");
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            encodeActivity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
          } catch (Exception ignored) {
          }
        } else {
          String videoPath = encodeActivity.outputPath;
          String introPath = AppUtils.getSourceEffectDir() + "/intro_h.mp4";
          if (!encodeActivity.isFinishing()) {
            ProgressDialogs.create(encodeActivity, "making video").show();
          }
          // Both clips are remuxed into MPEG-TS with the h264_mp4toannexb bitstream filter so the
          // concat protocol can join them without re-encoding; the encoded video comes first and
          // the intro second, so the intro plays at the end.
          String firstTsPath = AppUtils.buildOutTempVideoPath("tab1.ts");
          String secondTsPath = AppUtils.buildOutTempVideoPath("tab2.ts");
          String firstCommand = "-i " + videoPath + " -c copy -bsf:v h264_mp4toannexb -f mpegts " + firstTsPath;
          String secondCommand = "-i " + introPath + " -c copy -bsf:v h264_mp4toannexb -f mpegts " + secondTsPath;
          String concatCommand = ImageLoader.startBuilder("-i concat:", firstTsPath, "|", secondTsPath, " -codec copy ").append(finalOutputPath).toString();
          // The two commands holding a "SUPER FX" path are built as arrays so that path stays one
          // argument (runEncodeCommand quotes it).
          String[] cmdPipe1 = {"-i", videoPath, "-c", "copy", "-bsf:v", "h264_mp4toannexb", "-f", "mpegts", firstTsPath};
          // Splitting on spaces makes each space-separated token of secondCommand one argument.
          String[] cmdPipe2 = secondCommand.split(" ");
          String[] cmdMerge = {"-i", "concat:" + firstTsPath + "|" + secondTsPath, "-codec", "copy", finalOutputPath};
          ArrayList list = new ArrayList();
          list.add(cmdPipe1);
          list.add(cmdPipe2);
          list.add(cmdMerge);
          // List order matters: the merge reads the two .ts files that the first two commands
          // write.
          encodeActivity.runEncodeCommand(0, videoPath, finalOutputPath, list);
        }
      }
    } else if (this.mode == 3) {
      super.onPostExecute((Void) o);
      MainActivity activity = (MainActivity) this.target;
      // These AppState values were filled by the mode 3 loader in doInBackground.
      activity.selectPhotosText.setText("Please select " + AppState.failCount + " photos");
      activity.mediaPlayer = new MediaPlayer();
      activity.videoTextureView = new TextureView(activity);
      // The int is cast to float before dividing, so a zero totalCount yields Infinity or NaN
      // instead of throwing. Both branches apply the same full-size centred layout: -1 is
      // MATCH_PARENT and gravity 17 is Gravity.CENTER.
      float currentProgress = (float) AppState.currentIndex / AppState.totalCount;
      activity.videoRoot.addView(activity.videoTextureView);
      if (currentProgress < 1.0f) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        activity.videoTextureView.setLayoutParams(layoutParams);
        activity.videoRoot.setLayoutParams(layoutParams);
      } else {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        activity.videoTextureView.setLayoutParams(layoutParams);
        activity.videoRoot.setLayoutParams(layoutParams);
      }
      // The activity receives the texture's surface callbacks.
      activity.videoTextureView.setSurfaceTextureListener(activity);
      // Every fourth completed load calls preloadedAd.c and resets the count. While preloadedAd is null
      // the count keeps rising, and it fires on the first load after one exists.
      MainActivity.openCount++;
      if (MainActivity.openCount >= 4 && activity.preloadedAd != null) {
        activity.preloadedAd.c(activity);
        MainActivity.openCount = 0;
      }
    } else if (this.mode == 4) {
      super.onPostExecute((Void) o);
      MainFaceActivity activity = (MainFaceActivity) this.target;
      activity.selectPhotosText.setText("Please select " + AppState.failCount + " photos");
      activity.mediaPlayer = new MediaPlayer();
      activity.textureView = new TextureView(activity);
      // Below a ratio of 1 the preview is 0.7 of the screen width, otherwise 0.97, and height is
      // width divided by the ratio: with currentIndex 720, totalCount 1280 and screenWidth 1080
      // the ratio is 0.5625, giving 756 by 1344.
      float currentProgress = (float) AppState.currentIndex / AppState.totalCount;
      if (currentProgress < 1.0f) {
        double w = (double) MainFaceActivity.screenWidth * 0.7;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w, (int) (w / currentProgress));
        activity.textureView.setLayoutParams(layoutParams);
      } else {
        double w = (double) MainFaceActivity.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w, (int) (w / currentProgress));
        activity.textureView.setLayoutParams(layoutParams);
      }
      activity.previewFrame.addView(activity.textureView);
      if (AppState.totalCount != 0) {
        if (currentProgress < 1.0f) {
          double w = (double) MainFaceActivity.screenWidth * 0.7;
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w, (int) (w / currentProgress));
          layoutParams.gravity = 17;
          activity.previewFrame.setLayoutParams(layoutParams);
        } else {
          double w = (double) MainFaceActivity.screenWidth * 0.97;
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w, (int) (w / currentProgress));
          layoutParams.gravity = 17;
          activity.previewFrame.setLayoutParams(layoutParams);
        }
      } else {
        // With totalCount 0 the container gets a fixed 9:16 box with width w * 9 / 16: for
        // screenWidth 1080, 589 by 1047.
        double w = (double) MainFaceActivity.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * 9.0 / 16.0), (int) w);
        layoutParams.gravity = 17;
        activity.previewFrame.setLayoutParams(layoutParams);
      }
      activity.textureView.setSurfaceTextureListener(activity);
    } else if (this.mode == 5) {
      super.onPostExecute((Void) o);
      MainActivity_MULTI_BODY activity = (MainActivity_MULTI_BODY) this.target;
      activity.selectPhotosText.setText("Please select " + AppState.failCount + " photos");
      activity.mediaPlayer = new MediaPlayer();
      activity.textureView = new TextureView(activity);
      float currentProgress = (float) AppState.currentIndex / AppState.totalCount;
      activity.previewContainer.addView(activity.textureView);
      if (currentProgress < 1.0f) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        activity.textureView.setLayoutParams(layoutParams);
        activity.previewContainer.setLayoutParams(layoutParams);
      } else {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        activity.textureView.setLayoutParams(layoutParams);
        activity.previewContainer.setLayoutParams(layoutParams);
      }
      activity.textureView.setSurfaceTextureListener(activity);
      // Same counter scheme as mode 3, but the ad call fires on every second completed load.
      MainActivity_MULTI_BODY.adLaunchCount++;
      if (MainActivity_MULTI_BODY.adLaunchCount >= 2 && activity.adHolder != null) {
        activity.adHolder.c(activity);
        MainActivity_MULTI_BODY.adLaunchCount = 0;
      }
    } else if (this.mode == 6) {
      super.onPostExecute((Void) o);
      MainActivity_CutOut_Keep_Bg activity = (MainActivity_CutOut_Keep_Bg) this.target;
      activity.hintText.setText("Please select " + AppState.failCount + " photos");
      activity.mediaPlayer = new MediaPlayer();
      activity.textureView = new TextureView(activity);
      // For ratios below 1 the width scales instead of the height: with ratio 0.5625 and
      // screenWidth 1080, w is 1047.6 and the view is 589 by 1047; a ratio of 1 or more gives w by
      // w / ratio.
      float currentProgress = (float) AppState.currentIndex / AppState.totalCount;
      if (currentProgress < 1.0f) {
        double w = (double) MainActivity_CutOut_Keep_Bg.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * currentProgress), (int) w);
        activity.textureView.setLayoutParams(layoutParams);
      } else {
        double w = (double) MainActivity_CutOut_Keep_Bg.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w, (int) (w / currentProgress));
        activity.textureView.setLayoutParams(layoutParams);
      }
      activity.previewContainer.addView(activity.textureView);
      if (AppState.totalCount != 0) {
        if (currentProgress < 1.0f) {
          double w = (double) MainActivity_CutOut_Keep_Bg.screenWidth * 0.97;
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * currentProgress), (int) w);
          layoutParams.gravity = 17;
          activity.previewContainer.setLayoutParams(layoutParams);
        } else {
          double w = (double) MainActivity_CutOut_Keep_Bg.screenWidth * 0.97;
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w, (int) (w / currentProgress));
          layoutParams.gravity = 17;
          activity.previewContainer.setLayoutParams(layoutParams);
        }
      } else {
        double w = (double) MainActivity_CutOut_Keep_Bg.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * 9.0 / 16.0), (int) w);
        layoutParams.gravity = 17;
        activity.previewContainer.setLayoutParams(layoutParams);
      }
      activity.textureView.setSurfaceTextureListener(activity);
    } else if (this.mode == 7) {
      super.onPostExecute((Void) o);
      MainActivityType5 activity = (MainActivityType5) this.target;
      activity.selectHintView.setText("Please select " + AppState.failCount + " photos");
      activity.mediaPlayer = new MediaPlayer();
      activity.textureView = new TextureView(activity);
      // Same sizing rule as mode 6, applied to previewFrame.
      float currentProgress = (float) AppState.currentIndex / AppState.totalCount;
      if (currentProgress < 1.0f) {
        double w = (double) MainActivityType5.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * currentProgress), (int) w);
        activity.textureView.setLayoutParams(layoutParams);
      } else {
        double w = (double) MainActivityType5.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w, (int) (w / currentProgress));
        activity.textureView.setLayoutParams(layoutParams);
      }
      activity.previewFrame.addView(activity.textureView);
      if (AppState.totalCount != 0) {
        if (currentProgress < 1.0f) {
          double w = (double) MainActivityType5.screenWidth * 0.97;
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * currentProgress), (int) w);
          layoutParams.gravity = 17;
          activity.previewFrame.setLayoutParams(layoutParams);
        } else {
          double w = (double) MainActivityType5.screenWidth * 0.97;
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w, (int) (w / currentProgress));
          layoutParams.gravity = 17;
          activity.previewFrame.setLayoutParams(layoutParams);
        }
      } else {
        double w = (double) MainActivityType5.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * 9.0 / 16.0), (int) w);
        layoutParams.gravity = 17;
        activity.previewFrame.setLayoutParams(layoutParams);
      }
      activity.textureView.setSurfaceTextureListener(activity);
    } else if (this.mode == 8) {
      super.onPostExecute((Void) o);
      MainActivity_CutOut activity = (MainActivity_CutOut) this.target;
      activity.hintViewer.setText("Please select " + AppState.failCount + " photos");
      activity.mediaPlayer = new MediaPlayer();
      activity.textureView = new TextureView(activity);
      // Same sizing rule as modes 6 and 7, applied to previewContainer.
      float currentProgress = (float) AppState.currentIndex / AppState.totalCount;
      if (currentProgress < 1.0f) {
        double w = (double) MainActivity_CutOut.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * currentProgress), (int) w);
        activity.textureView.setLayoutParams(layoutParams);
      } else {
        double w = (double) MainActivity_CutOut.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w, (int) (w / currentProgress));
        activity.textureView.setLayoutParams(layoutParams);
      }
      activity.previewContainer.addView(activity.textureView);
      if (AppState.totalCount != 0) {
        if (currentProgress < 1.0f) {
          double w = (double) MainActivity_CutOut.screenWidth * 0.97;
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * currentProgress), (int) w);
          layoutParams.gravity = 17;
          activity.previewContainer.setLayoutParams(layoutParams);
        } else {
          double w = (double) MainActivity_CutOut.screenWidth * 0.97;
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w, (int) (w / currentProgress));
          layoutParams.gravity = 17;
          activity.previewContainer.setLayoutParams(layoutParams);
        }
      } else {
        double w = (double) MainActivity_CutOut.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w * 9.0 / 16.0), (int) w);
        layoutParams.gravity = 17;
        activity.previewContainer.setLayoutParams(layoutParams);
      }
      activity.textureView.setSurfaceTextureListener(activity);
    } else if (this.mode == 9) {
      super.onPostExecute((Void) o);
      MainActivity_CutOut_Midle activity = (MainActivity_CutOut_Midle) this.target;
      activity.selectPhotosHint.setText("Please select " + AppState.failCount + " photos");
      activity.mediaPlayer = new MediaPlayer();
      activity.textureView = new TextureView(activity);
      // Same sizing rule again, applied to videoContainer.
      float currentProgress6 = (float) AppState.currentIndex / AppState.totalCount;
      if (currentProgress6 < 1.0f) {
        double w2 = (double) MainActivity_CutOut_Midle.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w2 * currentProgress6), (int) w2);
        activity.textureView.setLayoutParams(layoutParams);
      } else {
        double w2 = (double) MainActivity_CutOut_Midle.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w2, (int) (w2 / currentProgress6));
        activity.textureView.setLayoutParams(layoutParams);
      }
      activity.videoContainer.addView(activity.textureView);
      if (AppState.totalCount != 0) {
        if (currentProgress6 < 1.0f) {
          double w2 = (double) MainActivity_CutOut_Midle.screenWidth * 0.97;
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w2 * currentProgress6), (int) w2);
          layoutParams.gravity = 17;
          activity.videoContainer.setLayoutParams(layoutParams);
        } else {
          double w2 = (double) MainActivity_CutOut_Midle.screenWidth * 0.97;
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) w2, (int) (w2 / currentProgress6));
          layoutParams.gravity = 17;
          activity.videoContainer.setLayoutParams(layoutParams);
        }
      } else {
        double w2 = (double) MainActivity_CutOut_Midle.screenWidth * 0.97;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (w2 * 9.0 / 16.0), (int) w2);
        layoutParams.gravity = 17;
        activity.videoContainer.setLayoutParams(layoutParams);
      }
      activity.textureView.setSurfaceTextureListener(activity);
    } else if (this.mode == 10) {
      super.onPostExecute((Void) o);
      MainActivity_Echo_Body activity = (MainActivity_Echo_Body) this.target;
      activity.selectPhotosLabel.setText("Please select " + AppState.failCount + " photos");
      activity.mediaPlayer = new MediaPlayer();
      activity.previewTexture = new TextureView(activity);
      float currentProgress = (float) AppState.currentIndex / AppState.totalCount;
      activity.previewContainer.addView(activity.previewTexture);
      if (currentProgress < 1.0f) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        activity.previewTexture.setLayoutParams(layoutParams);
        activity.previewContainer.setLayoutParams(layoutParams);
      } else {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        activity.previewTexture.setLayoutParams(layoutParams);
        activity.previewContainer.setLayoutParams(layoutParams);
      }
      activity.previewTexture.setSurfaceTextureListener(activity);
      // Mode 10 uses the full-size centred layout and calls nativeAd.c on every second completed
      // load.
      MainActivity_Echo_Body.adLaunchCount++;
      if (MainActivity_Echo_Body.adLaunchCount >= 2 && activity.nativeAd != null) {
        activity.nativeAd.c(activity);
        MainActivity_Echo_Body.adLaunchCount = 0;
      }
    } else {
      super.onPostExecute((Void) o);
      // Any mode not matched above is the transform screen: full-size centred layout, with
      // nativeAd.c on every second completed load.
      MainActivity_New_Transform activity = (MainActivity_New_Transform) this.target;
      activity.selectFileText.setText("Please select " + AppState.failCount + " photos");
      activity.mediaPlayer = new MediaPlayer();
      activity.textureView = new TextureView(activity);
      float currentProgress = (float) AppState.currentIndex / AppState.totalCount;
      activity.layoutPreview.addView(activity.textureView);
      if (currentProgress < 1.0f) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        activity.textureView.setLayoutParams(layoutParams);
        activity.layoutPreview.setLayoutParams(layoutParams);
      } else {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        activity.textureView.setLayoutParams(layoutParams);
        activity.layoutPreview.setLayoutParams(layoutParams);
      }
      activity.textureView.setSurfaceTextureListener(activity);
      MainActivity_New_Transform.openCount++;
      if (MainActivity_New_Transform.openCount >= 2 && activity.nativeAd != null) {
        activity.nativeAd.c(activity);
        MainActivity_New_Transform.openCount = 0;
      }
    }
  }
  
  @Override
  public void onPreExecute() {
    switch (mode) {
      case 0:
        super.onPreExecute();
        break;
      case 1: {
        super.onPreExecute();
        CropFaceActivity faceActivity = (CropFaceActivity) this.target;
        // The dialog stays up until onPostExecute dismisses it in mode 1.
        ProgressDialogs.create(faceActivity, "Creating..").show();
        break;
      }
      case 2: {
        super.onPreExecute();
        // Without a progress host there is nothing to show; the encode still runs.
        if (this.target != null) {
          ((CircleProgressView) hostSlot(false)).setVisibility(View.VISIBLE);
        }
        break;
      }
      default:
        super.onPreExecute();
        break;
    }
  }
  
  @Override
  public void onProgressUpdate(Object[] values) {
    if (this.mode == 2) {
      // In mode 2, values is the Float[] published from encodeVideo.
      Float[] progress = (Float[]) values;
      super.onProgressUpdate(progress);
      if (this.target != null) {
        float currentProgress = progress[0].floatValue();
        CircleProgressView progressView = (CircleProgressView) hostSlot(false);
        try {
          String str = String.valueOf(currentProgress);
          // The text is cut to four characters only when longer than five: "42.123456" shows
          // "42.1", while "7.5" and "100.0" stay as they are.
          if (str.length() > 5) {
            str = str.substring(0, 4);
          }
          progressView.setText(str);
          // The bar is capped at 100, and display errors are ignored.
          progressView.setProgress(currentProgress > 100.0f ? 100.0f : currentProgress);
        } catch (Exception ignored) {
        }
      }
    } else {
      super.onProgressUpdate(values);
    }
  }
  
  /**
   * Mode 2 with target and payload null. encodeVideo reads payload as the encode activity and
   * target as its progress host, and the UI callbacks skip their work while target is null.
   */
  /**
   * The encode progress host (a MultiTypeHolder, or the transform screen's ProcessHelper) holds
   * the save screen in secondary and its progress view in primary.
   */
  private Object hostSlot(boolean screen) {
    if (this.target instanceof ProcessHelper) {
      ProcessHelper host = (ProcessHelper) this.target;
      return screen ? host.secondary : host.primary;
    }
    // Any target that is not a ProcessHelper is cast to MultiTypeHolder, so a third type throws
    // ClassCastException.
    MultiTypeHolder host = (MultiTypeHolder) this.target;
    return screen ? host.secondary : host.primary;
  }

  /**
   * Makes the finished video the template save screen's video (what share and delete act on) and
   * plays it, through the dispatcher kinds that take
   * the progress host: 7/7 base, 10/9 multi-body, 15/14 keep-background, 19/18 echo, 21/20
   * transform (prepared/completion).
   */
  private static void playEncoded(Object screen, Object holder, String path) {
    VideoView view;
    int prepared;
    int completed;
    if (screen instanceof com.video.fxsuper.templates.SaveActivityMediaEncoder) {
      com.video.fxsuper.templates.SaveActivityMediaEncoder base = (com.video.fxsuper.templates.SaveActivityMediaEncoder) screen;
      // The base screen also keeps the same view in suggest.
      view = base.suggest = base.videoView;
      base.videoPath = path;
      prepared = completed = 7;
    } else if (screen instanceof SaveActivityMediaEncoder_MULT_BODY) {
      view = ((SaveActivityMediaEncoder_MULT_BODY) screen).videoView;
      ((SaveActivityMediaEncoder_MULT_BODY) screen).videoPath = path;
      prepared = 10;
      completed = 9;
    } else if (screen instanceof SaveActivityMediaEncoder_KEEP_BG) {
      view = ((SaveActivityMediaEncoder_KEEP_BG) screen).videoView;
      ((SaveActivityMediaEncoder_KEEP_BG) screen).videoPath = path;
      prepared = 15;
      completed = 14;
    } else if (screen instanceof SaveActivityMediaEncoder_ECHO) {
      view = ((SaveActivityMediaEncoder_ECHO) screen).videoView;
      ((SaveActivityMediaEncoder_ECHO) screen).videoPath = path;
      prepared = 19;
      completed = 18;
    } else {
      view = ((SaveActivityMediaEncoder_Transform) screen).videoView;
      ((SaveActivityMediaEncoder_Transform) screen).videoPath = path;
      prepared = 21;
      completed = 20;
    }
    // The transparent background uncovers the video, and the dispatchers pass the holder to the
    // prepared and completion callbacks.
    view.setBackgroundColor(0);
    view.setVideoURI(Uri.fromFile(new File(path)));
    view.setOnPreparedListener(new PreparedDispatcher(prepared, holder));
    view.setOnCompletionListener(new CompletionDispatcher(completed, holder));
  }

  /**
   * Leaves target, payload and state null; they are public fields, read only once the task runs.
   */
  public VideoEncodeTask() {
    super();
    this.mode = 2;
  }
  
  /**
   * mode decides which screen class target must be, and payload is the template name the loaders
   * read.
   */
  public VideoEncodeTask(Activity activity, String payload, int mode) {
    super();
    this.mode = mode;
    this.target = activity;
    this.payload = payload;
  }
  
  /**
   * Mode 0 posts payload as the link. serverUrl is static and holds the most recently built mode-0
   * task's endpoint; each task posts to the endpoint chosen when it was built.
   */
  public VideoEncodeTask(String effect, int type) {
    super();
    this.mode = 0;
    this.target = new HttpClient(20);
    this.payload = effect;
    // type 1 selects the add endpoint, and any other value the subtract endpoint.
    if (type == 1) {
      int initialState = AppDefaults.initialState;
      serverUrl = AppDefaults.serverUrl + "update_like_add_glitch.php";
    } else {
      int initialState = AppDefaults.initialState;
      serverUrl = AppDefaults.serverUrl + "update_like_sub_glitch.php";
    }
    this.likeUrl = serverUrl;
  }
  
  /**
   * Face-crop task; payload starts null and is set to the saved file name only after a successful
   * save.
   */
  public VideoEncodeTask(CropFaceActivity activity) {
    super();
    this.mode = 1;
    this.target = activity;
  }
}
