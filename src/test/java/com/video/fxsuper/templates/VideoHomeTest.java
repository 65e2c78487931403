package com.video.fxsuper.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.video.fxsuper.AllProductsActivity;
import com.video.fxsuper.MyVideoActivity2;
import com.video.fxsuper.TestServer;
import com.video.fxsuper.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.slideshow.SlideItem;
import app.slideshow.SlideshowViewHolder;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoHomeTest {
    private ListDesignSlideshowActivity home;

    @Before
    public void openHome() throws Exception {
        TestServer.start();
        home = Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup().get();
        assertTrue(Wait.until(() -> !home.items.isEmpty() && !"color".equals(((SlideItem) home.items.get(0)).type)
                && home.chipLabels.size() > 1, 20));
    }

    @Test
    public void homeShowsTheServersCategoriesAndTemplates() {
        List<String> chips = new ArrayList<>();
        for (Object chip : home.chipLabels) chips.add(((TextView) chip).getText().toString().trim());
        assertEquals("All", chips.get(0));
        assertTrue(chips.contains("Birthday") && chips.contains("Love") && chips.contains("Magic"));
        // the stand-in lists two templates of each of the ten types
        assertEquals(20, home.items.size());
        List<String> types = new ArrayList<>();
        for (Object item : home.items) types.add(((SlideItem) item).type);
        for (int type = 1; type <= 10; type++) assertTrue(types.contains("" + type));
    }

    @Test
    public void aTemplateCellOpensThePreviewWithItsExtras() {
        home.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        home.recyclerView.layout(0, 0, 720, 1280);
        SlideItem item = (SlideItem) home.items.get(0);
        ((SlideshowViewHolder) home.recyclerView.findViewHolderForAdapterPosition(0)).cardView.performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(item.sourceLink, preview.getStringExtra("source_link"));
        assertEquals(item.iconLink, preview.getStringExtra("icon_link"));
        assertEquals(item.type, preview.getStringExtra("type"));
        assertEquals(item.lockFlag, preview.getStringExtra("lock"));
        assertEquals(item.music, preview.getStringExtra("music"));
        assertEquals(item.title, preview.getStringExtra("name"));
    }

    @Test
    public void theMenuOpensMyVideosAndAllProducts() {
        tap(home.menuBar.getChildAt(1));
        assertEquals(MyVideoActivity2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home.menuBar.getChildAt(2));
        assertEquals(AllProductsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
