#!/usr/bin/env bash
# Installs (where missing), starts and prepares the servers that the web app and its tests use:
# MariaDB with the wlxy and hessian databases and the user of db.xml, and memcached on
# localhost:11211. Run as root; running it again does no harm.
set -euo pipefail
cd "$(dirname "$0")"

missing=""
command -v mariadbd >/dev/null || missing="$missing mariadb-server"
command -v memcached >/dev/null || missing="$missing memcached"
if [ -n "$missing" ]; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $missing
fi

mysqladmin ping >/dev/null 2>&1 || service mariadb start
for i in $(seq 30); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
(exec 3<>/dev/tcp/127.0.0.1/11211) 2>/dev/null || memcached -d -u memcache -l 127.0.0.1 -p 11211

mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS wlxy DEFAULT CHARSET utf8mb4;
CREATE DATABASE IF NOT EXISTS hessian DEFAULT CHARSET utf8mb4;
CREATE USER IF NOT EXISTS 'wlxy'@'localhost' IDENTIFIED BY 'wlxy';
GRANT ALL ON wlxy.* TO 'wlxy'@'localhost';
GRANT ALL ON hessian.* TO 'wlxy'@'localhost';
SQL
mysql -uroot hessian < src/main/resources/sql/hessian.sql
