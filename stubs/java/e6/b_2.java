// Stands in for org.osmdroid.api.IMapController (the type getController() declares).
package e6;

public interface b_2 extends mapapi.MapControllerApi, app.map.MapControllerApi {
}
