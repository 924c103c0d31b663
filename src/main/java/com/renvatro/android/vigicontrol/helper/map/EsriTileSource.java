/*
 * Supplies osmdroid with Esri World Imagery tiles for zoom levels 0 to 19, 256 pixels square, with
 * no file suffix, and builds each tile URL from the packed tile index.
 */
package com.renvatro.android.vigicontrol.helper.map;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Satellite imagery tiles (Esri World Imagery). Esri orders a tile URL zoom/row/column, i.e.
 * z/y/x.
 */
public class EsriTileSource extends OnlineTileSourceBase {

    public EsriTileSource() {
        super("EsriWorldImagery", 0, 19, 256, "",
                new String[]{"https://server.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer/tile/"},
                "Esri, Maxar, Earthstar Geographics");
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        // For zoom 3, x 5 and y 2 the URL is the base URL followed by "3/2/5".
        return getBaseUrl() + MapTileIndex.getZoom(pMapTileIndex) + "/" + MapTileIndex.getY(pMapTileIndex)
                + "/" + MapTileIndex.getX(pMapTileIndex);
    }
}
