/*
 * Starts the local content server, opens the product list and polls until its grid is visible with
 * an adapter set. It then checks that the grid shows the two products the server lists, and that
 * tapping the second one starts a view intent on its market details URI.
 */
package com.video.fxsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllProductsActivityTest {

    @Test
    public void listsThePublishersProductsAndOpensOnesStorePage() throws Exception {
        TestServer.start();
        AllProductsActivity products = Robolectric.buildActivity(AllProductsActivity.class).setup().get();

        assertTrue(Wait.until(() -> products.gridView.getVisibility() == View.VISIBLE
                && products.gridView.getAdapter() != null, 20));
        assertEquals(2, products.gridView.getAdapter().getCount());

        // Position and id 1 pick the second entry, whose package the expected URI carries.
        products.gridView.performItemClick(null, 1, 1);
        Intent store = shadowOf(products).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.videofx", store.getData().toString());
    }
}
