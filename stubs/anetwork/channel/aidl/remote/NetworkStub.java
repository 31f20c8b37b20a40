/* Stand-in for the network channel library's service interface stub (the library cannot be had here): the three send paths, callable in process. */
package anetwork.channel.aidl.remote;

import android.os.Binder;
import android.os.RemoteException;

import anetwork.channel.aidl.Connection;
import anetwork.channel.aidl.Request;
import anetwork.channel.aidl.RequestHandle;
import anetwork.channel.aidl.Response;
import anetwork.channel.aidl.ResponseCallback;

public abstract class NetworkStub extends Binder {
    public abstract Response send(Request request) throws RemoteException;

    public abstract RequestHandle asyncSend(Request request, ResponseCallback callback) throws RemoteException;

    public abstract Connection sendStream(Request request) throws RemoteException;
}
