/* Stand-in for the network channel library's streamed response (the library cannot be had here). */
package anetwork.channel.aidl;

import android.os.RemoteException;

import anet.channel.statist.RequestStatistic;

import java.util.List;
import java.util.Map;

public interface Connection {
    int getStatusCode() throws RemoteException;

    Map<String, List<String>> getHeaders() throws RemoteException;

    RequestStatistic getStatisticData() throws RemoteException;

    InputStreamReader2 getReader() throws RemoteException;
}
