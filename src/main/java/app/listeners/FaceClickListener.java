/*
 * Handles taps on the face-template screen, using the action number fixed at construction. Gallery
 * launches pass the shared AppState.failCount as limit_number, and results come back to
 * MainFaceActivity under request codes 256 and 304. Starting the encoder reads the shared
 * AppState.queueList of chosen image paths and the activity's videoPath and ignoreResume fields,
 * then finishes the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.video.fxsuper.addface.GalleryActivityFace;
import com.video.fxsuper.addface.SaveActivityMediaEncoderFace;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.MainFaceActivity;

import app.storage2.AppUtils;

import java.util.ArrayList;

/**
 * Actions 0 and 1 both open the face gallery with request code 256, 2 starts encoding, 4 opens
 * the music list with request code 304, and any other value closes the screen.
 */
public final class FaceClickListener implements View.OnClickListener {
   /**
    * The value 3 has no case of its own, so it closes the screen like any unlisted value.
    */
   public final int action;
   public final MainFaceActivity activity;

      public FaceClickListener(MainFaceActivity activity, int action) {
         this.activity = activity;
         this.action = action;
      }

      @Override
      public final void onClick(View view) {
         Intent intent;
         switch(this.action) {
            case 0:
               intent = new Intent(this.activity, GalleryActivityFace.class);
               // limit_number comes from the shared AppState counter, not from this activity.
               intent.putExtra("limit_number", AppState.failCount);
               this.activity.startActivityForResult(intent, 256);
               break;
            case 1:
               intent = new Intent(this.activity, GalleryActivityFace.class);
               intent.putExtra("limit_number", AppState.failCount);
               this.activity.startActivityForResult(intent, 256);
               break;
            case 2:
               MainFaceActivity face = this.activity;
               // An empty queue skips the loop and falls through to the toast after this block.
               if(AppState.queueList.size() != 0) {
                  // Every queued path is checked, and a single placeholder blocks encoding: for a
                  // queue of [photo.jpg, <image dir>/face.png], the toast appears at i = 1 and
                  // nothing starts.
                  for(int i = 0; i < AppState.queueList.size(); ++i) {
                     ArrayList queue = AppState.queueList;
                     // the bundled placeholder faces have not been replaced yet
                     if(((String)queue.get(i)).equals(AppUtils.getImageExDir() + "/face.png")
                           || ((String)queue.get(i)).equals(AppUtils.getImageExDir() + "/face_640_640.png")) {
                        Toast.makeText(face, "Please select photos", Toast.LENGTH_SHORT).show();
                        return;
                     }
                  }
                  // ignoreResume lets the encoder start only once, even on repeated taps.
                  if(face.ignoreResume) {
                     return;
                  }
                  face.ignoreResume = true;
                  intent = new Intent(face, SaveActivityMediaEncoderFace.class);
                  // The template video path and encode = true go to the encoder screen as extras.
                  intent.putExtra("KEY_LINK_VIDEO", face.videoPath);
                  intent.putExtra("encode", true);
                  face.startActivity(intent);
                  // Finishing here removes this screen, so the encoder is not started again from
                  // it.
                  face.finish();
                  return;
               }
               Toast.makeText(face, "Please select photos", Toast.LENGTH_SHORT).show();
               break;
            case 4:
               this.activity.startActivityForResult(new Intent(this.activity, ListMusicActivity.class), 304);
               break;
            default:
               this.activity.finish();
         }

      }
}
