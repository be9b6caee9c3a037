// Stands in for org.osmdroid.api.IMapController (the type getController() declares).
package org.osmdroid.api;

public interface IMapController {
}
