#!/usr/bin/env bash
# The start command: builds, then runs the app under Robolectric from its launcher activity, with the
# stand-in server running; the user acts on it with typed lines on standard input (see StartDriver).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2 < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.locale.useOldISOCodes=true \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.obderen.android.StartDriver "$@"
