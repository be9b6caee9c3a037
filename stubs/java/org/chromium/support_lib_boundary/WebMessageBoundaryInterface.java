// Stands in for org.chromium.support_lib_boundary.WebMessageBoundaryInterface (getData).
package org.chromium.support_lib_boundary;

public interface WebMessageBoundaryInterface {
    String getData();
}
