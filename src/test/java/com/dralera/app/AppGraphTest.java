/*
 * Verifies the wiring of the application graph. The component held by FakeGpsApp hands out one
 * shared instance per singleton provider, and services, the tile and activities receive exactly
 * those instances. assertSame is used throughout. A provider that made a new object per call, or
 * an entry point built from a second graph, would fail here.
 */
package com.dralera.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.gnss.GnssMonitor;
import app.gnss.GnssRecorder;
import app.gnss.GnssViewModel;
import app.location.MapViewModel;
import app.ui.AppComponent;
import app.ui.AppGraph;
import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.app.gnss.GnssMonitoringService;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as the manifest starts it: FakeGpsApp builds one graph, and every entry point gets its
 * fields and view models from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppGraphTest {

   private static AppComponent component() {
      // Robolectric starts the application named in the manifest, so this is the component
      // FakeGpsApp built at startup.
      return (AppComponent) ((FakeGpsApp) RuntimeEnvironment.getApplication()).generatedComponent();
   }

   @Test
   public void appBuildsOneGraphWithSingletons() {
      FakeGpsApp app = (FakeGpsApp) RuntimeEnvironment.getApplication();
      AppComponent component = component();
      assertTrue(app.initialized);
      // generatedComponent must keep returning the same component, not build a new one per call.
      assertSame(component, app.generatedComponent());
      GnssMonitor monitor = (GnssMonitor) component.gnssMonitorProvider.get();
      GnssRecorder recorder = (GnssRecorder) component.gnssRecorderProvider.get();
      assertSame(monitor, component.gnssMonitorProvider.get());
      // The monitor, recorder and storage form one chain of shared objects. The monitor holds the
      // graph's recorder, and the recorder holds the graph's session storage.
      assertSame(recorder, monitor.recorder);
      assertSame(component.sessionStorageProvider.get(), recorder.storage);
      assertSame(component.traceRecorderProvider.get(), component.traceRecorderProvider.get());
      assertSame(component.fakeGpsRepositoryProvider.get(), component.fakeGpsRepositoryProvider.get());
      assertSame(component.databaseProvider.get(), component.databaseProvider.get());
   }

   @Test
   public void servicesAndTileGetTheirFields() {
      AppComponent component = component();
      // create() runs the service's onCreate, which is where its injected fields get filled in.
      MockLocationService service = Robolectric.buildService(MockLocationService.class).create().get();
      assertSame(component.fakeGpsRepositoryProvider.get(), service.repository);
      assertSame(component.traceRecorderProvider.get(), service.trace);
      // The publisher and hardwareGnss fields must also be the graph's own singletons, not copies
      // made for this service.
      assertSame(component.mockGpsDeliveryProvider.get(), service.publisher);
      assertSame(component.hardwareGnssSourceProvider.get(), service.hardwareGnss);
      GnssMonitoringService monitoring = Robolectric.buildService(GnssMonitoringService.class).create().get();
      assertSame(component.gnssMonitorProvider.get(), monitoring.monitor);
      MockLocationTile tile = Robolectric.buildService(MockLocationTile.class).create().get();
      assertSame(component.fakeGpsRepositoryProvider.get(), tile.repository);
   }

   @Test
   public void activitiesGetTheirViewModelsFromTheFactory() {
      AppComponent component = component();
      MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
      // The activity's own component refers back to the application component through its app
      // field, so activity-scoped objects come from the same graph.
      assertSame(component, ((AppGraph) main.generatedComponent()).app);
      assertSame(component.traceRecorderProvider.get(), main.deliveryTrace);
      // With HiltViewModelFactory as the default factory, getViewModel builds MapViewModel from
      // the graph, and its repository is the shared one.
      assertTrue(main.getDefaultViewModelProviderFactory() instanceof HiltViewModelFactory);
      MapViewModel map = main.getViewModel();
      assertSame(component.fakeGpsRepositoryProvider.get(), map.repository);
      GnssDiagnosticsActivity gnss = Robolectric.buildActivity(GnssDiagnosticsActivity.class).create().get();
      assertTrue(gnss.getDefaultViewModelProviderFactory() instanceof HiltViewModelFactory);
      GnssViewModel viewModel = gnss.viewModel();
      // The GNSS view model gets the same monitor and session storage singletons that GnssTestBase
      // and GnssReplayTest rely on.
      assertSame(component.gnssMonitorProvider.get(), viewModel.monitor);
      assertSame(component.sessionStorageProvider.get(), viewModel.sessionStorage);
   }
}
