package app.gnss2;

import java.io.ByteArrayInputStream;

public interface SessionCallback
{
    /**
     * size may be null. The session and token come from the caller.
     */
    boolean onChunk(
        j6.d_2 session,
        long token,
        ByteArrayInputStream mediaScanner,
        Long size
    );

    void onFinished();
}
