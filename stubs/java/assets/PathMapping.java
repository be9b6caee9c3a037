// Stands in for androidx.webkit.WebViewAssetLoader.PathMatcher (authority, path prefix, handler).
package assets;

public class PathMapping {
    public final String authority;
    public final String prefix;
    public final ContentSource source;

    public PathMapping(String authority, String prefix, ContentSource source) {
        this.authority = authority;
        this.prefix = prefix;
        this.source = source;
    }
}
