// Stands in for androidx.core.widget.AutoScrollHelper's ClampedScroller (target velocity, start, last delta time,
// stop time, value at stop, ramp-down ms).
package androidx.core.widget;

public abstract class AutoScrollHelper {
    public static final class ClampedScroller {
        public float mTargetVelocityY;
        public long mStartTime = Long.MIN_VALUE;
        public long mDeltaTime;
        public long mStopTime = -1L;
        public float mStopValue;
        public int mEffectiveRampDown = 500;

        /** Ramp value at time now: rises to 0.5 over the first 500 ms, then from mStopValue to 1 after the stop time. */
        public float getValueAt(long now) {
            if (now < mStartTime) {
                return 0.0F;
            }
            if (mStopTime < 0L || now < mStopTime) {
                // Ramp-up time is fixed at 500 ms here; the library takes it from
                // setRampUpDuration.
                return 0.5F * Math.min(1.0F, (now - mStartTime) / 500.0F);
            }
            return mStopValue + (1.0F - mStopValue) * Math.min(1.0F, (now - mStopTime) / (float) mEffectiveRampDown);
        }
    }
}
