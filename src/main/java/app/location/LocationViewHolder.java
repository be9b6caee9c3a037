package app.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.tools.R;

import g1.i1_2;

public final class LocationViewHolder extends i1_2 {

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    /**
     * Children are looked up once per holder. Each getClass() throws here if the layout lacks the
     * id, rather than failing later during bind.
     */
    public LocationViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.ivIcon);
        findViewById.getClass();
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvTitle);
        findViewById2.getClass();
        this.title = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tvSubtitle);
        findViewById3.getClass();
        this.subtitle = (TextView) findViewById3;
    }
}
