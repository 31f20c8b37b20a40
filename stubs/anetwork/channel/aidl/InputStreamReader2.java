/* Stand-in for the network channel library's body reader (the library cannot be had here). */
package anetwork.channel.aidl;

import android.os.RemoteException;

public interface InputStreamReader2 {
    /** The body length the server announced, or 0. */
    int size() throws RemoteException;

    /** Bytes read into the buffer, or -1 at the end of the body. */
    int read(byte[] buffer) throws RemoteException;

    void close() throws RemoteException;
}
