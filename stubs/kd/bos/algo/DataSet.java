// Stand-in for the host platform's DataSet: rows in memory, read once like the platform's.
package kd.bos.algo;

import java.util.Iterator;
import java.util.List;

public class DataSet implements Iterable<Row>, AutoCloseable {

    private final RowMeta rowMeta;
    private final List<Object[]> values;
    private boolean read;

    // The way in for a caller that builds a DataSet.
    public DataSet(RowMeta rowMeta, List<Object[]> values) {
        this.rowMeta = rowMeta;
        this.values = values;
    }

    public RowMeta getRowMeta() {
        return rowMeta;
    }

    public DataSet copy() {
        return new DataSet(rowMeta, values);
    }

    @Override
    public Iterator<Row> iterator() {
        if (read) {
            throw new IllegalStateException("DataSet has already been read");
        }
        read = true;
        return values.stream().map(v -> new Row(rowMeta, v)).iterator();
    }

    @Override
    public void close() {
        read = true;
    }
}
