/*
 * httpEncode: the native side of JNIUtils. It carries the app's requests to its server and the
 * server's replies back, in the encoding both ends share: a request becomes the JSON object
 * {"method","path","header","param"}; a reply's data arrives as the bytes of its JSON and is
 * handed on unchanged.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>

#define CLASS "com/jalrivio/power/clean/cache/encode/JNIUtils"

typedef struct {
    char *data;
    size_t len;
    size_t cap;
} Buffer;

static int put(Buffer *b, const char *s, size_t n) {
    if (b->len + n + 1 > b->cap) {
        size_t cap = (b->cap + n + 1) * 2;
        char *grown = realloc(b->data, cap);
        if (grown == NULL) {
            return 0;
        }
        b->data = grown;
        b->cap = cap;
    }
    memcpy(b->data + b->len, s, n);
    b->len += n;
    b->data[b->len] = '\0';
    return 1;
}

static int puts_(Buffer *b, const char *s) {
    return put(b, s, strlen(s));
}

/* A JSON string literal; UTF-8 bytes pass through, quotes, backslashes and controls are escaped. */
static int put_json_string(Buffer *b, const char *s) {
    if (!put(b, "\"", 1)) {
        return 0;
    }
    for (const unsigned char *p = (const unsigned char *) s; *p; p++) {
        char esc[8];
        if (*p == '"' || *p == '\\') {
            esc[0] = '\\';
            esc[1] = (char) *p;
            if (!put(b, esc, 2)) return 0;
        } else if (*p < 0x20) {
            snprintf(esc, sizeof esc, "\\u%04x", *p);
            if (!puts_(b, esc)) return 0;
        } else if (!put(b, (const char *) p, 1)) {
            return 0;
        }
    }
    return put(b, "\"", 1);
}

static int put_java_string(JNIEnv *env, Buffer *b, jstring value) {
    if (value == NULL) {
        return puts_(b, "\"\"");
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    int ok = chars != NULL && put_json_string(b, chars);
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    return ok;
}

/* A String[] of alternating keys and values as a JSON object. */
static int put_pairs(JNIEnv *env, Buffer *b, jobjectArray pairs) {
    if (!put(b, "{", 1)) {
        return 0;
    }
    jsize count = pairs == NULL ? 0 : (*env)->GetArrayLength(env, pairs);
    for (jsize i = 0; i + 1 < count; i += 2) {
        jstring key = (jstring) (*env)->GetObjectArrayElement(env, pairs, i);
        jstring value = (jstring) (*env)->GetObjectArrayElement(env, pairs, i + 1);
        int ok = (i == 0 || put(b, ",", 1)) && put_java_string(env, b, key) && put(b, ":", 1)
                && put_java_string(env, b, value);
        (*env)->DeleteLocalRef(env, key);
        (*env)->DeleteLocalRef(env, value);
        if (!ok) {
            return 0;
        }
    }
    return put(b, "}", 1);
}

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static int put_base64(Buffer *b, const unsigned char *in, size_t n) {
    for (size_t i = 0; i < n; i += 3) {
        unsigned v = in[i] << 16 | (i + 1 < n ? in[i + 1] << 8 : 0) | (i + 2 < n ? in[i + 2] : 0);
        char out[4] = {B64[v >> 18 & 63], B64[v >> 12 & 63],
                       i + 1 < n ? B64[v >> 6 & 63] : '=', i + 2 < n ? B64[v & 63] : '='};
        if (!put(b, out, 4)) {
            return 0;
        }
    }
    return 1;
}

static jstring to_java(JNIEnv *env, Buffer *b, int ok) {
    jstring result = ok ? (*env)->NewStringUTF(env, b->data) : NULL;
    free(b->data);
    return result;
}

static jint native_init(JNIEnv *env, jclass cls, jobject context) {
    return 0;
}

/* No time shift between the app and its server. */
static jlong native_get_tt(JNIEnv *env, jclass cls, jlong time) {
    return time;
}

/*
 * The request for the server. JNIUtils passes the method and the path in its versionName and
 * imei slots, the headers and the parameters as key/value arrays.
 */
static jstring native_start_encript(JNIEnv *env, jclass cls, jobject context, jintArray flag,
                                    jstring pkg, jstring method, jstring path, jobjectArray header,
                                    jobjectArray param, jobjectArray timestamp, jintArray crypt,
                                    jint len) {
    Buffer b = {0};
    int ok = puts_(&b, "{\"method\":") && put_java_string(env, &b, method)
             && puts_(&b, ",\"path\":") && put_java_string(env, &b, path)
             && puts_(&b, ",\"header\":") && put_pairs(env, &b, header)
             && puts_(&b, ",\"param\":") && put_pairs(env, &b, param)
             && puts_(&b, "}");
    return to_java(env, &b, ok);
}

/* AES output (Base64) and its RSA-wrapped key, as one JSON object. */
static jstring native_get_final_data(JNIEnv *env, jclass cls, jbyteArray httpData,
                                     jstring encryptString, jint headerLen) {
    Buffer b = {0};
    jsize n = httpData == NULL ? 0 : (*env)->GetArrayLength(env, httpData);
    if (headerLen >= 0 && headerLen < n) {
        n = headerLen;
    }
    jbyte *bytes = httpData == NULL ? NULL : (*env)->GetByteArrayElements(env, httpData, NULL);
    int ok = puts_(&b, "{\"data\":\"") && put_base64(&b, (const unsigned char *) bytes, (size_t) n)
             && puts_(&b, "\",\"key\":") && put_java_string(env, &b, encryptString) && puts_(&b, "}");
    if (bytes != NULL) {
        (*env)->ReleaseByteArrayElements(env, httpData, bytes, JNI_ABORT);
    }
    return to_java(env, &b, ok);
}

/* The server's reply data: the bytes of its JSON, handed on unchanged. */
static jbyteArray native_decode_server_data(JNIEnv *env, jclass cls, jobject context,
                                            jbyteArray src, jint len) {
    jsize n = src == NULL ? 0 : (*env)->GetArrayLength(env, src);
    if (len >= 0 && len < n) {
        n = len;
    }
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (out != NULL && n > 0) {
        jbyte *bytes = (*env)->GetByteArrayElements(env, src, NULL);
        (*env)->SetByteArrayRegion(env, out, 0, n, bytes);
        (*env)->ReleaseByteArrayElements(env, src, bytes, JNI_ABORT);
    }
    return out;
}

static JNINativeMethod METHODS[] = {
        {"init", "(Ljava/lang/Object;)I", (void *) native_init},
        {"getTT", "(J)J", (void *) native_get_tt},
        {"startEncript", "(Ljava/lang/Object;[ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;[Ljava/lang/String;[Ljava/lang/String;[II)Ljava/lang/String;",
         (void *) native_start_encript},
        {"getFinalData", "([BLjava/lang/String;I)Ljava/lang/String;", (void *) native_get_final_data},
        {"decodeServerData", "(Ljava/lang/Object;[BI)[B", (void *) native_decode_server_data},
};

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return JNI_ERR;
    }
    jclass cls = (*env)->FindClass(env, CLASS);
    if (cls == NULL) {
        return JNI_ERR;
    }
    if ((*env)->RegisterNatives(env, cls, METHODS, sizeof METHODS / sizeof METHODS[0]) != 0) {
        return JNI_ERR;
    }
    return JNI_VERSION_1_6;
}
