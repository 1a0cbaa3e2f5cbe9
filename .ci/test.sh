#!/usr/bin/env bash
# Builds the whole project and runs its tests against the local MariaDB and Redis, with the
# stand-in server (stubs/services) running. The README's test command.
set -eu
cd "$(dirname "$0")/.."
bash .ci/services.sh
# the tests run on a new, empty database (the schema comes with the program)
mysql -uroot -e "DROP DATABASE IF EXISTS srm_source"
redis-cli flushall > /dev/null
bash .ci/services.sh
mvn -B -q -pl stubs/services -am -DskipTests package
STUB_PORT=${STUB_SERVICES_PORT:-8091}
STUB_PID=
if ! (exec 3<>/dev/tcp/localhost/$STUB_PORT) 2>/dev/null; then
  # a copy: the build below packages the jar again while the server runs
  STUB_JAR=$(mktemp --suffix=.jar)
  cp stubs/services/target/srm-source-stub-services-1.0.0.jar "$STUB_JAR"
  java -jar "$STUB_JAR" > stubs/services/target/stub-services.log 2>&1 &
  STUB_PID=$!
  trap '[ -n "$STUB_PID" ] && kill $STUB_PID' EXIT
  for _ in $(seq 60); do (exec 3<>/dev/tcp/localhost/$STUB_PORT) 2>/dev/null && break; sleep 1; done
fi
mvn -B install
