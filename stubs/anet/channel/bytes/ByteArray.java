/* Stand-in for the network channel library's pooled buffer (the library cannot be had here). */
package anet.channel.bytes;

public final class ByteArray {
    private final byte[] buffer;

    ByteArray(int size) {
        buffer = new byte[size];
    }

    public byte[] getBuffer() {
        return buffer;
    }
}
