// Stands in for androidx.emoji2 EmojiCompatInitializer's background loader (the context it loads with).
package app.di;

import android.content.Context;

public final class AppModule {
    public final Context context;

    public AppModule(Context context) {
        this.context = context.getApplicationContext();
    }
}
