#!/usr/bin/env bash
# Builds the library, compiles the stand-ins (stubs/host: the host, stubs/af: the sample AF), packs
# the AF into the jar the configuration names, and runs the message files through the start,
# printing each reply.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q package -DskipTests
mvn -B -ntp -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath -Dmdep.outputFile=target/classpath.txt
cp="target/classes:$(cat target/classpath.txt)"
home=target/stub-home
rm -rf "$home"
mkdir -p "$home/lib" "$home/af" "$home/host"
javac --release 8 -nowarn -d "$home/af" -cp "$cp" stubs/af/sample/SampleAF.java
jar cf "$home/lib/sample-af.jar" -C "$home/af" sample
javac --release 8 -d "$home/host" -cp "$cp" stubs/host/HostStandIn.java
java -cp "$home/host:$cp" host.HostStandIn stubs/conf/configuration.xml stubs/messages/*.xml
