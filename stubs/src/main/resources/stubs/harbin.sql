-- Stand-in for Harbin's Oracle source database (H2 in MODE=Oracle, opened through
-- stubs.OracleStandInDriver): the tables the Harbin importer reads. ajdescription is an XMLType
-- there; here it is a CLOB holding the description XML.
CREATE TABLE IF NOT EXISTS t_fc_node (id NUMBER PRIMARY KEY, parent_id NUMBER, node_name VARCHAR2(500),
    node_size NUMBER, store_url VARCHAR2(1000), update_time DATE);
CREATE TABLE IF NOT EXISTS arc_ajinfo (id VARCHAR2(64) PRIMARY KEY, arctype VARCHAR2(50), dwdm VARCHAR2(50),
    qzh VARCHAR2(50), mlh VARCHAR2(50), ajh NUMBER, flh VARCHAR2(50), nd VARCHAR2(20), qny DATE, zny DATE, js NUMBER,
    ys NUMBER, bgqx VARCHAR2(20), mj VARCHAR2(20), xh VARCHAR2(50), cfwz VARCHAR2(200), archivesid VARCHAR2(64),
    bz VARCHAR2(500), ajdescription CLOB);
