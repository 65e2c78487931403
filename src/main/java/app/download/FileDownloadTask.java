/*
 * Downloads a URL into a file in the online-music folder on a background thread, reports percent
 * progress to a progress dialog, and shows a toast when the download fails. Callers set url,
 * destPath, context and progressDialog before execute. onPreExecute shows the dialog and marks
 * success true, doInBackground copies the bytes and may clear success or set done, and
 * onPostExecute reports the outcome and dismisses the dialog. Setting cancelled from another
 * thread stops the copy loop, and the partial file is then deleted.
 */
package app.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.files.AppHelpers;
import app.storage2.AppUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class FileDownloadTask extends AsyncTask<Void, String, Void> {
	public String   url;
	public String   destPath;
	public boolean  done;
	public Context  context;
	public boolean  cancelled;
	public boolean  success;
	public ProgressDialog progressDialog;


	@Override
	public final Void doInBackground(Void... arg0) {
		URLConnection      urlConnection  = null;
		InputStream        inputStream    = null;
		OutputStream       outputStream   = null;
		try {
			URL                url            = new URL(this.url);
			urlConnection  = url.openConnection();
			urlConnection.connect();
			// getContentLength returns -1 when the size is unknown, so progress is only published
			// when it is positive.
			int                totalSize      = urlConnection.getContentLength();
			inputStream    = new BufferedInputStream(url.openStream(), 8192);

			AppUtils.createDirectories();
			String  musicPath   = AppUtils.getMusicOnlinePath(destPath);
			outputStream = new FileOutputStream(musicPath);
			byte[]             data         = new byte[1024];
			long               total        = 0L;
			int                count;
			while ((count = inputStream.read(data)) != -1) {
				total += (long) count;
				// The flag is checked after counting but before writing, so the chunk just read is
				// never written once cancellation is seen.
				if (this.cancelled)
					break;
				if (totalSize > 0)
					publishProgress("" + (int) (total * 100L / (long) totalSize));
				outputStream.write(data, 0, count);
			}
			outputStream.flush();
			outputStream.close();
			inputStream.close();
			// done stays false after a cancel, which lets the caller tell a cancelled run from a
			// finished one.
			if (!this.cancelled)
				done = true;

			// Remove the partially downloaded file
			if (cancelled) {
				File partialFile = new File(musicPath);
				AppHelpers.deleteRecursively(partialFile);
			}
		}
		catch (Exception exception) {
			Log.e("Error: ", exception.getMessage());
			this.success = false;
			// A failure that was not cancelled ends with done true and success false, which makes
			// onPostExecute show the toast.
			if (!this.cancelled)
				done = true;
		}
		finally {
			// The streams may already be closed or still null if the exception came before they
			// opened, and closeQuietly tolerates both cases.
			closeQuietly(outputStream);
			closeQuietly(inputStream);
			if (urlConnection instanceof HttpURLConnection)
				((HttpURLConnection) urlConnection).disconnect();
		}
		return null;
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable == null)
			return;
		try {
			closeable.close();
		}
		catch (Exception ignored) {
		}
	}

	@Override
	public final void onPostExecute(Void unused) {
		if (!this.success) {
			Toast.makeText(context, "Can't download", Toast.LENGTH_SHORT).show();
		}
		try {
			// dismiss can throw if the dialog's window is gone, so the failure is swallowed and
			// the reference is cleared in every case.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		catch (Exception ignored) {

		}
		finally {
			progressDialog = null;
		}
	}

	@Override
	public final void onPreExecute() {
		super.onPreExecute();
		// progressDialog must be assigned before execute, because it is shown here without a null
		// check.
		progressDialog.show();
		this.success = true;
	}

	@Override
	public final void onProgressUpdate(String... values) {
		// values[0] is the percent string published by doInBackground.
		progressDialog.setProgress(Integer.parseInt(values[0]));
	}
}
