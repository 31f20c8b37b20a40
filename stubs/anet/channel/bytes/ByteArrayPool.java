/* Stand-in for the network channel library's buffer pool (the library cannot be had here): returned buffers are handed out again. */
package anet.channel.bytes;

import java.util.ArrayDeque;

public final class ByteArrayPool {
    public static final class Holder {
        public static final ByteArrayPool INSTANCE = new ByteArrayPool();
    }

    private final ArrayDeque<ByteArray> free = new ArrayDeque<>();

    public synchronized ByteArray retrieve(int size) {
        for (ByteArray array : free) {
            if (array.getBuffer().length >= size) {
                free.remove(array);
                return array;
            }
        }
        return new ByteArray(size);
    }

    public synchronized void recycle(ByteArray array) {
        if (array != null && free.size() < 16) {
            free.push(array);
        }
    }

    public synchronized int freeCount() {
        return free.size();
    }
}
