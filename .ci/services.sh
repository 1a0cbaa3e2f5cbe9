#!/usr/bin/env bash
# Installs (when missing) and starts MariaDB and Redis on localhost, and creates the database and user
# that 001_elvivan/src/main/resources/application.yml names. Used by .ci/run and the README's start.
set -eu
if ! command -v mysqld >/dev/null 2>&1 || ! command -v redis-server >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server redis-server >/dev/null
fi
if ! mysqladmin ping >/dev/null 2>&1; then
  service mariadb start >/dev/null
fi
if ! redis-cli ping >/dev/null 2>&1; then
  redis-server --daemonize yes --port 6379 --save '' --appendonly no >/dev/null
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS srm_source CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'srm'@'localhost' IDENTIFIED BY 'srm';
CREATE USER IF NOT EXISTS 'srm'@'127.0.0.1' IDENTIFIED BY 'srm';
GRANT ALL ON srm_source.* TO 'srm'@'localhost';
GRANT ALL ON srm_source.* TO 'srm'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
