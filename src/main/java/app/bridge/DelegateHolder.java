package app.bridge;

import android.content.Context;

import app.ui.AppComponent;

/**
 * Kind 2 supplies the app component of the application held in data; FakeGpsApp's component
 * manager calls get() once.
 */
public class DelegateHolder implements u4.c_2 {
    public final int kind;
    public final Object data;

    public DelegateHolder(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object get() {
        return new AppComponent(new k6.c_2((Context) this.data, false));
    }
}
