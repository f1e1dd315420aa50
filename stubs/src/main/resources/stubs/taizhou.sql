-- Stand-in for TaiZhou's SQL Server source database (H2 in MODE=MSSQLServer): its tables, with the
-- columns the TaiZhou importer selects; text where the code reads a value as a String. The
-- documents' 目录号 and 案卷号 are numbers: the importer compares them with numbers.
CREATE TABLE IF NOT EXISTS djglaj_k (目录号 VARCHAR(50), 分类号 VARCHAR(50), 案卷号 VARCHAR(50), 年度 VARCHAR(20),
    案卷标题 VARCHAR(500), 起年月 VARCHAR(20), 止年月 VARCHAR(20), 件数 INT, 页数 INT, 保管期限 VARCHAR(20), 密级 VARCHAR(20),
    箱号 VARCHAR(50), 存放位置 VARCHAR(200), 备注 VARCHAR(500));
CREATE TABLE IF NOT EXISTS djgljn_k (目录号 VARCHAR(50), 案卷号 VARCHAR(50), 文号 VARCHAR(100), 责任者 VARCHAR(200),
    题名 VARCHAR(500), 日期 VARCHAR(20), 页号 VARCHAR(20), 备注 VARCHAR(500));
CREATE TABLE IF NOT EXISTS zh_ajk (目录号 VARCHAR(50), 分类号 VARCHAR(50), 案卷号 VARCHAR(50), 年度 VARCHAR(20),
    案卷标题 VARCHAR(500), 起年月 VARCHAR(20), 止年月 VARCHAR(20), 件数 INT, 页数 INT, 保管期限 VARCHAR(20), 密级 VARCHAR(20),
    箱号 VARCHAR(50), 存放位置 VARCHAR(200), 备注 VARCHAR(500));
CREATE TABLE IF NOT EXISTS zh_jnk (目录号 INT, 案卷号 INT, 顺序号 VARCHAR(20), 文号 VARCHAR(100), 责任者 VARCHAR(200),
    题名 VARCHAR(500), 日期 VARCHAR(20), 页号 VARCHAR(20), 备注 VARCHAR(500), 扫描图像 VARCHAR(500));
CREATE TABLE IF NOT EXISTS ydaj_k (目录号 VARCHAR(50), 分类号 VARCHAR(50), 案卷号 VARCHAR(50), 年度 VARCHAR(20),
    案卷标题 VARCHAR(500), 起年月 VARCHAR(20), 止年月 VARCHAR(20), 件数 INT, 页数 INT, 保管期限 VARCHAR(20), 密级 VARCHAR(20),
    箱号 VARCHAR(50), 存放位置 VARCHAR(200), 备注 VARCHAR(500));
CREATE TABLE IF NOT EXISTS ydjn_k (目录号 INT, 案卷号 INT, 顺序号 VARCHAR(20), 文号 VARCHAR(100), 责任者 VARCHAR(200),
    题名 VARCHAR(500), 日期 VARCHAR(20), 页号 VARCHAR(20), 备注 VARCHAR(500));
CREATE TABLE IF NOT EXISTS jcaj_k (目录号 VARCHAR(50), 分类号 VARCHAR(50), 案卷号 VARCHAR(50), 年度 VARCHAR(20),
    案卷标题 VARCHAR(500), 起年月 VARCHAR(20), 止年月 VARCHAR(20), 件数 INT, 页数 INT, 保管期限 VARCHAR(20), 密级 VARCHAR(20),
    箱号 VARCHAR(50), 存放位置 VARCHAR(200), 备注 VARCHAR(500));
CREATE TABLE IF NOT EXISTS jcjn_k (目录号 INT, 案卷号 INT, 顺序号 VARCHAR(20), 文号 VARCHAR(100), 责任者 VARCHAR(200),
    题名 VARCHAR(500), 日期 VARCHAR(20), 页号 VARCHAR(20), 备注 VARCHAR(500));
CREATE TABLE IF NOT EXISTS fkaj_k (目录号 VARCHAR(50), 分类号 VARCHAR(50), 案卷号 VARCHAR(50), 年度 VARCHAR(20),
    案卷标题 VARCHAR(500), 起年月 VARCHAR(20), 止年月 VARCHAR(20), 件数 INT, 页数 INT, 保管期限 VARCHAR(20), 密级 VARCHAR(20),
    箱号 VARCHAR(50), 存放位置 VARCHAR(200), 备注 VARCHAR(500));
