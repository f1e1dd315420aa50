package com.alnerex.archive;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Each test runs on databases of its own: the settings' data.dir points at a new folder, where the
 * test writes rows into a source stand-in, runs the start and reads the archive back.
 */
public abstract class ImporterTestSupport {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void useNewDataFolder() {
        System.setProperty("data.dir", data.getRoot().getPath());
    }

    /** Runs statements on the stand-in "jintan", "taizhou", "danyang" (SQL Server) or "harbin" (Oracle). */
    protected void source(String name, String... sql) throws SQLException {
        String mode = name.equals("harbin") ? "Oracle" : "MSSQLServer";
        String url = "jdbc:h2:" + data.getRoot() + "/" + name + ";MODE=" + mode
                + ";AUTO_SERVER=TRUE;INIT=RUNSCRIPT FROM 'classpath:stubs/" + name + ".sql'";
        try (Connection connection = DriverManager.getConnection(url, "sa", "");
             Statement statement = connection.createStatement()) {
            for (String each : sql) {
                statement.execute(each);
            }
        }
    }

    /** Runs the start as the command line does and asserts that the call ran. */
    protected void start(String... args) throws Exception {
        org.junit.Assert.assertEquals(0, Main.run(args));
    }

    protected List<Map<String, Object>> archive(String sql, Object... args) {
        String url = "jdbc:h2:" + data.getRoot() + "/archive;MODE=Oracle;AUTO_SERVER=TRUE";
        return new JdbcTemplate(new DriverManagerDataSource(url, "sa", "")).queryForList(sql, args);
    }

    /** The archives with their extension row's id (xid), by dh. */
    protected List<Map<String, Object>> archives(String extension) {
        return archive("select a.*, x.id xid from t_archive a left join " + extension + " x on x.id = a.id order by a.dh");
    }
}
