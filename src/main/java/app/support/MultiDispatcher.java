/*
 * Bundles unrelated callbacks in one class: menu item selection and menu mode changes, window
 * insets, WebView asset loading, WebView provider factory calls and Play services remote calls.
 * Each instance fixes an integer kind and a target object. Methods that serve several purposes
 * switch on kind, while the rest just cast target to the one type they need. A caller must
 * therefore pair each kind with the target type its methods expect, or the casts throw
 * ClassCastException. The constructors taking a Context, TextView or EditText build the target
 * themselves and fix the kind.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.internal.AssetHelper;
import androidx.webkit.internal.WebViewProviderFactory;

import app.gnss.ActivityAction;
import app.gnss.ActivityResultHandler;
import app.gnss.DiagnosticsScreenJob;
import app.gnss.CheckedChangeListener;
import app.gnss.GnssMonitoringPolicy;
import app.gnss.GnssRecordingState;
import app.gnss.Playback;
import app.gnss.ResetOrExportListener;
import app.ui.LibraryMenuContext;
import app.ui.DialogConfirmListener;
import app.ui.DialogDismissListener;

import com.dralera.app.MainActivity;
import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.app.privacy.PrivacyPolicyActivity;
import com.dralera.tools.R;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.ClientTelemetryServiceProxy;
import com.google.android.gms.internal.base.BaseBinderProxy;
import com.google.android.gms.internal.location.GoogleLocationManagerServiceProxy;
import com.google.android.gms.internal.location.LocationServiceClient;
import com.google.android.gms.internal.location.TaskStatusCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.MaterialCheckable;
import com.google.android.material.switchmaterial.SwitchMaterial;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.zip.GZIPInputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * The kinds in use here are 0 for ActionMenuView menu callbacks and 6 for the telemetry call, plus
 * 8, 9 and 17 from the convenience constructors; any other kind takes the default branches of
 * onMenuItemSelected and accept.
 */
public class MultiDispatcher implements MenuBuilder.Callback, RemoteCall, OnApplyWindowInsetsListener, MaterialCheckable.OnCheckedChangeListener, WebViewAssetLoader.PathHandler, WebViewProviderFactory {
    /**
     * Fixed at construction; selects the branch in onMenuItemSelected, accept and
     * onMenuModeChange.
     */
    public final int kind;

    /**
     * Its runtime type depends on kind and on the method being called; the kind-only constructor
     * leaves it null.
     */
    public Object target;

    /**
     * Kind 17. handle reads assets through the applicationContext field of the ApplicationContextModule built here.
     */
    public MultiDispatcher(Context context) {
        this.kind = 17;
        this.target = new ApplicationContextModule(context, false);
    }
    /**
     * Leaves target null, so any method that casts and uses target fails until it is assigned.
     */
    public MultiDispatcher(int kind) {
        this.kind = kind;
    }
    public MultiDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * Kind 9 wraps the TextView in an EmojiTextViewHelper.
     */
    public MultiDispatcher(TextView textview) {
        this.kind = 9;
        this.target = new EmojiTextViewHelper(textview);
    }

    /**
     * Kind 8 wraps the EditText in an EmojiEditTextHelper.
     */
    public MultiDispatcher(EditText edittext) {
        this.kind = 8;
        this.target = new EmojiEditTextHelper(edittext);
    }

    private final void onMenuIgnored(MenuBuilder menuBuilder) {
    }

    /**
     * Asks the provider factory held in target for its supported feature names.
     */
    @Override
    public String[] getWebViewFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }



    /**
     * Strips one leading slash unless the path is just "/", e.g. "/img/map.svgz" opens
     * "img/map.svgz".
     */
    @Override
    public WebResourceResponse handle(String str) {
        try {
            String assetPath = (str.length() <= 1 || str.charAt(0) != '/') ? str : str.substring(1);
            InputStream open = ((ApplicationContextModule)this.target).applicationContext.getAssets().open(assetPath, AssetManager.ACCESS_STREAMING);
            // Compressed SVG assets are unwrapped here, so the WebView receives plain SVG bytes;
            // the GZIPInputStream constructor reads the gzip header and can itself throw
            // IOException, which the catch below handles.
            if (assetPath.endsWith(".svgz")) {
                open = new GZIPInputStream(open);
            }
            // The MIME type is guessed from the path as received, before the slash is stripped.
            String mimeType = AssetHelper.guessMimeType(str);
            return new WebResourceResponse(mimeType, null, open);
        } catch (IOException e) {
            Log.e("WebViewAssetLoader", "Error opening asset path: " + str, e);
            // On failure a response with no MIME type, encoding or data is returned rather than
            // null, and the error is logged.
            return new WebResourceResponse(null, null, null);
        }
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // `target` must be the provider factory; the raw web view object goes through BoundaryInterfaceReflectionUtil.castToSuppLibClass
        // with the interface class.
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).createWebView(webView));
    }

    /**
     * Tells the hosted FragmentManager that its state is no longer saved; target must be a
     * FragmentHostCallback.
     */
    public void updateState() {
        ((FragmentHostCallback)this.target).mFragmentManager.noteStateNotSaved();
    }



    /**
     * Kind 0 routes toolbar menu clicks from the ActionMenuView through its Toolbar.MenuCallbacks
     * to the Toolbar and on to the diagnostics screen; every other kind handles the library popup
     * menu. Returns false only when a needed listener is missing. Once a handler is found, every
     * item id, even one no case matches, is reported as handled.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        switch (this.kind) {
            case 0:
                ActionMenuView actionMenuView = (ActionMenuView)target;
                final ActionMenuView.OnMenuItemClickListener listener = actionMenuView.mOnMenuItemClickListener;
                if (listener != null) {
                    final Toolbar.MenuCallbacks menuCallbacks = (Toolbar.MenuCallbacks)listener;
                    final Toolbar toolbar = menuCallbacks.toolbar;
                    // a menu provider that consumes the item wins
                    Iterator iterator = toolbar.mMenuHostHelper.mMenuProviders.iterator();
                    while (iterator.hasNext()) {
                        if (((FragmentManager.OptionsMenuProvider) iterator.next()).fragmentManager.dispatchOptionsItemSelected()) {
                            return true;
                        }
                    }

                    final Toolbar.OnMenuItemClickListener menuListener = toolbar.mOnMenuItemClickListener;
                    if (menuListener != null) {
                        // The toolbar's item listener is cast to ActivityResultHandler, which is
                        // how the diagnostics activity is reached.
                        GnssDiagnosticsActivity gnssDiagnosticsActivity = ((ActivityResultHandler) menuListener).activity;
                        switch (menuItem.getItemId()) {
                            // Start or stop: loaded playback is toggled, a pending monitoring
                            // request gets onStartRequested(false), and otherwise the permission
                            // helper asks first. In every case the status is then refreshed from
                            // the latest snapshot.
                            case 1:
                                if (((Playback) gnssDiagnosticsActivity.viewModel().playbackFlow.getValue()).loaded) {
                                    gnssDiagnosticsActivity.viewModel().togglePlayback();
                                } else if (gnssDiagnosticsActivity.viewModel().isMonitoringRequested()) {
                                    gnssDiagnosticsActivity.viewModel().onStartRequested(false);
                                } else {
                                    gnssDiagnosticsActivity.permissionHelper.request();
                                }
                                gnssDiagnosticsActivity.updateStatus(gnssDiagnosticsActivity.latestSnapshot);
                                return true;
                            case 6:
                                // Record toggle: an ongoing recording is reset. A new recording is
                                // offered only with monitoring requested and no playback loaded;
                                // otherwise a long toast is shown.
                                if (((GnssRecordingState) gnssDiagnosticsActivity.viewModel().sessionStorage.recordingState.getValue()).recording) {
                                    gnssDiagnosticsActivity.viewModel().sessionStorage.reset();
                                } else if (gnssDiagnosticsActivity.viewModel().isMonitoringRequested() && !((Playback) gnssDiagnosticsActivity.viewModel().playbackFlow.getValue()).loaded) {
                                    LinearLayout recordColumn = gnssDiagnosticsActivity.newColumn();
                                    recordColumn.setPadding(gnssDiagnosticsActivity.dp(24), gnssDiagnosticsActivity.dp(12), gnssDiagnosticsActivity.dp(24), gnssDiagnosticsActivity.dp(8));
                                    String recordNotice = gnssDiagnosticsActivity.getString(R.string.gnss_record_notice);
                                    recordNotice.getClass();
                                    View recordLabel = GnssDiagnosticsActivity.makeLabel(gnssDiagnosticsActivity, recordNotice, 13.0F, 4);
                                    recordColumn.addView(recordLabel);
                                    SwitchMaterial coordinatesSwitch = new SwitchMaterial(gnssDiagnosticsActivity);
                                    coordinatesSwitch.setText( R.string.gnss_record_coordinates);
                                    // The coordinates switch starts off and is handed to
                                    // DialogConfirmListener, which runs when the positive button
                                    // is pressed.
                                    coordinatesSwitch.setChecked(false);
                                    recordColumn.addView(coordinatesSwitch);
                                    MaterialAlertDialogBuilder recordDialogBuilder = new MaterialAlertDialogBuilder(gnssDiagnosticsActivity);
                                    recordDialogBuilder.setTitle( R.string.gnss_record);
                                    // The custom column goes straight into the builder's params as
                                    // the dialog body.
                                    recordDialogBuilder.P.mView = recordColumn;
                                    recordDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                                    recordDialogBuilder.setPositiveButton( R.string.gnss_record, new DialogConfirmListener(gnssDiagnosticsActivity, coordinatesSwitch, 1));
                                    recordDialogBuilder.show();
                                } else {
                                    Toast.makeText(gnssDiagnosticsActivity, R.string.gnss_record_needs_receiver, Toast.LENGTH_LONG).show();
                                }
                                return true;
                            case 7:
                                // The job is launched in the activity's lifecycle scope, so it is
                                // tied to that lifecycle.
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(gnssDiagnosticsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DiagnosticsScreenJob(gnssDiagnosticsActivity, null, 7));
                                return true;
                            default:
                                return true;
                            case 2:
                                // Export is refused with a short toast when the snapshot history
                                // is empty; otherwise a confirmation dialog runs
                                // ResetOrExportListener with 1, while the clear item below uses 0.
                                if (gnssDiagnosticsActivity.latestSnapshot.history.isEmpty()) {
                                    Toast.makeText(gnssDiagnosticsActivity, R.string.gnss_export_empty, Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                                MaterialAlertDialogBuilder exportDialogBuilder = new MaterialAlertDialogBuilder(gnssDiagnosticsActivity);
                                exportDialogBuilder.setMessage(R.string.gnss_export_notice);
                                exportDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                                exportDialogBuilder.setPositiveButton(R.string.gnss_export, new ResetOrExportListener(gnssDiagnosticsActivity, 1));
                                exportDialogBuilder.show();
                                return true;
                            case 3:
                                MaterialAlertDialogBuilder clearDialogBuilder = new MaterialAlertDialogBuilder(gnssDiagnosticsActivity);
                                clearDialogBuilder.setMessage(R.string.gnss_clear_confirm);
                                clearDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                                clearDialogBuilder.setPositiveButton(android.R.string.ok, new ResetOrExportListener(gnssDiagnosticsActivity, 0));
                                clearDialogBuilder.show();
                                return true;
                            case 4:
                                LinearLayout backgroundColumn = gnssDiagnosticsActivity.newColumn();
                                backgroundColumn.setPadding(gnssDiagnosticsActivity.dp(24), gnssDiagnosticsActivity.dp(12), gnssDiagnosticsActivity.dp(24), gnssDiagnosticsActivity.dp(8));
                                SwitchMaterial backgroundSwitch = new SwitchMaterial(gnssDiagnosticsActivity);
                                backgroundSwitch.setText(gnssDiagnosticsActivity.getString(R.string.gnss_background));
                                // The switch starts from the current policy's background flag and
                                // is stored on the activity as backgroundSwitch.
                                backgroundSwitch.setChecked(((GnssMonitoringPolicy) gnssDiagnosticsActivity.viewModel().policyFlow.getValue()).background);
                                backgroundSwitch.setOnCheckedChangeListener(new CheckedChangeListener(gnssDiagnosticsActivity, 0));
                                gnssDiagnosticsActivity.backgroundSwitch = backgroundSwitch;
                                backgroundColumn.addView(backgroundSwitch);
                                String backgroundNotice = gnssDiagnosticsActivity.getString(R.string.gnss_background_notice);
                                backgroundNotice.getClass();
                                View backgroundLabel = GnssDiagnosticsActivity.makeLabel(gnssDiagnosticsActivity, backgroundNotice, 13.0F, 4);
                                backgroundLabel.setPadding(0, gnssDiagnosticsActivity.dp(8), 0, gnssDiagnosticsActivity.dp(12));
                                backgroundColumn.addView(backgroundLabel);
                                MaterialAlertDialogBuilder backgroundDialogBuilder = new MaterialAlertDialogBuilder(gnssDiagnosticsActivity);
                                backgroundDialogBuilder.setTitle(  R.string.gnss_notification_channel);
                                backgroundDialogBuilder.P.mView = backgroundColumn;
                                backgroundDialogBuilder.setPositiveButton(android.R.string.ok, null);
                                // show() returns the dialog, so the dismiss listener is attached
                                // after it is shown.
                                backgroundDialogBuilder.show().setOnDismissListener(new DialogDismissListener(3, gnssDiagnosticsActivity));
                                return true;
                            case 8:
                                // Hands an ActivityAction to requireStopThen instead of acting
                                // directly.
                                gnssDiagnosticsActivity.requireStopThen(new ActivityAction(gnssDiagnosticsActivity, 0));
                                return true;
                            case 5:
                                app.theme.ThemeDialog.show(gnssDiagnosticsActivity);
                                return true;
                            case 9:
                                gnssDiagnosticsActivity.startActivity(new Intent(gnssDiagnosticsActivity, PrivacyPolicyActivity.class));
                                return true;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            default:
                // `target` must be a PopupMenu whose field `mMenuItemClickListener` holds the LibraryMenuContext; without
                // one the item is unhandled.
                final LibraryMenuContext handler = (LibraryMenuContext)((PopupMenu)this.target).mMenuItemClickListener;
                if (handler != null) {
                    final AppCompatDialog dialog = handler.dialog;
                    final MainActivity activity = handler.activity;
                    // The dialog is dismissed before the id is checked, so it closes even for ids
                    // that match no case.
                    dialog.dismiss();
                    switch (menuItem.getItemId()) {
                        case 1:
                            // Item 1 opens the JSON export launcher with a suggested file name;
                            // item 2 opens the restore launcher limited to application/json.
                            activity.jsonExportLauncher.launch("fake-gps-tools-library.json");
                            break;
                        case 2:
                            activity.libraryRestoreLauncher.launch(new String[] { "application/json" });
                            break;
                    }
                    return true;
                } else {
                    return false;
                }
        }
    }



    /**
     * Same unwrapping as createWebView, applied to the factory's statics object.
     */
    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface)BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).getStatics());
    }

    /**
     * Same unwrapping again, applied to the factory's converter object.
     */
    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface)BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).getWebkitToCompatConverter());
    }

    /**
     * Runs a Play services remote call and completes the TaskCompletionSource: kind 6 sends a
     * telemetry report, and any other kind sends a mock location. Any exception, checked or not,
     * escapes unchanged through sneakyThrow.
     */
    @Override
    public void accept(Object client, Object completion) {
        // the binder calls may throw a checked RemoteException
        try {
            switch(this.kind) {
                case 6:
                    BaseGmsClient gmsClient = (BaseGmsClient)client;
                    TaskCompletionSource taskSource = (TaskCompletionSource)completion;
                    BaseBinderProxy service = (ClientTelemetryServiceProxy)gmsClient.getService();
                    // A null request is encoded as a 0 flag with no body; otherwise a 1 flag is
                    // followed by the parceled TelemetryData.
                    TelemetryData request = (TelemetryData)this.target;
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(service.descriptor);
                    if (request == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    }

                    try {
                        // A one-way call needs no reply parcel. The parcel is recycled even when
                        // the call throws.
                        service.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        data.recycle();
                    }

                    // The task succeeds as soon as the one-way call is sent; no reply is awaited.
                    taskSource.task.setResult(null);
                    break;
                default:
                    TaskCompletionSource locationTask = (TaskCompletionSource)completion;
                    LocationServiceClient locationClient = (LocationServiceClient)client;
                    Location location = (Location)this.target;
                    // Linear search for the feature by name; the first match ends the loop, and a
                    // null feature list counts as no match.
                    Feature[] features = locationClient.getAvailableFeatures();
                    Feature mockFeature = null;
                    if (features != null) {
                        int index = 0;

                        while(true) {
                            if (index >= features.length) {
                                break;
                            }

                            Feature candidate = features[index];
                            if ("set_mock_location_with_callback".equals(candidate.name)) {
                                mockFeature = candidate;
                                break;
                            }

                            ++index;
                        }
                    }

                    Parcel parcel;
                    // use the callback variant when the service supports it
                    if (mockFeature != null && mockFeature.getVersion() >= 1L) {
                        GoogleLocationManagerServiceProxy locationService = (GoogleLocationManagerServiceProxy)locationClient.getService();
                        // In this branch locationTask goes to TaskStatusCallback and is not
                        // completed here; the parcel carries the location and then the callback
                        // binder.
                        TaskStatusCallback callback = new TaskStatusCallback(null, locationTask);
                        parcel = Parcel.obtain();
                        parcel.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService");
                        parcel.writeInt(1);
                        location.writeToParcel(parcel, 0);
                        parcel.writeStrongBinder(callback);
                        locationService.transact(parcel, 85);
                    } else {
                        GoogleLocationManagerServiceProxy locationService = (GoogleLocationManagerServiceProxy)locationClient.getService();
                        parcel = Parcel.obtain();
                        parcel.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService");
                        parcel.writeInt(1);
                        location.writeToParcel(parcel, 0);
                        locationService.transact(parcel, 13);
                        // Without callback support, the task succeeds right after the transaction
                        // returns.
                        locationTask.task.setResult(null);
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Records new insets on the CoordinatorLayout in target and requests a layout. Insets equal to
     * the last ones cause no work; Objects.equals also handles a null mLastInsets. The insets are
     * always returned unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        final WindowInsetsCompat.Impl impl = insets.impl;
        final CoordinatorLayout layout = (CoordinatorLayout)this.target;
        if (!Objects.equals(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets;
            // Only a positive top system window inset turns on the status bar background; with
            // none and no layout background, the layout skips drawing.
            final boolean hasInsets = insets.getSystemWindowInsetTop() > 0;
            layout.mDrawStatusBarBackground = hasInsets;
            layout.setWillNotDraw(!hasInsets && layout.getBackground() == null);
            if (!impl.isConsumed()) {
                for (int i = 0; i < layout.getChildCount(); ++i) {
                    final View child = layout.getChildAt(i);
                    final WeakHashMap unusedMap = ViewCompat.viewPropertyAnimatorMap;
                    if (child.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).mBehavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            layout.requestLayout();
        }
        return insets;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        // Only kind 0 forwards the mode change to the ActionMenuView's menu builder callback, and
        // only when it is set. Other kinds ignore it.
        switch (this.kind) {
            case 0:
                ActionMenuView actionMenuView = (ActionMenuView) target;
                Toolbar.MenuCallbacks menuBuilderCallback = actionMenuView.mMenuBuilderCallback;
                if (menuBuilderCallback != null) {
                    menuBuilderCallback.onMenuModeChange(menuBuilder);
                }
        }
    }

    /**
     * Rethrows any Throwable without declaring it: the cast to T is erased, so checked exceptions
     * pass through. The RuntimeException return type lets callers write throw sneakyThrow(e),
     * though the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
