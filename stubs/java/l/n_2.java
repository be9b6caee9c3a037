// Stands in for the R8-merged library class l.n_2 (WebViewAssetLoader and its assets handler,
// CheckableGroup's chip listener, a Play services callback). Its readable form in the tree is
// app.support.MultiDispatcher, which extends it; target = the payload each kind keeps.
package l;

public class n_2 {
    public Object target;
}
