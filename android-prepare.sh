#!/bin/sh
# Run by Maven in generate-sources (see pom.xml). Maven puts no AAR on a class path, so this
# unpacks the AARs that the dependency plugin copied to target/aar: their classes go to
# target/classes (the test-only ones, androidx.test, to target/test-classes), their res/ to
# target/aar/<name>/. It takes the two viewpagerindicator classes the app uses out of the apklib,
# then packages the app's resources with aapt and writes R.java for the app and the libraries
# whose classes read their own R.
set -e
FRAMEWORK_RES="$1"
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/generated-sources/vpi

for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        case "$name" in
            androidx.test.*) out=$T/test-classes ;;
            *) out=$T/classes ;;
        esac
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out -x 'META-INF/*'
    fi
done

VPI=$T/aar/vpi
if [ ! -d $VPI ]; then
    mkdir -p $VPI
    unzip -qo $T/aar/com.viewpagerindicator.library.apklib -d $VPI
    mkdir -p $T/generated-sources/vpi/com/viewpagerindicator
    cp $VPI/src/com/viewpagerindicator/CirclePageIndicator.java \
       $VPI/src/com/viewpagerindicator/PageIndicator.java $T/generated-sources/vpi/com/viewpagerindicator/
fi

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res \
    -S $T/aar/com.android.support.appcompat-v7/res \
    -S $T/aar/com.android.support.support-compat/res \
    -S $T/aar/com.android.support.coordinatorlayout/res \
    -S $VPI/res \
    -I "$FRAMEWORK_RES" \
    -J $T/generated-sources/r \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:com.viewpagerindicator \
    -F $T/resources.ap_
