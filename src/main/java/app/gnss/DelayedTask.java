/*
 * Runs one of many unrelated jobs, picked by the integer kind and applied to target, which each
 * case casts to the type it needs. Kind 0 is the GNSS monitor's one-second tick. It re-checks the
 * recorder and forwards at most one filtered snapshot per 800 ms to the recording channel. It then
 * reposts itself on the monitor's handler while monitoring is wanted or some owner is visible. The
 * other kinds drive UI and library work: fading a fast scroller, precaching map tiles, settling a
 * bottom sheet, auto-scrolling a list, reacting to sign-in connection events and running pending
 * fragment actions. A kind paired with a target of the wrong type fails at run time with a
 * ClassCastException.
 */
package app.gnss;

import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.AutoScrollHelper;
import androidx.core.widget.ListViewAutoScrollHelper;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.FastScroller;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.support.MultiDispatcher;
import channels.ChannelSend;
import collections.EmptyMap;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiClientConnection;
import com.google.android.gms.common.api.internal.ConnectionFailureReporter;
import com.google.android.gms.common.api.internal.SignInCoordinator;
import com.google.android.gms.signin.internal.SignInResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import org.osmdroid.tileprovider.MapTileCache;
import org.osmdroid.tileprovider.MapTilePreCache;
import org.osmdroid.tileprovider.modules.MapTileDownloader;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileAreaList;

// Runnable whose work is selected by kind
public final class DelayedTask implements Runnable {
   /**
    * Picks the branch in run(); 0 to 15 have their own cases, and every other value, negative ones
    * included, goes to the default FragmentManager branch.
    */
   public final int kind;
   /**
    * Object the chosen branch acts on; its runtime type must match the cast in that kind's case.
    */
   public final Object target;

   /**
    * Fixes kind at 13 and keeps only the response as target; the coordinator argument is not
    * stored.
    */
   public DelayedTask(SignInCoordinator owner, SignInResponse target) {
      this.kind = 13;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            GnssMonitor monitor = (GnssMonitor) this.target;
            GnssRecorder recorder = monitor.recorder;
            // A stopped recorder gets only a state reduction, and only while the snapshot still
            // carries a rawElapsedMs; once that is null this part of the tick does nothing.
            if (!recorder.running) {
               if (((GnssSnapshot) recorder.state.getValue()).rawElapsedMs != null) {
                  recorder.updateState(new MonitorEventReducer(12));
               }
            } else if (ContextCompat.checkSelfPermission(recorder.context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
               recorder.start(GnssState.PERMISSION);
            } else if (!LocationManagerCompat.isLocationEnabled(recorder.locationManager)) {
               recorder.start(GnssState.DISABLED);
            } else {
               // Reached only with permission granted and location enabled; the snapshot read on
               // the next lines is taken after this reducer has been applied.
               recorder.updateState(new MonitorEventReducer(13));
               SessionStorage storage = recorder.storage;
               GnssSnapshot snapshot = (GnssSnapshot) recorder.state.getValue();
               // The check and update of lastSentAt happen under the storage's lock, so two
               // ticks cannot both pass the throttle.
               synchronized (storage) {
                  Channel channel = storage.recordingChannel;
                  // Nothing is sent unless a channel exists and the recording state says
                  // recording; both are read while the storage lock is held.
                  if (channel != null && ((GnssRecordingState) storage.recordingState.getValue()).recording) {
                     Number lastSentAt = storage.lastSentAt;
                     // At most one snapshot per 800 ms
                     if (lastSentAt == null || snapshot.nowMs - lastSentAt.longValue() >= 800L) {
                        // The timestamp is stored before the send, so a failed send also starts a
                        // new 800 ms window.
                        storage.lastSentAt = snapshot.nowMs;
                        Map emptyMap = EmptyMap.INSTANCE;
                        EmptyList emptyList = EmptyList.INSTANCE;
                        Iterable signals = snapshot.satellites;
                        ArrayList finiteSignals = new ArrayList<>();
                        for (Object item : signals) {
                           SatelliteSignal signal = (SatelliteSignal) item;
                           // The test is false for NaN and for both infinities. Only signals whose
                           // azimuth, elevation and cn0 are all finite are kept; a NaN cn0, for
                           // example, drops that signal from the forwarded copy.
                           if (Math.abs(signal.azimuth) <= Float.MAX_VALUE
                                 && Math.abs(signal.elevation) <= Float.MAX_VALUE
                                 && Math.abs(signal.cn0) <= Float.MAX_VALUE) {
                              finiteSignals.add(item);
                           }
                        }
                        // A ChannelResult.Failed result is treated as a failed send.
                        boolean failed = ChannelSend.trySend(channel, GnssSnapshot.copy(snapshot, null, finiteSignals, null, null, null, null,
                              null, emptyList, emptyMap, emptyList, 0L, null, null, null, null, emptyList, 0L, null,
                              null, 490621)) instanceof ChannelResult.Failed;
                        MutableStateFlow mutableRecordingState = storage.mutableRecordingState;
                        StateFlow recordingState = storage.recordingState;
                        // Success adds one to frames. Failure marks the error and ends the
                        // recording through reset.
                        if (!failed) {
                           // Example: a state with frames 41 becomes a copy with frames 42.
                           GnssRecordingState next = GnssRecordingState.copy((GnssRecordingState) recordingState.getValue(),
                                 ((GnssRecordingState) recordingState.getValue()).frames + 1, 11);
                           mutableRecordingState.setValue(next);
                        } else {
                           // The zeroed state and reset() both happen inside the synchronized
                           // block on storage.
                           GnssRecordingState next = GnssRecordingState.copy((GnssRecordingState) recordingState.getValue(), 0, 7);
                           mutableRecordingState.setValue(next);
                           storage.reset();
                        }
                     }
                  }
               }
            }
            // Replacing the policy this way and calling update() is the same as calling
            // setRequested(false). It applies when the policy still asks for monitoring but the
            // recorder is no longer running.
            if (((GnssMonitoringPolicy) monitor.state.getValue()).shouldMonitor()) {
               if (!monitor.recorder.running) {
                  GnssMonitoringPolicy policy = GnssMonitoringPolicy.copy((GnssMonitoringPolicy) monitor.state.getValue(), false,
                        false, null, false, false, 30);
                  monitor.mutableState.setValue(policy);
                  monitor.update();
               }
            }
            // Uses the same condition update() applies when it posts the tick. When neither holds,
            // the one-second chain stops until update() posts the tick again.
            if (((GnssMonitoringPolicy) monitor.state.getValue()).shouldMonitor()
                  || !((GnssMonitoringPolicy) monitor.state.getValue()).visibleOwners.isEmpty()) {
               monitor.handler.postDelayed(this, 1000L);
            }
            return;
         }
         case 1: {
            // State 1 cancels the running animator first, and state 2 goes on without cancelling.
            // Any other state returns and leaves the scroller untouched.
            FastScroller scroller = (FastScroller) this.target;
            ValueAnimator animator = scroller.showHideAnimator;
            int animationState = scroller.animationState;
            if (animationState != 1) {
               if (animationState != 2) {
                  return;
               }
            } else {
               animator.cancel();
            }
            // The scroller moves to state 3 and animates from its current animated value down to 0
            // over 500 ms.
            scroller.animationState = 3;
            animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
            animator.setDuration(500);
            animator.start();
            return;
         }
         case 2: {
            ((StaggeredGridLayoutManager) this.target).checkForGaps();
            return;
         }
         case 3: {
            MapTilePreCache loader = (MapTilePreCache) this.target;
            // The loop leaves only through a return, so this case never falls through into case 4.
            while (true) {
               MapTileAreaList lock = (MapTileAreaList) loader.mTileAreas;
               // Stays -1 only when the iterator had no next index, which is the signal to stop.
               long index = -1L;
               boolean hasNext;
               synchronized (lock) {
                  hasNext = ((Iterator) loader.mTileIndices).hasNext();
                  if (hasNext) {
                     index = (Long) ((Iterator) loader.mTileIndices).next();
                  }
               }
               // Tiles already in the cache are skipped without asking any provider.
               if (hasNext && ((MapTileCache) loader.mCache).getMapTile(index) != null) {
                  continue;
               }
               if (index == -1L) {
                  return;
               }
               ArrayList providers = (ArrayList) loader.mProviders;
               int size = providers.size();
               int position = 0;
               // Providers are tried in list order. The first one that returns a drawable has it
               // stored in the cache, and the break skips the rest.
               while (position < size) {
                  Object item = providers.get(position);
                  position++;
                  MapTileModuleProviderBase provider = (MapTileModuleProviderBase) item;
                  try {
                     // lets the checked exception below be caught
                     if (false) {
                        throw (MapTileModuleProviderBase.CantContinueException) null;
                     }
                     // A downloader whose online tile source has bit value 2 set in its policy
                     // flags is passed over for precaching.
                     if (provider instanceof MapTileDownloader) {
                        ITileSource source = (ITileSource) ((MapTileDownloader) provider).mTileSource.get();
                        if (source instanceof OnlineTileSourceBase && (((OnlineTileSourceBase) source).mTileSourcePolicy.mFlags & 2) != 0) {
                           continue;
                        }
                     }
                     Drawable drawable = provider.getTileLoader().loadTileIfReachable(index);
                     if (drawable != null) {
                        MapTileCache cache = (MapTileCache) loader.mCache;
                        HashMap entries = (HashMap) cache.mCachedTiles;
                        // The put is made under the cached map's own lock, since other code
                        // reaches the same HashMap.
                        synchronized (entries) {
                           ((HashMap) cache.mCachedTiles).put(index, drawable);
                        }
                        break;
                     }
                  } catch (MapTileModuleProviderBase.CantContinueException ignored) {
                  }
               }
            }
         }
         case 4: {
            BottomSheetBehavior.StateSettlingTracker settler = (BottomSheetBehavior.StateSettlingTracker) this.target;
            // The posted flag is cleared first, marking that this run is no longer pending.
            settler.isContinueSettlingRunnablePosted = false;
            BottomSheetBehavior behavior = (BottomSheetBehavior) settler.behavior;
            ViewDragHelper dragHelper = behavior.viewDragHelper;
            // While the drag helper is still settling, settling continues toward the same target
            // state. Once it stops, a behaviour still in state 2 is moved straight to the target
            // state.
            if (dragHelper != null && dragHelper.continueSettling()) {
               settler.continueSettlingToState(settler.targetState);
            } else if (behavior.state == 2) {
               behavior.setStateInternal(settler.targetState);
            }
            return;
         }
         case 5: {
            View view = ((TextInputLayout) this.target).endLayout.endIconView;
            view.performClick();
            // Makes the icon's drawables jump to their current state instead of running a state
            // transition after the programmatic click.
            view.jumpDrawablesToCurrentState();
            return;
         }
         case 6: {
            DropDownListView listView = (DropDownListView) this.target;
            // Clearing the pending hover runnable before the state refresh records that no hover
            // resolution is waiting.
            listView.mResolveHoverRunnable = null;
            listView.drawableStateChanged();
            return;
         }
         case 7: {
            SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) this.target;
            // The keyboard is shown only for a request still flagged as pending. The flag is
            // cleared afterwards, so a repeated run does nothing.
            if (textView.mHasPendingShowSoftInputRequest) {
               ((InputMethodManager) textView.getContext().getSystemService("input_method")).showSoftInput(textView, 0);
               textView.mHasPendingShowSoftInputRequest = false;
            }
            return;
         }
         case 8: {
            // The overflow menu opens only when both the menu view and its presenter exist.
            ActionMenuView menuView = ((Toolbar) this.target).mMenuView;
            if (menuView != null) {
               ActionMenuPresenter presenter = menuView.mPresenter;
               if (presenter != null) {
                  presenter.showOverflowMenu();
               }
            }
            return;
         }
         case 9: {
            ListViewAutoScrollHelper helper = (ListViewAutoScrollHelper) this.target;
            DropDownListView listView = helper.mTarget;
            AutoScrollHelper.ClampedScroller scroller = helper.mScroller;
            if (helper.mAnimating) {
               // On a reset the scroller restarts from now with no stop time and a stop value of
               // 0.5. mDeltaTime is set to the start time, so the first step's elapsed time is
               // measured from the restart.
               if (helper.mNeedsReset) {
                  helper.mNeedsReset = false;
                  long startTime = scroller.mStartTime = AnimationUtils.currentAnimationTimeMillis();
                  scroller.mStopTime = -1L;
                  scroller.mDeltaTime = startTime;
                  scroller.mStopValue = 0.5F;
               }
               // Scrolling stops once the scroller's end time has passed or shouldAnimate() is false;
               // otherwise this reposts itself each animation frame.
               if (scroller.mStopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.mStopTime + scroller.mEffectiveRampDown || !helper.shouldAnimate()) {
                  helper.mAnimating = false;
               } else {
                  if (helper.mNeedsCancel) {
                     helper.mNeedsCancel = false;
                     long uptimeMillis = SystemClock.uptimeMillis();
                     // An ACTION_CANCEL is sent to the list once per scroll start.
                     MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                     listView.onTouchEvent(event);
                     event.recycle();
                  }
                  if (scroller.mDeltaTime == 0L) {
                     // mDeltaTime is set on start, so 0 means start() has not run.
                     throw new RuntimeException("Cannot compute scroll delta before calling start()");
                  }
                  long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                  float value = scroller.getValueAt(currentAnimationTimeMillis);
                  long elapsed = currentAnimationTimeMillis - scroller.mDeltaTime;
                  scroller.mDeltaTime = currentAnimationTimeMillis;
                  // The factor 4v - 4v² equals 4v(1 - v), which peaks at 1.0 when v is 0.5.
                  // Example: elapsed 16 ms, v 0.5 and target velocity 2.0 give a delta of 32
                  // pixels; the int cast truncates toward zero.
                  int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.mTargetVelocityY);
                  helper.mListView.scrollListBy(delta);
                  WeakHashMap animators = ViewCompat.viewPropertyAnimatorMap;
                  listView.postOnAnimation(this);
               }
            }
            return;
         }
         case 10:
            ((ApiClientConnection) this.target).clearConnectionFailure();
            return;
         case 11: {
            Api.Client client = ((ApiClientConnection) ((MultiDispatcher) this.target).target).client;
            // The disconnect reason is the client's class name followed by a fixed sign-out
            // message.
            client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
            return;
         }
         case 12:
            ((ConnectionFailureReporter) this.target).connection.handleConnectionFailure(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
            return;
         case 13:
            throw null;
         case 14:
            ((ViewDragHelper) this.target).setDragState(0);
            return;
         case 15: {
            DialogFragment dialogFragment = (DialogFragment) this.target;
            // Hands the fragment's own dialog to its dismiss listener.
            dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
            return;
         }
         default: {
            ((FragmentManager) this.target).execPendingActions(true);
            return;
         }
      }
   }

   /**
    * kind is not checked here; an unexpected value is only noticed when run() casts target in the
    * default branch.
    */
   public DelayedTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
