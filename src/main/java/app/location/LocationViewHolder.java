/*
 * Caches the icon, title and subtitle views of one inflated location row so binding does not look
 * them up again. The constructor throws if any of the three ids is missing from the layout.
 */
package app.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralera.tools.R;

public final class LocationViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    public LocationViewHolder(View view) {
        super(view);
        View iconView = view.findViewById(R.id.ivIcon);
        iconView.getClass();
        this.icon = (ImageView) iconView;
        View titleView = view.findViewById(R.id.tvTitle);
        titleView.getClass();
        this.title = (TextView) titleView;
        View subtitleView = view.findViewById(R.id.tvSubtitle);
        subtitleView.getClass();
        this.subtitle = (TextView) subtitleView;
    }
}
