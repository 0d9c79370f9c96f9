/*
 * Packs two floats into one long and reads each one back.
 */
package scroll;

public interface PackedVector {

    float unpackX(long j);

    float unpackY(long j);

    long pack(float x, float y);
}
