// Stands in for androidx.recyclerview classes merged under one name: kind 10 AdapterListUpdateCallback
// (target = adapter), kind 11 AsyncDifferConfig (target = background executor).
package app.common;

public final class LambdaAdapter {
    public final int kind;
    public final Object target;

    public LambdaAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onChanged() {
        ((g1.n0_2) target).notifyDataSetChanged();
    }
}
