/*
 * Passes an ad load result back to the screen that asked for it. The int type chosen at
 * construction decides which activity class the stored Activity is cast to, and which of its ad
 * fields is set. On success, types 0, 2, 6 and any unlisted value store the ad, cast to an, in
 * preloadedAd, adHolder or nativeAd. On failure, those same fields are set to null. Types 1, 3, 4
 * and 5 only cast the activity or read a value, and change no field.
 */
package app.listeners;

import android.app.Activity;

import app.adload.LoadCallback;
import app.adsdk.LoadError;

import com.google.android.gms.internal.ads.an;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.GalleryActivity_MULTI_BODY;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.MainActivity_MULTI_BODY;
import com.video.fxsuper.templates.MainActivity;
import com.video.fxsuper.templates.cut_body_keep_bg.GalleryActivity_CutOut_Keep_Bg;
import com.video.fxsuper.templates.cut_out_body.GalleryActivity_CutOut;
import com.video.fxsuper.templates.echo_body.GalleryActivity_ECHO_BODY;
import com.video.fxsuper.templates.echo_body.MainActivity_Echo_Body;
import com.video.fxsuper.templates.magic_new_transform_effect.MainActivity_New_Transform;

public final class ActivityResultCallback extends LoadCallback {
   /**
    * Must be an instance of the class that type selects, because both callbacks cast it without a
    * check; a mismatch throws ClassCastException.
    */
   public final Activity activity;
   /**
    * 0 is MainActivity, 1 and 2 the multi-body gallery and main screens, 3 and 4 the cut-out
    * galleries, 5 and 6 the echo-body screens; any other value, negatives included, is
    * MainActivity_New_Transform.
    */
   public final int type;

      public ActivityResultCallback(Activity activity, int type) {
         this.type = type;
         this.activity = activity;
      }

      @Override
      public final void onFailedToLoad(LoadError error) {
         // Mirrors onLoaded: each type that stores an ad there clears the same field here, so a
         // failed load leaves null rather than an earlier ad.
         switch (this.type) {
            case 0:
               MainActivity activity = (MainActivity) this.activity;
               activity.preloadedAd = null;
               break;
            case 1:
               GalleryActivity_MULTI_BODY activity2 = (GalleryActivity_MULTI_BODY) this.activity;

               break;
            case 2:
               MainActivity_MULTI_BODY activity3 = (MainActivity_MULTI_BODY) this.activity;
               activity3.adHolder = null;
               break;
            case 3:
               GalleryActivity_CutOut_Keep_Bg activity4 = (GalleryActivity_CutOut_Keep_Bg) this.activity;
               int width = GalleryActivity_CutOut_Keep_Bg.screenWidth;

               break;
            case 4:
               GalleryActivity_CutOut activity5 = (GalleryActivity_CutOut) this.activity;

               break;
            case 5:
               GalleryActivity_ECHO_BODY activity6 = (GalleryActivity_ECHO_BODY) this.activity;
               break;
            case 6:
               MainActivity_Echo_Body activity7 = (MainActivity_Echo_Body) this.activity;
               activity7.nativeAd = null;
               break;
            default:
               MainActivity_New_Transform activity8 = (MainActivity_New_Transform) this.activity;
               activity8.nativeAd = null;
         }

      }

      @Override
      public final void onLoaded(Object ad) {
         switch(this.type) {
            case 0:
               MainActivity mainActivity = (MainActivity)this.activity;
               // The cast to an throws ClassCastException if the loader delivers an object of
               // another type.
               mainActivity.preloadedAd = (an)ad;
               break;
            case 1:
            // Types 1, 4 and 5 ignore the loaded ad and do not even cast the activity.
            case 4:
            case 5:
               break;
            case 2:
               MainActivity_MULTI_BODY multiBodyActivity = (MainActivity_MULTI_BODY)this.activity;
               multiBodyActivity.adHolder = (an)ad;
               break;
            case 3:
               // Type 3 only reads the static screenWidth; the activity is not touched.
               int width = GalleryActivity_CutOut_Keep_Bg.screenWidth;
               break;
            case 6:
               MainActivity_Echo_Body echoBodyActivity = (MainActivity_Echo_Body)this.activity;
               echoBodyActivity.nativeAd = (an)ad;
               break;
            default:
               MainActivity_New_Transform transformActivity = (MainActivity_New_Transform)this.activity;
               transformActivity.nativeAd = (an)ad;
         }

      }

}
