/*
 * Handles clicks on the two music source tabs. Both modes show the loading layout and colour
 * cardView1 as active and cardView2 as inactive. They then empty the shared static music list and
 * start a loader. Mode 0 starts MusicScanTask, and any other mode starts LoadDataTask. The colours
 * are the same in both modes, so which tab looks active depends on the views each caller passes.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.video.fxsuper.templates.ListMusicActivity;

import app.ads.LoadDataTask;
import tasks.MusicScanTask;

public final class MusicTabClickListener implements View.OnClickListener {
    public final ListMusicActivity activity;
    public final int mode;
    public final CardView cardView1;
    public final TextView textView1;
    public final CardView cardView2;
    public final TextView textView2;

    public MusicTabClickListener(ListMusicActivity activity, CardView cardView1, TextView textView1, CardView cardView2, TextView textView2, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.cardView1 = cardView1;
        this.textView1 = textView1;
        this.cardView2 = cardView2;
        this.textView2 = textView2;
    }

    @Override
    public final void onClick(View view) {
        ListMusicActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.loadingLayout.setVisibility(View.VISIBLE);
                // Dark background with white text marks cardView1 as the chosen tab, and cardView2
                // gets the reverse pair.
                this.cardView1.setCardBackgroundColor(Color.parseColor("#282828"));
                this.textView1.setTextColor(Color.parseColor("#ffffff"));
                this.cardView2.setCardBackgroundColor(Color.parseColor("#ffffff"));
                this.textView2.setTextColor(Color.parseColor("#282828"));
                // Dropping the recycled view pool discards cached row views, so rows built for the
                // old list are not reused for the new one.
                activity.recyclerView.getRecycledViewPool().clear();
                activity.adapter.notifyDataSetChanged();
                // musicList is static, so this empties it for every ListMusicActivity instance,
                // and the second notify makes the list show empty while loading.
                ListMusicActivity.musicList.clear();
                activity.adapter.notifyDataSetChanged();
                new MusicScanTask(7, activity).execute(new Void[0]);
                // stopPlayer is called right after the task is started, not when the task delivers
                // its results.
                activity.adapter.stopPlayer();
                return;
            default:
                activity.loadingLayout.setVisibility(View.VISIBLE);
                this.cardView1.setCardBackgroundColor(Color.parseColor("#282828"));
                this.textView1.setTextColor(Color.parseColor("#ffffff"));
                this.cardView2.setCardBackgroundColor(Color.parseColor("#ffffff"));
                this.textView2.setTextColor(Color.parseColor("#282828"));
                activity.recyclerView.getRecycledViewPool().clear();
                activity.adapter.notifyDataSetChanged();
                ListMusicActivity.musicList.clear();
                activity.adapter.notifyDataSetChanged();
                // This tab differs from mode 0 only in its loader: LoadDataTask, given the
                // activity in both argument slots.
                new LoadDataTask(activity, activity).execute(new String[0]);
                activity.adapter.stopPlayer();
        }
    }
}
