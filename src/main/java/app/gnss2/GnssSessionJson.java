/*
 * Writes and reads GNSS session recordings as line-delimited JSON, and also holds card-padding,
 * duration-encoding, Hilt factory, WebView feature, class-boxing and resource-closing helpers.
 * toJson flattens one GnssSnapshot into one JSON line, using bandToJson and putNullable to shape
 * the nested objects. parseSessions does the reverse: it reads lines with readLine, splits arrays
 * with toJsonObjectList, decodes keys with parseBand and reads numbers with the opt and require
 * helpers. Each rejection calls Preconditions.bad and then returns null or a default. The only
 * state kept between lines of a session is local to parseSessions.
 */
package app.gnss2;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardViewDelegate;
import androidx.cardview.widget.RoundRectDrawable;
import androidx.cardview.widget.RoundRectDrawableWithShadow;
import androidx.lifecycle.ViewModelProvider;
import androidx.sqlite.SQLiteStatement;
import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.ConditionallySupportedFeature;
import androidx.webkit.internal.WebViewFeatureInternal;

import app.gnss.RawSignal;
import app.gnss.ReceiverClock;
import app.gnss.GnssState;
import app.gnss.GnssSnapshot;
import app.gnss.SatelliteSignal;
import app.gnss.SignalKey;
import app.gnss.PositionFix;
import app.ui.AppGraph;
import app.ui.Preconditions;
import app.ui.ViewModelCBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.LazyClassKeyMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KClass;
import kotlin.text.Charsets;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// =========================================================================================
//  Line-delimited JSON ("fakegps-gnss-session"): a header line, then one GnssSnapshot per
//  line. Positions are only accepted when the header declares coordinates. Parsing is
//  bounded so a corrupt or malicious import cannot exhaust memory or state.
// =========================================================================================
public abstract class GnssSessionJson
{
	/**
	 * Used as the zero literal and inclusive lower bound in several range checks below.
	 */
	public static final int ZERO = 0;

	/**
	 * org.json's put with a null value removes the key, so JSONObject.NULL is written instead and
	 * the key stays present as an explicit null; the readers test it with isNull, which is true
	 * for both a missing key and JSON null.
	 */
	public static void putNullable(JSONObject obj, String key, Object value)
		throws JSONException
	{
		obj.put(key, (value == null) ? JSONObject.NULL : value);
	}

	/**
	 * Returns null when the key is missing or JSON null; otherwise getLong, which throws
	 * JSONException if the value cannot be read as a number.
	 */
	public static Long optLong(String key, JSONObject obj)
		throws JSONException
	{
		return obj.isNull(key) ? null : obj.getLong(key);
	}

	public static Integer optInteger(String key, JSONObject obj)
		throws JSONException
	{
		var value = optLong(key, obj);
		if (value == null) return null;
		long L = value;
		// Accepts only values that fit in an int: -2147483648 passes, while 3000000000 fails and
		// goes to Preconditions.bad.
		if (-2147483648L <= L && L < 2147483648L) return (int) (long) value;
		Preconditions.bad("Failed requirement.");
		return null;
	}

	public static Double optDouble(String key, JSONObject obj)
		throws JSONException
	{
		if (obj.isNull(key)) return null;
		var value = obj.getDouble(key);
		// Rejects infinities, and NaN as well, because any comparison with NaN is false, so
		// abs(NaN) <= MAX_VALUE fails.
		if (Math.abs(value) <= Double.MAX_VALUE) return value;
		Preconditions.bad("Failed requirement.");
		return null;
	}

	/** Like {@link #optDouble} but a missing or null value is rejected. */
	public static final double requireDouble(String key, JSONObject obj)
		throws JSONException
	{
		// Null here means the key was missing or JSON null; a non-finite value has already been
		// rejected inside optDouble.
		Double value = optDouble(key, obj);
		if (value != null) return value;
		Preconditions.bad("Required value was null.");
		return 0.0;
	}

	public static Float optFloat(String key, JSONObject obj)
		throws JSONException
	{
		var value = optDouble(key, obj);
		if (value == null) return null;
		float result = (float) (double) value;
		// Narrowing can overflow even when the double was finite: 1e39 becomes Infinity as a float
		// and is rejected here. NaN cannot reach this point because optDouble already refused it.
		if (Math.abs(result) <= Float.MAX_VALUE) return result;
		Preconditions.bad("Failed requirement.");
		return null;
	}

	/**
	 * Every signal, AGC and satellite entry starts from this object and then gets more fields, so
	 * each entry carries its constellation and band inline.
	 */
	public static JSONObject bandToJson(SignalKey key)
		throws JSONException
	{
		return new JSONObject()
			.put("system", key.constellation)
			.put("band", key.band);
	}

	public static SignalKey parseBand(JSONObject obj)
		throws JSONException
	{
		// system must lie in 0..7 and band must have 1 to 32 characters. Note that the SignalKey
		// constructor takes (band, system), the opposite order to the JSON fields.
		int system = obj.getInt("system");
		if (ZERO <= system && system < 8)
		{
			var band = obj.getString("band");
			int length = band.length();
			if (1 <= length && length < 33) return new SignalKey(band, system);
		}
		Preconditions.bad("Failed requirement.");
		return null;
	}

	public static java.util.ArrayList<JSONObject> toJsonObjectList(JSONArray array)
		throws JSONException
	{
		// Arrays with more than 512 entries are rejected before any element is read; getJSONObject
		// throws if an element is not an object.
		if (array.length() <= 512)
		{
			IntRange indices = RangesKt.until(ZERO, array.length());
			ArrayList<JSONObject> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
			Iterator iterator = indices.iterator();
			while (true)
			{
				IntProgressionIterator progression = (IntProgressionIterator) iterator;
				// Walks indices 0 to length-1, so the list keeps the array's order.
				if (!progression.hasNext()) return result;
				result.add(array.getJSONObject(progression.nextInt()));
			}
		}
		Preconditions.bad("Failed requirement.");
		return null;
	}

	public static void applyCardPadding(CardViewDelegate cardDelegate, float newPadding)
	{
		var drawable = (RoundRectDrawable) cardDelegate.mCardBackground;
		var cardView = (CardView) cardDelegate.cardView;
		boolean useCompatPadding = cardView.getUseCompatPadding();
		boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
		// The drawable is changed and invalidated only when the padding or one of the two inset
		// flags differs, so repeated calls with the same values do no redraw work.
		if ((newPadding != drawable.mPadding) || (drawable.mInsetForPadding != useCompatPadding)
			|| (drawable.mInsetForRadius != preventCornerOverlap))
		{
			drawable.mPadding = newPadding;
			drawable.mInsetForPadding = useCompatPadding;
			drawable.mInsetForRadius = preventCornerOverlap;
			drawable.updateBounds(null);
			drawable.invalidateSelf();
		}
		if (!cardView.getUseCompatPadding())
		{
			// Without compat padding the card reserves no room for a shadow.
			cardDelegate.setShadowPadding(ZERO, ZERO, ZERO, ZERO);
			return;
		}
		// The background is read again so the padding and radius stored just above are the ones
		// used.
		var drawable2 = (RoundRectDrawable) cardDelegate.mCardBackground;
		float padding = drawable2.mPadding;
		float cornerRadius = drawable2.mRadius;
		// The computed paddings are rounded up, so 4.2 becomes 5 pixels and the shadow is never
		// clipped.
		int horizontalPadding = (int) Math.ceil(RoundRectDrawableWithShadow.calculateHorizontalPadding(padding, cornerRadius,
			cardView.getPreventCornerOverlap()));
		int verticalPadding = (int) Math.ceil(RoundRectDrawableWithShadow.calculateVerticalPadding(padding, cornerRadius,
			cardView.getPreventCornerOverlap()));
		cardDelegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
	}

	public static final long encodeMillis(long millis)
	{
		// The value is shifted left and the low bit set, so 5 ms becomes 11. The odd result tells
		// this millisecond form apart from the even nanosecond form that scaleDuration produces.
		return (millis << 1) + 1L;
	}

	public static final long scaleDuration(long value, DurationUnit unit)
	{
		TimeUnit sourceUnit = DurationUnitKt.toTimeUnit(unit);
		TimeUnit nanos = TimeUnit.NANOSECONDS;
		// The limit is the largest nanosecond count expressed in the source unit; for seconds it
		// truncates to 4611686018, so any value within plus or minus that converts to nanoseconds
		// without overflow.
		long limit = sourceUnit.convert(4611686018426999999L, nanos);
		if (-limit <= value && value <= limit)
		{
			// Shifting left leaves the low bit 0, which marks the value as nanoseconds.
			long encoded = nanos.convert(value, sourceUnit) << 1;
			return encoded;
		}
		// Out of nanosecond range: fall back to a clamped millisecond value.
		return encodeMillis(RangesKt.coerceIn(TimeUnit.MILLISECONDS.convert(value, sourceUnit),
			-4611686018427387903L, 4611686018427387903L));
	}

	public static String readLine(BufferedReader reader)
		throws IOException
	{
		var builder = new StringBuilder();
		while (true)
		{
			// Reads one char at a time so the length cap applies before a huge line is fully
			// buffered.
			int read = reader.read();
			if (read < ZERO)
				return (builder.length() == ZERO) ? null : builder.toString();
			// The '\n' is consumed and not returned; a '\r' before it stays in the line.
			if (read == '\n') return builder.toString();
			// The check runs before appending, so a line of exactly 524288 chars is accepted and
			// the 524289th char is rejected.
			if (builder.length() >= 1024 * 512)
			{
				Preconditions.bad("Failed requirement.");
				return null;
			}
			builder.append((char) read);
		}
	}

	public static String toJson(GnssSnapshot snapshot, boolean containsCoordinates)
		throws JSONException
	{
		PositionFix position = snapshot.position;
		var root = new JSONObject()
			.put("elapsedMs", snapshot.nowMs)
			.put("wallMs", snapshot.wallMs)
			.put("state", snapshot.state.name());
		// These optional timings and flags are written as explicit nulls when absent, which
		// parseSessions reads back through optLong, optInteger, optDouble or isNull.
		putNullable(root, "satelliteMs", snapshot.satelliteElapsedMs);
		putNullable(root, "rawMs", snapshot.rawElapsedMs);
		putNullable(root, "measurementMs", snapshot.measurementElapsedMs);
		putNullable(root, "ttffMs", snapshot.ttffMs);
		putNullable(root, "rawSupported", snapshot.rawSupported);
		putNullable(root, "networkMinusGnssMs", snapshot.networkMinusGnssMs);

		var signals = new JSONArray();
		// Each raw measurement keeps its full signal key plus timing, carrier-phase and rate
		// fields; nullable ones go through putNullable.
		for (RawSignal signal : (List<RawSignal>) snapshot.measurements)
		{
			var signalObject = bandToJson(signal.key)
				.put("svid", signal.svid)
				.put("cn0", signal.cn0);
			putNullable(signalObject, "frequencyHz", signal.frequencyHz);
			putNullable(signalObject, "code", signal.codeType);
			signalObject.put("state", signal.state)
				.put("svTimeNanos", signal.receivedSvTimeNanos)
				.put("svUncertaintyNanos", signal.receivedSvTimeUncertaintyNanos)
				.put("offsetNanos", signal.timeOffsetNanos);
			putNullable(signalObject, "prr", signal.pseudorangeRate);
			putNullable(signalObject, "prrUncertainty", signal.pseudorangeRateUncertainty);
			signalObject.put("adrState", signal.adrState);
			putNullable(signalObject, "adrMeters", signal.adrMeters);
			putNullable(signalObject, "adrUncertainty", signal.adrUncertainty);
			signals.put(signalObject);
		}
		root.put("signals", signals);
		var agc = new JSONArray();
		// The AGC map becomes an array of band objects, each with a "db" number, because JSON
		// object keys cannot hold a SignalKey.
		for (Map.Entry entry : (Set<Map.Entry>) snapshot.agcLevels.entrySet())
			agc.put(bandToJson((SignalKey) entry.getKey())
				.put("db", ((Number) entry.getValue()).doubleValue()));
		root.put("agc", agc);

		var satellites = new JSONArray();
		for (SatelliteSignal satellite : (List<SatelliteSignal>) snapshot.satellites)
		{
			// The whole signal key is written, but parseSessions keeps only its constellation when
			// reading satellites back.
			var satelliteObject = bandToJson(satellite.signalKey())
				.put("svid", satellite.svid)
				.put("cn0", Float.valueOf(satellite.cn0))
				.put("azimuth", Float.valueOf(satellite.azimuth))
				.put("elevation", Float.valueOf(satellite.elevation))
				.put("used", satellite.used);
			putNullable(satelliteObject, "frequencyHz", satellite.frequencyHz);
			satelliteObject.put("ephemeris", satellite.ephemeris)
				.put("almanac", satellite.almanac);
			satellites.put(satelliteObject);
		}
		root.put("satellites", satellites);

		// A missing clock is written as an explicit null; the reader uses optJSONObject, which
		// returns null for that.
		JSONObject clock = null;
		if (snapshot.clock != null)
		{
			clock = new JSONObject().put("timeNanos", snapshot.clock.timeNanos);
			putNullable(clock, "fullBiasNanos", snapshot.clock.fullBiasNanos);
			putNullable(clock, "biasNanos", snapshot.clock.biasNanos);
			putNullable(clock, "leapSeconds", snapshot.clock.leapSeconds);
			putNullable(clock, "uncertaintyNanos", snapshot.clock.uncertaintyNanos);
			clock.put("discontinuities", snapshot.clock.discontinuities);
		}
		putNullable(root, "clock", clock);
		// The position is dropped unless the caller says the session may contain coordinates,
		// matching the header flag that parseSessions enforces.
		if (containsCoordinates && position != null)
		{
			var positionObject = new JSONObject()
				.put("latitude", position.latitude)
				.put("longitude", position.longitude);
			putNullable(positionObject, "altitude", position.altitude);
			putNullable(positionObject, "accuracy", position.accuracy);
			putNullable(positionObject, "speed", position.speed);
			putNullable(positionObject, "bearing", position.bearing);
			root.put("position", positionObject.put("provider", position.provider)
					.put("mock", position.mock)
					.put("elapsedMs", position.elapsedMs));
		}
		return root.toString();
	}

	/**
	 * Reads a header line and then one snapshot per line, and returns them in order. The header
	 * must name the "fakegps-gnss-session" format with schema 1. The body must hold at least one
	 * snapshot and at most 1800 lines and 32 MiB. Each line may have at most 524288 chars per
	 * readLine. Each array may have at most 512 entries, and there may be at most 128 distinct
	 * signal keys. elapsedMs must be non-negative and strictly increasing from line to line.
	 */
	public static ArrayList<GnssSnapshot> parseSessions(BufferedReader source)
		throws IOException, JSONException
	{
		String headerLine = readLine(source);
		if (headerLine == null)
		{
			Preconditions.bad("Required value was null.");
			return null;
		}
		// The header is parsed like any other line; getString and getInt throw JSONException if
		// "format" or "schema" are missing.
		var header = new JSONObject(headerLine);
		if (!(Intrinsics.areEqual(header.getString("format"), "fakegps-gnss-session")
			&& header.getInt("schema") == 1))
		{
			Preconditions.bad("Failed requirement.");
			return null;
		}
		// Required: getBoolean throws if the header lacks the flag. It decides whether any line
		// may carry a position.
		boolean containsCoordinates = header.getBoolean("containsCoordinates");
		var snapshots = new ArrayList<GnssSnapshot>();
		// Gathers the distinct signal keys across the whole session, not per line, so the 128-key
		// limit applies to the union of all lines.
		var signals = new LinkedHashSet<SignalKey>();
		final int maxLines = 1800;
		final long maxBytes = 1024L * 1024L * 32L;
		long bytes = 0x0;
		while (true)
		{
			String line = readLine(source);
			if (line == null)
			{
				if (!snapshots.isEmpty()) return snapshots;
				Preconditions.bad("Failed requirement.");
				return null;
			}
			// Counts UTF-8 bytes plus one for the newline, so a line holding only "é" adds 3. The
			// line count check uses the stored count, so the 1801st snapshot line is rejected.
			bytes += line.getBytes(Charsets.UTF_8).length + 1L;
			if (bytes > maxBytes || snapshots.size() >= maxLines)
			{
				Preconditions.bad("Failed requirement.");
				return null;
			}
			// An empty or non-JSON line throws JSONException here.
			var object = new JSONObject(line);

			ArrayList<JSONObject> signalObjects = toJsonObjectList(object.getJSONArray("signals"));
			var rawSignals = new ArrayList<RawSignal>(CollectionsKt.collectionSizeOrDefault(signalObjects, 10));
			for (var signal : signalObjects)
			{
				SignalKey signalKey = parseBand(signal);
				int svid = signal.getInt("svid");
				double cn0 = requireDouble("cn0", signal);
				Double frequencyHz = optDouble("frequencyHz", signal);
				// The code is optional; when present it may have at most 32 characters.
				String code = null;
				if (!signal.isNull("code"))
				{
					code = signal.getString("code");
					if (code.length() > 32)
					{
						Preconditions.bad("Failed requirement.");
						return null;
					}
				}
				rawSignals.add(new RawSignal(signalKey,
					svid,
					cn0,
					frequencyHz,
					code,
					signal.getInt("state"),
					signal.getLong("svTimeNanos"),
					signal.getLong("svUncertaintyNanos"),
					requireDouble("offsetNanos", signal),
					optDouble("prr", signal),
					optDouble("prrUncertainty", signal),
					signal.getInt("adrState"),
					optDouble("adrMeters", signal),
					optDouble("adrUncertainty", signal)
				));
			}

			ArrayList<JSONObject> satelliteObjects =
				toJsonObjectList(object.getJSONArray("satellites"));
			var usedSatellites = new ArrayList<SatelliteSignal>(CollectionsKt.collectionSizeOrDefault(satelliteObjects, 10));
			for (var satellite : satelliteObjects)
			{
				// The band string is still validated by parseBand, but only the constellation is
				// passed to SatelliteSignal.
				int constellation = parseBand(satellite).constellation;
				int svid = satellite.getInt("svid");
				// cn0, azimuth and elevation are each required and must be finite as floats.
				Float cn0 = optFloat("cn0", satellite);
				if (cn0 == null)
				{
					Preconditions.bad("Required value was null.");
					return null;
				}
				Float azimuth = optFloat("azimuth", satellite);
				if (azimuth == null)
				{
					Preconditions.bad("Required value was null.");
					return null;
				}
				Float elevation = optFloat("elevation", satellite);
				if (elevation == null)
				{
					Preconditions.bad("Required value was null.");
					return null;
				}
				usedSatellites.add(
					new SatelliteSignal(
						constellation,
						svid,
						cn0,
						azimuth,
						elevation,
						satellite.getBoolean("used"),
						optDouble("frequencyHz", satellite),
						satellite.getBoolean("ephemeris"),
						satellite.getBoolean("almanac")
					)
				);
			}
			// optJSONObject gives null for a missing key, JSON null or a non-object value, and
			// each of these means no clock.
			JSONObject clock = object.optJSONObject("clock");
			var receiverClock = (clock != null) ? new ReceiverClock(clock.getLong(
				"timeNanos"), optLong("fullBiasNanos", clock), optDouble("biasNanos",
				clock), optInteger("leapSeconds", clock), optDouble("uncertaintyNanos",
				clock), clock.getInt("discontinuities")) : null;

			JSONObject position = object.optJSONObject("position");
			// A position on any line is refused when the header declared no coordinates.
			if (!containsCoordinates && position != null)
			{
				Preconditions.bad("Failed requirement.");
				return null;
			}
			PositionFix positionFix = null;
			if (position != null)
			{
				// Both bounds are inclusive, so -90 and 90 for latitude and -180 and 180 for
				// longitude are accepted.
				double latitude = requireDouble("latitude", position);
				if (!(-90.0 <= latitude && latitude <= 90.0))
				{
					Preconditions.bad("Failed requirement.");
					return null;
				}
				double longitude = requireDouble("longitude", position);
				if (!(-180.0 <= longitude && longitude <= 180.0))
				{
					Preconditions.bad("Failed requirement.");
					return null;
				}
				Double altitude = optDouble("altitude", position);
				Float accuracy = optFloat("accuracy", position);
				Float speed = optFloat("speed", position);
				Float bearing = optFloat("bearing", position);
				// getString throws if "provider" is missing; a provider longer than 32 characters
				// is rejected.
				String provider = position.getString("provider");
				if (provider.length() > 32)
				{
					Preconditions.bad("Failed requirement.");
					return null;
				}
				positionFix = new PositionFix(latitude, longitude,
					altitude,
					accuracy,
					speed,
					bearing,
					provider,
					position.getBoolean("mock"), position.getLong("elapsedMs")
				);
			}

			// valueOf throws IllegalArgumentException for a state name that is not a GnssState
			// constant.
			GnssState state = GnssState.valueOf(object.getString("state"));
			Long satelliteMs = optLong("satelliteMs", object);
			Long rawMs = optLong("rawMs", object);
			Long measurementMs = optLong("measurementMs", object);
			Integer ttffMs = optInteger("ttffMs", object);
			Boolean rawSupported = null;
			// rawSupported stays tri-state: null when absent, otherwise the stored boolean.
			if (!object.isNull("rawSupported")) rawSupported = object.getBoolean("rawSupported");
			long elapsedMs = object.getLong("elapsedMs");
			if (elapsedMs < 0L)
			{
				Preconditions.bad("Failed requirement.");
				return null;
			}
			Double networkMinusGnssMs = optDouble("networkMinusGnssMs", object);

			ArrayList<JSONObject> agcObjects = toJsonObjectList(object.getJSONArray("agc"));
			// Sizes the map for the AGC entry count, never below 16.
			int agcCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(agcObjects, 10));
			if (agcCapacity < 16) agcCapacity = 16;
			var agcMap = new LinkedHashMap<SignalKey, Double>(agcCapacity);
			for (var agc : agcObjects)
				agcMap.put(parseBand(agc), requireDouble("db", agc));
			var snapshot = new GnssSnapshot(state, usedSatellites, satelliteMs, rawMs,
				positionFix, ttffMs, rawSupported, elapsedMs, networkMinusGnssMs, rawSignals,
				receiverClock, agcMap, object.getLong("wallMs"), measurementMs, 295808
			);

			// Measurement keys and AGC keys are both added to the session-wide set.
			var signalKeys = new ArrayList<SignalKey>(CollectionsKt.collectionSizeOrDefault(snapshot.measurements, 10));
			for (RawSignal signal : (Iterable<RawSignal>) snapshot.measurements)
				signalKeys.add(signal.key);
			signals.addAll(CollectionsKt.plus(signalKeys, snapshot.agcLevels.keySet()));
			if (signals.size() > 128)
			{
				Preconditions.bad("Failed requirement.");
				return null;
			}

			// Timestamps must strictly increase: a line at 1000 after one at 1000 is rejected, as
			// is any step backwards.
			if (!snapshots.isEmpty()
				&& snapshot.nowMs <= ((GnssSnapshot) CollectionsKt.last(snapshots)).nowMs)
			{
				Preconditions.bad("Failed requirement.");
				return null;
			}
			snapshots.add(snapshot);
		}
	}

	/** Linear interpolation between start and stop. */
	public static float lerp(float start, float stop, float fraction)
	{
		// fraction 0 gives start and 1 gives stop; start 0, stop 8, fraction 0.25 gives 2.
		// Fractions outside 0..1 extrapolate.
		return ((1 - fraction) * start) + (fraction * stop);
	}

	public static HiltViewModelFactory readComponentsForType(AppCompatActivity activity, ViewModelProvider.Factory cls)
	{
		// Resolves the activity's component through createComponentManager and uses it as the
		// activity entry point holding the app and component references.
		AppGraph graph = (AppGraph) (DefaultViewModelFactories.ActivityEntryPoint) createComponentManager(activity, DefaultViewModelFactories.ActivityEntryPoint.class);
		Map map = new LinkedHashMap<>(3);
		Boolean enabled = Boolean.TRUE;
		map.put("app.gnss.GnssViewModel", enabled);
		map.put("app.location.MapViewModel", enabled);
		// The map always holds the two view model names here, so it is wrapped as an unmodifiable
		// map.
		Map keys = map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map);

		LazyClassKeyMap keySet = new LazyClassKeyMap(keys);
		ViewModelCBuilder builder = new ViewModelCBuilder(graph.app, graph.components);

		// Objects.requireNonNull throws NullPointerException when no delegate factory is given.
		return new HiltViewModelFactory(keySet, Objects.requireNonNull(cls), builder);
	}

	public static Object createComponentManager(Object holder, Class cls)
	{
		// A generated component is cast directly; Class.cast throws ClassCastException if it is
		// not of the requested type.
		if (holder instanceof GeneratedComponent)
			return cls.cast(holder);

		// A manager is unwrapped and the check repeats on its generated component until a
		// component is reached.
		if (holder instanceof GeneratedComponentManager)
			return createComponentManager(((GeneratedComponentManager) holder).generatedComponent(), cls);

		throw new IllegalStateException("Given component holder " + (holder.getClass())
			+ " does not implement " + GeneratedComponent.class + " or " +
			GeneratedComponentManager.class);
	}

	public static boolean isFeatureSupported(String capabilityName)
	{
		ConditionallySupportedFeature condition = WebViewFeatureInternal.WEB_MESSAGE_LISTENER;
		Collection capabilities = Collections.unmodifiableSet(ApiFeature.sValues);

		// Gathers every known feature whose public name equals the requested one.
		Set<ApiFeature> resultCapabilities = new HashSet<ApiFeature>();
		for (ApiFeature capability : (Collection<ApiFeature>) capabilities)
		{
			if (capability.mPublicFeatureValue.equals(capabilityName))
			{
				resultCapabilities.add(capability);
			}
		}

		// A name matching no feature is rejected by throwing rather than treated as unsupported.
		if (resultCapabilities.isEmpty())
		{
			throw new RuntimeException("Unknown feature ".concat(capabilityName));
		}

		for (ApiFeature capability : resultCapabilities)
		{
			// Supported if any matching feature is supported by the platform framework or by the
			// installed WebView.
			if (capability.isSupportedByFramework() || capability.isSupportedByWebView())
			{
				return true;
			}
		}
		return false;
	}

	/** Maps a primitive class to its wrapper class; other classes are returned unchanged. */
	public static final Class boxedClass(KClass className)
	{
		Class javaClass = JvmClassMappingKt.getJavaClass(className);
		// Non-primitive classes skip the switch and come back unchanged; for example int maps to
		// Integer and void to Void.
		if (javaClass.isPrimitive())
		{
			switch (javaClass.getName())
			{
				case "int":
					javaClass = Integer.class;
					break;
				case "long":
					javaClass = Long.class;
					break;
				case "short":
					javaClass = Short.class;
					break;
				case "float":
					javaClass = Float.class;
					break;
				case "double":
					javaClass = Double.class;
					break;
				case "boolean":
					javaClass = Boolean.class;
					break;
				case "char":
					javaClass = Character.class;
					break;
				case "byte":
					javaClass = Byte.class;
					break;
				case "void":
					javaClass = Void.class;
					break;
			}
		}
		return javaClass;
	}

	/** Closes the resource; when a failure is already in flight, a failure while closing is
	 * attached to it as suppressed. */
	public static final void closeFinally(SQLiteStatement resource, Throwable cause)
	{
		try
		{
			if (resource != null)
			{
				// When a failure is already propagating, a close error is attached to it as
				// suppressed and this method returns normally, leaving the caller to rethrow the
				// original failure.
				if (cause != null)
				{
					try
					{
						resource.close();
						return;
					}
					catch (Throwable closeError)
					{
						ExceptionsKt.addSuppressed(cause, closeError);
						return;
					}
				}
				// With no failure in flight, the branches below dispatch on the resource's runtime
				// type, and any close error propagates through sneakyThrow.
				if (resource instanceof AutoCloseable)
				{
					resource.close();
				}
				else if (resource instanceof ExecutorService)
				{
					ExecutorService service = (ExecutorService) resource;
					// The shared common pool is never shut down here.
					if (service != ForkJoinPool.commonPool())
					{
						boolean terminated = service.isTerminated();
						if (!terminated)
						{
							service.shutdown();
							int interrupted = 0;
							// Waits in day-long slices until termination; the first interrupt
							// forces shutdownNow, and later interrupts keep waiting.
							while (!terminated)
							{
								try
								{
									terminated = service.awaitTermination(1L, TimeUnit.DAYS);
								}
								catch (InterruptedException ignored)
								{
									if (interrupted == 0)
									{
										service.shutdownNow();
										interrupted = 1;
									}
								}
							}
							// The swallowed interrupt is restored on the thread so callers can
							// still observe it.
							if (interrupted != 0)
							{
								Thread.currentThread().interrupt();
							}
						}
					}
				}
				else if ((Object) resource instanceof TypedArray)
				{
					((TypedArray) (Object) resource).recycle();
				}
				else if ((Object) resource instanceof MediaMetadataRetriever)
				{
					((MediaMetadataRetriever) (Object) resource).release();
				}
				else
				{
					// A resource that matches none of the known kinds is rejected with
					// IllegalArgumentException.
					if (!((Object) resource instanceof MediaDrm))
					{
						throw new IllegalArgumentException();
					}
					((MediaDrm) (Object) resource).release();
				}
			}
		}
		catch (Throwable thrown)
		{
			// Passes checked exceptions such as IOException up unwrapped, even though this method
			// declares none.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Subclasses supply this callback for a failed font load, receiving an int code.
	 */
	public abstract void onFontFailed(int code);

	/**
	 * Subclasses supply this callback with the loaded Typeface and whether the load completed
	 * immediately.
	 */
	public abstract void onFontLoaded(Typeface typeface, boolean immediate);

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased at runtime, so any throwable passes through as is.
		throw (T) thrown;
	}
}
