-- Stand-in for the Oracle Database server: the part of Oracle's data dictionary that the
-- application queries, created in each new H2 database by standin.OracleServerStandIn.
CREATE VIEW v$version AS SELECT 'Oracle Database stand-in on H2 ' || H2VERSION() AS banner FROM dual;

CREATE VIEW user_col_comments AS
  SELECT table_name, column_name, remarks AS comments FROM INFORMATION_SCHEMA.COLUMNS
  WHERE table_schema = CURRENT_SCHEMA;
CREATE VIEW dba_users AS SELECT user_name AS username FROM INFORMATION_SCHEMA.USERS;
CREATE VIEW session_roles AS SELECT role_name AS role FROM INFORMATION_SCHEMA.ROLES;

-- H2 keeps no catalog of these: whoever uses the stand-in fills them with INSERTs
CREATE TABLE user_objects (object_name VARCHAR2(128), object_type VARCHAR2(23),
  status VARCHAR2(7) DEFAULT 'VALID', created DATE DEFAULT SYSDATE);
CREATE VIEW dba_objects AS SELECT * FROM user_objects;
CREATE TABLE user_source (name VARCHAR2(128), type VARCHAR2(12), line NUMBER, text VARCHAR2(4000));
CREATE TABLE user_jobs (job NUMBER);
CREATE VIEW dba_jobs AS SELECT * FROM user_jobs;
CREATE TABLE dba_profiles (profile VARCHAR2(128));
CREATE TABLE user_db_links (db_link VARCHAR2(128));
CREATE VIEW dba_db_links AS SELECT * FROM user_db_links;
CREATE TABLE user_tablespaces (tablespace_name VARCHAR2(30));
