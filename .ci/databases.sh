#!/usr/bin/env bash
# Users and databases that the SQL tests (base/TestSqlDataSourceConfigProvider) connect to.
set -euo pipefail
mysql -uroot -e 'CREATE DATABASE IF NOT EXISTS spielwiese'
for role in root dbtester; do
  psql -U postgres -tAc "SELECT 1 FROM pg_roles WHERE rolname='$role'" | grep -q 1 || psql -U postgres -qc "CREATE ROLE $role LOGIN SUPERUSER"
done
psql -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname='spielwiese'" | grep -q 1 || psql -U postgres -qc "CREATE DATABASE spielwiese OWNER root"
