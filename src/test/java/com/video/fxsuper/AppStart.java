package com.video.fxsuper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command (README): `mvn -B -ntp test -Dtest=AppStart`. Starts the content server
 * stand-in, launches the manifest's launcher activity in Robolectric, lets each screen's delays
 * pass, follows the screens it starts, and for each prints its class name and saves a picture of
 * it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestServer.start();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.video.fxsuper.androidx-startup");
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(launcher, 0);
        // the manifest's first launcher entry (the photo-effect home is its second)
        String first = SplashActivity.class.getName();
        for (ResolveInfo entry : entries) System.out.println("launcher entry: " + entry.activityInfo.name);
        Intent intent = new Intent(launcher).setClassName(context, first);
        File folder = new File("target/screens");
        folder.mkdirs();
        for (int step = 0; intent != null && intent.getComponent() != null && step < 6; step++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle(Duration.ofSeconds(9));
            System.out.println("screen " + (step + 1) + ": " + screen.getName());
            save(activity.getWindow().getDecorView(), new File(folder, (step + 1) + "-" + screen.getSimpleName() + ".png"));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (intent != null && intent.getComponent() == null) System.out.println("then starts: " + intent);
    }

    /** Runs the main looper's delayed work and lets background loads come back to it. */
    private static void settle(Duration time) throws InterruptedException {
        for (long waited = 0; waited < time.toMillis(); waited += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(View view, File file) throws Exception {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
