// Stand-in for the host platform's DataType: the column types the library names.
package kd.bos.algo;

public enum DataType {
    LongType, BigDecimalType, StringType, IntegerType
}
