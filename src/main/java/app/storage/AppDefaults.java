package app.storage;

import java.util.ArrayList;

/**
 * Mutable shared defaults; getAdsPath appends fileSuffix to the ads folder path.
 */
public abstract class AppDefaults {
	public static String fileSuffix  = "";
	public static String initialLabel = "1";
	public static String emptyText      = "";
	public static String emptyValue = "";
	public static int    initialState = 1;

	static {
		new ArrayList<>();
	}
}
