// Stand-in for the map SDK's tile source type (not served): the members of the kept TileSources.TileSource.
package rg;

public interface MapSource {
    int getMinZoom();

    int getMaxZoom();

    int getTileSize();

    void setTileSize(int tileSize);

    /** 1 when tile rows count down from the north (XYZ), -1 when they count up (TMS). */
    int getDirection();

    /** The projection that turns coordinates into this source's tiles. */
    SdkConfig getCache();

    String getExtension();

    String getTileUrl(int x, int y, int z);

    void setZoomLevels(int zoomLevels);

    /** Above 0 while the source can serve tiles. */
    int getStatus();
}
