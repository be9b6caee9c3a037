package app.gnss2;

import java.io.ByteArrayInputStream;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;

public interface SessionCallback
{
    /**
     * size may be null. The session and token come from the caller.
     */
    boolean onChunk(
        OnlineTileSourceBase session,
        long token,
        ByteArrayInputStream mediaScanner,
        Long size
    );

    void onFinished();
}
