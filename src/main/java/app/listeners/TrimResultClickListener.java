/*
 * Handles buttons on the music trim screen. Kind 0 closes it with no result; any other kind sends
 * the trim start, music name and link back to the caller.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.video.fxsuper.templates.TrimMusicActicity;

public final class TrimResultClickListener implements View.OnClickListener {
	public final int kind;
	public final TrimMusicActicity activity;

	public TrimResultClickListener(TrimMusicActicity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				activity.finish();
				return;
			default:
				Intent returnIntent = new Intent();
				TrimMusicActicity activity_ = activity;
				returnIntent.putExtra("start_trim", activity_.counter);
				returnIntent.putExtra("name_music", activity_.musicName);
				returnIntent.putExtra("link_music", activity_.musicLink);
				// -1 is RESULT_OK; counter is passed as the trim start.
				activity_.setResult(-1, returnIntent);
				activity_.finish();
				return;
		}
	}
}
