// Stands in for org.osmdroid.api.IMapController.
package mapapi;

public interface MapControllerApi {
}
