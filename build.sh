#!/bin/sh
# Builds the app and runs its test, which starts MainActivity under Robolectric.
set -e
npm ci
command -v aapt2 || { apt-get update; apt-get install -y aapt; }
o=target d=target/target/dependency c=node_modules/@capacitor/android/capacitor/src/main p=com.getcapacitor.android
mkdir -p $o/gen $o/classes/com/android/tools
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
 androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
 androidx.webkit webkit 1.4.0 aar org.apache.cordova framework 10.1.1 aar \
 org.robolectric android-all 14-robolectric-10818077 jar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar
echo '</dependencies></project>'; } > $o/pom.xml
mvn -q -f $o/pom.xml dependency:copy-dependencies
for a in $d/*.aar; do
  unzip -qo $a -d ${a%.aar}
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' ${a%.aar}/AndroidManifest.xml)
done
for r in src/main/res $c/res $d/*/res; do aapt2 compile --dir $r -o $o/$(echo $r | tr / _).zip; done
aapt2 link -I $d/android-all-*.jar --manifest src/main/AndroidManifest.xml --auto-add-overlay --extra-packages $p \
 -A src/main/assets -A $c/assets --java $o/gen -o $o/app.apk $o/*.zip
rm $o/gen/org/renmetor/app/R.java
cp=$(echo $d/*.jar $d/*/classes.jar | tr ' ' :)
javac -d $o/classes -cp $cp $(find src $c/java $o/gen -name '*.java')
printf 'android_resource_apk=target/app.apk\nandroid_merged_manifest=src/main/AndroidManifest.xml' > $o/classes/com/android/tools/test_config.properties
java -cp $o/classes:src/test/resources:$cp org.junit.runner.JUnitCore org.renmetor.app.MainActivityTest
