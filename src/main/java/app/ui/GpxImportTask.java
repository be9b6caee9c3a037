/*
 * Imports a GPX file as a route in two coroutine steps. The first run, with no points yet, parses
 * the file on the dispatcher it was launched on. It then hands a second instance, carrying the
 * name and points, to withContext on the main dispatcher. That instance's run takes the other
 * branch and calls LoadImportedRoute. label makes each instance's body run only once, so resuming
 * after a suspension just returns Unit.
 */
package app.ui;

import android.net.Uri;
import android.util.Xml;

import app.location.MapViewModel;
import app.location.LoadImportedRouteKt;

import com.dralera.app.MainActivity;
import com.dralera.tools.R;

import java.io.InputStream;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.xmlpull.v1.XmlPullParser;

/**
 * GPX import: reads the track, route and waypoint points (lat, lon) and the first name of the GPX
 * file at uri, then on the main thread loads them as a saved route (LoadImportedRoute), which reports
 * to callback whether the points made a route.
 */
public final class GpxImportTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final Uri uri;
    public final MapViewModel viewModel;
    public final MainUiHandler callback;
    public String name;
    public ArrayList points;
    public int label;

    public GpxImportTask(MainActivity activity, Uri uri, MapViewModel viewModel, MainUiHandler callback, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.uri = uri;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GpxImportTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // withContext runs a block through invoke and create, so copying name and points here is
        // what carries the parsed data onto the main thread.
        GpxImportTask block = new GpxImportTask(activity, uri, viewModel, callback, continuation);
        block.name = name;
        block.points = points;
        return block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label != 0) {
            return Unit.INSTANCE;
        }
        label = 1;
        Object value;
        if (points == null) {
            // No continuation is given here because withContext builds its own run of this block
            // through create.
            GpxImportTask load = new GpxImportTask(activity, uri, viewModel, callback, null);
            load.points = new ArrayList();
            read(load);
            if (load.name == null) {
                // Only a file with no name element gets the default; an empty name element yields
                // "", which is kept.
                load.name = activity.getString(R.string.default_track_name);
            }
            value = BuildersKt.withContext(Dispatchers.getMain(), load, this);
        } else {
            value = LoadImportedRouteKt.LoadImportedRoute(viewModel, name, points, callback, this);
        }
        // COROUTINE_SUSPENDED is passed up so that the caller waits; any other result ends the
        // task with Unit.
        return value == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? value : Unit.INSTANCE;
    }

    // A file that can't be read or parsed gives no points, so it is refused as a route.
    private void read(GpxImportTask load) {
        try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(input, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                // A point needs both lat and lon, and one missing either is skipped; an
                // unparseable number throws and ends the read.
                if (tag.equals("trkpt") || tag.equals("rtept") || tag.equals("wpt")) {
                    String lat = parser.getAttributeValue(null, "lat");
                    String lon = parser.getAttributeValue(null, "lon");
                    if (lat != null && lon != null) {
                        load.points.add(new Pair(Double.parseDouble(lat), Double.parseDouble(lon)));
                    }
                } else if (tag.equals("name") && load.name == null) {
                    // The first name element anywhere wins, e.g. a metadata name over a later
                    // track name; nextText reads its text, which is then trimmed.
                    load.name = parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            // Points read before the failure are dropped too, while a name already found is kept.
            load.points.clear();
        }
    }
}
