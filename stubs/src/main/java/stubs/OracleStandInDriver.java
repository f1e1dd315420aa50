/*
 * Stand-in, not Oracle's driver: a JDBC driver for "jdbc:standin:oracle:<H2 url part>" that opens
 * an H2 database (in MODE=Oracle) in place of the Harbin Oracle server. Oracle's XMLType call
 * "<column>.getclobval()" in query text is read as "<column>"; nothing else is rewritten.
 */
package stubs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleStandInDriver implements Driver {
    private static final String PREFIX = "jdbc:standin:oracle:";

    static {
        try {
            DriverManager.registerDriver(new OracleStandInDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Connection connection = new org.h2.Driver().connect("jdbc:h2:" + url.substring(PREFIX.length()), info);
        return wrap(connection, Connection.class);
    }

    /** Passes every call on to the H2 object, with the query text of the SQL calls read as above. */
    private static <T> T wrap(T target, Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (args != null && args[0] instanceof String && name.matches("prepare.*|execute.*|addBatch|nativeSQL")) {
                args[0] = ((String) args[0]).replaceAll("(?i)\\.getclobval\\(\\)", "");
            }
            try {
                Object result = method.invoke(target, args);
                return method.getReturnType() == Statement.class ? wrap((Statement) result, Statement.class) : result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }));
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
