/*
 * Stand-in for MD360Player4Android (com.asha.vrlib), a 360-degree panorama renderer that no registry
 * here serves. The street-view detail screen only names these types; it renders nothing through them.
 */
package com.asha.vrlib;

/** The panorama player that StreetViewDetailActivity keeps a field for. */
public class MDVRLibrary {
}
