/*
 * Downloads one file from url on a background thread, writes it under a directory chosen by type,
 * and reports progress to a CircleProgressView on the UI thread. onPreExecute clears success, and
 * doInBackground streams the bytes to disk, sets success unless cancelled and, for types 0 and 2,
 * unpacks the saved .ip archive and deletes it. onProgressUpdate turns the published percentage
 * strings into view updates, and onPostExecute either hands the result to the host activity or
 * shows a toast and deletes what was written. context, progressView, fileName and url must be set
 * before execute, since the later phases read them, and cancelled is polled by the copy loop.
 */
package app.download2;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ads.StatsUploadTask;
import app.files.AppHelpers;
import app.net.HttpClient;
import app.listeners.AppState;
import app.storage.AppDefaults;
import app.storage.CircleProgressView;
import app.storage.StoragePaths;
import app.storage2.AppUtils;
import app.config.AdConfig;

import com.video.fxsuper.PHOTO.photospiral.DownloadTransperentActivity;
import com.video.fxsuper.PHOTO.templates.PreviewVideoActivityAds;
import com.video.fxsuper.templates.PreviewVideoActivity;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Runs one download per instance, and type picks the target. The view in progressView is a
 * CircleProgressView for every type. onPostExecute casts
 * context to a fixed activity class for each type, so a mismatch throws ClassCastException.
 */
public final class DownloadTask extends AsyncTask<Void, String, Void> {

	/**
	 * Host activity: onPostExecute casts it to the class that matches type, and also uses it as
	 * the context of the failure toast.
	 */
	public Activity context;
	/**
	 * Hidden in onPostExecute on both success and failure when not null, but onProgressUpdate
	 * casts and uses it without a null check.
	 */
	public View progressView;
	/**
	 * Base name for types 0 and 2, where the archive is saved as fileName + ".ip"; on success type
	 * 0 also stores it in AppState.currentPath and sends it as the stats link.
	 */
	public String fileName;
	/**
	 * Overwritten in doInBackground with spaces replaced by %20, so after a run it holds the
	 * encoded form, e.g. "a b.zip" becomes "a%20b.zip".
	 */
	public String url;
	// 0: effect archive, 1: ads file, 2: source effect archive, other: video ads file
	public final int type;
	/**
	 * False from onPreExecute until the copy loop ends without cancellation; any exception in
	 * doInBackground sets it back to false, and onPostExecute branches on it.
	 */
	public boolean success;
	/**
	 * Polled before each chunk is written; once true the loop stops, success stays false and the
	 * partial file is deleted.
	 */
	public boolean cancelled;

	/**
	 * type is fixed here and selects the target path, the host activity class and the follow-up
	 * action for all later phases.
	 */
	public DownloadTask(int style) {
		this.type = style;
	}

	/**
	 * Closes c when not null and swallows any exception from close, so the error path can release
	 * both streams even if one of them is already closed or fails to close.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Runs on the UI thread before doInBackground; every branch does the same thing, starting
	 * success at false so the copy loop, which stops once success is true, can run.
	 */
	@Override
	public final void onPreExecute() {
		switch (type) {
		case 0:
			super.onPreExecute();
			success = false;
			break;
		case 1:
			super.onPreExecute();
			success = false;
			break;
		case 2:
			super.onPreExecute();
			success = false;
			break;
		default:
			super.onPreExecute();
			success = false;
			break;
		}
	}

	/**
	 * Runs on a worker thread, and each branch follows the same steps: encode spaces, read the
	 * length from one connection, stream the body into a file, then either delete the partial
	 * output or finish. The branches differ only in the target path and in whether the file is
	 * unzipped.
	 */
	@Override
	public final Void doInBackground(Void... params) {
		InputStream input = null;
		OutputStream output = null;
		switch (type) {
		case 0:
			final String fileName0 = fileName;
			try {
				url = url.replace(" ", "%20");
				URL url2 = new URL(url);
				URLConnection connection = url2.openConnection();
				connection.connect();
				// This may be -1 when the server sends no length, and no percentage is published
				// then. A length of 0 is handled the same way.
				int lengthOfFile = connection.getContentLength();
				// The body comes from openStream, which makes its own request; the connection
				// above only supplied the length.
				input = new BufferedInputStream(url2.openStream(), 32768);
				// The directory has to exist before FileOutputStream can create a file in it.
				AppHelpers.ensureDirectory(StoragePaths.getEffectDir());
				// the archive is saved with the .ip extension and unpacked after the download
				String a = StoragePaths.getEffectDir() + "/" + fileName0 + ".ip";
				output = new FileOutputStream(a);
				// This is a 1 MiB read buffer, and each read publishes one percentage when the
				// length is known, e.g. 3 MB of a 6 MB file gives "50".
				byte[] data = new byte[1024 * 1024];
				long total = 0;
				int count;
				// Ends at end of stream or when cancelled turns true; success is still false here
				// from onPreExecute, so that test does not end the loop on its own.
				while ((count = input.read(data)) != -1 && !success && !cancelled) {
					total += count;
					// total is a long, so total * 100 cannot overflow: 30,000,000 bytes times 100
					// is beyond the int range but fits in a long.
					if (lengthOfFile > 0)
						publishProgress("" + (int) ((total * 100) / lengthOfFile));
					output.write(data, 0, count);
				}
				// On an exception before this point these calls are skipped and the catch block
				// closes the streams instead.
				output.flush();
				output.close();
				input.close();
				// A cancelled run leaves success false and falls into the delete branch below.
				if (!cancelled) {
					success = true;
				}
				// Removes the unpacked effect path and the partial .ip archive.
				if (!success) {
					String a1 = StoragePaths.getEffectPath(fileName0);
					String a2 = StoragePaths.getEffectDir() + "/" + fileName0 + ".ip";
					AppHelpers.deleteRecursively(new File(a1));
					AppHelpers.deleteRecursively(new File(a2));
					AppHelpers.deleteRecursively(new File(a));
				} else {
					// onProgressUpdate skips this marker string, so the view keeps its last
					// percentage while unzipping runs.
					publishProgress("unzip..99");
					String file2 = StoragePaths.getEffectDir() + "/" + fileName0 + ".ip";
					// The archive is unpacked into the effect directory and then deleted, so only
					// the extracted content remains.
					AppHelpers.unzip(file2, StoragePaths.getEffectDir());
					AppHelpers.deleteRecursively(new File(file2));
				}
			} catch (Exception e) {
				success = false;
				closeQuietly(output);
				closeQuietly(input);
			}
			break;
		// Same steps as type 0, but the file is saved at the ads path under AppDefaults.fileSuffix
		// and kept as it is, with no unzip.
		case 1:
			try {
				url = url.replace(" ", "%20");
				URL url2 = new URL(url);
				URLConnection connection = url2.openConnection();
				connection.connect();
				int lengthOfFile = connection.getContentLength();
				input = new BufferedInputStream(url2.openStream(), 32768);
				AppHelpers.ensureDirectory(StoragePaths.getAdsPath());
				String a = StoragePaths.getAdsPath() + "/" + AppDefaults.fileSuffix;
				output = new FileOutputStream(a);
				byte[] data = new byte[1024 * 1024];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1 && !success && !cancelled) {
					total += count;
					if (lengthOfFile > 0)
						publishProgress("" + (int) ((total * 100) / lengthOfFile));
					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
				if (!cancelled) {
					success = true;
				}
				if (!success) {
					String a1 = StoragePaths.getAdsPath() + "/" + AppDefaults.fileSuffix;
					AppHelpers.deleteRecursively(new File(a1));
				} else {
					// The marker is published even though nothing is unpacked, and
					// onProgressUpdate ignores it.
					publishProgress("unzip..99");
				}
			} catch (Exception e) {
				success = false;
				closeQuietly(output);
				closeQuietly(input);
			}
			break;
		// Same as type 0 but in AppUtils' source effect directory; a cancelled run also removes
		// getSourceVideoExDir(fileName) along with the partial archive.
		case 2:
			final String fileName2 = fileName;
			try {
				url = url.replace(" ", "%20");
				URL url2 = new URL(url);
				URLConnection connection = url2.openConnection();
				connection.connect();
				int lengthOfFile = connection.getContentLength();
				input = new BufferedInputStream(url2.openStream(), 32768);
				AppHelpers.ensureDirectory(AppUtils.getSourceEffectDir());
				String a = AppUtils.getSourceEffectDir() + "/" + fileName2 + ".ip";
				output = new FileOutputStream(a);
				byte[] data = new byte[1024 * 1024];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1 && !success && !cancelled) {
					total += count;
					if (lengthOfFile > 0)
						publishProgress("" + (int) ((total * 100) / lengthOfFile));
					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
				if (!cancelled) {
					success = true;
				}
				if (!success) {
					String a1 = AppUtils.getSourceVideoExDir(fileName2);
					String a2 = AppUtils.getSourceEffectDir() + "/" + fileName2 + ".ip";
					AppHelpers.deleteRecursively(new File(a1));
					AppHelpers.deleteRecursively(new File(a2));
					AppHelpers.deleteRecursively(new File(a));
				} else {
					publishProgress("unzip..99");
					String file2 = AppUtils.getSourceEffectDir() + "/" + fileName2 + ".ip";
					AppHelpers.unzip(file2, AppUtils.getSourceEffectDir());
					AppHelpers.deleteRecursively(new File(file2));
				}
			} catch (Exception e) {
				success = false;
				closeQuietly(output);
				closeQuietly(input);
			}
			break;
		// Any other type saves the video under AppUtils.getVideoAdsDir() as
		// AdConfig.fileName_VformatMp4, with no unzip.
		default:
			try {
				url = url.replace(" ", "%20");
				URL url2 = new URL(url);
				URLConnection connection = url2.openConnection();
				connection.connect();
				int lengthOfFile = connection.getContentLength();
				input = new BufferedInputStream(url2.openStream(), 32768);
				AppHelpers.ensureDirectory(AppUtils.getVideoAdsDir());
				String a = AppUtils.getVideoAdsDir() + "/" + AdConfig.fileName_VformatMp4;
				output = new FileOutputStream(a);
				byte[] data = new byte[1024 * 1024];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1 && !success && !cancelled) {
					total += count;
					if (lengthOfFile > 0)
						publishProgress("" + (int) ((total * 100) / lengthOfFile));
					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
				if (!cancelled) {
					success = true;
				}
				if (!success) {
					String a1 = AppUtils.getVideoAdsDir() + "/" + AdConfig.fileName_VformatMp4;
					AppHelpers.deleteRecursively(new File(a1));
				} else {
					publishProgress("unzip..99");
				}
			} catch (Exception e) {
				success = false;
				closeQuietly(output);
				closeQuietly(input);
			}
			break;
		}
		return null;
	}

	/**
	 * Runs on the UI thread for each publishProgress, and all branches are identical. A percentage
	 * such as "50" sets both the text and the progress, while the "unzip..99" marker is skipped.
	 * Text longer than five characters is cut to its first four, e.g. "123456" shows "1234".
	 */
	@Override
	public final void onProgressUpdate(String... progress) {
		switch (type) {
		case 0:
			CircleProgressView mCircleProgressView = (CircleProgressView) progressView;
			try {
				if (!progress[0].equals("unzip..99")) {
					String progressText = "" + progress[0];
					if (progressText.length() > 5)
						progressText = progressText.substring(0, 4);
					mCircleProgressView.setText(progressText);
					// parseInt runs after setText, so a value it rejects is still shown as text
					// before either catch below sets the progress to 100.
					mCircleProgressView.setProgress(Integer.parseInt(progress[0]));
				}
			} catch (NumberFormatException e) {
				mCircleProgressView.setProgress(100.0F);
			} catch (Exception e) {
				mCircleProgressView.setProgress(100.0F);
			}
			break;
		case 1:
			CircleProgressView mCircleProgressView2 = (CircleProgressView) progressView;
			try {
				if (!progress[0].equals("unzip..99")) {
					String progressText = "" + progress[0];
					if (progressText.length() > 5)
						progressText = progressText.substring(0, 4);
					mCircleProgressView2.setText(progressText);
					mCircleProgressView2.setProgress(Integer.parseInt(progress[0]));
				}
			} catch (NumberFormatException e) {
				mCircleProgressView2.setProgress(100.0F);
			} catch (Exception e) {
				mCircleProgressView2.setProgress(100.0F);
			}
			break;
		case 2:
			CircleProgressView mCircleProgressView22 = (CircleProgressView) progressView;
			try {
				if (!progress[0].equals("unzip..99")) {
					String progressText = "" + progress[0];
					if (progressText.length() > 5)
						progressText = progressText.substring(0, 4);
					mCircleProgressView22.setText(progressText);
					mCircleProgressView22.setProgress(Integer.parseInt(progress[0]));
				}
			} catch (NumberFormatException e) {
				mCircleProgressView22.setProgress(100.0F);
			} catch (Exception e) {
				mCircleProgressView22.setProgress(100.0F);
			}
			break;
		default:
			CircleProgressView mCircleProgressView222 = (CircleProgressView) progressView;
			try {
				if (!progress[0].equals("unzip..99")) {
					String progressText = "" + progress[0];
					if (progressText.length() > 5)
						progressText = progressText.substring(0, 4);
					mCircleProgressView222.setText(progressText);
					mCircleProgressView222.setProgress(Integer.parseInt(progress[0]));
				}
			} catch (NumberFormatException e) {
				mCircleProgressView222.setProgress(100.0F);
			} catch (Exception e) {
				mCircleProgressView222.setProgress(100.0F);
			}
			break;
		}
	}

	/**
	 * Runs on the UI thread after doInBackground and branches on type, then on success; exceptions
	 * inside each try are logged under the tag "xx".
	 */
	@Override
	public final void onPostExecute(Void result) {
		
		switch (type) {
		case 0:
			// The casts come before the try block, so a context of the wrong class throws here
			// rather than being logged.
			DownloadTransperentActivity transparentActivity = (DownloadTransperentActivity) context;
			final CircleProgressView mCircleProgressView = (CircleProgressView) progressView;
			final String fileName0 = fileName;
			try {
				if (success) {
					// Starts a separate StatsUploadTask with an HttpClient built with 20 and
					// fileName as its link; its result is not awaited.
					StatsUploadTask statsUploadTask = new StatsUploadTask();
					statsUploadTask.client = new HttpClient(20);
					statsUploadTask.link = fileName0;
					statsUploadTask.execute();
					if (mCircleProgressView != null)
						mCircleProgressView.setVisibility(View.INVISIBLE);
					// Stores the name in AppState.currentPath, then returns RESULT_OK with an
					// empty Intent and closes the activity.
					AppState.currentPath = fileName0;
					transparentActivity.setResult(Activity.RESULT_OK, new Intent());
					transparentActivity.finish();
				} else {
					// On failure the extracted effect path is deleted at once, and a CleanupThread
					// with code 0 is then started on the same path.
					Toast.makeText(context, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();
					String a1 = StoragePaths.getEffectPath(fileName0);
					AppHelpers.deleteRecursively(new File(a1));
					new CleanupThread(0, a1).start();
					if (mCircleProgressView != null)
						mCircleProgressView.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				Log.e("xx", e.getMessage());
			}
			break;
		case 1:
			PreviewVideoActivityAds previewVideoActivity = (PreviewVideoActivityAds) context;
			final CircleProgressView mCircleProgressView2 = (CircleProgressView) progressView;
			try {
				if (success) {
					if (mCircleProgressView2 != null)
						mCircleProgressView2.setVisibility(View.INVISIBLE);
					// The player is set up only if the ads file is on disk; otherwise only the
					// progress view is hidden.
					if (AppHelpers.fileExists(StoragePaths.getAdsPath() + "/" + AppDefaults.fileSuffix)) {
						previewVideoActivity.fileReady = true;
						previewVideoActivity.setupPlayer();
					}
				} else {
					Toast.makeText(context, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();
					String a1 = StoragePaths.getAdsPath() + "/" + AppDefaults.fileSuffix;
					AppHelpers.deleteRecursively(new File(a1));
					new CleanupThread(1, a1).start();
					if (mCircleProgressView2 != null)
						mCircleProgressView2.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				Log.e("xx", e.getMessage());
			}
			break;
		case 2:
			final String fileName2 = fileName;
			PreviewVideoActivity previewVideoActivity2 = (PreviewVideoActivity) context;
			final CircleProgressView mCircleProgressView22 = (CircleProgressView) progressView;
			try {
				if (success) {
					if (mCircleProgressView22 != null)
						mCircleProgressView22.setVisibility(View.INVISIBLE);
					// For type 2, what follows a finished download is left to the host's
					// checkLocalVideo.
					previewVideoActivity2.checkLocalVideo();
				} else {
					Toast.makeText(context, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();
					String a1 = AppUtils.getSourceEffectPath(fileName2);
					AppHelpers.deleteRecursively(new File(a1));
					// The four branches pass the codes 0, 1, 3 and 4 to CleanupThread; this one
					// uses 3.
					new CleanupThread(3, a1).start();
					if (mCircleProgressView22 != null)
						mCircleProgressView22.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				Log.e("xx", e.getMessage());
			}
			break;
		default:
			// The fully qualified name is needed because the imported PreviewVideoActivityAds used
			// for type 1 is a different class in another package.
			com.video.fxsuper.templates.PreviewVideoActivityAds previewVideoActivity22 = (com.video.fxsuper.templates.PreviewVideoActivityAds) context;
			final CircleProgressView mCircleProgressView222 = (CircleProgressView) progressView;
			try {
				if (success) {
					if (mCircleProgressView222 != null)
						mCircleProgressView222.setVisibility(View.INVISIBLE);
					// Same existence check as type 1; only if the file is there are videoReady and
					// the player set.
					if (AppHelpers.fileExists(AppUtils.getVideoAdsDir() + "/" + AdConfig.fileName_VformatMp4)) {
						previewVideoActivity22.videoReady = true;
						previewVideoActivity22.initVideoPlayer();
					}
				} else {
					Toast.makeText(context, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();
					String a1 = AppUtils.getVideoAdsDir() + "/" + AdConfig.fileName_VformatMp4;
					AppHelpers.deleteRecursively(new File(a1));
					new CleanupThread(4, a1).start();
					if (mCircleProgressView222 != null)
						mCircleProgressView222.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				Log.e("xx", e.getMessage());
			}
			break;
		}
	}
}
