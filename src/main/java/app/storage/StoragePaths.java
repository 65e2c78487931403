package app.storage;

import android.os.Environment;
import android.util.Log;

import app.config.AdConfig;
import app.view.ViewFactory;

import java.io.File;

public abstract class StoragePaths {
	public static final String baseDir;

	static {
		// baseDir is fixed once at class load, e.g. "/sdcard" gives "/sdcard/Fx_Super_PHOTO".
		String storagePath = Environment.getExternalStorageDirectory().getPath();
		// Read only so that AdConfig gets initialised
		String adBaseUrl = AdConfig.baseUrl;
		baseDir = storagePath + "/Fx_Super_PHOTO";
	}

	public static void createFolders() {
		ViewFactory.makeDirs(baseDir + "/face_source");
		ViewFactory.makeDirs(baseDir + "/out_temp_video");
		ViewFactory.makeDirs(baseDir + "/Music_Magic");
		ViewFactory.makeDirs(baseDir + "/source_effect");
		ViewFactory.makeDirs(baseDir + "/video_ex");
		ViewFactory.makeDirs(baseDir + "/image_ex");
		ViewFactory.makeDirs(baseDir + "/image_temp");
		ViewFactory.makeDirs(baseDir + "/music_trim_temp");
		ViewFactory.makeDirs(baseDir + "/music_online");
		ViewFactory.makeDirs(baseDir + "/data_temp");
		ViewFactory.makeDirs(baseDir + "/out_slide_temp");
		ViewFactory.makeDirs(baseDir + "/input_image");
		ViewFactory.makeDirs(baseDir + "/music_ex");
		ViewFactory.makeDirs(baseDir + "/SPIRAL_MAGIC");
		ViewFactory.makeDirs(baseDir + "/video_ads");

		// Folders are made first, since createNewFile cannot create a parent; only these seven get
		// a .nomedia marker, so the media scanner skips them.
		createNoMediaFile(baseDir + "/source_effect");
		createNoMediaFile(baseDir + "/out_temp_video");
		createNoMediaFile(baseDir + "/Music_Magic");
		createNoMediaFile(baseDir + "/video_ex");
		createNoMediaFile(baseDir + "/image_temp");
		createNoMediaFile(baseDir + "/image_ex");
		createNoMediaFile(baseDir + "/SPIRAL_MAGIC");
	}

	public static String getAdsPath() {
		return baseDir + "/video_ads" + "/" + AppDefaults.fileSuffix;
	}

	public static String getEffectDir() {
		return baseDir + "/source_effect";
	}

	public static String getEffectPath(String fileName) {
		return baseDir + "/source_effect" + "/" + fileName;
	}

	/**
	 * Only the source_effect parent is created; the returned "_video_ex" path itself is not.
	 */
	public static String getVideoExPath(String name) {
		String effectDir = baseDir + "/source_effect";
		String videoExPath = effectDir + "/" + name + "_video_ex";
		ViewFactory.makeDirs(effectDir);
		return videoExPath;
	}

	/**
	 * An existing .nomedia makes createNewFile return false without error; any failure is only
	 * logged.
	 */
	public static void createNoMediaFile(String dir) {
		try {
			new File(dir + "/.nomedia").createNewFile();
		}
		catch (Exception ignored) {
			Log.d("xx", "can't create new file");
		}
	}
}
