/*
 * Handles taps on list items. The type chosen at construction decides what target is and what the
 * item index refers to. For types 0, 2 and the default, target is a template screen, and the tap
 * passes 1 + index with that screen's infor.txt path to c5_2.n and then to c5_2.o. For type 1,
 * target is a SlideshowAdapter whose activity holds a fileList of SlideItem entries, and the tap
 * opens the entry at index in a viewer screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.c5_2;
import com.video.fxsuper.MyVideoActivity2;
import com.video.fxsuper.PHOTO.photospiral.SaveAndShowActivity;
import com.video.fxsuper.templates.MainActivity;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;
import com.video.fxsuper.templates.cut_out_body.MainActivityType5;
import com.video.fxsuper.templates.magic_new_transform_effect.MainActivity_New_Transform;

import app.feed.SlideshowAdapter;
import app.slideshow.SlideItem;
import app.storage2.AppUtils;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
   /**
    * Zero-based position; the template branches pass it on one-based, so index 0 becomes 1.
    */
   public final int index;
   public final int type;
   /**
    * Its runtime class must match type: an activity for 0, 2 and the default, a SlideshowAdapter
    * for 1. Otherwise the cast throws ClassCastException.
    */
   public final Object target;

      public ItemClickListener(Object target, int index, int type) {
         this.type = type;
         this.target = target;
         this.index = index;
      }

      @Override
      public final void onClick(View view) {
         switch(this.type) {
            case 0:
               MainActivity mainActivity = (MainActivity)this.target;
               // Both calls get the same value and path; index 2, for example, passes 3 with
               // <effect dir>/infor.txt.
               c5_2.n(1 + this.index, AppUtils.getSourceEffectPath(mainActivity.sourceLink) + "/infor.txt");
               c5_2.o(1 + this.index, AppUtils.getSourceEffectPath(mainActivity.sourceLink) + "/infor.txt");
               break;
            case 1:
               MyVideoActivity2 videoActivity = (MyVideoActivity2)((SlideshowAdapter)this.target).activity;
               ArrayList fileList = videoActivity.fileList;
               try {
                  // Paths containing ".mp4" open as videos, ".png" ones (exported photos) where the
                  // photo export shows them; others are ignored. An index out of range or a null
                  // path is caught by the outer try.
                  if(((SlideItem)fileList.get(this.index)).path.contains(".mp4")) {
                     try {
                        // no_menu = true and the file path go to the encoder screen as extras. If
                        // that launch fails, the inner catch shows the toast instead of crashing.
                        Intent intent = new Intent(videoActivity, SaveActivityMediaEncoder.class);
                        intent.putExtra("no_menu", true);
                        intent.putExtra("KEY_LINK_VIDEO", ((SlideItem)fileList.get(this.index)).path);
                        videoActivity.startActivity(intent);
                     } catch (Exception e) {
                        Toast.makeText(videoActivity, "Can\'t open video ", Toast.LENGTH_SHORT).show();
                     }
                  } else if(((SlideItem)fileList.get(this.index)).path.endsWith(".png")) {
                     // contains(".mp4") is tested first, so a path such as clip.mp4.png opens as a
                     // video, not here.
                     videoActivity.startActivity(new Intent(videoActivity, SaveAndShowActivity.class).putExtra("link_save_bitmap", ((SlideItem)fileList.get(this.index)).path));
                  }
               } catch (Exception e) {
                  Toast.makeText(videoActivity, "Can\'t open video ", Toast.LENGTH_SHORT).show();
               }
               break;
            case 2:
               // Same handling as type 0, but reading the template folder from
               // MainActivityType5.sourceLink.
               MainActivityType5 type5Activity = (MainActivityType5)this.target;
               c5_2.n(1 + this.index, AppUtils.getSourceEffectPath(type5Activity.sourceLink) + "/infor.txt");
               c5_2.o(1 + this.index, AppUtils.getSourceEffectPath(type5Activity.sourceLink) + "/infor.txt");
               break;
            default:
               MainActivity_New_Transform transformActivity = (MainActivity_New_Transform)this.target;
               // This screen's template folder is read from sourcePath rather than sourceLink.
               c5_2.n(1 + this.index, AppUtils.getSourceEffectPath(transformActivity.sourcePath) + "/infor.txt");
               c5_2.o(1 + this.index, AppUtils.getSourceEffectPath(transformActivity.sourcePath) + "/infor.txt");
         }

      }
}
