/*
 * Click listener whose behaviour is picked by the type given at construction: type 0 closes the
 * AllProductsActivity, and any other value opens a store listing through a VIEW intent.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.video.fxsuper.AllProductsActivity;

public final class AllProductsClickListener implements View.OnClickListener {
    public final int type;
    public final AllProductsActivity activity;

    public AllProductsClickListener(AllProductsActivity allProductsActivity, int i) {
        this.type = i;
        this.activity = allProductsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            default:
                Context context = this.activity;
                // The listing address is built from getPackageName(), so it always names the
                // running app's own package rather than a fixed id.
                String p = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(p));
                context.startActivity(intent);
                return;
        }
    }
}
