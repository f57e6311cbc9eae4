#!/bin/sh
# Builds, packs the resources under R's ids with aapt, and runs the test in Robolectric.
set -e
REPO=~/.m2/repository
mvn -q test-compile
rm -rf target/res && cp -r src/main/res target/
awk 'BEGIN { print "<resources>" }
/static final class/ { type = $5 }
/static final int/ { name = $5; if (type == "style") gsub("_", ".", name); sub(";", "", $7)
  print "<public type=\"" type "\" name=\"" name "\" id=\"" $7 "\" />" }
END { print "</resources>" }' src/main/java/com/raldaro/app/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res \
  -I $REPO/org/robolectric/android-all-instrumented/14-robolectric-10818077-i7/android-all-instrumented-14-robolectric-10818077-i7.jar \
  -F target/app.apk
unzip -oq $REPO/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar -d target
mvn org.apache.maven.plugins:maven-surefire-plugin:3.5.2:test -Dmaven.test.additionalClasspath=target/classes.jar
