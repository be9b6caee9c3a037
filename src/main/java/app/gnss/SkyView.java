/*
 * Shows satellites by azimuth and elevation in a WebView that loads a local page and receives JSON
 * through JavaScript calls. A status TextView reads as loading and switches to an unavailable
 * message when the page cannot be used. startWebView builds the WebView once, with its path
 * handlers and a gnssHost message listener, and later calls do nothing. setLive resumes or pauses
 * the WebView and tells the page whether it is active. pushSkyUpdate reduces the satellite list to
 * one entry per satellite and sends it only while webReady is true; once showUnavailable runs, no
 * WebView is created.
 */
package app.gnss;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewCompat;
import androidx.webkit.internal.WebMessageListenerAdapter;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderAdapter;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;

import core.Pair;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.json.JSONArray;
import org.json.JSONObject;

import app.gnss2.GnssSessionJson;
import app.gnss2.UiUtils;
import app.support.MultiDispatcher;

public final class SkyView extends FrameLayout {
   public TouchAwareWebView webView;
   /**
    * Gates every JavaScript call into the page: while false, pushSkyUpdate and the setActive call
    * in setLive send nothing.
    */
   public boolean webReady;
   /**
    * Once true it stays true, blocks WebView creation and keeps showUnavailable from repeating its
    * text change and callback.
    */
   public boolean unavailable;
   /**
    * Sent as the payload's version field on each update.
    */
   public int dataVersion;
   public boolean live;
   public kotlin.jvm.functions.Function1 onSatelliteSelected;
   public Function0 onUnavailable;
   /**
    * Read by pushSkyUpdate; while empty, an update carries an empty signals array and the
    * no-satellites message.
    */
   public List satellites = EmptyList.INSTANCE;
   public final TextView statusText;

   public SkyView(GnssDiagnosticsActivity activity) {
      super(activity);
      TextView view = new TextView(activity);
      view.setText(R.string.gnss_sky_loading);
      view.setTextSize(14.0F);
      view.setGravity(Gravity.CENTER);
      view.setTextColor(Color.rgb(190, 203, 209));
      this.statusText = view;
      this.setBackgroundColor(Color.rgb(17, 23, 27));
      // The status text fills the view; the WebView is later inserted at index 0, so the text
      // stays on top in drawing order.
      this.addView(this.statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
   }

   @Override
   public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
      // Height is 1.05 times the offered width, capped at 560 dp. For example, width 1000 px at
      // density 2.625 gives 1050 px, under the 1470 px cap, while width 1440 px at density 2 gives
      // 1512 px and is cut to 1120.
      int height = (int)(MeasureSpec.getSize(widthMeasureSpec) * 1.05F);
      int maxHeight = (int)(560 * this.getResources().getDisplayMetrics().density);
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height > maxHeight ? maxHeight : height, MeasureSpec.EXACTLY));
   }

   public final void setLive(final boolean live) {
      this.live = live;
      WebView view = this.webView;
      // An existing view is resumed first. startWebView does nothing once the view exists, and
      // pushSkyUpdate sends data only if the page is ready.
      if (live) {
         if (view != null) {
            view.onResume();
         }

         this.startWebView();
         this.pushSkyUpdate();
      } else if (view != null) {
         view.onPause();
      }

      // The page hears of the new state only after readiness; window.sky?. turns the call into a
      // no-op if the page has not defined sky.
      if (this.webReady) {
         WebView current = this.webView;
         if (current != null) {
            current.evaluateJavascript("window.sky?.setActive(" + live + ")", null);
         }
      }

   }

   public final void startWebView() {
      if (this.webView == null) {
         if (this.unavailable) {
            return;
         }

         // The page's gnssHost channel needs this feature, so without it the view falls back to
         // the unavailable message.
         if (!GnssSessionJson.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
            this.showUnavailable();
            return;
         }

         final Resources resources = this.getContext().getApplicationContext().getResources();
         // /assets/ goes to a MultiDispatcher built on the context and /flags/ to a SkyPageBridge
         // built on the application resources; the pairs become PathMatchers in list order.
         List handlers = new ArrayList();
         final MultiDispatcher assetsHandler = new MultiDispatcher(this.getContext());
         handlers.add(new androidx.core.util.Pair("/assets/", assetsHandler));
         SkyPageBridge flagsHandler = new SkyPageBridge(resources);
         handlers.add(new androidx.core.util.Pair("/flags/", flagsHandler));
         final ArrayList matchers = new ArrayList();
         int size = handlers.size();

         for (int index = 0; index < size; ++index) {
            androidx.core.util.Pair pair = (androidx.core.util.Pair)handlers.get(index);
            String path = pair.first;
            WebViewAssetLoader.PathHandler handler = pair.second;
            matchers.add(new WebViewAssetLoader.PathMatcher(path, handler));
         }

         final MultiDispatcher pathHttpServer = new MultiDispatcher(18, matchers);
         final Context context = this.getContext();
         TouchAwareWebView view = new TouchAwareWebView(context);
         this.webView = view;
         view.setBackgroundColor(Color.rgb(17, 23, 27));
         final WebSettings webViewSettings = view.getSettings();
         // JavaScript is needed for window.sky and the evaluateJavascript calls. File and content
         // access, network loads, DOM storage and zoom are off, so page resources must come
         // through LocalContentClient and its path matchers.
         webViewSettings.setJavaScriptEnabled(true);
         webViewSettings.setAllowFileAccess(false);
         webViewSettings.setAllowContentAccess(false);
         webViewSettings.setBlockNetworkLoads(true);
         webViewSettings.setDomStorageEnabled(false);
         webViewSettings.setSupportZoom(false);
         view.setWebViewClient(new LocalContentClient(pathHttpServer));
         if (GnssSessionJson.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
            // Only pages from the appassets origin, where sky.html is loaded from, can post to the
            // gnssHost listener.
            Set origins = Collections.singleton("https://appassets.androidplatform.net");
            SkyPageBridge listener = new SkyPageBridge(this);
            boolean adapterCacheEnabled = WebViewCompat.sShouldCacheProvider;
            // When the installed WebView lacks the listener feature, the support library reports
            // the operation as unsupported.
            if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
               WebViewFeatureInternal.throwUnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
               return;
            }

            // Reuse the cached provider adapter for this WebView when caching is available.
            WebViewProviderAdapter adapter;
            if (WebViewFeatureInternal.CACHE_PROVIDER.isSupportedByWebView() && WebViewCompat.sShouldCacheProvider) {
               WeakHashMap cache = WebViewCompat.sProviderAdapterCache;
               // A cached adapter is created once per WebView and reused by later calls on the
               // same view.
               adapter = (WebViewProviderAdapter)cache.get(view);
               if (adapter == null) {
                  adapter = new WebViewProviderAdapter(WebViewGlueCommunicator.factory.createWebView(view));
                  cache.put(view, adapter);
               }
            } else {
               adapter = new WebViewProviderAdapter(WebViewGlueCommunicator.factory.createWebView(view));
            }

            String[] allowedOrigins = (String[])origins.toArray(new String[0]);
            WebViewProviderBoundaryInterface provider = adapter.mImpl;
            WebMessageListenerAdapter listenerAdapter = new WebMessageListenerAdapter(listener);
            // Registered before loadUrl, because the listener object is injected on later
            // navigations; the page's messages reach SkyPageBridge through the adapter.
            provider.addWebMessageListener("gnssHost", allowedOrigins, new BoundaryInterfaceReflectionUtil.InvocationHandlerWithDelegateGetter(listenerAdapter));
         }

         // Index 0 puts the WebView below statusText in drawing order.
         this.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
         view.loadUrl("https://appassets.androidplatform.net/assets/gnss/sky.html");
         this.postDelayed(new DeferredViewRunnable(4, this), 15000L);
      }

   }

   public final kotlin.jvm.functions.Function1 getOnSatelliteSelected() {
      return this.onSatelliteSelected;
   }

   public final void setOnSatelliteSelected(kotlin.jvm.functions.Function1 onSatelliteSelected) {
      this.onSatelliteSelected = onSatelliteSelected;
   }

   public final void setOnUnavailable(Function0 onUnavailable) {
      this.onUnavailable = onUnavailable;
   }

   public final void pushSkyUpdate() {
      try {
         if (this.webReady) {
            // Only satellites with finite azimuth and an elevation above the horizon are drawn.
            ArrayList visible = new ArrayList();
            for (Object item : this.satellites) {
               SatelliteSignal signal = (SatelliteSignal)item;
               float azimuth = signal.azimuth;
               float elevation = signal.elevation;
               // abs(x) <= Float.MAX_VALUE is false for NaN and both infinities, so those readings
               // are dropped; elevations of exactly 0 and 90 are kept.
               if (Math.abs(azimuth) <= Float.MAX_VALUE && Math.abs(elevation) <= Float.MAX_VALUE && 0.0F <= elevation && elevation <= 90.0F) {
                  visible.add(item);
               }
            }

            // LinkedHashMap keeps satellites in first-seen order, which is the order sent to the
            // page.
            LinkedHashMap groups = new LinkedHashMap();
            int size = visible.size();
            for (int index = 0; index < size; ++index) {
               SatelliteSignal signal = (SatelliteSignal)visible.get(index);
               Pair key = new Pair(signal.constellation, signal.svid);
               Object group = groups.get(key);
               if (group == null) {
                  group = new ArrayList();
                  groups.put(key, group);
               }

               ((List)group).add(signal);
            }

            // One entry per satellite: the strongest signal, marked used if any of its signals is used.
            ArrayList merged = new ArrayList(groups.size());
            Iterator entries = groups.entrySet().iterator();
            while (entries.hasNext()) {
               List group = (List)((Map.Entry)entries.next()).getValue();
               Iterator iterator = group.iterator();
               if (!iterator.hasNext()) {
                  throw new NoSuchElementException();
               }

               Object strongest = iterator.next();
               if (iterator.hasNext()) {
                  // The strict comparison keeps the earlier signal on a tie: cn0 values 30, 42 and
                  // 42 keep the first 42.
                  float bestCn0 = ((SatelliteSignal)strongest).cn0;
                  do {
                     Object candidate = iterator.next();
                     float cn0 = ((SatelliteSignal)candidate).cn0;
                     if (Float.compare(bestCn0, cn0) < 0) {
                        strongest = candidate;
                        bestCn0 = cn0;
                     }
                  } while (iterator.hasNext());
               }

               boolean anyUsed = false;
               for (Object member : group) {
                  if (((SatelliteSignal)member).used) {
                     anyUsed = true;
                     break;
                  }
               }

               // withUsed receives the group's any-used result in place of the single signal's
               // flag.
               merged.add(SatelliteSignal.withUsed((SatelliteSignal)strongest, anyUsed));
            }

            // empty carries the no-satellites text only when nothing passed the filter, otherwise
            // an empty string.
            JSONObject payload = new JSONObject().put("version", this.dataVersion)
                  .put("empty", merged.isEmpty() ? this.getContext().getString(R.string.gnss_no_satellites) : "");
            JSONArray signals = new JSONArray();
            int count = merged.size();
            for (int index = 0; index < count; ++index) {
               SatelliteSignal signal = (SatelliteSignal)merged.get(index);
               JSONObject item = new JSONObject().put("system", signal.constellation).put("svid", signal.svid).put("az", signal.azimuth)
                     .put("el", signal.elevation).put("used", signal.used);
               // Masking with 0xffffff drops the alpha byte so %06X prints six hex digits; for
               // example, 0xFF4CAF50 becomes #4CAF50.
               int color = UiUtils.getConstellationColor(signal.constellation, this, true) & 0xffffff;
               signals.put(item.put("color", String.format("#%06X", color)));
            }

            JSONObject update = payload.put("signals", signals);
            WebView view = this.webView;
            if (view != null) {
               // JSONObject's text form is spliced in as the argument; the ?. keeps the call
               // harmless before the page defines sky.
               view.evaluateJavascript("window.sky?.update(" + update + ")", null);
            }
         }
      } catch (Throwable thrown) {
         // Building the JSON can throw the checked JSONException, which is rethrown unchanged
         // rather than wrapped.
         throw sneakyThrow(thrown);
      }
   }

   public final void showUnavailable() {
      // The flag makes this run once, so the callback fires a single time.
      if (!this.unavailable) {
         this.unavailable = true;
         this.statusText.setText(R.string.gnss_sky_unavailable);
         Function0 callback = this.onUnavailable;
         if (callback != null) {
            callback.invoke();
         }
      }

   }

   public final Function0 getOnUnavailable() {
      return this.onUnavailable;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at run time, so the original throwable propagates unchanged; the return
      // type only lets callers write throw.
      throw (T)thrown;
   }
}
