#!/usr/bin/env bash
# The start command: builds what it needs, then runs the app under Robolectric (the phone's
# stand-in) against the API stand-in server on 127.0.0.1. Commands come on standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test < /dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr -Djdk.net.hosts.file=stubs/server/hosts \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.teltator.stub.phone.PhoneSession
