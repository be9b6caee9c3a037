// Stands in for androidx.appcompat.app.AlertController.AlertParams (the name Dispatcher reads g.c_2 under).
package component;

import android.content.Context;

public class DialogParams extends g.c_2 {
    public DialogParams(Context context) {
        super(context);
    }
}
