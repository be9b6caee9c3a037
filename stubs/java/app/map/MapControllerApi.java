// Stands in for org.osmdroid.api.IMapController.
package app.map;

public interface MapControllerApi {
}
