/*
 * Downloads an effect archive on a background thread and saves it in the source-effect directory
 * as the name plus ".ip". It reports percent progress to a ProgressBar and a TextView, then unzips
 * the archive in that directory and deletes it. The cancelled field carries the outcome from
 * doInBackground to onPostExecute: true means the archive was unpacked, so an UpdateDownloadTask
 * posts the name and the activity opens its editor. False shows a connection toast and removes the
 * effect folder. The fields are read without null checks, so all of them must be set before
 * execute.
 */
package app.listeners;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.download2.CleanupThread;
import app.files.AppHelpers;
import app.net.HttpClient;
import app.storage2.AppUtils;

import com.video.fxsuper.templates.PreviewVideoActivity;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DownloadTask extends AsyncTask<Void, String, Void> {
	/**
	 * Reset to false in onPreExecute; after doInBackground, true means success, not cancellation.
	 */
	public boolean cancelled;
	public String url;
	public ProgressBar progressBar;
	/**
	 * If this is set while the loop runs, the copy stops, and the partial archive and the effect
	 * folder are deleted.
	 */
	public boolean stopRequested;
	public TextView statusText;
	public String fileName;
	public PreviewVideoActivity activity;


	@Override
	public final Void doInBackground(Void[] actions) {
		String savedPath;
		String downloadTarget = fileName;
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			// Only spaces are escaped; other characters pass into the URL unchanged.
			url=url.replace(" ", "%20");
			URL downloadUrl = new URL(url);
			URLConnection connection = downloadUrl.openConnection();
			connection.connect();

			// getContentLength gives -1 when the server sends no length, and then no progress is
			// published.
			int totalSize = connection.getContentLength();
			// Bytes are read through a separate openStream call, not through the connected
			// URLConnection, with a 32 KB buffer.
			inputStream = new BufferedInputStream(downloadUrl.openStream(), 32768);
			AppHelpers.ensureDirectory(AppUtils.getSourceEffectDir());
			savedPath = AppUtils.getSourceEffectDir() + "/" + downloadTarget+".ip";
			outputStream = new FileOutputStream(savedPath);

			byte[] buffer = new byte[1024];
			long totalRead = 0;

			while (true) {
				int read = inputStream.read(buffer);
				if (read == -1 || this.cancelled || this.stopRequested) {
					break;
				}
				totalRead += read;
				if (totalSize > 0) {
					// Example: 512,000 of 2,048,000 bytes gives 25. The product is a long, so
					// large files do not overflow it.
					publishProgress("" + (int) ((totalRead * 100) / totalSize));
				}
				outputStream.write(buffer, 0, read);
			}

			outputStream.flush();
			outputStream.close();
			inputStream.close();

			// a download that was not stopped counts as complete
			if (!this.stopRequested) {
                this.cancelled=true;
			}

			// Reached with cancelled still false only when stopRequested was set, so the partial
			// archive is thrown away.
			if (!this.cancelled){

				String pathRemove = AppUtils.getSourceEffectPath(downloadTarget);
				AppHelpers.deleteRecursively(new File(pathRemove));
				AppHelpers.deleteRecursively(new File(savedPath));

			}else {

				// onProgressUpdate skips the bar for this marker string and shows only the text.
				publishProgress("unzip..99");

				String pathZip=AppUtils.getSourceEffectDir() + "/" +downloadTarget+".ip";
				AppHelpers.unzip(pathZip, AppUtils.getSourceEffectDir());

				AppHelpers.deleteRecursively(new File(pathZip));

			}
		} catch (Exception e) {
			// Any failure, such as a bad URL, an I/O error or an unzip error, is reported as not
			// completed.
			this.cancelled = false;
		} finally {
			closeQuietly(inputStream);
			closeQuietly(outputStream);
		}
		return null;
	}

	/**
	 * On success the streams are already closed; this covers the exception path, and errors from a
	 * second close are ignored.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (Exception ignored) {
		}
	}

	@Override
	public final void onPostExecute(Void result) {
		String filterName = fileName;
		PreviewVideoActivity fragmentPreview = activity;
		try {
			// True here means doInBackground finished and unpacked the archive.
			if (cancelled) {

				UpdateDownloadTask downloadTask = new UpdateDownloadTask();
				downloadTask.api = new HttpClient(18);
				downloadTask.link = filterName;
				downloadTask.execute(new String[0]);
				new Intent();

                fragmentPreview.openEditor();
				return;
			} else {
                Toast.makeText(fragmentPreview, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();

				String workingDir = AppUtils.getSourceEffectPath(fileName);
				AppHelpers.deleteRecursively(new File(workingDir));
				new CleanupThread(2,workingDir).start();
				fragmentPreview.getClass();
			}
		} catch (Exception e) {

			// An exception in either branch returns before the dialog is dismissed below.
			Log.e("xx", e.getMessage());
			return;
		}
		try {
			// Both outcomes try to dismiss the activity's dialog and clear its reference; errors
			// are ignored.
			fragmentPreview.dialog.dismiss();
			fragmentPreview.dialog = null;
		} catch (Exception e2) {
		}
	}

	@Override
	public final void onPreExecute() {
		super.onPreExecute();
		cancelled=false;
	}

	@Override
	public final void onProgressUpdate(String[] strings) {
		ProgressBar progressBar_ = progressBar;
		try {
			// Numbers set the bar. A value that fails to parse sets it to 100 instead of throwing.
			if (!strings[0].equals("unzip..99")) {
				progressBar_.setProgress(Integer.parseInt(strings[0]));
			}
		} catch (NumberFormatException e) {
			progressBar_.setProgress(100);
		} catch (Exception e2) {
			progressBar_.setProgress(100);
		}
		// The marker shows as "unzip..99%".
		this.statusText.setText(strings[0] + "%");
	}
}
