package app.gnss2;

import java.util.HashMap;

public abstract class TileFormats {

	public static final HashMap formats = new HashMap();

	static {
		formats.put("zip", ContextUtils.class);
		formats.put("sqlite", UiUtils.class);
		formats.put("mbtiles", StateOps.class);
		formats.put("gemf", GemfFormat.class);
	}

}
