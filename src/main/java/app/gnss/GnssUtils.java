package app.gnss;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public abstract class GnssUtils {
    public static final Set jamSpoofPatterns = SetsKt.setOf(new RadioFinding[]{RadioFinding.JAM_PATTERN, RadioFinding.SPOOF_PATTERN});
    public static final LinkedHashSet allPatterns;

    static {
        // Insertion order is kept: the jam and spoof patterns come first, then NO_CHANGE.
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(jamSpoofPatterns.size() + 1));
        linkedHashSet.addAll(jamSpoofPatterns);
        linkedHashSet.add(RadioFinding.NO_CHANGE);
        allPatterns = linkedHashSet;
    }

    /**
     * Any code outside 1–7 yields "GNSS".
     */
    public static final String constellationName(int i) {
        switch (i) {
            case 1:
                return "GPS";
            case 2:
                return "SBAS";
            case 3:
                return "GLONASS";
            case 4:
                return "QZSS";
            case 5:
                return "BeiDou";
            case 6:
                return "Galileo";
            case 7:
                return "NavIC";
            default:
                return "GNSS";
        }
    }

    /**
     * Bands are tested in order, and the first one within 4 MHz wins. Code 6 gets E names on
     * shared frequencies. Example: 1176.45e6 Hz gives "E5a" for code 6 and "L5" for other codes.
     */
    public static final SignalKey bandLabel(int i, Double d) {
        String label;
        // Carrier frequency in MHz, or null when missing or not a positive finite value
        Double megahertz = (d == null || !(Math.abs(d.doubleValue()) <= Double.MAX_VALUE) || !(d.doubleValue() > 0.0d)) ? null : Double.valueOf(d.doubleValue() / 1.0E6d);
        if (megahertz == null) {
            label = "?";
        } else if (Math.abs(megahertz.doubleValue() - 1575.42d) < 4.0d) {
            label = i == 6 ? "E1" : "L1";
        } else if (Math.abs(megahertz.doubleValue() - 1176.45d) < 4.0d) {
            label = i == 6 ? "E5a" : "L5";
        } else if (Math.abs(megahertz.doubleValue() - 1207.14d) < 4.0d) {
            label = i == 6 ? "E5b" : "B2";
        } else if (Math.abs(megahertz.doubleValue() - 1191.795d) < 4.0d) {
            label = "E5";
        } else if (Math.abs(megahertz.doubleValue() - 1227.6d) < 4.0d) {
            label = "L2";
        } else if (Math.abs(megahertz.doubleValue() - 1278.75d) < 4.0d) {
            label = "E6";
        } else if (Math.abs(megahertz.doubleValue() - 1268.52d) < 4.0d) {
            label = "B3";
        } else if (Math.abs(megahertz.doubleValue() - 1561.098d) < 4.0d) {
            label = "B1I";
        } else if (megahertz.doubleValue() < 1598.0d || megahertz.doubleValue() > 1608.0d) {
            // 1598–1608 MHz maps to G1 and 1240–1252 MHz maps to G2. Anything else unmatched is
            // truncated to whole MHz, so 1300.7 MHz becomes "1300 MHz".
            label = (megahertz.doubleValue() < 1240.0d || megahertz.doubleValue() > 1252.0d) ? Math.abs(megahertz.doubleValue() - 2492.028d) < 4.0d ? "S" : String.valueOf((int) megahertz.doubleValue()) + " MHz" : "G2";
        } else {
            label = "G1";
        }
        return new SignalKey(label, i);
    }
}
