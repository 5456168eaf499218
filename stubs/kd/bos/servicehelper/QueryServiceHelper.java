// Stand-in for the host platform's QueryServiceHelper: runs the query over JDBC, by default on an
// in-memory H2 database made from frm-schema.sql; the system property frm.jdbc.url points it elsewhere.
package kd.bos.servicehelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.algo.DataType;
import kd.bos.algo.RowMetaFactory;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    private static final String DEFAULT_URL =
            "jdbc:h2:mem:frm;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:frm-schema.sql'";

    // The way in for a caller that puts rows into the stand-in database.
    public static Connection getConnection() throws SQLException {
        return DriverManager.getConnection(System.getProperty("frm.jdbc.url", DEFAULT_URL));
    }

    /**
     * The algoKey argument is ignored in this stub, and entityName is used as a table name
     * directly. The platform uses algoKey to label the query's DataSet.
     */
    public static DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters,
            String orderBys) {
        StringBuilder sql = new StringBuilder("select ").append(selectFields).append(" from ").append(entityName);
        List<Object> params = new ArrayList<>();
        String and = " where ";
        for (QFilter filter : filters == null ? new QFilter[0] : filters) {
            sql.append(and).append(filter.getProperty()).append(' ').append(filter.getCP()).append(' ');
            if (filter.getValue() instanceof Collection) {
                Collection<?> values = (Collection<?>) filter.getValue();
                // An empty list reads as (null), which matches nothing.
                sql.append('(').append(values.isEmpty() ? "null" : String.join(",", Collections.nCopies(values.size(), "?")))
                        .append(')');
                params.addAll(values);
            } else {
                sql.append('?');
                params.add(filter.getValue());
            }
            and = " and ";
        }
        if (orderBys != null && !orderBys.trim().isEmpty()) {
            sql.append(" order by ").append(orderBys);
        }
        try (Connection connection = getConnection(); PreparedStatement statement = connection.prepareStatement(sql.toString())) {
            for (int i = 0; i < params.size(); i++) {
                statement.setObject(i + 1, params.get(i));
            }
            try (ResultSet resultSet = statement.executeQuery()) {
                ResultSetMetaData meta = resultSet.getMetaData();
                String[] names = new String[meta.getColumnCount()];
                DataType[] types = new DataType[names.length];
                for (int i = 0; i < names.length; i++) {
                    names[i] = meta.getColumnLabel(i + 1).toLowerCase();
                    types[i] = toDataType(meta.getColumnType(i + 1));
                }
                List<Object[]> rows = new ArrayList<>();
                while (resultSet.next()) {
                    Object[] row = new Object[names.length];
                    for (int i = 0; i < names.length; i++) {
                        row[i] = resultSet.getObject(i + 1);
                    }
                    rows.add(row);
                }
                return new DataSet(RowMetaFactory.createRowMeta(names, types), rows);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(sql.toString(), e);
        }
    }

    private static DataType toDataType(int sqlType) {
        switch (sqlType) {
            case Types.BIGINT:
                return DataType.LongType;
            case Types.INTEGER:
                return DataType.IntegerType;
            case Types.DECIMAL:
            case Types.NUMERIC:
                return DataType.BigDecimalType;
            default:
                return DataType.StringType;
        }
    }
}
