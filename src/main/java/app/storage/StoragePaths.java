/*
 * Fixes one base folder under external storage and builds paths beneath it for effects, video
 * extras, music and ads. createFolders creates each working subfolder and places a .nomedia marker
 * in several of them so media scanners skip them. The path getters only concatenate strings;
 * getVideoExPath additionally ensures the effect folder exists.
 */
package app.storage;

import android.os.Environment;
import android.util.Log;

import app.config.AdConfig;
import app.files.AppHelpers;

import java.io.File;

public abstract class StoragePaths {
	public static final String baseDir;

	static {
		// Evaluated once, when the class is first loaded, so baseDir keeps the storage path seen
		// at that moment.
		String storagePath = Environment.getExternalStorageDirectory().getPath();
		// Read only so that AdConfig gets initialised
		String adBaseUrl = AdConfig.baseUrl;
		baseDir = storagePath + "/Fx_Super_PHOTO";
	}

	public static void createFolders() {
		AppHelpers.ensureDirectory(baseDir + "/face_source");
		AppHelpers.ensureDirectory(baseDir + "/out_temp_video");
		AppHelpers.ensureDirectory(baseDir + "/Music_Magic");
		AppHelpers.ensureDirectory(baseDir + "/source_effect");
		AppHelpers.ensureDirectory(baseDir + "/video_ex");
		AppHelpers.ensureDirectory(baseDir + "/image_ex");
		AppHelpers.ensureDirectory(baseDir + "/image_temp");
		AppHelpers.ensureDirectory(baseDir + "/music_trim_temp");
		AppHelpers.ensureDirectory(baseDir + "/music_online");
		AppHelpers.ensureDirectory(baseDir + "/data_temp");
		AppHelpers.ensureDirectory(baseDir + "/out_slide_temp");
		AppHelpers.ensureDirectory(baseDir + "/input_image");
		AppHelpers.ensureDirectory(baseDir + "/music_ex");
		AppHelpers.ensureDirectory(baseDir + "/SPIRAL_MAGIC");
		AppHelpers.ensureDirectory(baseDir + "/video_ads");

		// The markers are written after the folders are ensured, since createNewFile needs the
		// parent directory to exist.
		createNoMediaFile(baseDir + "/source_effect");
		createNoMediaFile(baseDir + "/out_temp_video");
		createNoMediaFile(baseDir + "/Music_Magic");
		createNoMediaFile(baseDir + "/video_ex");
		createNoMediaFile(baseDir + "/image_temp");
		createNoMediaFile(baseDir + "/image_ex");
		createNoMediaFile(baseDir + "/SPIRAL_MAGIC");
	}

	public static String getAdsPath() {
		// AppDefaults.fileSuffix is appended after the video_ads folder.
		return baseDir + "/video_ads" + "/" + AppDefaults.fileSuffix;
	}

	public static String getEffectDir() {
		return baseDir + "/source_effect";
	}

	public static String getEffectPath(String fileName) {
		return baseDir + "/source_effect" + "/" + fileName;
	}

	public static String getVideoExPath(String name) {
		// Only the effect folder is created, not the returned path; for example, name "fire"
		// yields baseDir + "/source_effect/fire_video_ex".
		String effectDir = baseDir + "/source_effect";
		String videoExPath = effectDir + "/" + name + "_video_ex";
		AppHelpers.ensureDirectory(effectDir);
		return videoExPath;
	}

	/**
	 * createNewFile returns false without error when the marker already exists, and any exception
	 * is only logged.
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
