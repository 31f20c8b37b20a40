/*
 * Serves network requests through the NetworkStub interface in synchronous, callback-based
 * asynchronous and streaming forms. The asynchronous and streaming paths wrap the request in an
 * InnerRequest carrying retryCount and a streaming flag, start a RequestWorker through startAsync,
 * and return a handle to it. The synchronous path is built on the streaming one: readResponse
 * opens a stream, drains it into a byte array, and copies the status, headers and statistics into
 * a Response, turning failures into negative status codes instead of throwing.
 */
package anetwork.channel.delegate;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import anet.channel.bytes.ByteArray;
import anet.channel.bytes.ByteArrayPool;
import anet.channel.util.ALog;
import anet.channel.util.StringUtils;

import anetwork.channel.config.GlobalConfig;
import anetwork.channel.aidl.Connection;
import anetwork.channel.aidl.InputStreamReader2;
import anetwork.channel.aidl.Request;
import anetwork.channel.aidl.RequestHandle;
import anetwork.channel.aidl.Response;
import anetwork.channel.aidl.ResponseCallback;
import anetwork.channel.aidl.adapter.RequestHandleStub;
import anetwork.channel.aidl.adapter.ResponseStream;
import anetwork.channel.aidl.adapter.StreamCallback;
import anetwork.channel.aidl.remote.NetworkStub;
import anetwork.channel.entity.CallbackWrapper;
import anetwork.channel.entity.InnerRequest;

import java.io.ByteArrayOutputStream;

/**
 * 请求分发
 *
 */
public abstract class UnifiedNetworkDelegate extends NetworkStub {
    /**
     * Passed to every InnerRequest built here; being public and mutable, a change affects only
     * requests created afterwards.
     */
    public int retryCount = 1;

    public UnifiedNetworkDelegate(Context context) {
        // Global configuration is set up from the context before any request can be sent.
        GlobalConfig.init(context);
    }

    @Override
    public final Response send(Request request) throws RemoteException{
        return readResponse(request);
    }

    @Override
    public final RequestHandle asyncSend(Request request, ResponseCallback responseCallback)
            throws RemoteException {
        try {
            InnerRequest innerRequest = new InnerRequest(request, retryCount, false);
            return startAsync(innerRequest, responseCallback);
        } catch (Exception e) {
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", request.logId, e);
            // Any failure while building or starting the request is logged and rethrown as a
            // RemoteException that keeps only the message.
            throw new RemoteException(e.getMessage());
        }
    }

    private static RequestHandle startAsync(InnerRequest innerRequest, ResponseCallback responseCallback) throws RemoteException {
        RequestWorker requestWorker = new RequestWorker(innerRequest, new CallbackWrapper(responseCallback, innerRequest));
        return new RequestHandleStub(requestWorker.start());
    }

    @Override
    public final Connection sendStream(Request request) throws RemoteException {
        try {
            InnerRequest innerRequest = new InnerRequest(request, retryCount, true);
            ResponseStream stream = new ResponseStream(innerRequest);
            RequestHandle requestHandle = startAsync(innerRequest, new StreamCallback(stream));
            // The handle is attached after startAsync returns, so the returned stream holds the
            // handle of the worker feeding it.
            stream.requestHandle = requestHandle;
            return stream;
        } catch (Exception e) {
            ALog.e("anet.UnifiedNetworkDelegate", "asyncSend failed", request.logId, e);
            throw new RemoteException(e.getMessage());
        }
    }

    private Response readResponse(Request request) {
        Response response = new Response();
        try {
            ResponseStream responseStream = (ResponseStream) sendStream(request);
            InputStreamReader2 isr = responseStream.getReader();

            if (isr != null) {
                // Presizes the output to the reader's reported size, or 1024 bytes when it reports
                // 0 or less; a size of 5000 gives an initial capacity of 5000.
                ByteArrayOutputStream bos = new ByteArrayOutputStream(isr.size() > 0 ? isr.size() : 1024);
                // A pooled 2048-byte chunk is reused for every read instead of allocating per
                // read; it goes back to the pool and the reader is closed however the read ends.
                ByteArray ba = ByteArrayPool.Holder.INSTANCE.retrieve(2048);
                try {
                    for (int len = -1; (len = isr.read(ba.getBuffer())) != -1; ) {
                        bos.write(ba.getBuffer(), 0, len);
                    }
                } finally {
                    ByteArrayPool.Holder.INSTANCE.recycle(ba);
                    isr.close();
                }
                response.data = bos.toByteArray();
            }
            int code = responseStream.getStatusCode();
            // A negative status code is treated as failure, so any bytes read are dropped and no
            // headers are copied.
            if (code < 0) {
                response.data = null;
            } else {
                response.headers = responseStream.getHeaders();
            }
            response.setStatusCode(code);
            response.statisticData = responseStream.getStatisticData();
        } catch (RemoteException e) {
            // A RemoteException maps to status -103, with its message appended to desc after a
            // pipe separator when it is non-empty.
            response.setStatusCode(-103);
            if (!TextUtils.isEmpty(e.getMessage())) {
                response.desc = StringUtils.concatString(response.desc, "|", e.getMessage());
            }
        } catch (Exception e) {
            // Any other exception maps to status -201 with no further detail.
            response.setStatusCode(-201);
        }
        return response;
    }
}
