// Stand-in for the host platform's LongBitSet: a bit set indexed by long ids.
package kd.bos.algo.util.bitset;

import java.util.TreeSet;

public class LongBitSet {

    private final TreeSet<Long> bits = new TreeSet<>();

    public void set(long index) {
        bits.add(index);
    }

    public long nextSetBit(long fromIndex) {
        Long next = bits.ceiling(fromIndex);
        return next == null ? -1 : next;
    }
}
