/*
 * Gives static one-call access to newer Android platform APIs: building fonts, shaping text,
 * building GNSS measurement requests, building content info, and reading rounded screen corners.
 * The methods share no state. The ContentInfo setters work on a builder obtained from
 * newContentInfoBuilder.
 */
package app.gnss;

import android.content.ClipData;
import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.location.GnssMeasurementRequest;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class BuilderCompat {
    public static Font.Builder newFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static Font firstGlyphFont(PositionedGlyphs glyphs) {
        // Index 0 is the first shaped glyph. For the run from shapeSpace, this is the font chosen
        // for the space.
        return glyphs.getFont(0);
    }

    public static PositionedGlyphs shapeSpace(Paint paint) {
        // Shapes exactly one space, with text and context both spanning 0 to 1, left to right at
        // origin 0,0. The result carries the font the paint resolves for a plain space.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0F, 0.0F, false, paint);
    }

    public static GnssMeasurementRequest.Builder newMeasurementRequestBuilder() {
        return new GnssMeasurementRequest.Builder();
    }

    public static GnssMeasurementRequest.Builder disableFullTracking(GnssMeasurementRequest.Builder builder) {
        // Returns the same builder with full tracking turned off, so the caller can keep chaining
        // or call build.
        return builder.setFullTracking(false);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData data, int source) {
        return new ContentInfo.Builder(data, source);
    }

    public static RoundedCorner topLeftCorner(WindowInsets insets) {
        // Position 0 is the top-left corner in WindowInsets' rounded-corner positions. The result
        // can be null when the display reports no corner there.
        return insets.getRoundedCorner(0);
    }

    public static void noop() {}

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static RoundedCorner topRightCorner(WindowInsets insets) {
        // Position 1 is the top-right corner. As with topLeftCorner, the result may be null.
        return insets.getRoundedCorner(1);
    }
}
