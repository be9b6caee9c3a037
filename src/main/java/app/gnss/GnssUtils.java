/*
 * Turns Android constellation ids and carrier frequencies into display labels, and keeps fixed
 * sets of RadioFinding values. constellationName maps a GnssStatus constellation constant to a
 * name. bandLabel converts a frequency in hertz to a band name and pairs it with the constellation
 * in a SignalKey. The only shared state is the two sets, which are built once when the class
 * loads.
 */
package app.gnss;

import android.location.GnssStatus;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public abstract class GnssUtils {
    /**
     * Holds the jamming and spoofing findings; allPatterns is built from it in the static block.
     */
    public static final Set jamSpoofPatterns = SetsKt.setOf(new RadioFinding[]{RadioFinding.JAM_PATTERN, RadioFinding.SPOOF_PATTERN});
    public static final LinkedHashSet allPatterns;

    static {
        // Sized through mapCapacity for three entries, and a LinkedHashSet keeps the order jam,
        // spoof, then no change.
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(jamSpoofPatterns.size() + 1));
        linkedHashSet.addAll(jamSpoofPatterns);
        linkedHashSet.add(RadioFinding.NO_CHANGE);
        allPatterns = linkedHashSet;
    }

    /**
     * Any id not listed, including the unknown constellation constant, falls back to "GNSS".
     */
    public static final String constellationName(int constellation) {
        switch (constellation) {
            case GnssStatus.CONSTELLATION_GPS:
                return "GPS";
            case GnssStatus.CONSTELLATION_SBAS:
                return "SBAS";
            case GnssStatus.CONSTELLATION_GLONASS:
                return "GLONASS";
            case GnssStatus.CONSTELLATION_QZSS:
                return "QZSS";
            case GnssStatus.CONSTELLATION_BEIDOU:
                return "BeiDou";
            case GnssStatus.CONSTELLATION_GALILEO:
                return "Galileo";
            case GnssStatus.CONSTELLATION_IRNSS:
                return "NavIC";
            default:
                return "GNSS";
        }
    }

    /**
     * Bands are tested in order, and the first one within 4 MHz wins. Galileo gets E names on
     * shared frequencies. Example: 1176.45e6 Hz gives "E5a" for Galileo and "L5" for the others.
     */
    public static final SignalKey bandLabel(int constellation, Double frequencyHz) {
        String label;
        // Carrier frequency in MHz, or null when missing or not a positive finite value
        Double megahertz = (frequencyHz == null || !(Math.abs(frequencyHz.doubleValue()) <= Double.MAX_VALUE) || !(frequencyHz.doubleValue() > 0.0d)) ? null : Double.valueOf(frequencyHz.doubleValue() / 1.0E6d);
        // A null, zero, negative, infinite or NaN frequency gives "?".
        if (megahertz == null) {
            label = "?";
        } else if (Math.abs(megahertz.doubleValue() - 1575.42d) < 4.0d) {
            label = constellation == GnssStatus.CONSTELLATION_GALILEO ? "E1" : "L1";
        } else if (Math.abs(megahertz.doubleValue() - 1176.45d) < 4.0d) {
            label = constellation == GnssStatus.CONSTELLATION_GALILEO ? "E5a" : "L5";
        } else if (Math.abs(megahertz.doubleValue() - 1207.14d) < 4.0d) {
            label = constellation == GnssStatus.CONSTELLATION_GALILEO ? "E5b" : "B2";
        } else if (Math.abs(megahertz.doubleValue() - 1191.795d) < 4.0d) {
            // Galileo E5 at 1191.795 MHz lies about 15 MHz from both E5a and E5b, so those earlier
            // tests cannot take it.
            label = "E5";
        } else if (Math.abs(megahertz.doubleValue() - 1227.6d) < 4.0d) {
            // L2, E6, B3 and the later bands are labelled the same for every constellation.
            label = "L2";
        } else if (Math.abs(megahertz.doubleValue() - 1278.75d) < 4.0d) {
            label = "E6";
        } else if (Math.abs(megahertz.doubleValue() - 1268.52d) < 4.0d) {
            label = "B3";
        } else if (Math.abs(megahertz.doubleValue() - 1561.098d) < 4.0d) {
            label = "B1I";
        } else if (megahertz.doubleValue() < 1598.0d || megahertz.doubleValue() > 1608.0d) {
            // 1240 to 1252 MHz gives "G2", within 4 MHz of 2492.028 gives "S", and anything else
            // gives the whole megahertz, truncated: 1500.7e6 Hz becomes "1500 MHz".
            label = (megahertz.doubleValue() < 1240.0d || megahertz.doubleValue() > 1252.0d) ? Math.abs(megahertz.doubleValue() - 2492.028d) < 4.0d ? "S" : String.valueOf((int) megahertz.doubleValue()) + " MHz" : "G2";
        } else {
            label = "G1";
        }
        return new SignalKey(label, constellation);
    }
}
