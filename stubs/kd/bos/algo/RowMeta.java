// Stand-in for the host platform's RowMeta: the fields of a DataSet.
package kd.bos.algo;

public class RowMeta {

    private final Field[] fields;

    RowMeta(Field[] fields) {
        this.fields = fields;
    }

    public Field[] getFields() {
        return fields;
    }

    int getFieldIndex(String name) {
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No field " + name);
    }
}
