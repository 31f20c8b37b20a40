/*
 * Moves network payloads through native encoding routines in JNIUtils. Outgoing requests are
 * encoded together with fresh random ints, the URL, the method, and the flattened header and
 * parameter maps, then wrapped in a StringDataResponse. Responses go the other way: parseResponse
 * checks the CodeResponse envelope, Base64-decodes its data and decodes it natively, then reads
 * the JSON with Gson as ApiResponse<T> and returns its data. Exceptions from native encoding and
 * from Gson parsing are caught and turn into an empty or null result.
 */
package com.jalrivio.power.clean.cache.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.encode.JNIUtils;
import com.jalrivio.power.clean.cache.network.model.ApiResponse;
import com.jalrivio.power.clean.cache.network.model.CodeResponse;
import com.jalrivio.power.clean.cache.network.model.ParameterizedTypeImpl;
import com.jalrivio.power.clean.cache.network.model.StringDataResponse;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

public final class ApiEncryption {
    public static StringDataResponse encryptRequest(Context context, String method,
                                                    String url, Map<String, String> header,
                                                    Map<String, String> param) {
        // SecureRandom supplies 32 values, each from 0 to 99, made anew for every request.
        Random rm = new SecureRandom();
        int size = 32;
        int[] randomKeys = new int[size];
        for(int i = 0; i < size; i++) {
            randomKeys[i] = rm.nextInt(100);
        }

        String data = null;
        try {
            // Header and parameters go in as flat key-value arrays. Any exception is printed and
            // leaves data null.
            data = JNIUtils.startEncript(context,
                    randomKeys, "", url, method,
                    mapToArray(header),
                    mapToArray(param),
                    new String[]{}, new int[]{}, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When encoding fails or gives empty output, the returned object's data field is left
        // unset instead of the call throwing.
        StringDataResponse base64Response = new StringDataResponse();
        if(!TextUtils.isEmpty(data)) {
            base64Response.data = data;
        }

        return base64Response;
    }

    public static String decryptServerData(Context context, String data) {
        String json = "";
        // Flag 0 is Base64.DEFAULT. Input that is not valid Base64 makes decode throw
        // IllegalArgumentException, which is not caught here.
        byte[] buff = Base64.decode(data, 0);
        if (buff != null && buff.length != 0) {
            byte[] decoded = JNIUtils.decodeServerData(context, buff, buff.length);
            // The bytes become text in the platform default charset.
            json = new String(decoded);
        }
        return json;
    }

    private static String[] mapToArray(Map<String, String> param) {
        // Null or empty maps give an empty array rather than null, so the native call gets an
        // array in both cases.
        if(param == null || param.size() == 0) {
            return new String[]{};
        }

        // Keys and values alternate in the map's iteration order. For example, {a=1, b=2} may give
        // [a, 1, b, 2].
        String[] array = new String[param.size() * 2];

        int i = 0;
        for(String key : param.keySet()) {
            array[i * 2] = key;
            String value = param.get(key);
            array[i * 2 + 1] = value;
            i++;
        }
        return array;
    }

    public static <T> T parseResponse(String responseBody, Type type) {
        if(TextUtils.isEmpty(responseBody)) {
            return null;
        }
        CodeResponse codeResponse = CodeResponse.parse(responseBody);
        // Only code 0 with non-empty data is decoded; any other envelope returns null.
        if(codeResponse != null && codeResponse.code == 0 && !TextUtils.isEmpty(codeResponse.data)) {
            String json = ApiEncryption.decryptServerData(CleanApp.getInstance(), codeResponse.data);

            if (TextUtils.isEmpty(json)) {
                return null;
            }

            // Builds the runtime type ApiResponse<T> so Gson can deserialize the inner data as the
            // caller's type.
            Type apiResponseType = new ParameterizedTypeImpl(ApiResponse.class, new Type[]{type});

            ApiResponse response = null;
            try {
                response = new Gson().fromJson(json, apiResponseType);
            } catch (Exception e) {
                response = null;
            }
            if (response == null) {
                return null;
            } else {
                return (T) response.data;
            }
        } else {
            return null;
        }
    }

}
