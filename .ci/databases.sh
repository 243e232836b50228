#!/usr/bin/env bash
# Users and databases that the SQL tests (base/TestSqlDataSourceConfigProvider) connect to.
set -euo pipefail
