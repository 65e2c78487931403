/* Stand-in for an R8-merged holder of the play-services App Set and User Messaging Platform SDKs (invented/minified name): app info fields (v package or context, w label, x version) and the app-set-id preference store. */
package i6;

import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {
    public final int kind;
    public Object v;
    public String w;
    public String x;

    public e_2(int kind, boolean unused) {
        this.kind = kind;
    }

    public static SharedPreferences F(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }
}
