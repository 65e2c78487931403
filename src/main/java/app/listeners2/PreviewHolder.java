package app.listeners2;

import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The preview layers of the keep-background editor (MainActivity_CutOut_Keep_Bg), from back to
 * front: the cut-out, the effect under the body, the photo views, the effect over the body and the
 * static effect. The editor rebuilds them for each preview and updates them frame by frame.
 */
public final class PreviewHolder {
	public static ImageView cutoutView;
	public static ImageView underEffectView;
	public static ImageView upEffectView;
	public static ImageView staticEffectView;
	public static final ArrayList<ImageView> photoViews = new ArrayList<>();

	private PreviewHolder() {
	}
}
