/*
 * Resumes playback each time a seek finishes. host.tertiaryRef must be a TrimMusicActicity, whose
 * mediaPlayer is started.
 */
package app.listeners;

import android.media.MediaPlayer;

import app.core.GenericWorker;

import com.video.fxsuper.templates.TrimMusicActicity;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	public final GenericWorker host;

	public SeekCompleteListener(GenericWorker host) {
		this.host = host;
	}

	@Override
	public final void onSeekComplete(MediaPlayer mediaPlayer) {
		((TrimMusicActicity) host.tertiaryRef).mediaPlayer.start();
	}
}
